/*
 * Holds one banner's image URL, its ratio, and an optional link and source response.
 */
package app.discover

import com.app.sefamerve.api.response.BannerResponse
import com.app.sefamerve.api.response.LinkResponse

data class DiscoverBannerModel(
    val imageUrl: String,
    val ratio: Double,
    val linkResponse: LinkResponse?,
    val originalBannerModel: BannerResponse?,
)
