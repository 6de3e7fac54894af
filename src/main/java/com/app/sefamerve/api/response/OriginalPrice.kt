package com.app.sefamerve.api.response

/**
 * Same currencies as InsiderPrice.
 */
data class OriginalPrice(
    val EGP: Double,
    val EUR: Double,
    val GBP: Double,
    val MYR: Double,
    val QAR: Double,
    val TRY: Double,
    val USD: Double
)
