/*
 * Fills an attribute row from the attribute variable already set on its AbstractAttributeBinding,
 * showing the name and the comma-joined values.
 */
package app.productdetail

import app.databinding.AbstractAttributeBinding
import app.ui.binding.BindingViewHolder

object AttributeBinder : (BindingViewHolder<*>) -> Unit {

    override fun invoke(holder: BindingViewHolder<*>) {

        val attribute = (holder.binding as AbstractAttributeBinding).attribute!!

        (holder.binding as AbstractAttributeBinding).run {

            titleTextView.text = attribute.attribute_name
            // Values ["S", "M"] give ": S, M", and an empty list gives just ": ".
            valueTextView.text = ": ${attribute.attribute_values.joinToString(", ")}"
        }
    }
}
