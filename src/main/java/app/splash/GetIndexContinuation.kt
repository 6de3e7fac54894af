package app.splash

/**
 * Wraps the index request; the view model only supplies service.
 */
class GetIndexContinuation(
    private val viewModel: SplashViewModel
) {
    suspend operator fun invoke() = viewModel.service.getIndex()
}
