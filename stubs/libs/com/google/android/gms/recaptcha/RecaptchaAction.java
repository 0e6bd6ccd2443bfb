// Stand-in for com.google.android.gms.recaptcha.RecaptchaAction (Google Play services reCAPTCHA
// Enterprise, not served by Maven): the action a token is asked for.
package com.google.android.gms.recaptcha;

public class RecaptchaAction {

    private final RecaptchaActionType actionType;

    public RecaptchaAction(RecaptchaActionType actionType) {
        this.actionType = actionType;
    }
}
