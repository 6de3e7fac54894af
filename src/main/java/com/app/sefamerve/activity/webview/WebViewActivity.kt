/*
 * Shows one web page in a WebView, opened through start with a URL and a main flag in the intent
 * extras. onCreate binds the layout to the Koin view model, logs a screen view unless ad tracking
 * is limited, reads the extras, configures the WebView and only then loads the URL. Pages talk
 * back through the "Android" JavaScript bridge, which can launch activities via resultLauncher.
 * Those results reach WebViewResultCallback, and changes to resultLiveData reach
 * WebViewResultObserver.
 */
package com.app.sefamerve.activity.webview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.LogUtils
import com.app.sefamerve.R
import app.ui.pushtoken.BaseActivity
import app.webview.js.WebViewViewModel
import app.webview.js.NavigationClickListener
import app.webview.js.WebAppInterface
import app.webview.js.WebViewLoadClient
import app.webview.js.WebViewResultCallback
import app.webview.js.WebViewResultObserver
import app.databinding.WebViewBindingBase
import app.analytics.AppSettings
import app.analytics.AppUtils
import com.google.firebase.analytics.FirebaseAnalytics
import app.inapp.AdvertisingIds
import org.koin.androidx.viewmodel.ext.android.viewModel

class WebViewActivity : BaseActivity() {
    /**
     * Set only inside the extras block, so the activity must be started with extras (as start
     * does) before loadUrl reads it.
     */
    lateinit var url: String

    val viewModel: WebViewViewModel by viewModel()
    /**
     * Registered as a property initializer, so it exists before the activity starts; it is handed
     * to the JavaScript bridge, and its results go to WebViewResultCallback.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), WebViewResultCallback(this))
    /**
     * When true, the WebView keeps its default user agent string instead of the extended one.
     */
    var isMain: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = ContextCompat.getColor(this, R.color.toolbarBackgroundColor)
        DataBindingUtil.setContentView<WebViewBindingBase>(this, R.layout.activity_webview).setWebState(viewModel)
        // Screen view tracking
        if (!AdvertisingIds.isLimitAdTrackingEnabled) {
            Log.e("track_screen", "WebviewScreen")
            FirebaseAnalytics.getInstance(AppUtils.getApp()).logEvent("screenView", Bundle().apply { putString("screenName", "WebviewScreen") })
        }
        intent.extras?.apply {
            // A missing URL extra becomes an empty string, which is what loadUrl then receives.
            url = getString("PARAM_URL") ?: ""
            isMain = getBoolean("PARAM_MAIN", false)
            LogUtils.d("PARAM_URL", url)
        }
        CookieManager.setAcceptFileSchemeCookies(true)
        viewModel.resultLiveData.observe(this, WebViewResultObserver(this))

        findViewById<Toolbar>(R.id.toolbar).run {
            navigationIcon = getDrawable(R.drawable.ic_close)
            setTitle("")
            setNavigationOnClickListener(NavigationClickListener(this@WebViewActivity))
        }

        val webView = findViewById<WebView>(R.id.webView)
        // The suffix is appended with no separator: a default agent "A" and suffix "B" give "AB".
        // It is applied only to non-main pages, but it is logged either way.
        val userAgent = webView.settings.userAgentString + AppSettings.getUserAgent()
        LogUtils.d("WEBVIEW_USER_AGENT", userAgent)
        webView.webChromeClient = WebChromeClient()
        webView.settings.run {
            javaScriptEnabled = true
            if (!isMain) {
                userAgentString = userAgent
            }
            javaScriptCanOpenWindowsAutomatically = true
            setSupportMultipleWindows(true)
            domStorageEnabled = true
        }
        // Page scripts reach this object as window.Android, so it must be added before loadUrl for
        // the first page to see it.
        webView.addJavascriptInterface(WebAppInterface(this, resultLauncher, viewModel), "Android")

        webView.webViewClient = WebViewLoadClient(this)
        webView.loadUrl(url)
    }

    companion object {
        fun start(context: Context, url: String, isMain: Boolean) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("PARAM_URL", url)
            intent.putExtra("PARAM_MAIN", isMain)
            // Started from the top context rather than from the context argument, which only
            // serves to build the intent.
            AppUtils.startIntent(intent, AppUtils.getTopContext(), null)
        }
    }
}
