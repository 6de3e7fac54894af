/*
 * Shows the user's favourite products in a two-column paged grid, with a filter panel and a sort
 * list above it. The view model supplies filters, sort options and the login state as LiveData.
 * The grid is fed by two merged paging flows. Selected filter and sort items are built into query
 * parameters by request(), which then signals both flows to reload. The product list and the
 * option buttons are shown only after a login check succeeds, and that check runs again on every
 * resume. onViewCreated must build the adapters before initObservers, because the observers use
 * those lateinit adapters directly.
 */
package com.app.sefamerve.fragment.favorites

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AppSettings
import app.analytics.SpacingItemDecoration
import app.analytics.addMultiValue
import app.analytics.getApp
import app.analytics.joinParams
import app.analytics.logLiveData
import app.analytics.startActivityByClass
import app.helper.LinkHelper
import app.inapp.AdvertisingIds
import app.net.launchRequest
import app.databinding.AbstractFilterItemBinding
import app.favorites.FavoritesViewModel
import app.favorites.IsLoggedInCoroutine
import app.favorites.MappedProductsFlow
import app.favorites.ProductsFlatMapper
import app.productlist.ProductListAdapter
import app.productlist.filter.FilterExpandableListAdapter
import app.ui.binding.BindingAdapter
import app.ui.binding.BindingViewHolder
import app.ui.binding.ClickableBindingItem
import com.app.sefamerve.App
import com.app.sefamerve.MainActivity
import com.app.sefamerve.R
import com.app.sefamerve.activity.loginandregister.LoginAndRegisterActivity
import com.app.sefamerve.api.response.FilterItemResponse
import com.app.sefamerve.api.response.FilterResponse
import com.app.sefamerve.api.response.TranslationsModelResponse
import com.app.sefamerve.fragment.BaseFragment
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.useinsider.insider.Insider
import com.useinsider.insider.InsiderIdentifiers
import java.util.UUID
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.stateViewModel

/**
 * Drives the favourites list. Filter and sort selection are kept in the shared lists below, and
 * those lists are also the backing data of their adapters.
 */
class FavoritesFragment : BaseFragment() {
    /**
     * Read once when the fragment object is constructed. initUI uses it for the button and
     * empty-state labels.
     */
    val translations: TranslationsModelResponse = App.getTranslationsResponse()
    val viewModel: FavoritesViewModel by stateViewModel()
    private lateinit var productsAdapter: ProductListAdapter
    private lateinit var expandableListAdapter: FilterExpandableListAdapter
    /**
     * Rebuilt from scratch on each request(). It maps a filter key to the url_parameter values
     * chosen for that key.
     */
    private var filterRequestHashMap: HashMap<String, ArrayList<String>> = HashMap()

    /**
     * -1 means no filter group has been expanded yet.
     */
    private var lastExpandedPosition = -1
    /**
     * The same list instance is handed to FilterExpandableListAdapter, so it is cleared and
     * refilled in place, never replaced. Positions here match the keys of expandableListDetail.
     */
    private var expandableListTitle: ArrayList<FilterResponse> = ArrayList()
    private var expandableListDetail: HashMap<Int, List<FilterItemResponse>> = HashMap()
    /**
     * Backing list of the sort adapter. initSort's click handler keeps at most one item selected.
     */
    private val sortItems = ArrayList<FilterItemResponse>()
    private lateinit var sortAdapter: BindingAdapter
    /**
     * Passed to joinParams. This class never changes it.
     */
    private var isFavorites = true
    /**
     * Cleared only by refreshAll. While it is true, a successful login does not trigger request().
     */
    private var isFirstTime = true
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_favorites, container, false)
    }

    private fun initAdapter() {
        // Because of how the unbraced if/else nests, a null item does nothing. viewType 2 opens
        // the banner link, and any other type opens the product link.
        productsAdapter = ProductListAdapter { _, item, view ->
            LogUtils.d("PRODUCT_CLICKED")
            if (item != null)
                if (item.viewType == 2)
                    item.productResponseModel?.banner?.link?.let {
                        LinkHelper.openLink(
                            view,
                            it,
                            requireActivity() as MainActivity
                        )
                    }

                else
                    item.productResponseModel?.product?.link?.let {
                        LinkHelper.openLink(
                            view,
                            it,
                            requireActivity() as MainActivity
                        )
                    }
        }


        view?.findViewById<RecyclerView>(R.id.productListRecyclerView)?.adapter = productsAdapter
        view?.findViewById<RecyclerView>(R.id.productListRecyclerView)?.addItemDecoration(
            SpacingItemDecoration(ConvertUtils.dp2px(4f))
        )
        // In the two-column grid, viewType 1 takes one span, so two such items sit side by side.
        // Types 0, 2 and 3 take both spans and fill a whole row.
        val manager = GridLayoutManager(requireContext(), 2)
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Uses peek so that measuring spans does not make the paging adapter load more
                // data.
                val item = productsAdapter.peek(position)
                return when (item!!.viewType) {
                    0 -> 2
                    1 -> 1
                    2 -> 2
                    3 -> 2
                    else -> -1
                }
            }
        }
        requireView().findViewById<RecyclerView>(R.id.productListRecyclerView).layoutManager = manager


    }

    /**
     * initFilter bileşeni, dinamik filterleri gösterir
     */
    private fun initFilter() {
        // Built on the shared title and detail collections, so the filters observer only has to
        // refill them and notify.
        expandableListAdapter =
            FilterExpandableListAdapter(
                requireActivity(),
                expandableListTitle,
                expandableListDetail
            )
        requireView().findViewById<ExpandableListView>(R.id.filtersExpandableListView).apply {
            setAdapter(this@FavoritesFragment.expandableListAdapter)
            // Keeps only one group open. For example, with group 1 open, expanding group 3
            // collapses group 1, and 3 becomes the last expanded position.
            setOnGroupExpandListener { groupPosition ->
                if (lastExpandedPosition != -1 && groupPosition != lastExpandedPosition) {
                    requireView().findViewById<ExpandableListView>(R.id.filtersExpandableListView)
                        .collapseGroup(lastExpandedPosition)
                }
                lastExpandedPosition = groupPosition
            }
            setOnChildClickListener { parent, v, groupPosition, childPosition, id ->
                LogUtils.d("CLICKED", groupPosition, childPosition)
                val filterResponse = expandableListTitle[groupPosition]
                // Keys of expandableListDetail are the positions in expandableListTitle, as laid
                // out by the filters observer.
                val filterItemResponse = expandableListDetail[groupPosition]!![childPosition]

                // In a single_choice group, every other item is deselected first. Items that share
                // the clicked item's value are skipped, so they keep their state.
                if (filterResponse.type == "single_choice") {
                    expandableListDetail[groupPosition]?.forEach {
                        if (filterItemResponse.value == it.value)
                            return@forEach
                        else
                            it._isSelected = false
                    }
                }
                LogUtils.d(
                    "CHILD " + filterItemResponse.value + " " + filterItemResponse._isSelected,
                    !filterItemResponse._isSelected
                )
                // Toggled after the reset, so tapping an item that is already selected clears the
                // group entirely.
                filterItemResponse._isSelected = !filterItemResponse._isSelected
                this@FavoritesFragment.expandableListAdapter.notifyDataSetChanged()
                // Returns false, so the click is reported as not consumed.
                return@setOnChildClickListener false
            }
        }

        requireView().findViewById<Button>(R.id.applyButton).setOnClickListener {
            // Must run before the event is tagged, because request() is what fills
            // filterRequestHashMap from the current selection.
            request()
            hideSortLayouts()
            // When insider_on is set, one filtered_product event is sent, with an array parameter
            // for each key of the map just built.
            if (App.getSettingsResponse().insider_on) {
                val eventBuilder =
                    Insider.Instance.tagEvent("filtered_product")
                for ((key, value) in filterRequestHashMap) {
                    eventBuilder.addParameterWithArray(key, value.toTypedArray<String>())
                }
                eventBuilder.build()
            }
            LogUtils.d("filterRequestHashMap", filterRequestHashMap)
        }
    }

    private fun initObservers() {
        if (view != null) {
            requireView().findViewById<View>(R.id.progressBar).visibility = View.VISIBLE
        }
        // Merges two PagingData sources. One reacts to eventChannel; the other reacts to writes of
        // DUMMY_KEY. request() and refreshAll() feed these sources.
        viewLifecycleOwner.lifecycleScope.launch {
            flowOf(
                MappedProductsFlow(viewModel.eventChannel.receiveAsFlow()),
                viewModel.savedStateHandle.getLiveData<String>("DUMMY_KEY").asFlow()
                    .flatMapLatest {
                        // flatMapLatest cancels the previous ProductsFlatMapper flow whenever
                        // DUMMY_KEY receives a new value.
                        flow { ProductsFlatMapper(viewModel)(this, it) }
                    }
            ).flattenMerge(2)
                .collectLatest {
                    // collectLatest drops a submitData still in progress when newer paging data
                    // arrives from either source.
                    productsAdapter.submitData(it)
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Only changes of the refresh state pass through, and drop(1) skips the first of
            // those. An Error refresh state changes nothing on screen.
            productsAdapter.loadStateFlow
                .distinctUntilChangedBy(LoadStateSelector)
                .drop(1)
                .collectLatest {
                    LogUtils.d("LOADING_STATE", it)
                    val refreshState = it.refresh

                    if (refreshState is LoadState.Loading) {
                        if (view != null) {
                            requireView().findViewById<View>(R.id.progressBar).visibility = View.VISIBLE
                        }

                    } else if (refreshState is LoadState.NotLoading) {
                        if (view != null) {
                            requireView().findViewById<View>(R.id.progressBar).visibility = View.GONE
                        }
                        // After each completed refresh, the grid returns to the top and the empty
                        // label is toggled by the resulting item count.
                        view?.findViewById<RecyclerView>(R.id.productListRecyclerView)?.scrollToPosition(0)
                        if (productsAdapter.itemCount == 0) {
                            view?.findViewById<TextView>(R.id.emptyLayout)?.visibility = View.VISIBLE
                        } else {
                            view?.findViewById<TextView>(R.id.emptyLayout)?.visibility = View.GONE
                        }
                    }
                }
        }

        viewModel.filters.observe(viewLifecycleOwner) { filters ->
            LogUtils.d("HERE_11111", filters)
            expandableListTitle.clear()
            expandableListDetail.clear()
            // Groups with no items are left out. The index counts only the groups that are kept:
            // filters [A(empty), B, C] give titles [B, C] and details {0: B.items, 1: C.items}.
            filters.filter {
                it.items.isNotEmpty()
            }.forEachIndexed { index: Int, filterResponse: FilterResponse ->
                expandableListTitle.add(filterResponse)
                expandableListDetail[index] = filterResponse.items
            }
            expandableListAdapter.notifyDataSetChanged()
        }

        viewModel.sortOption.observe(viewLifecycleOwner) {
            LogUtils.d("SORT_ITEMS", it)
            sortItems.clear()
            // A null sort option or an empty item list leaves sortItems empty. That makes the
            // filter and sort buttons only hide the panels.
            if (it != null && !it.items.isNullOrEmpty()) {
                sortItems.addAll(it.items!!)
            }
            sortAdapter.notifyDataSetChanged()
        }

        viewModel.loginResult.observe(viewLifecycleOwner) { response ->
            when (response.status) {
                1 -> if (view != null) {
                    requireView().findViewById<View>(R.id.progressBar).visibility = View.VISIBLE
                }
                2 -> {
                    if (view != null) {
                        requireView().findViewById<View>(R.id.progressBar).visibility = View.GONE
                    }
                    val loginResponse = response.responseObject
                    LogUtils.d("isLoggedIn", loginResponse?.isSuccess)
                    if (loginResponse != null && loginResponse.isSuccess) {
                        // The option buttons are shown and wired only after a successful login.
                        // initListener runs again on each success and replaces the earlier click
                        // listeners.
                        requireView().findViewById<View>(R.id.optionsGroup).visibility = View.VISIBLE
                        initListener()
                        AppSettings.isLoggedIn = true
                        SPUtils.getInstance().put("SPPARAM_CUSTOMER_ID", loginResponse.customer_id)
                        val customerId = loginResponse.customer_id
                        // Insider identifies the user by a value derived from the customer id
                        val identifiers = InsiderIdentifiers()
                        // The Insider user id and customer_key are both this product as text; for
                        // example, customer_id 10 gives "70".
                        val insiderUserId = customerId * 7
                        identifiers.addUserID(insiderUserId.toString())
                        identifiers.addCustomIdentifier("customer_key", insiderUserId.toString())
                        Insider.Instance.currentUser.login(identifiers)

                        // The first successful login after view creation does not reload the list.
                        // After refreshAll, each successful login calls request().
                        if (!isFirstTime) {
                            LogUtils.d("isLoggedIn", "isFirstTime.not")
                            request()
                        }
                    } else {
                        // On a failed check, a new MainActivity is started, the current one is
                        // finished, the Insider user is logged out, and the login screen is
                        // opened.
                        startActivityByClass(MainActivity::class.java)
                        (requireActivity() as MainActivity).finish()
                        Insider.Instance.currentUser.logout()
                        startActivityByClass(LoginAndRegisterActivity::class.java)

                    }
                }
                3 -> {
                    if (view != null) {
                        requireView().findViewById<View>(R.id.progressBar).visibility = View.GONE
                    }
                    LogUtils.e(response.errorCode, response.errorMessage)
                    // Hands the error result to the shared logLiveData helper, with the current
                    // activity.
                    response.logLiveData(requireActivity())
                }
            }
        }
    }

    /**
     * Selector for distinctUntilChangedBy, so repeated load-state emissions with the same refresh
     * state are filtered out.
     */
    object LoadStateSelector : (CombinedLoadStates) -> LoadState {
        override fun invoke(states: CombinedLoadStates): LoadState = states.refresh
    }

    /**
     * The selected sort item gets a glyph in indicatorTextView. Unselected items get an empty label.
     */
    object SortItemBinder : (BindingViewHolder<*>) -> Unit {
        override fun invoke(holder: BindingViewHolder<*>) {
            val binding = holder.binding as AbstractFilterItemBinding
            // Assumes every bound holder already has its filterItem set, as sortItems entries are.
            val sortItem: FilterItemResponse = binding.filterItem!!
            binding.titleTextView.text = sortItem.value
            binding.indicatorTextView.text = if (sortItem._isSelected) "\uF058" else ""
        }
    }

    /**
     * initSort bileşeni, dinamik sort seçimi için
     */
    private fun initSort() {
        // sortItems is the live backing list, so the sort observer's changes appear after
        // notifyDataSetChanged.
        val sortListAdapter = BindingAdapter(sortItems, 2)
        val sortItemType = ClickableBindingItem<AbstractFilterItemBinding>(R.layout.item_sort)
        sortItemType.onBindCallback = SortItemBinder
        // Toggles the tapped item by url_parameter and clears every other item. Tapping the
        // selected sort again leaves none selected. The apply button is then clicked
        // programmatically, so a sort choice takes effect at once.
        sortItemType.onClickCallback = { holder ->
            val binding = holder.binding
            val sortItem: FilterItemResponse = binding.filterItem!!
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
        sortListAdapter.register(FilterItemResponse::class.java, sortItemType)
        requireView().findViewById<RecyclerView>(R.id.sortListRecyclerView).let { sortListAdapter.attachTo(it) }
        // Assigned last, and read by the click callback and the sortOption observer.
        sortAdapter = sortListAdapter
    }

    /**
     * initUI bileşeni, arayüz elemanlarını dile göre ayarlar
     */
    private fun initUI() {
        // Safe calls make these writes do nothing when the view is absent.
        view?.findViewById<TextView>(R.id.filterButtonTextView)?.text =
            translations.product_list_filter_btn_group_filter
        view?.findViewById<TextView>(R.id.sortButtonTextView)?.text =
            translations.product_list_filter_btn_group_sort
        view?.findViewById<Button>(R.id.applyButton)?.text =
            translations.product_list_filter_apply_btn
        view?.findViewById<TextView>(R.id.emptyLayout)?.text =
            translations.product_list_product_not_found
    }

    /**
     * request bileşeni, paging3 lib request ayarlar
     */
    private fun request() {
        if (view != null) {
            requireView().findViewById<View>(R.id.progressBar).visibility = View.VISIBLE
        }
        // Rebuilt from the current selections only, so an item that was deselected drops out of
        // the request.
        filterRequestHashMap.clear()
        // Each detail key is used to look up its group in expandableListTitle, and each selected
        // item's url_parameter is added under that group's key.
        expandableListDetail.entries
            .forEach { entry ->
                val filterResponse: FilterResponse = expandableListTitle[entry.key]
                entry.value
                    .filter {
                        it._isSelected
                    }
                    .forEach {
                        filterRequestHashMap.addMultiValue(filterResponse.key, it.url_parameter)
                    }
            }

        //remove sort parameter from map
        filterRequestHashMap.remove(viewModel.sortOption.value?.key ?: "")

        //get selected value of sort parameter and put into map
        val selectedSort = sortItems.firstOrNull {
            it._isSelected
        }
        // At most one sort value is added, under the sort option's key. With no sort option the
        // key is an empty string, the same key removed just above.
        selectedSort?.let {
            filterRequestHashMap.addMultiValue(viewModel.sortOption.value?.key ?: "", it.url_parameter)
        }
        // The query parameters are set before either reload signal is sent, so both flows see the
        // new filters.
        viewModel.queryParams = filterRequestHashMap.joinParams(isFavorites)
        // trySend does not suspend. Both this signal and the DUMMY_KEY write below start a reload.
        viewModel.eventChannel.trySend(Unit)
        // A fresh random UUID makes each call write a new value to DUMMY_KEY.
        viewModel.savedStateHandle["DUMMY_KEY"] = UUID.randomUUID().toString()
        if (view != null) {
            requireView().findViewById<View>(R.id.progressBar).visibility = View.GONE
        }

    }

    /**
     * Wires the filter and sort buttons as toggles. When there are neither filters nor sort items,
     * both buttons only hide the panels.
     */
    fun initListener() {
        view?.findViewById<LinearLayout>(R.id.filterButton)?.setOnClickListener {
            if (expandableListTitle.isEmpty() && sortItems.isEmpty()) {
                hideSortLayouts()
            } else {
                // A second tap while the filter list is showing closes the panel. Otherwise the
                // filter list and the apply button are shown, the sort list is hidden, and the
                // icons are swapped.
                if (requireView().findViewById<ExpandableListView>(R.id.filtersExpandableListView).visibility == View.VISIBLE) {
                    hideSortLayouts()
                } else {
                    requireView().findViewById<View>(R.id.applyButton).visibility = View.VISIBLE
                    requireView().findViewById<View>(R.id.filtersExpandableListView).visibility = View.VISIBLE
                    requireView().findViewById<View>(R.id.filterAndSortLayout).visibility = View.VISIBLE
                    requireView().findViewById<View>(R.id.sortListRecyclerView).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.filterImageView)
                        .setImageResource(R.drawable.ic_filter_selected)
                    requireView().findViewById<ImageView>(R.id.sortImageView).setImageResource(R.drawable.ic_sort)
                }
            }
        }
        view?.findViewById<LinearLayout>(R.id.sortButton)?.setOnClickListener {
            if (expandableListTitle.isEmpty() && sortItems.isEmpty()) {
                hideSortLayouts()
            } else {
                if (requireView().findViewById<RecyclerView>(R.id.sortListRecyclerView).visibility == View.VISIBLE) {
                    hideSortLayouts()
                } else {
                    // The apply button is hidden for sorting, because a sort tap applies
                    // immediately through performClick.
                    requireView().findViewById<View>(R.id.applyButton).visibility = View.GONE
                    requireView().findViewById<View>(R.id.filterAndSortLayout).visibility = View.VISIBLE
                    requireView().findViewById<View>(R.id.sortListRecyclerView).visibility = View.VISIBLE
                    requireView().findViewById<View>(R.id.filtersExpandableListView).visibility =
                        View.GONE
                    requireView().findViewById<ImageView>(R.id.filterImageView).setImageResource(R.drawable.ic_filter)
                    requireView().findViewById<ImageView>(R.id.sortImageView)
                        .setImageResource(R.drawable.ic_sort_selected)
                }
            }
        }
    }

    /**
     * Hides the panel and both lists, and resets both icons to their unselected drawables.
     */
    private fun hideSortLayouts() {
        requireView().findViewById<View>(R.id.filterAndSortLayout).visibility = View.GONE
        requireView().findViewById<View>(R.id.filtersExpandableListView).visibility = View.GONE
        requireView().findViewById<View>(R.id.sortListRecyclerView).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.filterImageView).setImageResource(R.drawable.ic_filter)
        requireView().findViewById<ImageView>(R.id.sortImageView).setImageResource(R.drawable.ic_sort)
    }

    override fun onResume() {
        super.onResume()
        // The login check runs on every resume, and its result is handled by the loginResult
        // observer.
        viewModel.loginResult.launchRequest({ IsLoggedInCoroutine(viewModel.service)() })
        SPUtils.getInstance().put("firstopenFilterFavorite", true)
        // When IS_FAVORITE has been set, the screen is reset, the flag is cleared so this runs
        // once, and a new request is issued.
        if (SPUtils.getInstance().getBoolean("IS_FAVORITE", false)) {
            SPUtils.getInstance().put("firstopenFilterFavorite", true)
            refreshAll()
            SPUtils.getInstance().put("IS_FAVORITE", false)
            request()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as? MainActivity)?.setToolbarVisible(true)
        // The screen view is logged to Firebase only when limited ad tracking is off.
        if (!AdvertisingIds.isLimitAdTrackingEnabled) {
            Log.e("track_screen", "ProductListScreen")
            val screenBundle = Bundle()
            screenBundle.putString("screenName", "ProductListScreen")
            FirebaseAnalytics.getInstance(getApp()).logEvent("screenView", screenBundle)
        }
        // Sets query params from the current map before any observer runs. The map is empty on
        // first creation.
        viewModel.queryParams = filterRequestHashMap.joinParams(isFavorites)
        KeyboardUtils.hideSoftInput(requireActivity())
        // The adapters are created before initObservers, since the observers call productsAdapter,
        // expandableListAdapter and sortAdapter.
        initAdapter()
        initUI()
        initFilter()
        initSort()
        initObservers()
    }

    /**
     * Resets the screen to its unfiltered state and forces a reload.
     */
    fun refreshAll() {
        hideSortLayouts()
        // Setting empty filters and a null sort option makes the observers clear
        // expandableListTitle, expandableListDetail and sortItems.
        viewModel.filters.value = ArrayList()
        viewModel.sortOption.value = null
        filterRequestHashMap.clear()
        viewModel.queryParams.clear()
        // Clearing this makes the login answer from the check below call request().
        isFirstTime = false
        viewModel.loginResult.launchRequest({ IsLoggedInCoroutine(viewModel.service)() })
        // Writing a new DUMMY_KEY restarts the ProductsFlatMapper source with the cleared query
        // params.
        viewModel.savedStateHandle["DUMMY_KEY"] = UUID.randomUUID().toString()
    }
}
