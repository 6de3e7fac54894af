package app.ui.changelanguage

internal class ChangeLanguageTranslationsCoroutine(
    private val viewModel: ChangeLanguageViewModel
) {
    /**
     * Keeps no state: each call sends a fresh translations request through the view model's
     * service.
     */
    suspend operator fun invoke() = viewModel.service.getTranslations()
}
