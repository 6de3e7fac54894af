package app.inapp;

import android.content.Context;

/** Stand-in for the Insider SDK's context holder (not served). */
public class SdkContext {
    public final Context context;

    public SdkContext(Context context) {
        this.context = context;
    }
}
