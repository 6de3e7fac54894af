/*
 * Wraps the countries request as a suspend function; the view model's service is called only on
 * invoke.
 */
package app.splash

import com.app.sefamerve.api.response.CountriesResponse

class GetCountriesContinuation(
    private val viewModel: SplashViewModel
) : suspend () -> CountriesResponse? {
    override suspend operator fun invoke(): CountriesResponse? = viewModel.service.getCountries()
}
