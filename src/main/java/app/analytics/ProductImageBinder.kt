/*
 * Binds a single image cell: sizes the image view to the screen width, or half of it, divided by
 * the view model's ratio, then loads the image with Glide.
 */
package app.analytics

import androidx.recyclerview.widget.RecyclerView

import app.databinding.BaseSingleImageBinding
import app.ui.binding.BindingViewHolder

import com.app.sefamerve.R

import com.bumptech.glide.Glide

class ProductImageBinder(private val halfWidth: Boolean) : (BindingViewHolder<*>) -> Unit {

    override fun invoke(holder: BindingViewHolder<*>) {

        val binding = (holder.binding as BaseSingleImageBinding)
        val viewModel = binding.viewModel!!
        // For a 1080px screen, halfWidth and ratio 1.5 give 540 / 1.5 = 360px. The layout params
        // cast requires the image view to be the RecyclerView item itself.
        val imageHeight = ((if (halfWidth)
            AppUtils.getScreenWidth() / 2
        else AppUtils.getScreenWidth()) / (viewModel.ratio)).toInt()
        val layoutParams = binding.imageView.layoutParams as RecyclerView.LayoutParams
        layoutParams.height = imageHeight
        binding.imageView.layoutParams = layoutParams

        Glide.with(holder.itemView.context)
            .load(viewModel.imageUrl)
            .placeholder(R.drawable.img_placeholder)
            .into(binding.imageView)
    }
}
