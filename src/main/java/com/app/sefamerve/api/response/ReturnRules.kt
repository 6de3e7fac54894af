/*
 * Pairs a return rules title with its description, and is Serializable through java.io.
 */
package com.app.sefamerve.api.response

import java.io.Serializable

data class ReturnRules(
    val description: String,
    val title: String
) : Serializable
