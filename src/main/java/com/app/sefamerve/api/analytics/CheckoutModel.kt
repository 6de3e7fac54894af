package com.app.sefamerve.api.analytics

/**
 * A checkout step sent by the web page.
 */
data class CheckoutModel(
    val option: String?,
    val products: ArrayList<ProductAnalyticsModel>,
    val step: Long
)
