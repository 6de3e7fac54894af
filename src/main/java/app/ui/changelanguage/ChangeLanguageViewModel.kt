package app.ui.changelanguage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.net.b_2
import com.app.sefamerve.api.ServiceInterface
import com.app.sefamerve.api.response.CountriesResponse
import com.app.sefamerve.api.response.SettingsResponse
import com.app.sefamerve.api.response.TranslationsResponse

/**
 * service stays public because the ChangeLanguage coroutine classes call it through this view
 * model.
 */
class ChangeLanguageViewModel(val service: ServiceInterface) : ViewModel() {

    val settingsLiveData = MutableLiveData<b_2<SettingsResponse>>()

    val countriesLiveData = MutableLiveData<b_2<CountriesResponse>>()

    val translationsLiveData = MutableLiveData<b_2<TranslationsResponse>>()

}
