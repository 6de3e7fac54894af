/*
 * Colour given as integer red, green and blue channels plus a Double opacity.
 */
package com.app.sefamerve.api.response

data class DiscountBackgroundColorResponse(
    val blue: Int,
    val green: Int,
    val opacity: Double,
    val red: Int
)
