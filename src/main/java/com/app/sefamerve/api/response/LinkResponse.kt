/*
 * Pairs a path with a type string, and is Serializable so instances can go through Java
 * serialization.
 */
package com.app.sefamerve.api.response

import java.io.Serializable

data class LinkResponse(
    val path: String,
    val type: String
) : Serializable
