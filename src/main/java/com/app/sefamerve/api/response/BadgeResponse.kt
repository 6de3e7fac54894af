/*
 * Plain data holder for a badge's image, visibility flag, position, price, title and type.
 */
package com.app.sefamerve.api.response

data class BadgeResponse(
        val image: String,
        val is_visible: Boolean,
        val position: String,
        val price: String,
        val title: String,
        val type: String
)
