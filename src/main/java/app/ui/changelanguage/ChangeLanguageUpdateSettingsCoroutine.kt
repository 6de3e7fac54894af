package app.ui.changelanguage

/**
 * countryId is fixed at construction, so each new selection needs a new instance.
 */
internal class ChangeLanguageUpdateSettingsCoroutine(
    private val viewModel: ChangeLanguageViewModel,
    private val countryId: String
) {
    suspend operator fun invoke() = viewModel.service.updateSettings(countryId = countryId)
}
