package com.app.sefamerve.api.response

/**
 * One group of the categories list: its banner and its child categories.
 */
data class CategoryItemResponse(
    val banner: CategoryBannerResponse,
    val childs: List<CategoryChildResponse>
)
