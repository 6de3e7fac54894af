/*
 * Makes each new ProductListPagingSource from the view model's shared fields and stores it in
 * viewModel.dataSource before returning it.
 */
package app.productlist

class ProductListSourceFactory(
    private val viewModel: ProductListViewModel
) : () -> ProductListPagingSource {

    override fun invoke(): ProductListPagingSource {
        viewModel.dataSource =
            ProductListPagingSource(
                viewModel.service, viewModel.requestParams, viewModel.filters, viewModel.sorts)

        return viewModel.dataSource
    }
}
