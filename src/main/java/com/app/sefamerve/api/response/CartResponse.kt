/*
 * The cart's lines, totals and link; products may be null.
 */
package com.app.sefamerve.api.response

data class CartResponse(
    val cart_total_float: Double,
    val link: LinkResponse,
    val products: List<ProductCartResponse>?,
    val total_quantity_in_cart: Int
) : BaseResponse()
