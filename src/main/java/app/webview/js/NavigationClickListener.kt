package app.webview.js

import android.app.Activity
import android.view.View

/** The toolbar's close button: closes the web page. */
class NavigationClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.finish()
    }
}
