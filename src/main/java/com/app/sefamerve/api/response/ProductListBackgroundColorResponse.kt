/*
 * Carries a background colour as separate non-null red, green, blue and opacity integers.
 */
package com.app.sefamerve.api.response

data class ProductListBackgroundColorResponse(
    val blue: Int,
    val green: Int,
    val opacity: Int,
    val red: Int
)
