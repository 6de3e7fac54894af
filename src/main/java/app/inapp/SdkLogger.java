package app.inapp;

import android.util.Log;

/** Stand-in for the Insider SDK's logger (not served): writes to the Android log. */
public class SdkLogger {
    public static void log(LogMessage message, int level, String text) {
        Log.println(level, "Insider", message + ": " + text);
    }
}
