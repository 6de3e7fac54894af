/*
 * Describes one filter option with its counts and labels; only _isSelected is mutable, and it
 * starts false.
 */
package com.app.sefamerve.api.response

data class FilterItemResponse(
    val row_id: Int,
    val total: Int,
    val url_parameter: String,
    val value: String,
    val value_tr: String,
    var _isSelected: Boolean = false
)
