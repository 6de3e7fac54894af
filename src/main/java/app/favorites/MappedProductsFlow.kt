/*
 * Turns each upstream Unit signal into empty paging data, so every signal yields a blank product
 * page.
 */
package app.favorites

import androidx.paging.PagingData
import com.app.sefamerve.fragment.productlist.ProductListModel

// Emits empty paging data each time the upstream flow signals.
class MappedProductsFlow(private val flow: kotlinx.coroutines.flow.Flow<Unit>) : kotlinx.coroutines.flow.Flow<PagingData<ProductListModel>> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<PagingData<ProductListModel>>) {
        // Upstream values carry no data; only their arrival counts, with one empty emission per
        // signal.
        flow.collect(object : kotlinx.coroutines.flow.FlowCollector<Unit> {
            override suspend fun emit(value: Unit) {
                collector.emit(PagingData.empty<ProductListModel>())
            }
        })
    }
}
