/*
 * Handles a click on a related product. It casts the holder argument to a binding holder, takes
 * the product bound to it, and opens that product's link from the item view.
 */
package app.discover

import app.databinding.AbstractRelatedProductBinding
import app.ui.binding.BindingViewHolder
import app.helper.LinkHelper

object RelatedProductClickHandler : (Any?) -> Unit {

    override fun invoke(itemHolder: Any?) {
        val curHolder = itemHolder as BindingViewHolder<AbstractRelatedProductBinding>
        val curBinding = curHolder.binding
        val item = curBinding.relatedProduct

        LinkHelper.openLink(curHolder.itemView, item!!.link, null)
    }
}
