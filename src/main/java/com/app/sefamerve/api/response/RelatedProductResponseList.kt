/*
 * Wraps a list of RelatedProductResponse in a class that is not itself Serializable.
 */
package com.app.sefamerve.api.response

data class RelatedProductResponseList(
        val list: List<RelatedProductResponse>
)
