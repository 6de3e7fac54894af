/*
 * Wraps the translations request as a suspend function that SplashViewModel.loadTranslations hands
 * to launchRequest.
 */
package app.splash

import com.app.sefamerve.api.response.TranslationsResponse

class GetTranslationsContinuation(
    private val viewModel: SplashViewModel
) : suspend () -> TranslationsResponse? {
    override suspend operator fun invoke(): TranslationsResponse? = viewModel.service.getTranslations()
}
