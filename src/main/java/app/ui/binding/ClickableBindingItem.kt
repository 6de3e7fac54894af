package app.ui.binding

import androidx.databinding.ViewDataBinding

/**
 * Binding item configuration.
 *
 * @property layoutRes `R.layout` resource describing how to inflate each item.
 */
open class ClickableBindingItem<B : ViewDataBinding>(layoutRes: Int) : BindingItem<B>(layoutRes, null) {

    var onBindCallback: ((BindingViewHolder<B>) -> Unit)? = null
    /**
     * Read only on a holder's first bind; later changes never reach already bound holders.
     */
    var onClickCallback: ((BindingViewHolder<B>) -> Unit)? = null

}
