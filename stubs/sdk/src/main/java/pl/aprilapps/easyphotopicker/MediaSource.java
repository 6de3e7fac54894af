package pl.aprilapps.easyphotopicker;

/** Stand-in for EasyImage (not served): where a picked file came from. */
public enum MediaSource {
    GALLERY,
    CAMERA_IMAGE
}
