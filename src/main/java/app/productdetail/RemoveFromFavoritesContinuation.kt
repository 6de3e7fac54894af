package app.productdetail

/**
 * Counterpart of AddToFavoritesContinuation; productId is sent unchanged on every call.
 */
class RemoveFromFavoritesContinuation(
    private val viewModel: ProductDetailViewModel,
    private val productId: Int
) {
    suspend operator fun invoke() = viewModel.service.removeFromFavorites(productId)
}
