/*
 * The banner field of each CategoryItemResponse, with its own link.
 */
package com.app.sefamerve.api.response

data class CategoryBannerResponse(
    val banner_id: Int,
    val image: String,
    val link: LinkResponse,
    val ratio: Double,
    val title: String
)
