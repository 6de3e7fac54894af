package app.notification

import androidx.lifecycle.ViewModel
import app.analytics.SingleLiveEvent
import app.login.LoginWithFacebookCoroutine
import app.net.ApiResponse
import app.net.launchRequest
import com.app.sefamerve.api.ServiceInterface
import com.app.sefamerve.api.response.LoginResponse
import com.app.sefamerve.api.response.RegisterResponse

/** The register page's view model: the register form and the Facebook login. */
class RegisterViewModel(val service: ServiceInterface) : ViewModel() {
    val registerLiveData = SingleLiveEvent<ApiResponse<RegisterResponse>>()
    val loginLiveData = SingleLiveEvent<ApiResponse<LoginResponse>>()

    /**
     * Sending the form confirms the terms (cb_confirmed 1); the one notify checkbox answers both
     * the e-mail/SMS and the ad notifications. rcToken is null where no reCAPTCHA runs (HMS): an
     * empty token is sent.
     */
    fun register(emailOrPhone: String, password: String, firstname: String, lastname: String, notify: Int, rcToken: String?) {
        registerLiveData.launchRequest({ service.register(emailOrPhone, password, firstname, lastname, 1, notify, notify, rcToken ?: "") })
    }

    fun loginWithFacebookToken(token: String) {
        loginLiveData.launchRequest({ LoginWithFacebookCoroutine(service, token)() })
    }
}
