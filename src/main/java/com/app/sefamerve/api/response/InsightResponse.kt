/*
 * Holds a string value with a rest_link and a require_login flag, all declared non-null.
 */
package com.app.sefamerve.api.response

data class InsightResponse(
    val require_login: Boolean,
    val rest_link: LinkResponse,
    val value: String
)
