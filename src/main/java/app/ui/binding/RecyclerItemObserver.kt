package app.ui.binding

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class RecyclerItemObserver(val adapter: BindingAdapter, val holder: BindingViewHolder<*>) :
    e.l.g_2<ViewDataBinding>() {

    override fun a(binding: ViewDataBinding) {
        // Nothing is notified without an attached RecyclerView, or while P() returns true.
        if (this@RecyclerItemObserver.adapter.recyclerView?.P() ?: true) {
            return
        }

        val position = holder.f()

        if (position != RecyclerView.NO_POSITION) {
            // The marker payload lets the adapter only refresh this binding.
            adapter.a_4.d(position, 1, adapter.payloadMarker)
        }
    }

    override fun b(binding: ViewDataBinding): Boolean {
        return this@RecyclerItemObserver.adapter.recyclerView?.P() ?: false
    }

}
