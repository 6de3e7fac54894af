/*
 * Shows campaign banners built from the home campaign section of the cached index response, and
 * turns the toolbar on. Before building the list it sends up to three analytics signals. Insider
 * is used only when settings allow it, Adjust is sent every time, and Firebase depends on the
 * advertising flag. Banner groups become list items in their original order: vertical groups are
 * flattened into single banners and slider groups become one carousel item. A progress bar is
 * shown at the start of onViewCreated and hidden again at the end of the same synchronous call.
 */
package com.app.sefamerve.fragment.campaigns

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BindingAdapter
import app.inapp.AdvertisingIds
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import app.databinding.ProgressRecyclerBindingBase
import com.app.core.feature.campaigns.CampaignsViewModel
import app.discover.DiscoverBannerModel
import app.discover.DiscoverBannerSliderModel
import app.analytics.createBannerAdapter
import app.analytics.createBannerSliderAdapter
import app.analytics.getApp
import app.analytics.VerticalSpacingItemDecoration
import com.app.sefamerve.App
import com.app.sefamerve.MainActivity
import com.app.sefamerve.R
import com.app.sefamerve.fragment.BaseFragment
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.SPUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.useinsider.insider.Insider
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.app.sefamerve.indexResponse
import com.app.sefamerve.settingsResponse

class CampaignsFragment : BaseFragment() {

    val viewModel: CampaignsViewModel by viewModel()

    lateinit var binding: ProgressRecyclerBindingBase
    private var adapter: BindingAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_campaigns, container, false)
    }

    private val items = ArrayList<Any>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as? MainActivity)?.setToolbarVisible(true)

        view.findViewById<View>(R.id.progressBar).visibility = View.VISIBLE

        // The Insider event fires only when the settings response has insider_on set.
        if (App.settingsResponse.insider_on) {
            Insider.Instance.tagEvent("campaign_visited").build()
        }

        // adjust
        run {
            val adjustEvent = AdjustEvent("ADJUST_CAMPAIGN_EVENT_TOKEN")
            val customerId =
                SPUtils.getInstance().getInt("SPPARAM_CUSTOMER_ID", 0)
            // getInt returns 0 when no customer id is stored, so no partner parameter is added in
            // that case; a stored value of 1532 would be sent as the string "1532".
            if (customerId > 0) {
                adjustEvent.addPartnerParameter("CustomerId", "${customerId}")
            }
            Adjust.trackEvent(adjustEvent)
        }

        // screen view is only sent to Firebase while this flag is off
        if (!AdvertisingIds.isHms) {
            Log.e("track_screen", "CampaignScreen")
            val bundle = Bundle()
            bundle.putString("screenName", "CampaignScreen")
            FirebaseAnalytics.getInstance(getApp()).logEvent("screenView", bundle)
        }


        val indexResponse = App.indexResponse
        // Clearing prevents duplicate banners when the view is recreated while the fragment
        // instance, and so this list, is kept.
        items.clear()

        // The when has no else branch, so a group whose type is neither "vertical" nor "slider"
        // adds nothing to the list.
        indexResponse.home.campaign.banner_group.forEach {
            when {
                // Each banner in a vertical group becomes its own row, so a group of three banners
                // adds three items.
                it.type == "vertical" -> {
                    it.banners.forEach {
                        items.add(
                            DiscoverBannerModel(it.image, it.ratio, it.link, it)
                        )
                    }
                }
                // All banners of a slider group go into one DiscoverBannerSliderModel, which also
                // carries the group title and content ratio, so the group fills a single row.
                it.type == "slider" -> {
                    val bannerSlider = ArrayList<DiscoverBannerModel>()

                    it.banners.forEach {
                        bannerSlider.add(
                            DiscoverBannerModel(it.image, it.ratio, it.link, it)
                        )
                    }

                    items.add(
                        DiscoverBannerSliderModel(
                            it.title, it.content_ratio,
                            bannerSlider
                        )
                    )
                }
            }
        }

        // Both model classes get a renderer registered, matching the two kinds of item built
        // above.
        adapter = BindingAdapter(items, 2)
            .apply {
                register(
                    DiscoverBannerSliderModel::class.java,
                    createBannerSliderAdapter(requireActivity() as MainActivity)
                )
                register(
                    DiscoverBannerModel::class.java,
                    createBannerAdapter(
                        requireActivity() as MainActivity,
                        false,
                        false
                    )
                )
            }.apply {
                attachTo(requireView().findViewById(R.id.campaignsRecyclerView))
            }
        // Puts 4 dp of vertical spacing between the campaign rows.
        requireView().findViewById<RecyclerView>(R.id.campaignsRecyclerView)
            .addItemDecoration(VerticalSpacingItemDecoration(ConvertUtils.dp2px(4f)))

        requireView().findViewById<View>(R.id.progressBar).visibility = View.GONE
    }

}
