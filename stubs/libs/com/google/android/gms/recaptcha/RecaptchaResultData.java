// Stand-in for com.google.android.gms.recaptcha.RecaptchaResultData (Google Play services
// reCAPTCHA Enterprise, not served by Maven): the token RecaptchaClient.execute answers.
package com.google.android.gms.recaptcha;

public class RecaptchaResultData {

    private final String tokenResult;

    RecaptchaResultData(String tokenResult) {
        this.tokenResult = tokenResult;
    }

    public String getTokenResult() {
        return tokenResult;
    }
}
