/*
 * Binds one option value row. It sets the label, styles the row as sold out, selected or plain,
 * and attaches a throttled click listener that keeps this holder and the activity.
 */
package app.productdetail

import android.graphics.Color
import app.databinding.OptionValueBindingBase
import app.analytics.clearStrikeThrough
import app.analytics.setStrikeThrough
import app.ui.binding.BindingViewHolder
import com.app.sefamerve.R
import com.app.sefamerve.activity.productdetail.ProductDetailActivity

class BindOptionValue(
    private val activity: ProductDetailActivity
) : (BindingViewHolder<OptionValueBindingBase>) -> Unit {

    override fun invoke(holder: BindingViewHolder<OptionValueBindingBase>) {
        // The binding must already hold an option value; the !! throws if it does not.
        val optionValue = holder.binding.mOptionValue!!
        holder.binding.textView.text = optionValue.option_value_name

        // Every visual property is reset first, because a recycled holder still carries the
        // previous row's colour, strike-through and selection.
        holder.binding.textView.apply {
            isSelected = false
            setTextColor(Color.GRAY)
            clearStrikeThrough()
            setBackgroundResource(R.drawable.bodymeasure_button_selector)

            // A quantity of zero wins over selection, so a sold-out value is struck through and
            // never highlighted, even when _isSelected is true.
            if (optionValue.quantity == 0) {
                setBackgroundResource(R.drawable.bg_bodymeasure_disabled)
                setStrikeThrough()
            } else if (optionValue._isSelected) {
                isSelected = true
                setTextColor(Color.WHITE)
            }
        }

        holder.binding.textView.setOnClickListener(ThrottleClickListener(holder, activity))
    }
}
