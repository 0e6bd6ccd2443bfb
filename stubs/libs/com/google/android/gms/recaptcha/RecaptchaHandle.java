// Stand-in for com.google.android.gms.recaptcha.RecaptchaHandle (Google Play services reCAPTCHA
// Enterprise, not served by Maven): the handle RecaptchaClient.init answers.
package com.google.android.gms.recaptcha;

public class RecaptchaHandle {

    private final String id;

    RecaptchaHandle(String id) {
        this.id = id;
    }

    String getId() {
        return id;
    }
}
