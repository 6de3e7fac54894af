/*
 * Draws a size option chip. It first resets selection, color, strike-through and background, since
 * recycled views keep the previous item's styling. It then applies disabled or selected styling
 * from the option's quantity and _isSelected flag.
 */
package app.belneto.listeners

import android.graphics.Color
import app.analytics.clearStrikeThrough
import app.analytics.setStrikeThrough
import app.databinding.OptionValueBindingBase
import app.ui.binding.BindingViewHolder
import com.app.sefamerve.R

internal object OptionValueBinder : (BindingViewHolder<*>) -> Unit {

    override fun invoke(holder: BindingViewHolder<*>) {
        val binding = holder.binding as OptionValueBindingBase
        val optionValue = binding.mOptionValue!!

        binding.textView.text = optionValue.option_value_name
        binding.textView.isSelected = false
        binding.textView.setTextColor(Color.GRAY)
        binding.textView.clearStrikeThrough()
        binding.textView.setBackgroundResource(R.drawable.bodymeasure_button_selector)

        // A zero-quantity option is always drawn disabled and struck through, even when its
        // _isSelected flag is true.
        if (optionValue.quantity == 0) {
            binding.textView.setBackgroundResource(R.drawable.bg_bodymeasure_disabled)
            binding.textView.setStrikeThrough()
        } else {
            if (optionValue._isSelected) {
                binding.textView.isSelected = true
                binding.textView.setTextColor(Color.WHITE)
            }
        }
    }
}
