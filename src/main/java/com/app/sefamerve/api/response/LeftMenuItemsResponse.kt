/*
 * Wraps a list of MenuItemResponse entries in one field named menu_items.
 */
package com.app.sefamerve.api.response

data class LeftMenuItemsResponse(val menu_items: List<MenuItemResponse>)
