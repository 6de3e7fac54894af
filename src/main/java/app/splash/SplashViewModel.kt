/*
 * Loads startup data (countries, translations, settings and index) into four separate live data
 * fields. Each load passes a continuation object to launchRequest.
 */
package app.splash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.net.ApiResponse
import app.net.launchRequest
import com.app.sefamerve.api.ServiceInterface
import com.app.sefamerve.api.response.CountriesResponse
import com.app.sefamerve.api.response.IndexResponse
import com.app.sefamerve.api.response.SettingsResponse
import com.app.sefamerve.api.response.TranslationsResponse

class SplashViewModel(val service: ServiceInterface) : ViewModel() {

    /**
     * These are plain MutableLiveData, unlike the product screen's SingleLiveEvent fields, so each
     * keeps its last result and delivers it again to any observer that subscribes later.
     */
    val indexResult = MutableLiveData<ApiResponse<IndexResponse>>()
    val settingsResult = MutableLiveData<ApiResponse<SettingsResponse>>()
    val translationsResult = MutableLiveData<ApiResponse<TranslationsResponse>>()
    val countriesResult = MutableLiveData<ApiResponse<CountriesResponse>>()

    // Each step of the start posts to its own live data; the splash observers start the next one.
    fun getCountries() = countriesResult.launchRequest(GetCountriesContinuation(this))

    /**
     * Each load method starts its request as soon as it is called and returns what launchRequest
     * returns; this class enforces no order among the four loads.
     */
    fun loadTranslations() = translationsResult.launchRequest(GetTranslationsContinuation(this))

    fun loadSettings() = settingsResult.launchRequest(GetSettingsContinuation(this))

    fun loadIndex() = indexResult.launchRequest(GetIndexContinuation(this))
}
