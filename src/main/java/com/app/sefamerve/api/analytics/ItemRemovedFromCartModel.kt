package com.app.sefamerve.api.analytics

/**
 * A removal from the cart sent by the web page: ecommerce.remove.products.
 */
data class ItemRemovedFromCartModel(
    val ecommerce: Ecommerce
) {
    data class Ecommerce(val remove: Remove)

    data class Remove(val products: ArrayList<ProductAnalyticsModel>)
}
