/*
 * Keeps the state that the favorites product list is built from: query parameters, the filter list
 * and the sort option. PagingSourceFactory reads these each time it makes a paging source.
 */
package app.favorites

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.analytics.SingleLiveEvent
import app.net.ApiResponse
import com.app.sefamerve.api.ServiceInterface
import com.app.sefamerve.api.response.FilterResponse
import com.app.sefamerve.api.response.FiltersSort
import com.app.sefamerve.api.response.LoginResponse
import kotlinx.coroutines.channels.Channel
import java.util.UUID

class FavoritesViewModel(val savedStateHandle: SavedStateHandle, val service: ServiceInterface) : ViewModel() {
    val loginResult = SingleLiveEvent<ApiResponse<LoginResponse>>()
    /**
     * Being conflated, unread signals merge, so only the latest one waits.
     */
    val eventChannel = Channel<Unit>(Channel.CONFLATED)
    /**
     * This is a var, so it can be replaced; each new paging source gets whichever map is set at
     * that moment.
     */
    var queryParams = HashMap<String, String>()
    val filters = MutableLiveData(ArrayList<FilterResponse>())
    val sortOption = MutableLiveData<FiltersSort>()


    init {
        // Stores a random value so the saved state is never empty.
        savedStateHandle["DUMMY_KEY"] = UUID.randomUUID().toString()
    }
}
