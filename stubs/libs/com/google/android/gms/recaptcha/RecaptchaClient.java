// Stand-in for com.google.android.gms.recaptcha.RecaptchaClient (Google Play services reCAPTCHA
// Enterprise, not served by Maven). No verdict service: init opens a handle for any site key,
// execute answers a fresh random token for an open handle, close releases it. A handle that is
// not open, an empty site key, or the system property "recaptcha.unavailable" set to "true"
// answer a failure with an ApiException, as the real client does when the service can't be had.
package com.google.android.gms.recaptcha;

import android.util.Base64;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class RecaptchaClient {

    public static final String UNAVAILABLE_PROPERTY = "recaptcha.unavailable";

    private final SecureRandom random = new SecureRandom();
    private final Set<String> openHandles = new HashSet<>();

    RecaptchaClient() {
    }

    public synchronized Task<RecaptchaHandle> init(String siteKey) {
        if (isUnavailable()) {
            return Tasks.forException(failure(CommonStatusCodes.NETWORK_ERROR, "reCAPTCHA unavailable"));
        }
        if (siteKey == null || siteKey.isEmpty()) {
            return Tasks.forException(failure(CommonStatusCodes.DEVELOPER_ERROR, "Empty site key"));
        }
        RecaptchaHandle handle = new RecaptchaHandle(UUID.randomUUID().toString());
        openHandles.add(handle.getId());
        return Tasks.forResult(handle);
    }

    public synchronized Task<RecaptchaResultData> execute(RecaptchaHandle handle, RecaptchaAction action) {
        if (isUnavailable()) {
            return Tasks.forException(failure(CommonStatusCodes.NETWORK_ERROR, "reCAPTCHA unavailable"));
        }
        if (handle == null || !openHandles.contains(handle.getId())) {
            return Tasks.forException(failure(CommonStatusCodes.DEVELOPER_ERROR, "Handle not open"));
        }
        byte[] bytes = new byte[32];
        random.nextBytes(bytes);
        String token = Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        return Tasks.forResult(new RecaptchaResultData(token));
    }

    public synchronized Task<Boolean> close(RecaptchaHandle handle) {
        if (handle == null || !openHandles.remove(handle.getId())) {
            return Tasks.forException(failure(CommonStatusCodes.DEVELOPER_ERROR, "Handle not open"));
        }
        return Tasks.forResult(true);
    }

    private static boolean isUnavailable() {
        return Boolean.parseBoolean(System.getProperty(UNAVAILABLE_PROPERTY));
    }

    private static ApiException failure(int statusCode, String message) {
        return new ApiException(new Status(statusCode, message));
    }
}
