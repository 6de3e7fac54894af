package app.webview.js

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.net.ApiResponse
import app.net.launchRequest
import com.app.sefamerve.api.ServiceInterface
import com.app.sefamerve.api.response.LoginResponse
import com.app.sefamerve.api.response.SettingsResponse

/**
 * The web page screen's view model: the login check after each page and the country change asked
 * for by the page.
 */
class WebViewViewModel(val service: ServiceInterface) : ViewModel() {
    val resultLiveData = MutableLiveData<ApiResponse<LoginResponse>>()
    val settingsLiveData = MutableLiveData<ApiResponse<SettingsResponse>>()

    fun isLoggedIn() {
        resultLiveData.launchRequest({ service.isLoggedIn() })
    }

    /** The page passes the chosen country's id; the server keeps it for this session. */
    fun changeCountry(countryId: String) {
        settingsLiveData.launchRequest({ service.updateSettings(countryId = countryId) })
    }
}
