/*
 * Stores each refreshed FCM token in preferences and, unless the user is logged out, resends the
 * device details so the server learns the new push id.
 */
package com.britevio.design.fcm;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.britevio.design.App;
import com.britevio.design.data.interactor.DeviceExtraInteractor;
import com.britevio.design.data.local.PreferencesUtil;

import timber.log.Timber;

/**
 * Firebase instance ID service
 */

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();

        PreferencesUtil prefs = new PreferencesUtil(getApplicationContext());

        prefs.setFCMToken(FirebaseInstanceId.getInstance().getToken());
        // Reads the token back from preferences, so the log shows the value that was actually
        // stored.
        Timber.d("New FCM token: %s", prefs.getFCMToken());

        // Update user data about new push id
        if (!prefs.isLoggedOut()) {
            // The cast requires the application class to be App.
            new DeviceExtraInteractor((App) getApplication()).sendDeviceExtra();
        }
    }
}
