/*
 * Holds one Double price for each of seven currency codes, and getPrice picks one of them by code.
 */
package com.app.sefamerve.api.response

data class InsiderPrice(
    val EGP: Double,
    val EUR: Double,
    val GBP: Double,
    val MYR: Double,
    val QAR: Double,
    val TRY: Double,
    val USD: Double
)
