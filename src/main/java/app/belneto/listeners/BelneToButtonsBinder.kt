/*
 * Binds the checkout row of a combine detail list. It labels the two buttons from the activity's
 * translations and wires their click listeners, each built around the same activity.
 */
package app.belneto.listeners

import app.databinding.AbstractCheckoutBinding
import app.ui.binding.BindingViewHolder
import com.app.sefamerve.activity.combinedetail.CombineDetailActivity

/**
 * Binder for the checkout and other combine buttons
 */
internal class BelneToButtonsBinder(
    private val activity: CombineDetailActivity
) : (BindingViewHolder<*>) -> Unit {

    override fun invoke(holder: BindingViewHolder<*>) {
        // The cast throws ClassCastException if this binder is registered for a layout whose
        // binding is not AbstractCheckoutBinding.
        val binding = holder.binding as AbstractCheckoutBinding

        val translations = activity.translations

        // Button texts
        binding.checkoutButton.text = translations.common_checkout_btn
        binding.backButton.text = translations.combine_detail_other_combine_btn

        // Button Callbacks
        binding.checkoutButton.setOnClickListener(OpenCartClickListener(activity))
        binding.backButton.setOnClickListener(FinishClickListener(activity))
    }

}
