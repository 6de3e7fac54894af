/*
 * Loads the full-size image of the mImage variable into the binding's photoView with Glide, tied
 * to the item view's context.
 */
package app.productdetail

import app.databinding.BaseImageBinding
import app.ui.binding.BindingViewHolder
import com.app.sefamerve.R
import com.bumptech.glide.Glide

object ProductImageBinder : (BindingViewHolder<*>) -> Unit {

    override fun invoke(holder: BindingViewHolder<*>) {

        val image = (holder.binding as BaseImageBinding).mImage!!

        // img_placeholder is shown until the load completes.
        Glide.with(holder.itemView.context).load(image.full).placeholder(R.drawable.img_placeholder)
            .into((holder.binding as BaseImageBinding).photoView)
    }
}
