/*
 * Holds full and thumb image strings, and is Java-serializable.
 */
package com.app.sefamerve.api.response

import java.io.Serializable

data class ImageResponse(
    val full: String,
    val thumb: String
) : Serializable
