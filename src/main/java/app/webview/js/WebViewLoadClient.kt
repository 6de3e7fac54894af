/*
 * Shows a progress bar while pages load, flushes cookies and re-checks login state when a page
 * finishes, and keeps navigation inside the WebView except for PDF, mailto and tel links, which
 * are handed to other apps through intents.
 */
package app.webview.js

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.app.sefamerve.App
import com.app.sefamerve.R
import com.app.sefamerve.activity.webview.WebViewActivity
import com.app.sefamerve.translationsResponse

class WebViewLoadClient(private val activity: WebViewActivity) : WebViewClient() {
    /**
     * Shows the activity's progressBar as each page starts loading.
     */
    override fun onPageStarted(webView: WebView?, url: String?, bitmap: Bitmap?) {
        super.onPageStarted(webView, url, bitmap)
        val progressBar = activity.findViewById<ProgressBar>(R.id.progressBar)
        progressBar.visibility = View.VISIBLE
    }

    /**
     * When loading ends, hides the bar, flushes the cookie manager held by App.cookieJar and asks
     * the view model to re-check login state.
     */
    override fun onPageFinished(webView: WebView?, url: String?) {
        super.onPageFinished(webView, url)
        val progressBar = activity.findViewById<ProgressBar>(R.id.progressBar)
        progressBar.visibility = View.GONE
        App.cookieJar.cookieManager.flush()
        activity.viewModel.isLoggedIn()
    }

    /**
     * Returns true for every URL: .pdf links open in an external viewer, mailto: and tel: links
     * lose their 7- and 4-character prefixes and become send-to and dial intents, and everything
     * else is loaded again in this same WebView.
     */
    override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
        if (url.endsWith(".pdf")) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            return true
        } else if (url.startsWith("mailto:")) {
            val address = url.substring(7, url.length)
            val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", address, null))
            activity.startActivity(Intent.createChooser(intent, App.translationsResponse.register_form_mail_label))
            return true
        } else if (url.startsWith("tel:")) {
            activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", url.substring(4, url.length), null)))
            return true
        } else {
            webView.loadUrl(url)
            return true
        }
    }
}
