package app.ui.changelanguage

internal class ChangeLanguageCountriesCoroutine(
    private val viewModel: ChangeLanguageViewModel
) {
    /**
     * Keeps no state: each call sends a fresh countries request through the view model's service.
     */
    suspend operator fun invoke() = viewModel.service.getCountries()
}
