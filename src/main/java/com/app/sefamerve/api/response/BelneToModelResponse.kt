package com.app.sefamerve.api.response

/**
 * A combine detail: each entry of combines is one row of products.
 */
data class BelneToModelResponse(
    val combines: List<CombineModelResponse>,
    val description: String,
    val image: String,
    val title: String
)
