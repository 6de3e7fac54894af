package app.ui.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import java.util.LinkedHashMap

/**
 * `RecyclerView` adapter that binds each item through data binding, using the layout and
 * variable registered for the item's class.
 */
class BindingAdapter(
        items: List<Any>,
        defaultVariableId: Int) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    val items: List<Any> = items
    val defaultVariableId: Int? = defaultVariableId

    var recyclerView: RecyclerView? = null
    var inflater: LayoutInflater? = null

    /**
     * Compared by identity; payloads equal to it need only a binding refresh.
     */
    val payloadMarker: Any = Any()

    val observer =
        WeakAdapterObserver<RecyclerView.ViewHolder>(this)

    /**
     * Matched by exact runtime class; subclasses of a registered class find nothing.
     */
    val configsByClass: MutableMap<Class<*>, ItemConfig> = LinkedHashMap()

    init {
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
        // Once stable ids are enabled, every item must implement StableId or this throws.
        if (hasStableIds()) {
            val item = items[position]
            if (item !is StableId) {
                throw IllegalStateException(item.javaClass.simpleName + " must implement StableId interface.")
            }
            return item.getStableId()
        }

        return RecyclerView.NO_ID
    }

    override fun getItemViewType(position: Int): Int {
        val config = findConfig(position)
                ?: throw RuntimeException("Invalid object at position " + position + ": " + items.get(position).javaClass)
        // The layout resource is the view type, so onCreateViewHolder inflates viewType directly.
        return config.layoutRes
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // The observer is registered only on the first attach, while no RecyclerView is recorded.
        if (this.recyclerView == null && items is e.l.f_2<*>) {
            (items as e.l.f_2<Any>).R(observer)
        }
        this.recyclerView = recyclerView
        // onCreateViewHolder needs this inflater and fails if the adapter was never attached.
        inflater = LayoutInflater.from(recyclerView.context)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bvh = holder as BindingViewHolder<ViewDataBinding>
        val config = findConfig(position)!!
        val binding = bvh.binding

        // The item's own variable id wins over the adapter default.
        var variableId = config.variableId
        if (variableId == null) {
            variableId = defaultVariableId
        }
        if (variableId == null) {
            throw IllegalStateException("No variable specified for type " + config.javaClass.simpleName)
        }
        binding.setVariable(variableId, items.get(position))
        binding.b()

        if (config is BindingItem<*>) {
            // The click listener is set once per holder, from the config seen on its first bind.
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

        // An empty payload list leaves onlyMarkers false, so it gets a full bind.
        if (onlyMarkers) {
            bvh.binding.b()
        } else {
            onBindViewHolder(bvh, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = inflater!!

        val dataBindingComponent = e.l.e_2.a
        val binding = e.l.e_2.a<ViewDataBinding>(null, inflater.inflate(viewType, parent, false), viewType)

        val holder = BindingViewHolder(binding)

        val callback = RecyclerItemObserver(this, holder)

        val listeners = binding.j ?: e.l.b_2<e.l.g_2<ViewDataBinding>>(ViewDataBinding.c).also {
            binding.j = it
        }

        // The lookup and the add run under the list's lock, as one step.
        synchronized(listeners) {
            val last = listeners.a.lastIndexOf(callback)
            if (last < 0 || listeners.b(last)) {
                listeners.a.add(callback)
            }
        }
        return holder
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Mirrors attach: the observer is removed only when a RecyclerView was recorded.
        if (this.recyclerView != null && items is e.l.f_2<*>) {
            (items as e.l.f_2<Any>).v(observer)
        }
        this.recyclerView = null
    }

    override fun p(holder: RecyclerView.ViewHolder) {
        val position = holder.f()
        // Positions outside the current list are skipped before findConfig indexes items.
        if (position != RecyclerView.NO_POSITION && position < items.size) {
            // item types do nothing here; the item's type must still be registered
            findConfig(position)!!
        }
    }

    fun <T> register(clazz: Class<T>, type: BindingItem<*>): BindingAdapter {
        configsByClass[clazz] = type
        return this
    }

    fun findConfig(position: Int): ItemConfig? {

        // Out-of-range positions throw here; unregistered classes give null.
        val obj = items.get(position)

        return configsByClass.get(obj.javaClass)
    }
}
