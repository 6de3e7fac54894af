/*
 * Width and height are always present, but the items list and ratio may be null.
 */
package com.app.sefamerve.api.response

data class ImagesResponse(
    val height: Int,
    val items: List<ImagesItemModel>?,
    val ratio: Double?,
    val width: Int
)
