/*
 * Request body carrying one image, held as a string, for image search.
 */
package com.app.sefamerve.api.request

data class ImageSearchRequest(
        val image: String
)
