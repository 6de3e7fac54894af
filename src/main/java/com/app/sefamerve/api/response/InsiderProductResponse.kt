/*
 * Wraps a list of products with a success flag, a total and types, and turns one InsiderPrice into
 * display text for a currency code.
 */
package com.app.sefamerve.api.response

data class InsiderProductResponse(
    val data: List<InsiderProduct>,
    val success: Boolean,
    val total: Int,
    val types: Types
)

/**
 * Picks the field whose name matches currencyCode; an unmatched code gives 0.0 but keeps its own
 * code, so "JPY" gives "0.00 JPY".
 */
fun InsiderPrice.getPrice(currencyCode: String): String {
    var code = currencyCode
    val price = when (currencyCode) {
        "EGP" -> EGP
        "EUR" -> EUR
        "GBP" -> GBP
        "MYR" -> MYR
        "QAR" -> QAR
        "TRY" -> {
            // Turkish lira is shown as "TL"
            code = "TL"
            TRY
        }
        "USD" -> USD
        else -> 0.0
    }
    /**
     * Uses two decimals and the default locale, so the separator may be a comma; a TRY price of
     * 12.5 gives "12.50 TL".
     */
    return String.format("%.2f $code", price)
}
