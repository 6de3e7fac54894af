package app.webview.js

import android.app.Activity
import android.webkit.WebView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.app.sefamerve.R

/** Back from the login screen with a login: the page is loaded again with the new session. */
class WebViewResultCallback(private val activity: Activity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            activity.findViewById<WebView>(R.id.webView)?.reload()
        }
    }
}
