/*
 * Fills a recommended-product card from the relatedProduct variable: Glide loads the image, and
 * the name, the price and the market price are set as given.
 */
package app.productdetail

import android.view.View
import app.databinding.AbstractRelatedProductBinding
import app.analytics.setStrikeThrough
import app.ui.binding.BindingViewHolder
import com.bumptech.glide.Glide

object RecommendedProductBinder : (BindingViewHolder<*>) -> Unit {

    override fun invoke(holder: BindingViewHolder<*>) {

        val relatedProduct = (holder.binding as AbstractRelatedProductBinding).relatedProduct!!

        (holder.binding as AbstractRelatedProductBinding).run {

            Glide.with(holder.itemView.context).load(relatedProduct.image).into(imageView)
            titleTextView.text = relatedProduct.name

            priceMarketTextView.text = relatedProduct.price_market
            priceTextView.text = relatedProduct.price

            priceMarketTextView.setStrikeThrough()

            // INVISIBLE rather than GONE hides the struck-through market price but keeps its space
            // in the layout, so only the price is seen.
            priceMarketTextView.visibility = View.INVISIBLE
        }
    }
}
