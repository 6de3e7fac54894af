/*
 * Shows a paged two-column product grid with a filter panel and a sort list, driven by the query
 * parameters of a URL passed in the fragment arguments. onViewCreated parses that URL into
 * baseRequestHashMap, which seeds filterRequestHashMap and the view model's request params for the
 * first load. Filter groups and sort options come from the view model's LiveData into collections
 * that the expandable list adapter and the sort BindingAdapter share. Selections toggle each
 * item's _isSelected flag. applyFilters rebuilds the request from those flags, then signals the
 * view model so the paging flow restarts. The init calls must run with initSort before
 * initObservers, because the sorts observer uses the lateinit sortAdapter.
 */
package com.app.sefamerve.fragment.productlist

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BindingAdapter
import app.ui.binding.ClickableBindingItem
import app.inapp.AdvertisingIds
import com.app.sefamerve.App
import com.app.sefamerve.MainActivity
import com.app.sefamerve.R
import com.app.sefamerve.api.response.FilterItemResponse
import com.app.sefamerve.api.response.FilterResponse
import app.databinding.FilterItemBinding
import com.app.sefamerve.fragment.BaseFragment
import app.helper.LinkHelper
import app.productlist.ProductListViewModel
import app.productlist.ProductListAdapter
import app.productlist.filter.FilterExpandableListAdapter
import app.productlist.toEmptyPagingData
import app.analytics.addMultiValue
import app.analytics.getApp
import app.analytics.joinParams
import app.analytics.SpacingItemDecoration
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.useinsider.insider.Insider
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.receiveAsFlow
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import java.util.ArrayList
import java.util.UUID

class ProductListFragment : BaseFragment() {
    /**
     * Koin stateViewModel gives a view model with a SavedStateHandle, whose "DUMMY_KEY" entry is
     * used below to restart paging.
     */
    val viewModel: ProductListViewModel by stateViewModel()

    private val translations = App.getTranslationsResponse()

    /**
     * Query params parsed from the argument URL, each name mapped to its list of values; replaced
     * once in onViewCreated.
     */
    private var baseRequestHashMap = hashMapOf<String, ArrayList<String>>()
    /**
     * Parameters of the current request; cleared and rebuilt from the selected items on every
     * applyFilters call.
     */
    private var filterRequestHashMap = hashMapOf<String, ArrayList<String>>()
    private var isFavorites = false

    /**
     * Index of the last expanded filter group; -1 means no group has been opened yet.
     */
    private var lastExpandedPosition = -1
    private lateinit var expandableListAdapter: FilterExpandableListAdapter
    /**
     * Parallel to expandableListDetail: key i in the detail map holds the items of
     * expandableListTitle[i]. The adapter is built over these same collections, so they are filled
     * in place and then notified.
     */
    private var expandableListTitle = arrayListOf<FilterResponse>()
    private var expandableListDetail = hashMapOf<Int, List<FilterItemResponse>>()

    /**
     * Backing list of the sort adapter; after a sort click at most one item is selected.
     */
    private val sortItems = arrayListOf<FilterItemResponse>()
    private lateinit var sortAdapter: BindingAdapter

    lateinit var productsAdapter: ProductListAdapter
    /**
     * First "keyword" query value of the argument URL, or empty when the URL has none.
     */
    var searchKeyword = ""
    /**
     * Holds true between applies; applyFilters only sets it to false for the one call that skips
     * merging the base params.
     */
    var mergeBaseParams = true

    private fun initAdapter() {
        // Items with viewType 2 open their banner link and all others open their product link; a
        // null product or a missing link does nothing.
        productsAdapter = ProductListAdapter { _, product, view ->
            LogUtils.d("PRODUCT_CLICKED")
            if (product != null) {
                if (product.viewType == 2) {
                    product.productResponseModel?.banner?.link?.let {
                        LinkHelper.openLink(
                            view,
                            it,
                            requireActivity() as MainActivity
                        )
                    }
                } else {
                    product.productResponseModel?.product?.link?.let {
                        LinkHelper.openLink(
                            view,
                            it,
                            requireActivity() as MainActivity
                        )
                    }
                }
            }
        }


        view?.findViewById<RecyclerView>(R.id.productListRecyclerView)?.adapter =
            productsAdapter
        // 4 dp is converted to pixels for the spacing between grid cells.
        view?.findViewById<RecyclerView>(R.id.productListRecyclerView)
            ?.addItemDecoration(SpacingItemDecoration(ConvertUtils.dp2px(4.0f)))


        // Two spans per row: view types 0, 2 and 3 take the full row, while type 1 takes one span,
        // so two type-1 cells share a row. peek reads the loaded item without triggering a page
        // load.
        val gridLayoutManager = GridLayoutManager(requireContext(), 2)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val item = productsAdapter.peek(position)!!
                val itemType = item.viewType
                LogUtils.d("itemType", itemType)
                return when (itemType) {
                    0 -> 2
                    1 -> 1
                    2 -> 2
                    3 -> 2
                    else -> {
                        -1
                    }
                }
            }
        }
        requireView().findViewById<RecyclerView>(R.id.productListRecyclerView).layoutManager =
            gridLayoutManager
    }

    /**
     * Closes the whole filter/sort panel and resets both icons to their unselected drawables. It
     * is used after apply, and when a button is pressed with nothing to show.
     */
    private fun hideSortLayouts() {
        requireView().findViewById<View>(R.id.filterAndSortLayout).isGone = true
        requireView().findViewById<ExpandableListView>(R.id.filtersExpandableListView).isGone = true
        requireView().findViewById<RecyclerView>(R.id.sortListRecyclerView).isGone = true

        requireView().findViewById<ImageView>(R.id.filterImageView)
            .setImageResource(R.drawable.ic_filter)
        requireView().findViewById<ImageView>(R.id.sortImageView)
            .setImageResource(R.drawable.ic_sort)
    }

    private fun initFilter() {
        // The activity serves as the adapter's context; the adapter reads the title and detail
        // collections that the filters observer fills.
        expandableListAdapter = requireActivity().let {
            FilterExpandableListAdapter(
                it,
                expandableListTitle,
                expandableListDetail
            )
        }

        requireView().findViewById<ExpandableListView>(R.id.filtersExpandableListView)
            .setAdapter(expandableListAdapter)

        // Keeps one group open at a time. Example: with group 0 open, expanding group 2 collapses
        // 0 and sets lastExpandedPosition to 2. Re-expanding the same group collapses nothing.
        requireView().findViewById<ExpandableListView>(R.id.filtersExpandableListView)
            .setOnGroupExpandListener { groupPosition ->
                if (lastExpandedPosition != -1 && groupPosition != lastExpandedPosition) {
                    requireView().findViewById<ExpandableListView>(R.id.filtersExpandableListView)
                        .collapseGroup(lastExpandedPosition)
                }
                lastExpandedPosition = groupPosition
            }
        // The listener returns onFilterChildClick's result, which is always false.
        requireView().findViewById<ExpandableListView>(R.id.filtersExpandableListView)
            .setOnChildClickListener { _, _, groupPosition, childPosition, _ ->
                onFilterChildClick(groupPosition, childPosition)
            }
        requireView().findViewById<Button>(R.id.applyButton).setOnClickListener { applyFilters() }
    }

    /**
     * Toggles the clicked option. For a "single_choice" group, every other option with a different
     * value is cleared first, so choosing B after A leaves only B, and clicking a selected option
     * again leaves none. Other group types toggle each option on its own. Nothing is sent until
     * apply.
     */
    private fun onFilterChildClick(groupPosition: Int, childPosition: Int): Boolean {
        LogUtils.d("CLICKED", groupPosition, childPosition)
        val parentListItem = expandableListTitle[groupPosition]
        // The !! relies on the filters observer writing a detail entry for every title index.
        val childListItem = expandableListDetail[groupPosition]!![childPosition]
        if (parentListItem.type == "single_choice") {
            expandableListDetail[groupPosition]?.forEach {
                if (childListItem.value != it.value) {
                    it._isSelected = false
                }
            }
        }
        LogUtils.d("CHILD ${childListItem.value} ${childListItem._isSelected}", !childListItem._isSelected)
        childListItem._isSelected = !childListItem._isSelected
        expandableListAdapter.notifyDataSetChanged()

        return false
    }

    /**
     * Builds the request from the current selections, merges or skips the base params, adds the
     * chosen sort, then triggers a reload and closes the panel.
     */
    private fun applyFilters() {
        // Each group contributes its selected options' url_parameter values under the group's key.
        // Example: key "color" with "red" and "blue" selected gives color=[red, blue]. Unselected
        // groups add nothing.
        filterRequestHashMap.clear()
        expandableListDetail.forEach { pair ->
            val filterResponse = expandableListTitle[pair.key]
            val selectedOptions = ArrayList<FilterItemResponse>()

            for (filterItemResponse in pair.value) {
                if (filterItemResponse._isSelected) {
                    selectedOptions.add(filterItemResponse)
                }
            }
            selectedOptions.forEach {
                filterRequestHashMap.addMultiValue(
                    filterResponse.key,
                    it.url_parameter
                )
            }
        }
        // When a selected filter value overlaps a base request value of the same key, the base params are not merged in
        for (key in baseRequestHashMap.keys) {
            // Only keys present in both maps are compared, by substring in both directions.
            // Example: base value "12" and filter value "123" match, because "123" contains "12",
            // so the base params are not merged this time.
            for (filterKey in filterRequestHashMap.keys.filter { it == key }) {
                baseRequestHashMap[key]?.forEach { baseValue ->
                    filterRequestHashMap[filterKey]?.forEach { filterValue ->
                        if (baseValue.contains(filterValue)) {
                            mergeBaseParams = false
                            LogUtils.d("sasasaszasa", "false")
                        }
                        if (filterValue.contains(baseValue)) {
                            mergeBaseParams = false
                            LogUtils.d("sasasaszasa", "false")
                        }
                    }
                }
            }
        }
        LogUtils.d("sasasaszasa", filterRequestHashMap)
        // mergeBaseParams is reset to true after a skipped merge, so each apply decides afresh whether the
        // base params are merged.
        if (mergeBaseParams) {
            // putAll overwrites same-named keys, so when there is no overlap a key in both maps
            // ends up with the base values. Example: base brand=[a] and filter brand=[b] give
            // brand=[a].
            filterRequestHashMap.putAll(baseRequestHashMap)
        } else {
            // Restores the default so the next apply starts from true.
            mergeBaseParams = true
        }
        LogUtils.d("sasasaszasa", baseRequestHashMap)
        LogUtils.d("sasasaszasa", filterRequestHashMap)
        // Any sort value carried in from the base params is removed, then the one selected sort
        // item, if any, is added under the sort key. This way at most the chosen sort reaches the
        // request.
        filterRequestHashMap.remove(viewModel.sorts.value?.key ?: "")
        sortItems.firstOrNull { it._isSelected }?.let {
            filterRequestHashMap.addMultiValue(
                viewModel.sorts.value?.key ?: "",
                it.url_parameter
            )
        }

        // requestParams receives the joined map, and the channel send feeds the first branch of
        // the merged flow in initObservers. That branch's output is submitted to the adapter
        // before the DUMMY_KEY change restarts pagedProducts.
        viewModel.requestParams = filterRequestHashMap.joinParams(isFavorites)
        viewModel.requestChannel.trySend(Unit)
        // A fresh random value on every apply makes the "DUMMY_KEY" LiveData emit again, so
        // flatMapLatest restarts pagedProducts and its paging data replaces what the adapter
        // shows.
        viewModel.savedStateHandle["DUMMY_KEY"] = UUID.randomUUID().toString()
        // The panel closes after every apply, including the apply triggered by a sort click.
        hideSortLayouts()
        // Sends one "filtered_product" event only when the settings flag is on, with one array
        // parameter per request key.
        if (App.getSettingsResponse().insider_on) {
            val insiderEvent = Insider.Instance.tagEvent("filtered_product")
            for ((key, value) in filterRequestHashMap) {
                insiderEvent.addParameterWithArray(key, value.toTypedArray())
            }
            insiderEvent.build()
        }
        LogUtils.d("filterRequestHashMap", filterRequestHashMap)
    }

    /**
     * Starts three collectors on the view lifecycle and registers two LiveData observers. The
     * first collector drives the adapter's data, the second the empty label and scroll position,
     * and the third the progress bar.
     */
    private fun initObservers() {
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // The first request uses the argument URL's params; any page_num among them is removed
            // from the request params.
            filterRequestHashMap.putAll(baseRequestHashMap)
            viewModel.requestParams = filterRequestHashMap.joinParams(isFavorites)
            viewModel.requestParams.remove("page_num")
            // Both sources feed one stream. collectLatest cancels a pending submitData when a
            // newer emission arrives, so only the newest paging data stays in the adapter.
            merge(
                viewModel.requestChannel.receiveAsFlow()
                    .toEmptyPagingData(),
                viewModel.savedStateHandle.getLiveData<String>(
                    "DUMMY_KEY"
                ).asFlow().flatMapLatest {
                    viewModel.pagedProducts()
                }
            ).collectLatest {
                // submitData suspends while this paging data is shown, until collectLatest cancels
                // it for the next emission.
                productsAdapter.submitData(it)
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // Fires once for each refresh that finishes: repeated states with the same refresh
            // value are dropped, and only NotLoading passes. The list then scrolls to the top.
            productsAdapter.loadStateFlow
                .distinctUntilChangedBy { it.refresh }
                .filter { it.refresh is LoadState.NotLoading }
                .collect {
                    view?.findViewById<RecyclerView>(R.id.productListRecyclerView)
                        ?.scrollToPosition(0)
                    // After 500 ms the empty label follows the adapter's item count; view?. skips
                    // the update if the view is gone by then.
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (productsAdapter.itemCount == 0) {
                            view?.findViewById<TextView>(R.id.emptyLayout)?.isVisible = true
                        } else {
                            view?.findViewById<TextView>(R.id.emptyLayout)?.isGone = true
                        }
                    }, 500)
                }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            productsAdapter.loadStateFlow
                .collectLatest {
                    // The progress bar follows only the refresh state.
                    if (it.refresh is LoadState.Loading) {
                        // The view check guards against a state arriving when the fragment has no
                        // view, where requireView would throw.
                        if (view != null) {
                            requireView().findViewById<View>(R.id.progressBar)
                                .isVisible = true
                        }
                    } else if (view != null) {
                        requireView().findViewById<View>(R.id.progressBar)
                            .isGone = true
                    }
                }
        }

        // Filters without items are dropped and the rest are re-indexed from 0. Example: [A(3
        // items), B(0), C(2)] gives titles [A, C] and details {0: A's items, 1: C's items}. The
        // button is dimmed only when the incoming list itself is empty.
        viewModel.filters.observe(
            viewLifecycleOwner,
            {
                expandableListTitle.clear()
                expandableListDetail.clear()
                val nonEmptyFilters = arrayListOf<FilterResponse>()
                it.forEach {
                    if (it.items.isNotEmpty()) {
                        nonEmptyFilters.add(it)
                    }
                }
                nonEmptyFilters.forEachIndexed { index, filterResponse ->
                    expandableListTitle.add(filterResponse)
                    expandableListDetail[index] = filterResponse.items
                }
                LogUtils.d("sadasdsadasd", it)
                view?.findViewById<TextView>(R.id.filterButtonTextView)?.apply {
                    alpha = if (it.isEmpty()) 0.3f else 1f
                }
                expandableListAdapter.notifyDataSetChanged()
            })
        // Sort options are replaced only when the new list has items. Otherwise the previous items
        // stay and the sort button is dimmed.
        viewModel.sorts.observe(
            viewLifecycleOwner,
            {
                if (it.items != null && it.items!!.isNotEmpty()) {
                    sortItems.clear()
                    sortItems.addAll(it.items!!)
                    LogUtils.d("sadasdsadasd", it)
                    view?.findViewById<TextView>(R.id.sortButtonTextView)?.apply {
                        alpha = 1f
                    }
                    sortAdapter.notifyDataSetChanged()
                } else {
                    view?.findViewById<TextView>(R.id.sortButtonTextView)?.apply {
                        alpha = 0.3f
                    }
                }
            })
    }

    /**
     * Builds the sort list adapter over sortItems. Each row shows the option's value and an
     * indicator only when the option is selected.
     */
    private fun initSort() {
        val sortListAdapter = BindingAdapter(
            sortItems,
            2
        )
        val sortItemType =
            ClickableBindingItem<FilterItemBinding>(
                R.layout.item_sort
            )
        sortItemType.onBindCallback = { holder ->
            val sortItem = holder.binding.filterItem!!
            holder.binding.titleTextView.text = sortItem.value
            holder.binding.indicatorTextView.text = if (sortItem._isSelected) {
                "\uf058"
            } else {
                ""
            }
        }
        // Works like a radio group keyed by url_parameter: the clicked option toggles and all
        // others clear, so clicking the selected option leaves no sort. performClick then runs
        // applyFilters at once, even though the apply button is hidden while the sort list shows.
        sortItemType.onClickCallback = { holder ->
            val sortItem = holder.binding.filterItem!!
            sortItems.forEach {
                if (it.url_parameter == sortItem.url_parameter) {
                    it._isSelected = !it._isSelected
                } else {
                    it._isSelected = false
                }
            }
            sortAdapter.notifyDataSetChanged()
            requireView().findViewById<Button>(R.id.applyButton).performClick()
        }
        sortListAdapter.register(
            FilterItemResponse::class.java,
            sortItemType
        )
        // sortAdapter is assigned only after attaching; the sorts observer registered later in
        // initObservers uses it.
        sortListAdapter.attachTo(requireView().findViewById<RecyclerView>(R.id.sortListRecyclerView))

        sortAdapter = sortListAdapter
    }

    /**
     * Sets the button and empty-state labels from the translations and wires the two panel toggle
     * buttons.
     */
    private fun initUI() {
        view?.findViewById<TextView>(R.id.filterButtonTextView)?.apply {
            text = translations.product_list_filter_btn_group_filter
        }
        view?.findViewById<TextView>(R.id.sortButtonTextView)?.apply {
            text = translations.product_list_filter_btn_group_sort
        }
        view?.findViewById<Button>(R.id.applyButton)?.apply {
            text = translations.product_list_filter_apply_btn
        }

        view?.findViewById<TextView>(R.id.emptyLayout)?.apply {
            text = translations.product_list_product_not_found
        }

        // With no filter groups the panel just closes. Otherwise the button toggles the filter
        // list on, with the apply button shown and the sort list hidden, or closes the panel when
        // the list is already open.
        view?.findViewById<LinearLayout>(R.id.filterButton)?.setOnClickListener {
            if (expandableListTitle.isEmpty() || expandableListDetail.isEmpty()) {
                hideSortLayouts()
                return@setOnClickListener
            }
            if (requireView().findViewById<ExpandableListView>(R.id.filtersExpandableListView).visibility != View.VISIBLE) {
                requireView().findViewById<Button>(R.id.applyButton).isVisible = true
                requireView().findViewById<ExpandableListView>(R.id.filtersExpandableListView)
                    .isVisible = true
                requireView().findViewById<View>(R.id.filterAndSortLayout).isVisible = true
                requireView().findViewById<RecyclerView>(R.id.sortListRecyclerView).isGone = true

                requireView().findViewById<ImageView>(R.id.filterImageView)
                    .setImageResource(R.drawable.ic_filter_selected)
                requireView().findViewById<ImageView>(R.id.sortImageView)
                    .setImageResource(R.drawable.ic_sort)
            } else {
                hideSortLayouts()
            }
        }

        // Mirrors the filter button, but hides the apply button, because a sort click applies by
        // itself.
        view?.findViewById<LinearLayout>(R.id.sortButton)?.setOnClickListener {
            if (sortItems.isEmpty()) {
                hideSortLayouts()
                return@setOnClickListener
            }
            if (requireView().findViewById<RecyclerView>(R.id.sortListRecyclerView).visibility != View.VISIBLE) {
                requireView().findViewById<Button>(R.id.applyButton).isGone = true
                requireView().findViewById<View>(R.id.filterAndSortLayout).isVisible = true
                requireView().findViewById<RecyclerView>(R.id.sortListRecyclerView).isVisible = true
                requireView().findViewById<ExpandableListView>(R.id.filtersExpandableListView)
                    .isGone = true

                requireView().findViewById<ImageView>(R.id.filterImageView)
                    .setImageResource(R.drawable.ic_filter)
                requireView().findViewById<ImageView>(R.id.sortImageView)
                    .setImageResource(R.drawable.ic_sort_selected)
            } else {
                hideSortLayouts()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_productlist, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // This shared-preferences flag is written as true every time the view is created.
        SPUtils.getInstance().put("firstopenFilter", true)
        // The screen-view event is logged only when limited ad tracking is off.
        if (!AdvertisingIds.isLimitAdTrackingEnabled) {
            Log.e("track_screen", "ProductListScreen")
            val screenBundle = Bundle()
            screenBundle.putString("screenName", "ProductListScreen")
            FirebaseAnalytics.getInstance(getApp()).logEvent("screenView", screenBundle)
        }

        MainActivity.instance.resetSearch()
        KeyboardUtils.hideSoftInput(requireActivity())

        // getQueryParameter returns only the first value of a name, and queryParameterNames lists
        // each name once, so every key gets a single-element list. Example: "?cat=1&cat=2&brand=x"
        // gives cat=[1] and brand=[x].
        Uri.parse(requireArguments().getString(PARAM_REQUEST_URL, ""))
            .let {
                val hashMap = hashMapOf<String, ArrayList<String>>()
                for (key in it.queryParameterNames) {
                    val value = it.getQueryParameter(key) as String
                    hashMap[key] = (hashMap[key]?.apply {
                        add(value)
                    }) ?: arrayListOf(value)
                }
                baseRequestHashMap = hashMap
            }
        LogUtils.d("baseRequestHashMap", baseRequestHashMap)
        // A "keyword" param marks a search result: its first value fills the search box and
        // searchKeyword. Otherwise the search text is cleared.
        if(!baseRequestHashMap.containsKey("keyword")){
            searchKeyword = ""
            MainActivity.instance.clearSearchText()
            LogUtils.d("baseRequestHashMap","true")
        }else {
            // The search box shows the first keyword value, which is also stored in searchKeyword.
            MainActivity.instance.findViewById<EditText>(R.id.searchEditText)?.setText(baseRequestHashMap["keyword"]!![0].also { searchKeyword = it})
            LogUtils.d("baseRequestHashMap","false")
        }


        // Order matters: the adapters and views set up here must exist before initObservers starts
        // using them.
        initAdapter()
        initUI()
        initFilter()

        initSort()
        initObservers()
        // The toolbar is hidden only when the host is MainActivity.
        if (requireActivity() is MainActivity)
            (requireActivity() as MainActivity).setToolbarVisible(false)
    }

    companion object {
        /**
         * Argument key for the request URL whose query params define the base request.
         */
        const val PARAM_REQUEST_URL = "PARAM_REQUEST_URL"
    }
}
