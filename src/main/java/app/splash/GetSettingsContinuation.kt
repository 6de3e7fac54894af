package app.splash

/**
 * Wraps the settings request; the view model only supplies service.
 */
class GetSettingsContinuation(
    private val viewModel: SplashViewModel
) {
    suspend operator fun invoke() = viewModel.service.getSettings()
}
