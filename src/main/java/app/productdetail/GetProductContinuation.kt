/*
 * Packages fetching a product by URL as a suspend function; the service call runs only when
 * launchRequest invokes it.
 */
package app.productdetail

import com.app.sefamerve.api.response.ProductResponse

class GetProductContinuation(
    private val viewModel: ProductDetailViewModel,
    private val url: String
) : suspend () -> ProductResponse? {
    override suspend operator fun invoke(): ProductResponse? = viewModel.service.getProductWithUrl(url)
}
