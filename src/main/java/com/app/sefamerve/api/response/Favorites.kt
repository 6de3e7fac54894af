package com.app.sefamerve.api.response

/**
 * Holds a single required flag; is_my_favorite has no default value.
 */
data class Favorites(val is_my_favorite: Boolean)
