package com.app.sefamerve.api.response

import java.io.Serializable

/**
 * Another colour of the same product.
 */
data class SimilarProduct(
    val color_hex: String,
    val image: String,
    val link: LinkResponse,
    val name: String
) : Serializable
