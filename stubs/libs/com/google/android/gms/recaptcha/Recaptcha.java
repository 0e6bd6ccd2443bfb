// Stand-in for com.google.android.gms.recaptcha.Recaptcha (Google Play services reCAPTCHA
// Enterprise, not served by Maven). Only the members the app calls.
package com.google.android.gms.recaptcha;

import android.content.Context;

public final class Recaptcha {

    private static final RecaptchaClient CLIENT = new RecaptchaClient();

    private Recaptcha() {
    }

    public static RecaptchaClient getClient(Context context) {
        return CLIENT;
    }
}
