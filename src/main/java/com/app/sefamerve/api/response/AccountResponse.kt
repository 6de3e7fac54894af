/*
 * Account payload holding only the list of menu item responses.
 */
package com.app.sefamerve.api.response

data class AccountResponse(
        val menu_items: List<MenuItemResponse>
)
