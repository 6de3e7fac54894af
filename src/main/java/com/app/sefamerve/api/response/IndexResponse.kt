/*
 * Holds one index payload: category is nullable, while customer_id, home, menus and search are
 * declared non-null, next to whatever BaseResponse adds.
 */
package com.app.sefamerve.api.response

data class IndexResponse(
    val category: CategoryResponse?,
    val customer_id: Int,
    val home: HomeResponse,
    val menus: MenusResponse,
    val search: SearchResponse
) : BaseResponse()
