package app.listener

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import android.util.Pair
import app.analytics.AppUtils
import b.a.a.f_2
import com.app.sefamerve.MainActivity
import com.blankj.utilcode.util.UtilsTransActivity
import java.util.Arrays
import java.util.Collections

class PhotoSourceHandler(
    private val str1: String,
    private val str2: String,
    private val activity: MainActivity,
) : Function3<f_2, Int, CharSequence, Unit> {
    /**
     * p3 is the tapped option: str1 goes through the camera permission flow, str2 opens the
     * gallery, and anything else does nothing.
     */
    override fun invoke(p1: f_2, p2: Int, p3: CharSequence) {
        if (p3 == str1) {
            // CAMERA is a group name, expanded below into the manifest permissions it covers.
            val permissions = arrayOf("CAMERA")
            val permissionRequest = b.e.a.b.i_2(*permissions)
            permissionRequest.f = CameraPermissionCallback(activity)
            if (permissions.size <= 0) {
                Log.w("PermissionUtils", "No permissions to request.")
            } else {
                // Fresh collections per request: g and j are filled from the manifest check, then
                // g is split into i and h.
                permissionRequest.g = LinkedHashSet()
                permissionRequest.h = ArrayList()
                permissionRequest.i = ArrayList()
                permissionRequest.j = ArrayList()
                permissionRequest.k = ArrayList()
                val requestedPermissions = permissionRequest.d
                val requestPermissions = ArrayList<String>()
                val deniedPermissions = ArrayList<String>()
                val packageName = AppUtils.getAppContext().packageName
                val packageManager = AppUtils.getAppContext().packageManager
                // A missing package or no declared permissions yields an empty list, so every
                // request is then logged as undeclared.
                val manifestPermissions: List<String> = try {
                    val declaredPermissions =
                        packageManager.getPackageInfo(packageName, 4096).requestedPermissions
                    if (declaredPermissions == null) Collections.emptyList() else Arrays.asList(*declaredPermissions)
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    Collections.emptyList()
                }
                // Expand permission groups and keep those declared in the manifest
                for (permission in requestedPermissions) {
                    // Unknown names pass through as a single permission, and a null entry matches
                    // nothing, so it lands in the undeclared list.
                    val groupPermissions: Array<String> = when (permission) {
                        null -> arrayOf()
                        "LOCATION" -> b.e.a.a.a.d
                        "SENSORS" -> b.e.a.a.a.h
                        "STORAGE" -> b.e.a.a.a.j
                        "SMS" -> b.e.a.a.a.i
                        "PHONE" -> if (Build.VERSION.SDK_INT < 26) b.e.a.a.a.g else b.e.a.a.a.f
                        "ACTIVITY_RECOGNITION" -> b.e.a.a.a.k
                        "CONTACTS" -> b.e.a.a.a.c
                        "CALENDAR" -> b.e.a.a.a.a
                        "MICROPHONE" -> b.e.a.a.a.e
                        "CAMERA" -> b.e.a.a.a.b
                        else -> arrayOf(permission)
                    }
                    // A group counts as declared if any member is in the manifest, and only the
                    // declared members are requested.
                    var declared = false
                    for (groupPermission in groupPermissions) {
                        if (manifestPermissions.contains(groupPermission)) {
                            requestPermissions.add(groupPermission)
                            declared = true
                        }
                    }
                    if (!declared) {
                        deniedPermissions.add(permission)
                        Log.e("PermissionUtils", "U should add the permission of $permission in manifest.")
                    }
                }
                val pair = Pair.create(requestPermissions, deniedPermissions)
                permissionRequest.g.addAll(pair.first)
                permissionRequest.j.addAll(pair.second)
                // Below API 23 permissions come with installation, so every declared one goes to i
                // and d() runs with no prompt.
                if (Build.VERSION.SDK_INT < 23) {
                    permissionRequest.i.addAll(permissionRequest.g)
                    permissionRequest.d()
                } else {
                    for (permission in permissionRequest.g) {
                        if (b.e.a.b.i_2.b(permission)) {
                            permissionRequest.i.add(permission)
                            continue
                        }
                        permissionRequest.h.add(permission)
                    }
                    // Nothing is left to ask, so d() runs at once.
                    if (permissionRequest.h.isEmpty()) {
                        permissionRequest.d()
                    } else {
                        // The rest is handed to UtilsTransActivity, started from the application
                        // context rather than from an activity.
                        val delegate = b.e.a.b.i_2.b_2.b_4
                        val intent = Intent(AppUtils.getAppContext(), UtilsTransActivity::class.java)
                        intent.putExtra("extra_delegate", delegate)
                        intent.putExtra("TYPE", 1)
                        intent.addFlags(268435456)
                        AppUtils.getAppContext().startActivity(intent)
                    }
                }
            }
        } else if (p3 == str2) {
            // The gallery path requests no permission first.
            val imagePicker = activity.imagePicker.value
            imagePicker.a()
            val helper = imagePicker.b(activity)
            if (helper != null) {
                val showMultipleOption: Boolean = imagePicker.d
                val intent =
                    Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", showMultipleOption)
                helper.a(intent, 34962)
            }
        }
    }
}
