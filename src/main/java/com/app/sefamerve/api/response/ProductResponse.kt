/*
 * Wraps the product detail; the product itself may be null.
 */
package com.app.sefamerve.api.response

data class ProductResponse(
    val product: ProductModelResponse?
) : BaseResponse()
