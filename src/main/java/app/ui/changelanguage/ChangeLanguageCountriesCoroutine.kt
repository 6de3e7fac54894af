/*
 * Wraps a countries fetch as a suspend function object that calls the change-language view model's
 * service.
 */
package app.ui.changelanguage

import com.app.sefamerve.api.response.CountriesResponse

internal class ChangeLanguageCountriesCoroutine(
    private val viewModel: ChangeLanguageViewModel
) : suspend () -> CountriesResponse? {
    override suspend operator fun invoke(): CountriesResponse? = viewModel.service.getCountries()
}
