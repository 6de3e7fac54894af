/*
 * Extends BaseResponse with product_ids and photo_class, both nullable, so readers must check for
 * null.
 */
package com.app.sefamerve.api.response

data class ImageSearchResponse(
    val product_ids: String?,
    val photo_class: String?
): BaseResponse()
