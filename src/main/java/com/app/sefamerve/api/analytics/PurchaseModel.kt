/*
 * Mirrors the nested purchase payload: ecommerce.purchase holds the order's actionField, a criteo
 * item list and the products, beside a top-level orderId and revenue.
 */
package com.app.sefamerve.api.analytics

/**
 * A finished order sent by the web page.
 */
data class PurchaseModel(
    val ecommerce: Ecommerce,
    val orderId: String?,
    val revenue: Double
) {
    data class Ecommerce(val purchase: Purchase)

    data class Purchase(
        val actionField: ActionField,
        val criteo: Criteo,
        val products: ArrayList<ProductAnalyticsModel>
    )

    data class ActionField(
        val affiliation: String?,
        val coupon: String?,
        val shipping: String?,
        val tax: String?
    )

    data class Criteo(val items: List<CriteoItem>)

    /**
     * Unlike the product fields, id, price and quantity are non-null here.
     */
    data class CriteoItem(
        val id: String,
        val price: Double,
        val quantity: Int
    )
}
