/*
 * handleActivityResult acts only on the two request codes and returns at most one file even when
 * allowMultiple is set; a result that is not OK, or a gallery result without a uri, counts as
 * cancelled, and a failed copy goes to onImagePickerError.
 */
package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for EasyImage (not served): the members the app calls. Gallery results are copied into
 * the cache folder "EasyImage"; a camera result is the file the camera intent was given
 * (lastCameraFile).
 */
public class EasyImage {
    public static final int REQUEST_GALLERY = 34962;
    public static final int REQUEST_CAMERA = 34964;

    public final Context context;
    public final boolean allowMultiple;
    public MediaFile lastCameraFile;

    EasyImage(Context context, boolean allowMultiple) {
        this.context = context;
        this.allowMultiple = allowMultiple;
    }

    /** Forgets the file of an earlier camera request. */
    public void cleanup() {
        lastCameraFile = null;
    }

    public ActivityCaller getCallerActivity(Object caller) {
        if (caller instanceof Activity) return new ActivityCaller(null, (Activity) caller, null);
        if (caller instanceof androidx.fragment.app.Fragment) return new ActivityCaller((androidx.fragment.app.Fragment) caller, null, null);
        if (caller instanceof android.app.Fragment) return new ActivityCaller(null, null, (android.app.Fragment) caller);
        return null;
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity, DefaultCallback callback) {
        if (requestCode != REQUEST_GALLERY && requestCode != REQUEST_CAMERA) return;
        MediaSource source = requestCode == REQUEST_GALLERY ? MediaSource.GALLERY : MediaSource.CAMERA_IMAGE;
        if (resultCode != Activity.RESULT_OK) {
            cleanup();
            callback.onCanceled(source);
            return;
        }
        try {
            if (source == MediaSource.CAMERA_IMAGE && lastCameraFile != null) {
                callback.onMediaFilesPicked(new MediaFile[]{lastCameraFile}, source);
            } else if (data != null && data.getData() != null) {
                callback.onMediaFilesPicked(new MediaFile[]{copyToCache(activity, data.getData())}, source);
            } else {
                callback.onCanceled(source);
            }
        } catch (Exception e) {
            callback.onImagePickerError(e, source);
        }
        lastCameraFile = null;
    }

    private static MediaFile copyToCache(Context context, Uri uri) throws java.io.IOException {
        File dir = new File(context.getCacheDir(), "EasyImage");
        dir.mkdirs();
        File file = File.createTempFile("ei_" + System.currentTimeMillis(), ".jpg", dir);
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
        return new MediaFile(Uri.fromFile(file), file);
    }

    public static class Builder {
        private final Context context;
        private boolean allowMultiple;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder allowMultiple(boolean allowMultiple) {
            this.allowMultiple = allowMultiple;
            return this;
        }

        public EasyImage build() {
            return new EasyImage(context, allowMultiple);
        }
    }
}
