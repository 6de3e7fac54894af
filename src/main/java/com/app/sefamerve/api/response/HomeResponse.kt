/*
 * Pairs a Campaign with a DiscoverResponse in one non-null value.
 */
package com.app.sefamerve.api.response

data class HomeResponse(
    val campaign: Campaign,
    val discover: DiscoverResponse
)
