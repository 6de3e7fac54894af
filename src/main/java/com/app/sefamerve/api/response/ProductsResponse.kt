/*
 * Carries one product listing: items, filters with their sort, products_count, sub_pages and
 * title, on top of BaseResponse.
 */
package com.app.sefamerve.api.response

data class ProductsResponse(
    val customer_id: Int,
    val filters: ArrayList<FilterResponse>,
    val filters_sort: FiltersSort,
    val items: List<ProductResponseModel>,
    val products_count: Int,
    val sub_pages: SubPages,
    val title: String
) : BaseResponse()
