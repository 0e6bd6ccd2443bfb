// Stand-in for com.google.android.gms.recaptcha.RecaptchaActionType (Google Play services
// reCAPTCHA Enterprise, not served by Maven): a named action.
package com.google.android.gms.recaptcha;

public class RecaptchaActionType {

    private final String name;

    public RecaptchaActionType(String name) {
        this.name = name;
    }
}
