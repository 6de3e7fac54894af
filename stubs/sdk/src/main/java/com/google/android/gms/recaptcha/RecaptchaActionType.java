package com.google.android.gms.recaptcha;

/** Stand-in for the reCAPTCHA action type (not served). */
public class RecaptchaActionType {
    public final String name;

    public RecaptchaActionType(String name) {
        this.name = name;
    }
}
