/*
 * Holds one texts list of TextResponse; data class equality compares that list.
 */
package com.app.sefamerve.api.response

data class RegisterTextConfirmedResponse(
        val texts: List<TextResponse>
)
