/*
 * Binds a similar-product row: a colour swatch from the product's hex string, a title, and the
 * product image loaded into the row with Glide.
 */
package app.productdetail

import android.graphics.Color
import app.databinding.SimilarProductBindingBase
import app.ui.binding.BindingViewHolder
import com.bumptech.glide.Glide

object BindSimilarProduct : (BindingViewHolder<SimilarProductBindingBase>) -> Unit {

    override fun invoke(holder: BindingViewHolder<SimilarProductBindingBase>) {
        // The binding must already hold a product; the !! throws if it does not.
        val product = holder.binding.mProduct!!

        // An empty hex clears the background; a malformed non-empty string makes parseColor
        // throw.
        if (product.color_hex.isNotEmpty()) {
            holder.binding.colorImageView.setBackgroundColor(Color.parseColor(product.color_hex))
        } else {
            holder.binding.colorImageView.background = null
        }

        // A space follows each comma, so "Red,Blue" becomes "Red, Blue"; existing spaces are kept,
        // so "A, B" becomes "A,  B".
        holder.binding.titleView.text = product.name.split(",").joinToString(", ")

        Glide.with(holder.itemView.context)
            .load(product.image)
            .into(holder.binding.imageView)
    }
}
