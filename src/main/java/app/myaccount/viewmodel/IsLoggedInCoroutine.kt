package app.myaccount.viewmodel

import com.app.sefamerve.api.response.LoginResponse

/** The account tab's login check, as a request block for launchRequest. */
class IsLoggedInCoroutine(private val viewModel: MyAccountViewModel) : suspend () -> LoginResponse? {
    override suspend fun invoke() = viewModel.isLoggedIn()
}
