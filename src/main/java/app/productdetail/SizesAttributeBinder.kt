/*
 * Shows a size attribute row by copying the mSizes title and description into titleView and
 * valueView; the !! throws if mSizes is unset.
 */
package app.productdetail

import app.databinding.SizeAttributeBindingBase
import app.ui.binding.BindingViewHolder

object SizesAttributeBinder : (BindingViewHolder<*>) -> Unit {

    override fun invoke(holder: BindingViewHolder<*>) {

        val sizes = (holder.binding as SizeAttributeBindingBase).mSizes!!

        (holder.binding as SizeAttributeBindingBase).run {

            titleView.text = sizes.title
            valueView.text = sizes.description
        }
    }
}
