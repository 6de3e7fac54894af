package app.ui.binding

import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference

/**
 * BindingAdapter registers this on its items list at first attach.
 */
class WeakAdapterObserver<H : RecyclerView.ViewHolder>(adapter: RecyclerView.Adapter<H>) :
    e.l.f_2.a<e.l.f_2<Any>>() {

    init {
        // the reference is created but not kept
        WeakReference(adapter)
    }

}
