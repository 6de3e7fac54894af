/*
 * Wraps one flag saying whether the item is a favorite, and is Java-serializable.
 */
package com.app.sefamerve.api.response

import java.io.Serializable

data class Favorites(val is_my_favorite: Boolean) : Serializable
