package com.britevio.design.data.interactor;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.britevio.design.App;
import com.britevio.design.data.local.PreferencesUtil;
import com.britevio.design.data.remote.dto.DeviceExtraRequest;
import com.britevio.design.jobs.SendDeviceExtraJob;

import timber.log.Timber;

/**
 * Tells the server about this device: app and system versions, model, push token and the user's
 * voice testing opt-in.
 */
public class DeviceExtraInteractor {

    private static final String VOICE_TESTING_ALLOWED = "voice_testing_allowed";

    private final App app;

    public DeviceExtraInteractor(App app) {
        this.app = app;
    }

    /**
     * The SMS flags are left null: nothing on the device decides them, and null fields are not
     * sent.
     */
    public DeviceExtraRequest prepareDeviceExtraRequest() {
        PreferencesUtil pref = app.getPref();
        String versionName = null;
        String versionCode = null;
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            versionName = info.versionName;
            versionCode = String.valueOf(info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            Timber.e(e, "Cannot read the app version");
        }
        return new DeviceExtraRequest(
                versionName,
                versionCode,
                Build.VERSION.RELEASE,
                String.valueOf(Build.VERSION.SDK_INT),
                Build.MODEL,
                Build.MANUFACTURER,
                app.getPackageName(),
                pref.getFCMToken(),
                null,
                null,
                VOICE_TESTING_ALLOWED.equals(pref.getVoiceTestingAllowed()),
                pref.isVoiceTestingEnabledForUser(),
                pref.getUserId());
    }

    /**
     * Sent by a background job, which retries until the server has it.
     */
    public void sendDeviceExtra() {
        SendDeviceExtraJob.create(app, prepareDeviceExtraRequest());
    }
}
