/*
 * Handles one button of the force-update dialog, chosen by the index given at construction. Index
 * 0 opens this package's store page, and every index then finishes the splash activity.
 */
package app.splash

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.afollestad.materialdialogs.MaterialDialog
import com.app.sefamerve.activity.splash.SplashActivity

/**
 * The buttons of the force-update dialog: 0 (update) opens the app's store page, 1 (cancel) closes
 * the splash screen.
 */
class ForceUpdateClickListener(
    private val which: Int,
    private val activity: SplashActivity
) : (MaterialDialog) -> Unit {

    override fun invoke(dialog: MaterialDialog) {
        if (which == 0) {
            val packageName = activity.packageName
            try {
                // The market scheme needs a store app. If no app can handle it, the same page
                // opens as a web link.
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
            } catch (e: ActivityNotFoundException) {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
            }
        }
        activity.finish()
    }
}
