/*
 * Extension that forwards an add-to-cart request unchanged to the view model's service.
 */
package app.productdetail

suspend fun ProductDetailViewModel.addToCart(
    productId: Int,
    quantity: Int,
    productOptionId: Int,
    productOptionValueId: Int?
) = service.addToCart(productId, quantity, productOptionId, productOptionValueId)
