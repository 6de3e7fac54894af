/*
 * Holds the discover screen's banners as a list of BannerGroupResponse groups.
 */
package com.app.sefamerve.api.response

data class DiscoverResponse(
    val banner_group: List<BannerGroupResponse>
)
