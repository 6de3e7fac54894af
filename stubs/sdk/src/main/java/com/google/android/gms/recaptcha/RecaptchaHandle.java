package com.google.android.gms.recaptcha;

/** Stand-in for the reCAPTCHA handle (not served). */
public class RecaptchaHandle {
    private final String siteKey;

    public RecaptchaHandle(String siteKey) {
        this.siteKey = siteKey;
    }

    public String getSiteKey() {
        return siteKey;
    }
}
