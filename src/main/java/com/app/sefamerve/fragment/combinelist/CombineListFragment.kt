/*
 * Shows a paged list of items in a two-column grid, where clicking an item opens its link through
 * LinkHelper. onViewCreated runs initAdapter, initUI and initObservers in that order, because the
 * observers submit data to the adapter and read its load states, so the adapter must exist first.
 * Page data comes from two sources merged into one stream. The adapter's load-state flow then
 * drives scrolling, the empty message and the progress bar.
 */
package com.app.sefamerve.fragment.combinelist

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AppUtils
import app.analytics.SpacingItemDecoration
import app.combinelist.CombineListViewModel
import app.combinelist.CombineListFlow
import app.combinelist.CombinesAdapter
import app.helper.LinkHelper
import app.inapp.AdvertisingIds
import app.util.Logger
import com.app.sefamerve.App
import com.app.sefamerve.MainActivity
import com.app.sefamerve.R
import com.app.sefamerve.fragment.BaseFragment
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.receiveAsFlow
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import com.app.sefamerve.translationsResponse

class CombineListFragment : BaseFragment() {

    /**
     * Obtained through Koin's stateViewModel, so its savedStateHandle is available to feed one of
     * the page sources below.
     */
    val viewModel: CombineListViewModel by stateViewModel()
    /**
     * Assigned in initAdapter, and any access before onViewCreated calls it throws.
     */
    lateinit var combinesAdapter: CombinesAdapter
    val translations = App.translationsResponse

    private fun initAdapter() {
        combinesAdapter = CombinesAdapter { _, item, v ->
            Logger.logEvent("PRODUCT_CLICKED")
            // For an item with no combine or no link, a click only logs the event.
            item?.combine?.link?.let { link ->
                LinkHelper.openLink(v, link, requireActivity() as MainActivity)
            }
        }

        view?.findViewById<RecyclerView>(R.id.combineListRecyclerView)?.apply {
            adapter = combinesAdapter
            addItemDecoration(SpacingItemDecoration(spacing = SizeUtils.dp2px(4f)))
        }

        // Two spans per row, and getSpanSize below asks the adapter for each item's type.
        val layoutManager = GridLayoutManager(requireContext(), 2)
        // Type 0 items take the full row, type 1 items take one of the two columns
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // peek reads an already loaded item without making the pager fetch more. For
                // example, a type 0 item returns 2 and fills a whole row, while two type 1 items
                // share a row.
                return when (combinesAdapter.peek(position)!!.type) {
                    0 -> 2
                    1 -> 1
                    else -> -1
                }
            }
        }
        view?.findViewById<RecyclerView>(R.id.combineListRecyclerView)?.layoutManager = layoutManager
    }

    private fun initObservers() {
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // flattenMerge(2) collects both sources at once, and collectLatest drops an unfinished
            // submitData when newer paging data arrives. Each new string stored under the
            // saved-state key restarts pagedCombines through flatMapLatest, cancelling the stream
            // for the previous value.
            flowOf(
                CombineListFlow(viewModel.requestChannel.receiveAsFlow()),
                viewModel.savedStateHandle.getLiveData<String>("DUMMY_KEY").asFlow()
                    .flatMapLatest { viewModel.pagedCombines(it) }
            ).flattenMerge(2)
                .collectLatest { combinesAdapter.submitData(it) }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // Acts once per change of the refresh state, and only after a refresh finishes. The
            // list then returns to the top, and the empty text shows only if that finished load
            // left zero items.
            combinesAdapter.loadStateFlow
                .distinctUntilChangedBy { it.refresh }
                .filter { it.refresh is LoadState.NotLoading }
                .collect {
                    view?.findViewById<RecyclerView>(R.id.combineListRecyclerView)?.scrollToPosition(0)

                    view?.findViewById<TextView>(R.id.emptyLayout)?.isVisible = combinesAdapter.itemCount == 0
                }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            combinesAdapter.loadStateFlow.collectLatest {
                // Only refresh loads show the spinner, so loading more items at the end of the
                // list leaves it hidden.
                val isLoading = it.refresh is LoadState.Loading
                view?.findViewById<View>(R.id.progressBar)!!.isVisible = isLoading
            }
        }
    }

    private fun initUI() {
        view?.findViewById<TextView>(R.id.filterButtonTextView)?.text = translations.product_list_filter_btn_group_filter
        view?.findViewById<TextView>(R.id.sortButtonTextView)?.text = translations.product_list_filter_btn_group_sort
        view?.findViewById<Button>(R.id.applyButton)?.text = translations.product_list_filter_apply_btn
        view?.findViewById<TextView>(R.id.emptyLayout)?.text = translations.product_list_product_not_found
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_combinelist, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as? MainActivity)?.setToolbarVisible(false)

        // Screen view tracking
        if (!AdvertisingIds.isLimitAdTrackingEnabled) {
            val screenName = "CombineListScreen"
            Log.e("track_screen", screenName)
            val bundle = Bundle()
            bundle.putString("screenName", screenName)
            FirebaseAnalytics.getInstance(AppUtils.getApp()).logEvent("screenView", bundle)
        }

        BarUtils.transparentStatusBar(requireActivity())

        initAdapter()
        initUI()
        initObservers()
    }
}
