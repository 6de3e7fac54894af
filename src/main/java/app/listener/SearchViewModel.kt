/*
 * Holds the search screen's network state. Each request method starts a call through the
 * launchRequest extension on the matching LiveData, so observers of that LiveData receive the
 * ApiResponse. Image search and autocomplete results are plain MutableLiveData, while cart results
 * use SingleLiveEvent.
 */
package app.listener

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.SingleLiveEvent
import com.app.sefamerve.api.ServiceInterface
import com.app.sefamerve.api.response.AutoCompleteResponse
import com.app.sefamerve.api.response.CartResponse
import com.app.sefamerve.api.response.ImageSearchResponse
import com.app.sefamerve.api.response.LoginResponse
import kotlinx.coroutines.Job
import app.util.Logger
import app.net.ApiResponse
import okhttp3.MultipartBody
import app.net.launchRequest

class SearchViewModel(private val service: ServiceInterface) : ViewModel() {
    internal val imageSearchResults = MutableLiveData<ApiResponse<ImageSearchResponse>>()
    internal val autoCompleteResults = MutableLiveData<ApiResponse<AutoCompleteResponse>>()
    internal val cartResults = SingleLiveEvent<ApiResponse<CartResponse>>()
    internal val loginResults = SingleLiveEvent<ApiResponse<LoginResponse>>()
    var searchText = ""
    internal var autoCompleteJob: Job? = null

    fun imageSearch(parts: List<MultipartBody.Part>) {
        imageSearchResults.launchRequest({ service.imageSearch(parts) })
    }

    fun autoComplete(text: String) {
        Logger.logMessage("autoComplete")
        searchText = text
        // Cancelling the previous job stops an earlier, slower autocomplete from arriving after a
        // newer one. The job is null before the first call, hence the safe call.
        autoCompleteJob?.cancel()
        autoCompleteJob = autoCompleteResults.launchRequest({ service.autoComplete() })
    }

    fun getCart() {
        cartResults.launchRequest({ service.getCart() })
    }
}
