package app.productdetail

/**
 * Looks the product up by its URL, which is passed through unchanged.
 */
class GetProductContinuation(
    private val viewModel: ProductDetailViewModel,
    private val url: String
) {
    suspend operator fun invoke() = viewModel.service.getProductWithUrl(url)
}
