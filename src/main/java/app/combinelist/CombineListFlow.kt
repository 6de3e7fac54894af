/*
 * Wraps a Unit flow as a paging-data flow; nothing runs until a caller collects it.
 */
package app.combinelist

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits an empty list for every upstream signal.
 */
class CombineListFlow(private val upstream: Flow<Unit>) : Flow<PagingData<CombineListItemModel>> {

    override suspend fun collect(collector: FlowCollector<PagingData<CombineListItemModel>>) {
        upstream.collect {
            // With no pages, a collecting adapter shows zero rows.
            collector.emit(PagingData.empty())
        }
    }
}
