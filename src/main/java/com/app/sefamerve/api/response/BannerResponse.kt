/*
 * Describes one banner: two ids, an image with its width, height and ratio, a link, and two
 * titles.
 */
package com.app.sefamerve.api.response

data class BannerResponse(
        val banner_id: Int,
        val banner_image_id: Int,
        val height: Int,
        val image: String,
        val link: LinkResponse,
        val ratio: Double,
        val title: String,
        val title_tr: String,
        val width: Int
)
