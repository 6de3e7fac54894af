package app.belneto.listeners

/**
 * productOptionValueId may be null and is passed unchanged to addToCart.
 */
class AddToCartCoroutine(

    private val viewModel: BelneToViewModel,
    private val productId: Int,
    private val quantity: Int,
    private val productOptionId: Int,
    private val productOptionValueId: Int?

) {
    suspend operator fun invoke() =
        viewModel.service.addToCart(productId, quantity, productOptionId, productOptionValueId)
}
