/*
 * Groups filter options under a key, label and type; items must be non-null.
 */
package com.app.sefamerve.api.response

data class FilterResponse(
    val items: List<FilterItemResponse>,
    val key: String,
    val label: String,
    val type: String
)
