/*
 * Adds one fixed User-Agent header to each request that passes through an OkHttp client. The value
 * is built once in the constructor from the SDK's build constants, the device's Build fields and
 * the default locale, then reused for every request. Device strings go through safe() so that they
 * stay printable ASCII.
 */
package com.alratro.sdk;

import android.os.Build;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Response;

class UserAgentInterceptor implements Interceptor {
    private static final String UNKNOWN = "unknown";
    private final String userAgentValue;

    UserAgentInterceptor() {
        // The value is computed once, so a locale change after construction is not reflected until
        // a new interceptor is created.
        this.userAgentValue = buildUserAgentValue();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any User-Agent already set on the request instead of adding a second
        // one.
        return chain.proceed(
                chain.request().newBuilder()
                        .header("User-Agent", userAgentValue)
                        .build());
    }

    /**
     * Produces e.g. "ClicktermSDK/1.1.0 (package=com.alratro.sdk; version=1.1.0; flavor=prod;
     * ...; device=...)". The locale tag is not wrapped in safe(), so an empty tag is skipped.
     */
    private String buildUserAgentValue() {
        StringBuilder details = new StringBuilder();

        append(details, "package", safe("com.alratro.sdk"));
        append(details, "version", safe("1.1.0"));
        append(details, "flavor", safe("prod"));
        append(details, "buildType", safe("release"));
        append(details, "debug", String.valueOf(false));
        append(details, "android", safe(Build.VERSION.RELEASE));
        append(details, "sdk", String.valueOf(Build.VERSION.SDK_INT));
        append(details, "locale", Locale.getDefault().toLanguageTag());
        append(details, "manufacturer", safe(Build.MANUFACTURER));
        append(details, "brand", safe(Build.BRAND));
        append(details, "model", safe(Build.MODEL));
        append(details, "device", safe(Build.DEVICE));

        return "ClicktermSDK/" + safe("1.1.0") + " (" + details + ")";
    }

    private static void append(StringBuilder builder, String key, String value) {
        // A skipped key also skips its separator, so values "a", "" and "c" for k1, k2 and k3 give
        // "k1=a; k3=c".
        if (TextUtils.isEmpty(value)) {
            return;
        }

        // The separator goes only between entries, never before the first one.
        if (builder.length() > 0) {
            builder.append("; ");
        }

        builder.append(key).append("=").append(value);
    }

    /**
     * Null or blank becomes "unknown"; otherwise surrounding whitespace is removed and any
     * character outside printable ASCII becomes '?', as header values must be ASCII.
     */
    private static String safe(String value) {
        if (value == null) {
            return UNKNOWN;
        }

        String trimmedValue = value.trim().replaceAll("[^\\x20-\\x7E]", "?");
        return trimmedValue.isEmpty() ? UNKNOWN : trimmedValue;
    }
}
