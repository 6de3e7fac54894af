/*
 * Uses the activity if set, else either fragment; with none set, nothing starts.
 */
package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.Intent;

/** Stand-in for EasyImage (not served): whoever starts the picker and gets its result. */
public class ActivityCaller {
    public final androidx.fragment.app.Fragment fragment;
    public final Activity activity;
    public final android.app.Fragment nativeFragment;

    public ActivityCaller(androidx.fragment.app.Fragment fragment, Activity activity, android.app.Fragment nativeFragment) {
        this.fragment = fragment;
        this.activity = activity;
        this.nativeFragment = nativeFragment;
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        if (activity != null) activity.startActivityForResult(intent, requestCode);
        else if (fragment != null) fragment.startActivityForResult(intent, requestCode);
        else if (nativeFragment != null) nativeFragment.startActivityForResult(intent, requestCode);
    }
}
