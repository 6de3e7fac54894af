/*
 * Turns a stream of Unit signals into a stream of empty PagingData, one per signal. Nothing
 * reaches the collector until the upstream emits.
 */
package app.productlist

import androidx.paging.PagingData
import com.app.sefamerve.fragment.productlist.ProductListModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each request signal clears the shown list (see ProductListFlowMapper).
 */
fun Flow<Unit>.toEmptyPagingData(): Flow<PagingData<ProductListModel>> = ProductListFlowMapper(this)

class ProductListFlowMapper(
    private val upstream: Flow<Unit>
)
    : Flow<PagingData<ProductListModel>> {

    override suspend fun collect(collector: FlowCollector<PagingData<ProductListModel>>) {
        // Each upstream Unit emits a new empty PagingData, so ten signals give ten emissions. The
        // flow completes when the upstream completes.
        upstream.collect {
            collector.emit(PagingData.empty())
        }
    }
}
