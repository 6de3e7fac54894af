package app.productlist

import app.ui.binding.BindingViewHolder
import com.app.sefamerve.fragment.productlist.ProductListModel

/**
 * A tap on an image of the cell's pager acts as a tap on the cell: the list's click listener gets
 * the cell's position, its model and the cell view.
 */
class ProductImageClickListener(
    private val holder: ProductViewHolder,
    private val model: ProductListModel
) : (BindingViewHolder<*>) -> Unit {
    override fun invoke(imageHolder: BindingViewHolder<*>) {
        holder.clickListener.invoke(holder.bindingAdapterPosition, model, holder.itemView)
    }
}
