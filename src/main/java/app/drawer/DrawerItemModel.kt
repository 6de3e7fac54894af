/*
 * Holds one drawer entry: an icon URL, a title and a link.
 */
package app.drawer

import com.app.sefamerve.api.response.LinkResponse

data class DrawerItemModel(
        val iconURL:String,
        val title:String,
        val linkResponse: LinkResponse
)
