/*
 * Paging position: current_page out of total_pages.
 */
package com.app.sefamerve.api.response

data class SubPages(
    val current_page: Int,
    val total_pages: Int
)
