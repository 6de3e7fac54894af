/*
 * Holds a product's review summary: avarage_score with its label, the comment list and
 * comments_count, and selected_stars.
 */
package com.app.sefamerve.api.response

import java.io.Serializable

data class ProductReview(
        val avarage_score: Double,
        val avarage_score_label: String,
        val comments: List<CommentResponse>,
        val comments_count: Int,
        val comments_label: String,
        val label: String,
        val selected_stars: Int
) : Serializable
