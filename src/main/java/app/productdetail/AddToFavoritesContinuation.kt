/*
 * Packages adding one product to favorites as a suspend function, so the service call runs only
 * when it is invoked.
 */
package app.productdetail

import com.app.sefamerve.api.response.EmptyResponse

class AddToFavoritesContinuation(
    private val viewModel: ProductDetailViewModel,
    private val productId: Int
) : suspend () -> EmptyResponse? {
    override suspend operator fun invoke(): EmptyResponse? = viewModel.service.addToFavorites(productId)
}
