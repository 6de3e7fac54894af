/*
 * Runs login requests against the service and exposes each request's outcome as LiveData. Only
 * login is started here, so the other three result fields are never written in this class.
 */
package app.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.net.launchRequest
import app.net.ApiResponse
import com.app.sefamerve.api.ServiceInterface
import com.app.sefamerve.api.response.EmptyResponse
import com.app.sefamerve.api.response.GuestRegisterResponse
import com.app.sefamerve.api.response.IsRegisteredResponse
import com.app.sefamerve.api.response.LoginResponse

class LoginViewModel(val service: ServiceInterface) : ViewModel() {
    val isRegisteredResult = MutableLiveData<ApiResponse<IsRegisteredResponse>>()
    val loginResult = MutableLiveData<ApiResponse<LoginResponse>>()
    val passwordResetResult = MutableLiveData<ApiResponse<EmptyResponse>>()
    val guestRegisterResult = MutableLiveData<ApiResponse<GuestRegisterResponse>>()

    /**
     * Stays empty until a login call sets it to name the login path.
     */
    var loginSource: String = ""

    fun login(emailOrPhone: String, password: String, recaptcha: String?) {
        // Set before the request starts, so it already holds this value while the result is
        // pending.
        loginSource = "sfm_login"
        // recaptcha may be null (no reCAPTCHA run); it is then sent as an empty token.
        loginResult.launchRequest({ service.login(emailOrPhone, password, recaptcha ?: "") })
    }
}
