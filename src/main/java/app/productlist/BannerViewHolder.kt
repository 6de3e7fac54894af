/*
 * Holds a banner row's image view, found once when the holder is created, and exposes the click
 * callback as a plain Java field.
 */
package app.productlist

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.app.sefamerve.R
import com.app.sefamerve.fragment.productlist.ProductListModel

class BannerViewHolder (
    view: View,
    @JvmField val clickListener: (Int, ProductListModel, View) -> Unit
) :RecyclerView.ViewHolder(view) {

    val imageView = view.findViewById<ImageView>(R.id.imageView)
}
