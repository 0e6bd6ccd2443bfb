package com.britevio.design.util;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.britevio.design.App;
import com.britevio.design.R;
import com.britevio.design.data.interactor.ErrorInteractor;
import com.britevio.design.ui.BaseActivity;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.recaptcha.Recaptcha;
import com.google.android.gms.recaptcha.RecaptchaAction;
import com.google.android.gms.recaptcha.RecaptchaActionType;
import com.google.android.gms.recaptcha.RecaptchaHandle;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import timber.log.Timber;

/**
 * Gets reCAPTCHA tokens for the requests that must carry one.
 */
public class RecaptchaUtil {

    public interface TokenCallback {
        void onToken(String token);
    }

    private RecaptchaUtil() {
    }

    /**
     * The callback gets the token. Without a handle (init not done or failed) or when no token
     * comes, the failure is logged, the user is told and the callback does not run.
     */
    public static void executeRecaptcha(TokenCallback callback, String tag, String action,
                                        RecaptchaHandle handle, Activity activity) {
        if (handle == null) {
            Timber.e("%s: reCAPTCHA not initialized for %s", tag, action);
            logRecaptchaFailure(activity, tag, "executeRecaptcha", action, null,
                    new IllegalStateException("reCAPTCHA handle missing"));
            showUnavailable(activity);
            return;
        }
        Recaptcha.getClient(activity)
                .execute(handle, new RecaptchaAction(new RecaptchaActionType(action)))
                .addOnSuccessListener(activity, result -> {
                    Timber.d("%s: reCAPTCHA token received for %s", tag, action);
                    callback.onToken(result.getTokenResult());
                })
                .addOnFailureListener(activity, e -> {
                    Integer errorCode = e instanceof ApiException ? ((ApiException) e).getStatusCode() : null;
                    logRecaptchaFailure(activity, tag, "executeRecaptcha", action, errorCode, e);
                    showUnavailable(activity);
                });
    }

    /**
     * Nothing to release when init never succeeded.
     */
    public static void closeRecaptchaHandle(String tag, RecaptchaHandle handle, Activity activity) {
        if (handle == null) {
            return;
        }
        Recaptcha.getClient(activity)
                .close(handle)
                .addOnSuccessListener(result -> Timber.d("%s: reCAPTCHA close success", tag))
                .addOnFailureListener(e -> Timber.e("%s: reCAPTCHA close failure: %s", tag, e.getMessage()));
    }

    /**
     * Logged locally, to the crash log and to the server's device log.
     */
    public static void logRecaptchaFailure(Context context, String tag, String method, String action,
                                           Integer errorCode, Exception e) {
        String event = tag + ": reCAPTCHA " + action + " failed in " + method
                + " (code " + errorCode + "): " + e.getMessage();
        Timber.e(e, event);
        FirebaseCrashlytics.getInstance().log(event);
        FirebaseCrashlytics.getInstance().recordException(e);
        new ErrorInteractor((App) context.getApplicationContext()).logEvent(event);
    }

    private static void showUnavailable(Activity activity) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showError(R.string.recaptcha_unavailable);
        } else {
            Toast.makeText(activity, R.string.recaptcha_unavailable, Toast.LENGTH_LONG).show();
        }
    }
}
