package app.myaccount.viewmodel

import com.app.sefamerve.api.response.EmptyResponse

/** The account tab's logout, as a request block for launchRequest. */
class LogoutCoroutine(private val viewModel: MyAccountViewModel) : suspend () -> EmptyResponse? {
    override suspend fun invoke() = viewModel.logout()
}
