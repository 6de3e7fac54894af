package com.google.android.gms.recaptcha;

/** Stand-in for the reCAPTCHA action (not served). */
public class RecaptchaAction {
    private final RecaptchaActionType type;

    public RecaptchaAction(RecaptchaActionType type) {
        this.type = type;
    }

    public RecaptchaActionType getAction() {
        return type;
    }
}
