package com.app.sefamerve.api.response

/**
 * type is a plain String, so callers compare its values themselves.
 */
data class LinkResponse(
    val path: String,
    val type: String
)
