/*
 * Forwards each click to the action with the holder it was built for, so positions read at click
 * time.
 */
package app.ui.binding

import android.view.View
import androidx.databinding.ViewDataBinding

class HolderClickListener<B : ViewDataBinding>(
    val onClickAction: ((BindingViewHolder<B>) -> Unit),
    val holder: BindingViewHolder<B>
) : View.OnClickListener {

    override fun onClick(v: View) {
        onClickAction(holder)
    }

}
