/*
 * Holds the service and indexLiveData, which carries the index ApiResponse; the class starts no
 * request itself.
 */
package app.discover

import androidx.lifecycle.ViewModel
import app.analytics.SingleLiveEvent
import app.net.ApiResponse
import com.app.sefamerve.api.ServiceInterface
import com.app.sefamerve.api.response.IndexResponse

class DiscoverViewModel(val service: ServiceInterface) : ViewModel() {

    val indexLiveData = SingleLiveEvent<ApiResponse<IndexResponse>>()
}
