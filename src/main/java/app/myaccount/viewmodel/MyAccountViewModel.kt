/*
 * Holds two single-delivery live events for login and empty API responses, and passes login-state
 * checks and logout straight to the injected service as suspend calls.
 */
package app.myaccount.viewmodel

import androidx.lifecycle.ViewModel
import app.analytics.SingleLiveEvent
import app.net.ApiResponse
import com.app.sefamerve.api.ServiceInterface
import com.app.sefamerve.api.response.EmptyResponse
import com.app.sefamerve.api.response.LoginResponse

class MyAccountViewModel(private val service: ServiceInterface) :ViewModel(){


    val loginLiveData = SingleLiveEvent<ApiResponse<LoginResponse>>()
    val emptyLiveData = SingleLiveEvent<ApiResponse<EmptyResponse>>()

    suspend fun isLoggedIn()= service.isLoggedIn()
    suspend fun logout()= service.logout()
}
