/*
 * Base of the app's screens. It reaches the App's shared preferences and API repository and shows
 * errors as toasts or snackbars. It also runs the asynchronous server calls that any screen may
 * need, each handled in a Retrofit callback. handleError on a 401, logout on either outcome and
 * direct callers all end in logoutLocally, which clears the stored session, posts LogoutEvent and
 * restarts the task at Login. checkAndConfigureOptInsState runs its Runnable once, on success or
 * failure, so a caller can chain its next step on it.
 */
package com.britevio.design.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.britevio.design.App;
import com.britevio.design.R;
import com.britevio.design.data.local.PreferencesUtil;
import com.britevio.design.data.remote.ApiRepository;
import com.britevio.design.data.remote.dto.DeviceExtraRequest;
import com.britevio.design.data.remote.dto.ErrorResponse;
import com.britevio.design.data.remote.dto.LogoutResponse;
import com.britevio.design.data.remote.dto.VersionResponse;
import com.britevio.design.ui.main.events.LogoutEvent;
import com.britevio.design.util.DialogUtil;
import com.britevio.design.util.ErrorUtils;
import com.britevio.design.util.LanguageUtils;
import com.google.android.material.snackbar.Snackbar;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * What every screen shares: the app's preferences and repository, messages, error handling,
 * the version check and leaving the session.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before the subclass inflates its layout, so every screen shows the chosen
        // language.
        LanguageUtils.setLang(this, LanguageUtils.getCurrentLangCode(this, getPref().getCurrentLanguage()));
    }

    public App getApp() {
        // Assumes the application object is an App; otherwise the cast throws.
        return (App) getApplication();
    }

    public PreferencesUtil getPref() {
        return getApp().getPref();
    }

    public ApiRepository getRepository() {
        return getApp().getRepository();
    }

    public void showError(@StringRes int message) {
        showError(getString(message));
    }

    public void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showMessage(View view, @StringRes int message) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * An unsuccessful response: 401 means the session is gone, anything else shows the server's
     * message when it sent one.
     */
    public void handleError(Response<?> response) {
        // A 401 goes straight to logoutLocally, with no logout request to the server.
        if (response.code() == 401) {
            logoutLocally();
            return;
        }
        // A null result, or one with a null or empty message, falls back to the generic
        // connectivity text.
        ErrorResponse error = ErrorUtils.parseError(getRepository().getRetrofit(), response);
        if (error != null && error.getMessage() != null && !error.getMessage().isEmpty()) {
            showError(error.getMessage());
        } else {
            showError(R.string.connectivity_problem);
        }
    }

    public void trackScreen(String screenName) {
        Timber.d("Screen: %s", screenName);
    }

    public void trackEvent(String event, Bundle params) {
        Timber.d("Event: %s %s", event, params);
    }

    /**
     * Asks the server whether this version is the current one and offers the download when it
     * is not.
     */
    public void checkAppVersion(final Activity activity) {
        String version;
        try {
            // The installed versionName is what the server compares with its current release.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Timber.e(e, "Cannot read the app version");
            // Without a version there is nothing to ask, so no request is sent.
            return;
        }
        getRepository().checkVersion(version).enqueue(new Callback<VersionResponse>() {
            @Override
            public void onResponse(Call<VersionResponse> call, Response<VersionResponse> response) {
                VersionResponse result = response.body();
                // The answer can arrive after the user has left the screen. Showing a dialog on a
                // finishing activity can throw, so that case is skipped.
                if (response.isSuccessful() && result != null && result.isExistsUpdate()
                        && !activity.isFinishing()) {
                    Timber.i("Update available: %s -> %s", result.getYour(), result.getCurrent());
                    // OK opens R.string.apk_link with any ACTION_VIEW handler. Cancel has no
                    // listener and only closes the dialog.
                    DialogUtil.yesNoExtended(activity,
                            activity.getString(R.string.app_update_title),
                            activity.getString(R.string.app_update_message),
                            activity.getString(android.R.string.ok),
                            (dialog, which) -> activity.startActivity(
                                    new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.apk_link)))),
                            activity.getString(android.R.string.cancel),
                            null).show();
                }
            }

            @Override
            public void onFailure(Call<VersionResponse> call, Throwable t) {
                // A failed check is only logged, and the user sees nothing.
                Timber.e(t, "Version check failed");
            }
        });
    }

    /**
     * Reads the opt-in flags the server keeps for this device and stores whether voice testing
     * is enabled for the user; then runs next, whatever the answer.
     */
    public void checkAndConfigureOptInsState(final Runnable next) {
        getRepository().getDeviceExtra().enqueue(new Callback<DeviceExtraRequest>() {
            @Override
            public void onResponse(Call<DeviceExtraRequest> call, Response<DeviceExtraRequest> response) {
                DeviceExtraRequest extra = response.body();
                // The flag is stored only when the server sent it. A missing value keeps the one
                // stored before.
                if (response.isSuccessful() && extra != null && extra.isVoiceTestingEnabledForUser() != null) {
                    getPref().setVoiceTestingEnabledForUser(extra.isVoiceTestingEnabledForUser());
                }
                next.run();
            }

            @Override
            public void onFailure(Call<DeviceExtraRequest> call, Throwable t) {
                Timber.e(t, "Cannot read the opt-in state");
                next.run();
            }
        });
    }

    /**
     * Ends the session on the server first, while the token is still sent, then here.
     */
    public void logout() {
        // logoutLocally runs after a success, an error response or a network failure alike, so the
        // user is logged out here in every case.
        getRepository().logout().enqueue(new Callback<LogoutResponse>() {
            @Override
            public void onResponse(Call<LogoutResponse> call, Response<LogoutResponse> response) {
                logoutLocally();
            }

            @Override
            public void onFailure(Call<LogoutResponse> call, Throwable t) {
                Timber.e(t, "Logout request failed");
                logoutLocally();
            }
        });
    }

    /**
     * Forgets the session and the user's payout details and money, closes the open screens and
     * shows Login.
     */
    public void logoutLocally() {
        PreferencesUtil pref = getPref();
        // An empty token and a null user id, with the loggedOut flag set, mark that there is no
        // session.
        pref.setToken("");
        pref.setUserId(null);
        pref.setLoggedOut(true);
        // Payout method, address, bonus and cached balance are cleared so the next user of the
        // device does not see them.
        pref.setPaymentMethodName("");
        pref.setPaymentAddress("");
        pref.setBonus(0f);
        pref.setBalanceCache(null);

        // Posted before the task is cleared, so subscribers that are still alive can react.
        EventBus.getDefault().post(new LogoutEvent());

        Intent intent = LoginActivity.getIntent(this);
        // NEW_TASK with CLEAR_TASK removes every activity of the task, so Back from Login cannot
        // return to a signed-in screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    public boolean havePermission(String permission) {
        // True only when the permission has been granted.
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermission(String permission, int requestCode) {
        // The answer comes to onRequestPermissionsResult with the same requestCode.
        ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
    }
}
