/*
 * Wraps the settings request as a suspend function that SplashViewModel.loadSettings hands to
 * launchRequest.
 */
package app.splash

import com.app.sefamerve.api.response.SettingsResponse

class GetSettingsContinuation(
    private val viewModel: SplashViewModel
) : suspend () -> SettingsResponse? {
    override suspend operator fun invoke(): SettingsResponse? = viewModel.service.getSettings()
}
