/*
 * Groups a titled slider's banners with the content ratio they share.
 */
package app.discover

import java.util.ArrayList

data class DiscoverBannerSliderModel(
    val title: String,
    val content_ratio: Double,
    val items: ArrayList<DiscoverBannerModel>,
)
