/*
 * Handles the result of a camera permission request. When permission is granted, it creates a
 * temporary JPEG in the picker's cache folder, exposes it through a FileProvider URI, records it
 * on the image picker as the last camera file and starts the system camera to write into it. When
 * permission is denied, it shows a translated toast. Nothing is launched if the picker returns no
 * caller for the activity.
 */
package app.listener

import android.content.Intent
import android.content.pm.PackageManager
import android.provider.MediaStore
import android.util.Log
import androidx.core.content.FileProvider
import com.app.sefamerve.MainActivity
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import java.io.File
import pl.aprilapps.easyphotopicker.MediaFile

class CameraPermissionCallback(private val activity: MainActivity) : PermissionUtils.SimpleCallback {
    override fun onGranted() {
        val imagePicker = this.activity.imagePicker
        // Clears earlier picker state before a new capture file is prepared.
        imagePicker.cleanup()
        val caller = imagePicker.getCallerActivity(activity)
        if (caller != null) {
            val context = imagePicker.context
            val easyImageDir = File(context.cacheDir, "EasyImage")
            if (!easyImageDir.exists()) {
                easyImageDir.mkdirs()
            }
            val photoFile =
                File.createTempFile("ei_" + System.currentTimeMillis(), ".jpg", easyImageDir)
            // This authority must match a FileProvider declared for the package, or getUriForFile
            // throws IllegalArgumentException.
            val authority = context.applicationContext.packageName + ".easyphotopicker.fileprovider"
            val uri = FileProvider.getUriForFile(
                context,
                authority,
                photoFile
            )
            val currentPhotoFile = MediaFile(uri, photoFile)
            // The file is stored on the picker before the camera starts, so it is already in place
            // when the capture result comes back.
            imagePicker.lastCameraFile = currentPhotoFile
            // Caller context, falling back to the activity of either fragment type
            val callerContext = (caller.activity ?: caller.fragment?.activity ?: caller.nativeFragment?.activity)!!
            val photoUri = currentPhotoFile.uri
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            try {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                val resInfoList =
                    callerContext.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                for (resolveInfo in resInfoList) {
                    val packageName = resolveInfo.activityInfo.packageName
                    // The URI points into this app's private cache, so every app that can handle
                    // the capture intent is given read and write access to it.
                    callerContext.grantUriPermission(
                        packageName,
                        photoUri,
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                }
            } catch (e: Exception) {
                // A failure while granting is only logged, and the launch below is still
                // attempted.
                e.printStackTrace()
            }
            // Without a handling app nothing is launched and imagePicker.cleanup() runs again.
            if (intent.resolveActivity(imagePicker.context.packageManager) != null) {
                // The result is delivered to the caller's onActivityResult with request code
                // 34964.
                caller.startActivityForResult(intent, 34964)
            } else {
                Log.e("EasyImage", "No app capable of handling camera intent")
                imagePicker.cleanup()
            }
        }
    }

    override fun onDenied() {
        ToastUtils.showShort(this.activity.translations.common_photo_search_first_camera_permission_screen_text)
    }
}
