package app.listener

import android.content.Intent
import android.provider.MediaStore
import com.afollestad.materialdialogs.MaterialDialog
import com.app.sefamerve.MainActivity
import com.blankj.utilcode.util.PermissionUtils

class PhotoSourceHandler(
    private val cameraOption: String,
    private val galleryOption: String,
    private val activity: MainActivity,
) : Function3<MaterialDialog, Int, CharSequence, Unit> {
    /**
     * text is the tapped option: cameraOption goes through the camera permission flow,
     * galleryOption opens the gallery, and anything else does nothing.
     */
    override fun invoke(dialog: MaterialDialog, index: Int, text: CharSequence) {
        if (text == cameraOption) {
            // CAMERA is a group name, which PermissionUtils expands into the manifest permissions it
            // covers; what is not yet granted is asked for through its UtilsTransActivity.
            val permissions = arrayOf("CAMERA")
            val permissionRequest = PermissionUtils.permission(*permissions)
            permissionRequest.callback(CameraPermissionCallback(activity))
            permissionRequest.request()
        } else if (text == galleryOption) {
            // The gallery path requests no permission first.
            val imagePicker = activity.imagePicker
            imagePicker.cleanup()
            val caller = imagePicker.getCallerActivity(activity)
            if (caller != null) {
                val showMultipleOption: Boolean = imagePicker.allowMultiple
                val intent =
                    Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, showMultipleOption)
                caller.startActivityForResult(intent, 34962)
            }
        }
    }
}
