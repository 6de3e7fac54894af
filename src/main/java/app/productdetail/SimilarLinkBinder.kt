/*
 * Click handler for a similar-product item: it reads mProduct from its SimilarProductBindingBase,
 * hands the item view and the product link to LinkHelper.openLink, then finishes the
 * ProductDetailActivity.
 */
package app.productdetail

import app.databinding.SimilarProductBindingBase
import app.helper.LinkHelper
import app.ui.binding.BindingViewHolder
import com.app.sefamerve.activity.productdetail.ProductDetailActivity

class SimilarLinkBinder(private val activity: ProductDetailActivity) : (BindingViewHolder<*>) -> Unit {

    override fun invoke(holder: BindingViewHolder<*>) {

        val product = (holder.binding as SimilarProductBindingBase).mProduct!!

        LinkHelper.openLink(holder.itemView, product.link, null)

        activity.finish()
    }
}
