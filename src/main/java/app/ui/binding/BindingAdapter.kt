/*
 * Shows a list of arbitrary items in a RecyclerView, binding each through data binding with the
 * config registered for the item's exact runtime class. register fills configsByClass,
 * getItemViewType turns each item into its config's layout resource, and onCreateViewHolder
 * inflates that resource. While a RecyclerView is attached, an ObservableList source is watched.
 * Deferred rebinds come back through notifyItemRangeChanged carrying payloadMarker.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import java.util.LinkedHashMap

/**
 * `RecyclerView` adapter that binds each item through data binding, using the layout and
 * variable registered for the item's class.
 */
class BindingAdapter(
        items: List<Any>,
        defaultVariableId: Int = 2) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    val items: List<Any> = items
    /**
     * Used for any config whose variableId is null, which covers ClickableBindingItem and
     * SimpleBindingItem.
     */
    val defaultVariableId: Int? = defaultVariableId

    var recyclerView: RecyclerView? = null
    var inflater: LayoutInflater? = null

    /**
     * Compared with != and no equals override, so only this exact instance counts as the marker.
     */
    val payloadMarker: Any = Any()

    val observer =
        WeakAdapterObserver<RecyclerView.ViewHolder>(this)

    /**
     * Lookup uses item.javaClass, so an item whose class is a subclass of a registered class finds
     * no config.
     */
    val configsByClass: MutableMap<Class<*>, ItemConfig> = LinkedHashMap()

    init {
        // With stable ids off, getItemId returns NO_ID and the StableId check never runs.
        setHasStableIds(false)
    }

    fun attachTo(recyclerView: RecyclerView): BindingAdapter {
        recyclerView.adapter = this
        return this
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        if (hasStableIds()) {
            val item = items[position]
            if (item !is StableId) {
                throw IllegalStateException(item.javaClass.simpleName + " must implement StableId interface.")
            }
            return item.getStableId()
        }

        return RecyclerView.NO_ID
    }

    /**
     * The view type is the layout resource itself, so onCreateViewHolder can inflate viewType
     * directly.
     */
    override fun getItemViewType(position: Int): Int {
        val config = findConfig(position)
                ?: throw RuntimeException("Invalid object at position " + position + ": " + items.get(position).javaClass)
        return config.layoutRes
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // The recyclerView == null check means a second attach does not register the list callback
        // twice.
        if (this.recyclerView == null && items is ObservableList<*>) {
            (items as ObservableList<Any>).addOnListChangedCallback(observer)
        }
        this.recyclerView = recyclerView
        inflater = LayoutInflater.from(recyclerView.context)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bvh = holder as BindingViewHolder<ViewDataBinding>
        // The !! cannot fail for positions whose type getItemViewType already resolved.
        val config = findConfig(position)!!
        val binding = bvh.binding

        var variableId = config.variableId
        if (variableId == null) {
            variableId = defaultVariableId
        }
        if (variableId == null) {
            throw IllegalStateException("No variable specified for type " + config.javaClass.simpleName)
        }
        binding.setVariable(variableId, items.get(position))
        // Applies the new item now rather than on the next frame, so the view is correct before it
        // is measured.
        binding.executePendingBindings()

        if (config is BindingItem<*>) {
            // Holders are reused, so the click listener is set only on a holder's first bind.
            // onBindCallback runs on every bind.
            if (!bvh.bound) {
                if (config is ClickableBindingItem<*>) {
                    if (config.onClickCallback != null) {
                        bvh.itemView.setOnClickListener(
                            HolderClickListener(
                                config.onClickCallback as ((BindingViewHolder<ViewDataBinding>) -> Unit),
                                bvh
                            )
                        )
                    }
                }
                bvh.bound = true
            }
            if (config is ClickableBindingItem<*>) {
                (config.onBindCallback as ((BindingViewHolder<ViewDataBinding>) -> Unit)?)?.invoke(bvh)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val bvh = holder as BindingViewHolder<ViewDataBinding>
        // only a refresh is needed when every payload is the adapter's own marker
        var onlyMarkers = payloads.isNotEmpty()
        for(payload in payloads) {
            if (payload != payloadMarker) {
                onlyMarkers = false
                break
            }
        }

        if (onlyMarkers) {
            bvh.binding.executePendingBindings()
        } else {
            onBindViewHolder(bvh, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Set in onAttachedToRecyclerView. Creating holders before attach throws here.
        val inflater = inflater!!

        val dataBindingComponent = DataBindingUtil.getDefaultComponent()
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, viewType, parent, false, dataBindingComponent)

        val holder = BindingViewHolder(binding)

        // Lets cancelled rebinds of this holder be requested again through the adapter.
        val callback = RecyclerItemObserver(this, holder)

        // Added once: the binding's registry skips a callback it already holds.
        binding.addOnRebindCallback(callback)
        return holder
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        if (this.recyclerView != null && items is ObservableList<*>) {
            (items as ObservableList<Any>).removeOnListChangedCallback(observer)
        }
        this.recyclerView = null
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val position = holder.bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION && position < items.size) {
            // item types do nothing here; the item's type must still be registered
            findConfig(position)!!
        }
    }

    fun <T> register(clazz: Class<T>, config: BindingItem<*>): BindingAdapter {
        // A second register for the same class replaces the earlier config.
        configsByClass[clazz] = config
        return this
    }

    fun findConfig(position: Int): ItemConfig? {

        val item = items.get(position)

        return configsByClass.get(item.javaClass)
    }
}
