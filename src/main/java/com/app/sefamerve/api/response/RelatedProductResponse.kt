/*
 * Describes a related product by image, name, price and price_market strings plus a LinkResponse.
 */
package com.app.sefamerve.api.response

import java.io.Serializable

data class RelatedProductResponse(
    val image: String,
    val link: LinkResponse,
    val name: String,
    val price: String,
    val price_market: String
) : Serializable
