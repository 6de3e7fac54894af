/*
 * Holds one inflated combine card and the click callback that CombinesAdapter passes down; the
 * adapter sets the card's text and image.
 */
package app.combinelist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.sefamerve.R

/**
 * A combine card of item_combine_list; clickListener gets the position, the row and the view.
 */
class ItemViewHolder(
    view: View,
    @JvmField val clickListener: (Int, CombineListItemModel?, View) -> Unit
) : RecyclerView.ViewHolder(view) {

    /**
     * Looked up once per holder, so each bind reuses these views.
     */
    val imageView: ImageView = view.findViewById(R.id.imageView)
    val titleTextView: TextView = view.findViewById(R.id.titleTextView)

    companion object {
        // attachToRoot is false because RecyclerView attaches the view itself, while parent still
        // supplies layout params.
        fun create(parent: ViewGroup, clickListener: (Int, CombineListItemModel?, View) -> Unit): ItemViewHolder =
            ItemViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_combine_list, parent, false),
                clickListener
            )
    }
}
