/*
 * Pairs an image string with a flag marking whether it is the default.
 */
package com.app.sefamerve.api.response

data class ImagesItemModel(
    val image: String,
    val is_default: Boolean
)
