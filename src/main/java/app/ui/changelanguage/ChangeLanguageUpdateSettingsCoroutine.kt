/*
 * Wraps a settings update as a suspend function object that sends the stored country id to the
 * view model's service.
 */
package app.ui.changelanguage

import com.app.sefamerve.api.response.SettingsResponse

internal class ChangeLanguageUpdateSettingsCoroutine(
    private val viewModel: ChangeLanguageViewModel,
    private val countryId: String
) : suspend () -> SettingsResponse? {
    override suspend operator fun invoke(): SettingsResponse? = viewModel.service.updateSettings(countryId = countryId)
}
