/*
 * Holds the shared state for the product list: the service, the request map, the filter and sort
 * LiveData, and the current paging source. The factory reads this state and sets dataSource for
 * each new source.
 */
package app.productlist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.paging.PagingData
import com.app.sefamerve.api.ServiceInterface
import com.app.sefamerve.api.response.FilterResponse
import com.app.sefamerve.api.response.FiltersSort
import com.app.sefamerve.fragment.productlist.ProductListModel
import java.util.ArrayList
import java.util.HashMap
import java.util.UUID
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ProductListViewModel(
    val savedStateHandle: SavedStateHandle,
    val service: ServiceInterface
) : ViewModel() {

    /**
     * Reading dataSource before the factory first runs throws, since it is lateinit.
     */
    lateinit var dataSource: ProductListPagingSource
    /**
     * A conflated channel keeps only the latest Unit, so several sends before a receive count as
     * one.
     */
    val requestChannel = Channel<Unit>(Channel.CONFLATED)
    /**
     * requestParams is a var, so a new map assigned here reaches only sources made after the
     * assignment.
     */
    var requestParams: HashMap<String, String>
    val filters : MutableLiveData<ArrayList<FilterResponse>>
    val sorts : MutableLiveData<FiltersSort>

    init {
        savedStateHandle["DUMMY_KEY"] = UUID.randomUUID().toString()
        requestParams = HashMap()
        filters = MutableLiveData(ArrayList())
        sorts = MutableLiveData()
    }

    /**
     * The list's paging data: a fresh Pager over ProductListSourceFactory, from page 1.
     */
    fun pagedProducts(): Flow<PagingData<ProductListModel>> =
        flow { ProductListFlatMapFunction(this@ProductListViewModel)(this, "") }
}
