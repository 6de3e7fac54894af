/*
 * Builds the paging stream for the product list and forwards all of its PagingData into a given
 * collector. A new paging source comes from ProductListSourceFactory whenever Paging asks for one.
 */
package app.productlist

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.app.sefamerve.fragment.productlist.ProductListModel
import kotlinx.coroutines.flow.FlowCollector

class ProductListFlatMapFunction(
    private val viewModel: ProductListViewModel
) {

    /**
     * Both sizes are 30, so each load, first or later, asks for 30, and a page counts as full at
     * 30 items. collect suspends for as long as the Pager flow runs.
     */
    suspend operator fun invoke(collector: FlowCollector<PagingData<ProductListModel>>, value: String) =
        Pager(
            config = PagingConfig(
                pageSize = 30,
                initialLoadSize = 30
            ),
            initialKey = null,
            pagingSourceFactory = ProductListSourceFactory(viewModel)
        ).flow.collect(collector)
}
