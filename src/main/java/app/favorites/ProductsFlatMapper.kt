/*
 * Builds a fresh Pager over the favorites paging source and forwards all its pages to the given
 * collector.
 */
package app.favorites

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.app.sefamerve.fragment.productlist.ProductListModel

// Replaces the products stream with a fresh pager for every new query.
class ProductsFlatMapper(private val viewModel: FavoritesViewModel) {
    suspend operator fun invoke(collector: kotlinx.coroutines.flow.FlowCollector<PagingData<ProductListModel>>, query: String) {
        // Both sizes are 30, so the first load fetches one page instead of the library's default
        // three.
        val pagingConfig = PagingConfig(pageSize = 30, initialLoadSize = 30)
        val pagingSourceFactory = PagingSourceFactory(viewModel)
        val pager = Pager(config = pagingConfig, pagingSourceFactory = pagingSourceFactory)
        pager.flow.collect(collector)
    }
}
