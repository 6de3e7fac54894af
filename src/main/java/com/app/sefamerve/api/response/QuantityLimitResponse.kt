/*
 * Holds a min and a max quantity limit as plain integers.
 */
package com.app.sefamerve.api.response

data class QuantityLimitResponse(
        val max: Int,
        val min: Int
)
