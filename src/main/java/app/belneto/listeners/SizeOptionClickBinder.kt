/*
 * Handles a tap on one product's size option: it toggles the tapped option, clears the others,
 * then rebinds the list.
 */
package app.belneto.listeners

import app.databinding.OptionValueBindingBase
import app.ui.binding.BindingViewHolder
import com.app.sefamerve.api.response.ProductCombineModel

/**
 * Bedenler Click Callback
 */
internal class SizeOptionClickBinder(
    private val childModel: ProductCombineModel
) : (BindingViewHolder<*>) -> Unit {

    override fun invoke(holder: BindingViewHolder<*>) {
        val binding = holder.binding as OptionValueBindingBase
        val optionValue = binding.mOptionValue!!
        // Taps on zero-quantity options change nothing and skip the refresh.
        if (optionValue.quantity == 0) return

        // Example: with A selected, tapping B leaves only B selected; tapping B again leaves none
        // selected.
        childModel.options.option_values.forEach {
            if (it.product_option_value_id != optionValue.product_option_value_id) {
                it._isSelected = false
            } else {
                it._isSelected = !it._isSelected
            }
        }

        // Refresh Data Source
        holder.bindingAdapter?.notifyDataSetChanged()
    }

}
