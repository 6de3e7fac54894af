package app.listener

import android.content.Intent
import android.provider.MediaStore
import com.afollestad.materialdialogs.MaterialDialog
import com.app.sefamerve.MainActivity
import com.blankj.utilcode.util.PermissionUtils

class PhotoSourceHandler(
    private val str1: String,
    private val str2: String,
    private val activity: MainActivity,
) : Function3<MaterialDialog, Int, CharSequence, Unit> {
    /**
     * p3 is the tapped option: str1 goes through the camera permission flow, str2 opens the
     * gallery, and anything else does nothing.
     */
    override fun invoke(p1: MaterialDialog, p2: Int, p3: CharSequence) {
        if (p3 == str1) {
            // CAMERA is a group name, which PermissionUtils expands into the manifest permissions it
            // covers; what is not yet granted is asked for through its UtilsTransActivity.
            val permissions = arrayOf("CAMERA")
            val permissionRequest = PermissionUtils.permission(*permissions)
            permissionRequest.callback(CameraPermissionCallback(activity))
            permissionRequest.request()
        } else if (p3 == str2) {
            // The gallery path requests no permission first.
            val imagePicker = activity.imagePicker
            imagePicker.cleanup()
            val helper = imagePicker.getCallerActivity(activity)
            if (helper != null) {
                val showMultipleOption: Boolean = imagePicker.allowMultiple
                val intent =
                    Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, showMultipleOption)
                helper.startActivityForResult(intent, 34962)
            }
        }
    }
}
