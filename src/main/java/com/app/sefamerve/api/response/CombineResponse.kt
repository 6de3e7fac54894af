package com.app.sefamerve.api.response

/**
 * One combine of the combines list; its link opens the combine detail.
 */
data class CombineResponse(
    val combine_id: Int,
    val description: String,
    val image: String,
    val link: LinkResponse,
    val ratio: Double,
    val title: String
)
