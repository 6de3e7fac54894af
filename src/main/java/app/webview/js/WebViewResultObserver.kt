package app.webview.js

import androidx.lifecycle.Observer
import app.analytics.AppSettings
import app.net.ApiResponse
import app.util.PreferenceStore
import com.app.sefamerve.activity.webview.WebViewActivity
import com.app.sefamerve.api.response.LoginResponse

/** The login check after a page: a logged-in session sets the login flag and the customer id. */
class WebViewResultObserver(private val activity: WebViewActivity) : Observer<ApiResponse<LoginResponse>> {
    override fun onChanged(value: ApiResponse<LoginResponse>) {
        val response = value.responseObject
        if (value.status == 2 && response != null && response.isSuccess) {
            AppSettings.isLoggedIn = true
            PreferenceStore.getInstance().putInt("SPPARAM_CUSTOMER_ID", response.customer_id)
        }
    }
}
