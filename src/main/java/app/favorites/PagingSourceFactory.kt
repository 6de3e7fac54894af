/*
 * Builds a new FavoritePagingSource from the favorites ViewModel's current service, query, filters
 * and sort.
 */
package app.favorites

import app.productlist.FavoritePagingSource

class PagingSourceFactory(private val viewModel: FavoritesViewModel) : () -> FavoritePagingSource {
    override fun invoke(): FavoritePagingSource {
        return FavoritePagingSource(viewModel.service, viewModel.queryParams, viewModel.filters, viewModel.sortOption)
    }
}
