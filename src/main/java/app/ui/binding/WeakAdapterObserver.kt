/*
 * Maps each ObservableList event to the matching adapter notify call. Once the adapter is gone,
 * events are dropped.
 */
package app.ui.binding

import androidx.databinding.ObservableList
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference

/**
 * BindingAdapter registers this on its items list at first attach; it hands each list change on
 * to the adapter while the adapter lives.
 */
class WeakAdapterObserver<H : RecyclerView.ViewHolder>(adapter: RecyclerView.Adapter<H>) :
    ObservableList.OnListChangedCallback<ObservableList<Any>>() {

    /**
     * Weak so that this callback, held by the list, does not keep the adapter reachable.
     */
    val adapterRef = WeakReference(adapter)

    /**
     * An unspecified change becomes a full refresh.
     */
    override fun onChanged(sender: ObservableList<Any>) { adapterRef.get()?.notifyDataSetChanged() }

    override fun onItemRangeChanged(sender: ObservableList<Any>, positionStart: Int, itemCount: Int) { adapterRef.get()?.notifyItemRangeChanged(positionStart, itemCount) }

    override fun onItemRangeInserted(sender: ObservableList<Any>, positionStart: Int, itemCount: Int) { adapterRef.get()?.notifyItemRangeInserted(positionStart, itemCount) }

    /**
     * Moves are sent one item at a time. For example, from 2 to 5 with count 2 sends
     * notifyItemMoved(2, 5), then notifyItemMoved(3, 6).
     */
    override fun onItemRangeMoved(sender: ObservableList<Any>, fromPosition: Int, toPosition: Int, itemCount: Int) { adapterRef.get()?.let { for (i in 0 until itemCount) it.notifyItemMoved(fromPosition + i, toPosition + i) } }

    override fun onItemRangeRemoved(sender: ObservableList<Any>, positionStart: Int, itemCount: Int) { adapterRef.get()?.notifyItemRangeRemoved(positionStart, itemCount) }
}
