package com.app.sefamerve.api.response

/**
 * One row of a product list. item_type says which of banner and product is filled: "banner" or
 * "product".
 */
data class ProductResponseModel(
    val item_type: String,
    val banner: BannerResponse,
    val product: ProductItemResponse
)
