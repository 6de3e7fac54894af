package com.app.sefamerve.api.response

/**
 * A product as a list shows it: its images come as an ImagesResponse, unlike the product detail.
 */
data class ProductItemResponse(
    val badges: List<BadgeResponse>,
    val brand_id: Int,
    val cart_discount_price_float: Double,
    val category_name: String,
    val default_category_id: Int,
    val images: ImagesResponse,
    val instock: Boolean,
    val link: LinkResponse,
    val name: String,
    val price: String,
    val price_float: Double,
    val price_market: String,
    val product_id: Int,
    val quantity: Int,
    val variety_name: String
)
