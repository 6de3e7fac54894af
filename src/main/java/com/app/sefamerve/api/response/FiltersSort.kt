/*
 * Has the same shape as FilterResponse, except that items may be null here.
 */
package com.app.sefamerve.api.response

data class FiltersSort(
    val items: List<FilterItemResponse>?,
    val key: String,
    val label: String,
    val type: String
)
