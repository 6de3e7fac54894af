/*
 * One entry of a CategoryItemResponse's childs list, with its link.
 */
package com.app.sefamerve.api.response

data class CategoryChildResponse(
    val category_id: Int,
    val link: LinkResponse,
    val name: String
)
