/*
 * Immutable record of one customer comment, its date and star rating; Serializable.
 */
package com.app.sefamerve.api.response

import java.io.Serializable

data class CommentResponse(
    val customer_name: String,
    val selected_stars: Int,
    val comment_date: String,
    val comment: String
) : Serializable
