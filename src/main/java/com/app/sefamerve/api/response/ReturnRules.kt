package com.app.sefamerve.api.response

/**
 * Both fields are non-null Strings.
 */
data class ReturnRules(
    val description: String,
    val title: String
)
