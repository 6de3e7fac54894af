package app.ui.changelanguage

import com.app.sefamerve.api.response.SettingsResponse

/**
 * Loads the settings for the stored choice, after the countries have loaded.
 */
internal class LoadSettingsBlock(
    private val viewModel: ChangeLanguageViewModel
) : suspend () -> SettingsResponse? {
    override suspend operator fun invoke(): SettingsResponse? = viewModel.service.getSettings()
}
