/*
 * Wraps the index request as a suspend function that SplashViewModel.loadIndex hands to
 * launchRequest.
 */
package app.splash

import com.app.sefamerve.api.response.IndexResponse

class GetIndexContinuation(
    private val viewModel: SplashViewModel
) : suspend () -> IndexResponse? {
    override suspend operator fun invoke(): IndexResponse? = viewModel.service.getIndex()
}
