package app.splash

/**
 * Wraps the translations request; the view model only supplies service.
 */
class GetTranslationsContinuation(
    private val viewModel: SplashViewModel
) {
    suspend operator fun invoke() = viewModel.service.getTranslations()
}
