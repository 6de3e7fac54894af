package com.google.android.gms.recaptcha;

import android.content.Context;

/** Stand-in for the reCAPTCHA client API (not served): see RecaptchaClient. */
public final class Recaptcha {
    public static RecaptchaClient getClient(Context context) {
        return new RecaptchaClient();
    }
}
