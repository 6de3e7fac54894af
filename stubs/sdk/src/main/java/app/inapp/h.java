package app.inapp;

import android.content.Context;

import java.io.IOException;

/** Stand-in for the G+H adapter's protected-setting reader (not served): no setting, so the default hook. */
public final class h {
    public static String q0(Context context, String name, String key, String iv) throws IOException {
        return "";
    }
}
