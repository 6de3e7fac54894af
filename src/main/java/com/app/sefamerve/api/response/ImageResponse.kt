package com.app.sefamerve.api.response

/**
 * full and thumb are both required Strings, with no defaults.
 */
data class ImageResponse(
    val full: String,
    val thumb: String
)
