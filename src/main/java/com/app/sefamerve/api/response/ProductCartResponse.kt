package com.app.sefamerve.api.response

/**
 * One cart line; quantity_in_cart is how many of it are in the cart.
 */
data class ProductCartResponse(
    val brand_id: Int,
    val cart_discount: CartDiscountResponse,
    val default_category_id: Int,
    val discount: Int,
    val ga_cart_discount: Int,
    val image: String,
    val instock: Boolean,
    val manufacturer_id: Int,
    val name: String,
    val options: OptionsResponse,
    val price: String,
    val price_float: Double,
    val product_id: Int,
    val quantity_in_cart: Int,
    val variety_id: String,
    val variety_name: String,
    val variety_name_tr: String
)
