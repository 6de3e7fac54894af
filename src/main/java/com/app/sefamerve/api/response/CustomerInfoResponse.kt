/*
 * Immutable customer identity made of a numeric id plus first and last names.
 */
package com.app.sefamerve.api.response

data class CustomerInfoResponse(
    val firstname: String,
    val id: Int,
    val lastname: String
)
