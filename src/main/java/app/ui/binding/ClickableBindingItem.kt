package app.ui.binding

import androidx.databinding.ViewDataBinding

/**
 * Binding item configuration.
 *
 * @param layout `R.layout` resource describing how to inflate each item.
 */
open class ClickableBindingItem<B : ViewDataBinding>(layout: Int) : BindingItem<B>(layout, null) {

    var onBindCallback: ((BindingViewHolder<B>) -> Unit)? = null
    /**
     * Read only on a holder's first bind; later changes never reach already bound holders.
     */
    var onClickCallback: ((BindingViewHolder<B>) -> Unit)? = null

}
