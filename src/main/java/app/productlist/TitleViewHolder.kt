/*
 * Holds the title row's text view, found once when the holder is built; the companion factory
 * inflates the title layout into the parent without attaching it, as RecyclerView requires.
 */
package app.productlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.sefamerve.R

class TitleViewHolder(view: View):RecyclerView.ViewHolder(view) {

    val titleTextView:TextView = view.findViewById(R.id.titleTextView)

    companion object{
        fun create(parent: ViewGroup): TitleViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_product_title, parent, false)
            return TitleViewHolder(
                view
            )
        }
    }

}
