/*
 * Defers data binding rebinds into RecyclerView updates. Rebinds proceed only while the
 * RecyclerView computes layout; any other rebind is cancelled. onCanceled then asks the adapter to
 * refresh that position with payloadMarker, and the adapter answers by running the pending
 * bindings.
 */
package app.ui.binding

import androidx.databinding.OnRebindCallback
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class RecyclerItemObserver(val adapter: BindingAdapter, val holder: BindingViewHolder<*>) :
    OnRebindCallback<ViewDataBinding>() {

    override fun onCanceled(binding: ViewDataBinding) {
        // Nothing is notified without an attached RecyclerView, or while it computes its layout.
        if (adapter.recyclerView?.isComputingLayout ?: true) {
            return
        }

        val position = holder.bindingAdapterPosition

        if (position != RecyclerView.NO_POSITION) {
            adapter.notifyItemRangeChanged(position, 1, adapter.payloadMarker)
        }
    }

    override fun onPreBind(binding: ViewDataBinding): Boolean {
        return adapter.recyclerView?.isComputingLayout ?: false
    }

}
