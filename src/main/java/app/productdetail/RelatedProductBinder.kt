/*
 * Binds a related-product card from the relatedProduct variable of its
 * AbstractRelatedProductBinding, and throws if the binding is another type or the variable is
 * unset.
 */
package app.productdetail

import app.databinding.AbstractRelatedProductBinding
import app.analytics.setStrikeThrough
import app.ui.binding.BindingViewHolder
import com.bumptech.glide.Glide

/**
 * Same as RecommendedProductBinder, but the market price stays visible, struck through, next to the price.
 */
object RelatedProductBinder : (BindingViewHolder<*>) -> Unit {

    override fun invoke(holder: BindingViewHolder<*>) {

        val relatedProduct = (holder.binding as AbstractRelatedProductBinding).relatedProduct!!

        (holder.binding as AbstractRelatedProductBinding).run {

            Glide.with(holder.itemView.context).load(relatedProduct.image).into(imageView)
            titleTextView.text = relatedProduct.name

            priceMarketTextView.text = relatedProduct.price_market
            priceTextView.text = relatedProduct.price
            // Both prices are shown as given, with no formatting, and no visibility is changed, so
            // the market price keeps whatever visibility the layout sets.
            priceMarketTextView.setStrikeThrough()
        }
    }
}
