package app.productdetail

/**
 * Wraps one add-to-favorites request for productId; each invocation sends a new call.
 */
class AddToFavoritesContinuation(
    private val viewModel: ProductDetailViewModel,
    private val productId: Int
) {
    suspend operator fun invoke() = viewModel.service.addToFavorites(productId)
}
