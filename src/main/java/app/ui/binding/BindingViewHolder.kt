/*
 * Wraps a binding around its root view. bound records that one-time click setup has run.
 */
package app.ui.binding

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

open class BindingViewHolder<B : ViewDataBinding>(binding: B) :
    RecyclerView.ViewHolder(binding.root) {

    val binding: B = binding
    var bound: Boolean = false

    val context: Context
        get() = itemView.context

    fun position(): Int = bindingAdapterPosition

}
