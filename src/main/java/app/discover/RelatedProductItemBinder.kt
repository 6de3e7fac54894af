/*
 * Fills a related product row from the product already set on its binding. Glide loads the image
 * with the outer list holder's view, not the row's own view, as its context. The name and both
 * prices are then set, and the market price is struck through and hidden.
 */
package app.discover

import app.analytics.setStrikeThrough
import app.databinding.AbstractRelatedProductBinding
import app.databinding.RelatedProductsBindingBase
import app.ui.binding.BindingViewHolder
import android.view.View
import com.bumptech.glide.Glide

class RelatedProductItemBinder constructor(private val holder: BindingViewHolder<RelatedProductsBindingBase>) :
    (Any?) -> Unit {

    override fun invoke(itemHolder: Any?) {
        val curHolder = itemHolder as BindingViewHolder<AbstractRelatedProductBinding>
        val curBinding: AbstractRelatedProductBinding = curHolder.binding
        val item = curBinding.relatedProduct

        Glide.with(holder.itemView).load(item!!.image).into(curBinding.imageView)
        curBinding.titleTextView.text = item.name
        curBinding.priceMarketTextView.text = item.price_market
        curBinding.priceTextView.text = item.price

        curBinding.priceMarketTextView.setStrikeThrough()
        // INVISIBLE keeps the market price's space in the layout, so the row's layout does not
        // shift.
        curBinding.priceMarketTextView.setVisibility(View.INVISIBLE)
    }
}
