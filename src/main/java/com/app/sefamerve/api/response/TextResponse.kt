package com.app.sefamerve.api.response

/**
 * An empty link means plain text.
 */
data class TextResponse(
        val text: String,
        val link: String
)
