/*
 * Wraps the inflated paging-end view; it stores the click callback but binds nothing.
 */
package app.productlist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.sefamerve.fragment.productlist.ProductListModel

class PagingEndViewHolder(
        view: View,
        private val clickListener: (Int, ProductListModel, View) -> Unit
) :RecyclerView.ViewHolder(view) {

}
