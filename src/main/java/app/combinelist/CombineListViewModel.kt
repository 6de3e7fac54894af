package app.combinelist

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.app.sefamerve.api.ServiceInterface
import java.util.UUID
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow

/**
 * Combine list state: a new DUMMY_KEY value starts a fresh pager, a signal on requestChannel
 * clears the list.
 */
class CombineListViewModel(val savedStateHandle: SavedStateHandle, val service: ServiceInterface) : ViewModel() {

    val requestChannel = Channel<Unit>(Channel.CONFLATED)

    init {
        savedStateHandle["DUMMY_KEY"] = UUID.randomUUID().toString()
    }

    /**
     * A new pager from page 1 with 30-item pages; the key only triggers it.
     */
    fun pagedCombines(key: String): Flow<PagingData<CombineListItemModel>> =
        Pager(PagingConfig(pageSize = 30, initialLoadSize = 30)) { CombineListPagingSource(service) }.flow
}
