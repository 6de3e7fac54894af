package com.app.sefamerve.api.response

/**
 * The original price carries the same currencies as InsiderPrice.
 */
typealias OriginalPrice = InsiderPrice
