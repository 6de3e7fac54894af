package app.splash

/**
 * Wraps the countries request; the view model only supplies service.
 */
class GetCountriesContinuation(
    private val viewModel: SplashViewModel
) {
    suspend operator fun invoke() = viewModel.service.getCountries()
}
