/*
 * Click handler for a related-product item: it passes the item view and the product's link to
 * LinkHelper.openLink with a null third argument, then finishes the ProductDetailActivity.
 */
package app.productdetail

import app.databinding.AbstractRelatedProductBinding
import app.helper.LinkHelper
import app.ui.binding.BindingViewHolder
import com.app.sefamerve.activity.productdetail.ProductDetailActivity

class RelatedLinkHandler(private val activity: ProductDetailActivity) : (BindingViewHolder<*>) -> Unit {

    override fun invoke(holder: BindingViewHolder<*>) {

        val relatedProduct = (holder.binding as AbstractRelatedProductBinding).relatedProduct!!

        LinkHelper.openLink(holder.itemView, relatedProduct.link, null)

        activity.finish()
    }
}
