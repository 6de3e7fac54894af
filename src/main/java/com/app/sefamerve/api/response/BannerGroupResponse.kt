/*
 * Groups a list of banners under one title and type, with a shared content ratio.
 */
package com.app.sefamerve.api.response

data class BannerGroupResponse(
        val banners: List<BannerResponse>,
        val content_ratio: Double,
        val title: String,
        val type: String
)
