/*
 * Fills a recycler view with banners and hides the activity toolbar while this screen is shown.
 * The banners come from the search section of the app-wide index response held on App. Each banner
 * is wrapped in a DiscoverBannerModel and drawn by the shared banner adapter factory. The list is
 * rebuilt from scratch each time the view is created.
 */
package com.app.sefamerve.fragment.autocomplete

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BindingAdapter
import com.app.core.feature.autocomplete.AutoCompleteViewModel
import app.discover.DiscoverBannerModel
import app.analytics.createBannerAdapter
import app.analytics.SpacingItemDecoration
import com.app.sefamerve.App
import com.app.sefamerve.MainActivity
import com.app.sefamerve.R
import com.app.sefamerve.fragment.BaseFragment
import com.blankj.utilcode.util.ConvertUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.app.sefamerve.indexResponse

class AutoCompleteFragment : BaseFragment() {
    val viewModel: AutoCompleteViewModel by viewModel()

    private var adapter: BindingAdapter? = null
    private val items = ArrayList<Any>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_autocomplete, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The super call sends the page-view event from BaseFragment, so it has to stay.
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as? MainActivity)?.setToolbarVisible(false)

        // The items field lives as long as the fragment, which can outlast its view; without
        // clearing, a recreated view would show every banner twice.
        items.clear()
        App.indexResponse.search.banners.forEach {
            items.add(DiscoverBannerModel(it.image, it.ratio, it.link, it))
        }


        // The renderer for DiscoverBannerModel is registered before attachTo, so the adapter
        // already knows how to draw each model by the time the list is shown.
        adapter = BindingAdapter(items, 2).apply {
            register(
                DiscoverBannerModel::class.java, createBannerAdapter(
                    requireActivity() as MainActivity,
                    true,
                    true
                )
            )
        }.apply {
            attachTo(requireView().findViewById(R.id.autoCompleteFragmentRecyclerView))
        }
        // This decoration goes on the newly inflated recycler view, so it is never stacked.
        // dp2px(4f) turns 4 dp into pixels, for example 8 px on a screen with density 2.0.
        requireView().findViewById<RecyclerView>(R.id.autoCompleteFragmentRecyclerView)
            .addItemDecoration(SpacingItemDecoration(ConvertUtils.dp2px(4f)))
    }

}
