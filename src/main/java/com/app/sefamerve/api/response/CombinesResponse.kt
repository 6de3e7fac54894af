/*
 * The combines list with its heading title, plus BaseResponse fields.
 */
package com.app.sefamerve.api.response

data class CombinesResponse(
    val combines: List<CombineResponse>,
    val title: String
) : BaseResponse()
