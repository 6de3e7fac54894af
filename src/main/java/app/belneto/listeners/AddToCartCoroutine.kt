/*
 * Wraps an add-to-cart call as a suspend function object that, when invoked, passes the stored
 * product, quantity and option ids to the view model's service.
 */
package app.belneto.listeners

import com.app.sefamerve.api.response.CartResponse

class AddToCartCoroutine(

    private val viewModel: BelneToViewModel,
    private val productId: Int,
    private val quantity: Int,
    private val productOptionId: Int,
    private val productOptionValueId: Int?

) : suspend () -> CartResponse? {
    override suspend operator fun invoke(): CartResponse? =
        viewModel.service.addToCart(productId, quantity, productOptionId, productOptionValueId)
}
