/*
 * Serializable cart discount holding a percent, a title, and the price as both a string and a
 * double.
 */
package com.app.sefamerve.api.response

import java.io.Serializable

data class CartDiscountResponse(
        val discount_percent: Int,
        val discount_price: String,
        val discount_price_float: Double,
        val title: String
) : Serializable
