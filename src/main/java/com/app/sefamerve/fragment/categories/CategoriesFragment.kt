/*
 * Builds an expandable category list from an index response read back from stored data, not from
 * the copy held on App, and turns the toolbar on. It sends the same Insider, Adjust and Firebase
 * signals as the campaigns screen, but under category names. Each category item supplies a group
 * header, taken from its banner, and a list of children. These go into a title list and a map
 * keyed by the same position. Tapping a child opens its link and then collapses every group.
 */
package com.app.sefamerve.fragment.categories

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import app.inapp.AdvertisingIds
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import app.databinding.AbstractCategoriesBinding
import com.app.core.feature.categories.CategoriesViewModel
import com.app.core.feature.categories.CategoriesExpandableAdapter
import app.analytics.getApp
import app.analytics.handleLinkClick
import app.analytics.readObject
import com.app.sefamerve.App
import com.app.sefamerve.MainActivity
import com.app.sefamerve.R
import com.app.sefamerve.api.response.CategoryBannerResponse
import com.app.sefamerve.api.response.CategoryChildResponse
import com.app.sefamerve.api.response.IndexResponse
import com.app.sefamerve.fragment.BaseFragment
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.useinsider.insider.Insider
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.app.sefamerve.settingsResponse

class CategoriesFragment : BaseFragment() {

    val viewModel: CategoriesViewModel by viewModel()

    lateinit var binding: AbstractCategoriesBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_categories, container, false)
    }

    private lateinit var expandableListAdapter: CategoriesExpandableAdapter
    /**
     * Titles and details are paired by position: the title at index i belongs with
     * expandableListDetail[i]. The adapter and the click handler both depend on this pairing.
     */
    private var expandableListTitle = ArrayList<CategoryBannerResponse>()
    private var expandableListDetail =
        HashMap<Int, List<CategoryChildResponse>>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as? MainActivity)?.setToolbarVisible(true)

        view.findViewById<View>(R.id.progressBar).visibility = View.VISIBLE

        if (App.settingsResponse.insider_on) {
            Insider.Instance.tagEvent("category_visited").build()
        }

        // adjust
        run {
            val adjustEvent = AdjustEvent("ADJUST_CATEGORY_EVENT_TOKEN")
            val customerId =
                SPUtils.getInstance().getInt("SPPARAM_CUSTOMER_ID", 0)
            if (customerId > 0) {
                adjustEvent.addPartnerParameter("CustomerId", "${customerId}")
            }
            Adjust.trackEvent(adjustEvent)
        }

        // screen view is only sent to Firebase while this flag is off
        if (!AdvertisingIds.isHms) {
            Log.e("track_screen", "CategoryScreen")
            val bundle = Bundle()
            bundle.putString("screenName", "CategoryScreen")
            FirebaseAnalytics.getInstance(getApp()).logEvent("screenView", bundle)
        }

        // readObject can return null, for example when nothing is stored. In that case the list is
        // built with no groups.
        val response = readObject("SPPARAM_INDEX", IndexResponse::class.java)
        LogUtils.d("asdasdqaweqe", response)

        expandableListTitle.clear()
        expandableListDetail.clear()
        // If the response, its category or its item list is null, both collections stay empty and
        // an empty adapter is still attached.
        if (response != null) {
            val category = response.category
            if (category != null) {
                val categoryItems = category.category_items
                if (categoryItems != null) {
                    // The counter mirrors the title list position, so the third category item
                    // lands at title index 2 and under detail key 2.
                    var index = 0
                    categoryItems.forEach {
                        expandableListTitle.add(it.banner)
                        // A category that appears twice is added twice, under two separate keys,
                        // so duplicates show up as two groups.
                        expandableListDetail[index] = it.childs
                        index += 1
                    }
                }
            }
        }
        expandableListAdapter =
            CategoriesExpandableAdapter(requireActivity(), expandableListTitle, expandableListDetail)
        requireView().findViewById<ExpandableListView>(R.id.categoriesExpandableListView).setAdapter(
            expandableListAdapter
        )


        requireView().findViewById<ExpandableListView>(R.id.categoriesExpandableListView)
            .setOnChildClickListener { parent, v, groupPosition, childPosition, id ->
                LogUtils.d("CLICKED", groupPosition, childPosition)

                // groupPosition is an adapter position, and every title position has a map entry,
                // so the !! lookup matches what was filled above.
                val child = expandableListDetail[groupPosition]!![childPosition]

                // The parent list view's id is passed along with the activity to the shared link
                // handler.
                child.link.handleLinkClick(
                    requireActivity() as MainActivity,
                    parent.id
                )
                // Collapsing every group after a child is opened means the list starts fully
                // closed when the user comes back.
                collapseAll()

                // Returning false reports the click as not handled to the ExpandableListView.
                return@setOnChildClickListener false
            }

        requireView().findViewById<View>(R.id.progressBar).visibility = View.GONE
    }

    /**
     * Collapses groups 0 to groupCount − 1, so an adapter with 5 groups collapses groups 0 through
     * 4.
     */
    private fun collapseAll() {
        val count = expandableListAdapter.groupCount
        var i = 0
        while (i < count) {
            requireView().findViewById<ExpandableListView>(R.id.categoriesExpandableListView)
                .collapseGroup(i)
            i++
        }
    }

}
