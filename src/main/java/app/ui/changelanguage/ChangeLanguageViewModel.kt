/*
 * Exposes the service and three LiveData holders for settings, countries and translations results.
 * It declares no methods; the change-language coroutine classes read its service to make their
 * calls.
 */
package app.ui.changelanguage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.net.ApiResponse
import com.app.sefamerve.api.ServiceInterface
import com.app.sefamerve.api.response.CountriesResponse
import com.app.sefamerve.api.response.SettingsResponse
import com.app.sefamerve.api.response.TranslationsResponse

class ChangeLanguageViewModel(val service: ServiceInterface) : ViewModel() {

    val settingsLiveData = MutableLiveData<ApiResponse<SettingsResponse>>()

    val countriesLiveData = MutableLiveData<ApiResponse<CountriesResponse>>()

    val translationsLiveData = MutableLiveData<ApiResponse<TranslationsResponse>>()

}
