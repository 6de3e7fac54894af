/*
 * Holds one product entry from the API: ids, prices as both strings and doubles, stock and
 * quantity data, nested option and quantity-limit responses, and variety names; only link may be
 * null.
 */
package com.app.sefamerve.api.response

/**
 * As a data class, equals, hashCode and copy use all twenty fields, comparing the nested responses
 * through their own equals.
 */
data class ProductCombineModel(
    val brand_id: Int,
    val default_category_id: Int,
    val discount_percent: Int,
    val discount_price_float: Double,
    val ga_cart_discount: Int,
    val image: String,
    val instock: Boolean,
    val link: LinkResponse?,
    val manufacturer_id: Int,
    val name: String,
    val options: OptionsResponse,
    val price: String,
    val price_float: Double,
    val price_market: String,
    val product_id: Int,
    val quantity: Int,
    val quantity_limit: QuantityLimitResponse,
    val variety_id: String,
    val variety_name: String,
    val variety_name_tr: String
)
