package pl.aprilapps.easyphotopicker;

/** Stand-in for EasyImage (not served): the picker's result callback. */
public abstract class DefaultCallback {
    public abstract void onImagePickerError(Throwable error, MediaSource source);

    public abstract void onMediaFilesPicked(MediaFile[] imageFiles, MediaSource source);

    public void onCanceled(MediaSource source) {
    }
}
