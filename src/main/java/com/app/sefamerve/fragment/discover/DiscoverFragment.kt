/*
 * Shows the discover (home) screen: when its view is created it reports a home visit to several
 * analytics services, builds a list adapter, starts observing the index data and then asks the
 * view model to load it. Everything on screen comes from one mutable `items` list that the adapter
 * renders by each element's class. The index observer and the recommendation callback both change
 * that list in place and then call `notifyDataSetChanged`. `initAdapter` has to run before the
 * observer and the request, because the observer uses the `adapter` field that it sets.
 */
package com.app.sefamerve.fragment.discover

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.inapp.AdvertisingIds
import app.utils.JsonParser
import app.util.Logger
import app.util.PreferenceStore
import app.net.launchRequest
import app.databinding.AbstractRelatedProductBinding
import app.databinding.RelatedProductsBindingBase
import app.discover.DiscoverBannerModel
import app.discover.DiscoverBannerSliderModel
import app.discover.DiscoverViewModel
import app.discover.GetIndexCoroutine
import app.discover.RelatedProductClickHandler
import app.discover.RelatedProductItemBinder
import app.analytics.AppSettings
import app.analytics.createBannerAdapter
import app.analytics.createBannerSliderAdapter
import app.analytics.getApp
import app.analytics.logLiveData
import app.analytics.saveObject
import app.analytics.CriteoConfigs
import app.ui.binding.BindingAdapter
import app.ui.binding.ClickableBindingItem
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.app.sefamerve.App
import com.app.sefamerve.MainActivity
import com.app.sefamerve.R
import com.app.sefamerve.api.response.InsiderProductResponse
import com.app.sefamerve.api.response.LinkResponse
import com.app.sefamerve.api.response.RelatedProductResponse
import com.app.sefamerve.api.response.RelatedProductResponseList
import com.criteo.events.EventService
import com.app.sefamerve.api.response.getPrice
import com.app.sefamerve.fragment.BaseFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.useinsider.insider.Insider
import java.util.Date
import java.util.Locale
import java.util.Objects
import kotlinx.android.synthetic.main.fragment_discover.*
import org.json.JSONException
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel

class DiscoverFragment: BaseFragment() {
    /**
     * Koin creates this view model lazily on first access and scopes it to this fragment.
     */
    val viewModel: DiscoverViewModel by viewModel()

    /**
     * Backing list shared with `adapter`; it holds `DiscoverBannerModel`,
     * `DiscoverBannerSliderModel` and `RelatedProductResponseList` entries, and each type maps to
     * a layout registered in `initAdapter`.
     */
    private val items = ArrayList<Any>()
    /**
     * Set only at the end of `initAdapter`; reading it earlier throws
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var adapter: BindingAdapter
    /**
     * Read once when the fragment is constructed, so later changes to the translations are not
     * picked up by this instance.
     */
    private val translations = App.getTranslationsResponse()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_discover, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as? MainActivity)?.setToolbarVisible(true)

        // The Insider home-visit event is sent only when the server settings turn that integration
        // on.
        if (App.getSettingsResponse().insider_on) {
            Insider.Instance.visitHomePage()
        }

        val criteoTracker = CriteoConfigs.createEventService()
        val eventDate = Date()
        // This throws NullPointerException before any event is built if the tracker has no
        // context.
        Objects.requireNonNull(criteoTracker.context)
        // If building the JSON fails, the error is logged and `eventJson` is null; `send` is still
        // called with that null.
        val eventJson: JSONObject? = try {
            JSONObject().apply {
                put("event", "viewHome")
                put("timestamp", EventService.formatDate(eventDate))
            }
        } catch (e: JSONException) {
            Log.e("[Criteo]", "Error in JSON serialisation", e)
            null
        }
        // The second argument is the event time in epoch milliseconds, taken from the same `Date`
        // as the formatted timestamp.
        criteoTracker.send(eventJson, eventDate.time)

        val adjustEvent = AdjustEvent("s4zcmr")
        // A missing preference reads as 0, so only a stored positive id is attached as a partner
        // parameter.
        val customerId = PreferenceStore.getInstance().getInt("SPPARAM_CUSTOMER_ID", 0)
        if (customerId > 0) {
            adjustEvent.addPartnerParameter("CustomerId", customerId.toString())
        }
        Adjust.trackEvent(adjustEvent)

        // The Firebase screen event is logged only when the user has not limited ad tracking.
        if (!AdvertisingIds.isLimitAdTrackingEnabled){
            val screenName = "DiscoverScreen"
            Log.e("track_screen", screenName)
            FirebaseAnalytics.getInstance(getApp()).logEvent("screenView", Bundle().also {
                it.putString("screenName", screenName)
            })
        }

        initAdapter()
        initObservers()

        // The lambda builds a `GetIndexCoroutine` for this view model and invokes it; its results
        // reach `indexLiveData` and then the observer set up just above.
        viewModel.indexLiveData.launchRequest({ GetIndexCoroutine(viewModel)() })
    }

    /**
     * Asks Insider for 10 recommendations, using the lower-cased country code and the selected
     * currency. `Locale.ENGLISH` keeps the lower-casing the same whatever the device locale. On
     * success each product becomes a `RelatedProductResponse` with a "product_detail" link built
     * from its item id and the selected-currency price in both price slots. All of them are
     * appended as one `RelatedProductResponseList` row, so each call adds another row. An
     * unsuccessful response changes nothing.
     */
    private fun getInsiderRecommender() {
        Insider.Instance.getSmartRecommendation(10,
            AppSettings.getSelectedCountryCode().lowercase(Locale.ENGLISH),
            AppSettings.getSelectedCurrency())
        {
            Log.d("INSIDER", it.toString())

            val response = JsonParser.fromJson(it.toString(), InsiderProductResponse::class.java)
            if (response.success){
                val list = ArrayList<RelatedProductResponse>()
                for (insiderProduct in response.data){
                    list.add(RelatedProductResponse(
                        insiderProduct.image_url, LinkResponse("https://www.shop.example/rest/1.5/product/${insiderProduct.item_id}", "product_detail"), insiderProduct.name,
                        insiderProduct.price.getPrice(AppSettings.getSelectedCurrency()), insiderProduct.price.getPrice(AppSettings.getSelectedCurrency()))
                    )
                }

                items.add(RelatedProductResponseList(list))
                adapter.notifyDataSetChanged()
            }
        }
    }


    /**
     * Registers a binding config for each item class, so a row's layout is chosen by the runtime
     * class of its entry in `items`.
     */
    private fun initAdapter() {
        val adapter = BindingAdapter(items, 2)
        adapter.register(DiscoverBannerSliderModel::class.java, createBannerSliderAdapter(requireActivity() as MainActivity))
        adapter.register(DiscoverBannerModel::class.java, createBannerAdapter(requireActivity() as MainActivity, false, false))

        val config = ClickableBindingItem<RelatedProductsBindingBase>(R.layout.item_discover_insider_product)
        // Runs on every bind and builds a fresh nested adapter for that row's products. A null
        // product list becomes an empty list, and the title is made visible only when there is at
        // least one product.
        config.onBindCallback = { holder ->
            holder.binding.run {
                titleView.text = translations.product_detail_insider_recomendation_text
                val relatedProductList = relatedProducts?.list ?: ArrayList()

                val relatedProductsAdapter = BindingAdapter(relatedProductList, 2)

                val relatedProductsConfig = ClickableBindingItem<AbstractRelatedProductBinding>(R.layout.item_related_product)

                // Product rows are bound by `RelatedProductItemBinder`, which receives the outer
                // holder, and clicks go to `RelatedProductClickHandler`.
                relatedProductsConfig.onBindCallback = RelatedProductItemBinder(holder)
                relatedProductsConfig.onClickCallback = RelatedProductClickHandler

                relatedProductsAdapter.register(RelatedProductResponse::class.java, relatedProductsConfig)
                relatedProductsAdapter.attachTo(recyclerView)

                if (relatedProductList.isNotEmpty()){
                    titleView.visibility = View.VISIBLE
                    recyclerView.invalidate()
                }
            }
        }

        adapter.register(RelatedProductResponseList::class.java, config)

        adapter.attachTo(discoverRecyclerView)

        // Assigned after the adapter is attached, and before `initObservers` runs in
        // `onViewCreated`.
        this.adapter = adapter
    }

    private fun initObservers() {
        // Observing with `viewLifecycleOwner` stops updates when the view is destroyed; the
        // `view?.let` guards protect the synthetic `progressBar` lookups.
        viewModel.indexLiveData.observe(viewLifecycleOwner) {
            // status: 1 = loading, 2 = success, 3 = error
            when (it.status) {
                1 -> {
                    view?.let {
                        progressBar.visibility = View.VISIBLE
                    }
                }
                3 -> {
                    view?.let {
                        progressBar.visibility = View.GONE
                    }
                    // On error the progress bar is hidden and the error code and message are
                    // logged, then the LiveData is passed to `logLiveData` with the activity.
                    Logger.log(it.errorCode, it.errorMessage)
                    it.logLiveData(requireActivity())
                }
                2 -> {
                    view?.let {
                        progressBar.visibility = View.GONE
                    }
                    // A null response object, or one whose `isSuccess` is false, leaves `items`
                    // and the screen unchanged.
                    it.responseObject?.let {indexResponse ->
                        if (indexResponse.isSuccess) {
                            // The response is kept in `App` and also saved under "SPPARAM_INDEX".
                            App.setIndexResponse(indexResponse)
                            saveObject("SPPARAM_INDEX", indexResponse)
                            // Clearing first means a repeated success rebuilds the list instead of
                            // adding duplicate rows; it also removes any recommendation row added
                            // earlier.
                            items.clear()
                            // Groups keep their server order. Example: a "slider" group with 3
                            // banners followed by a "vertical" group with 2 gives 3 rows: one
                            // slider holding 3 models, then 2 single banners. Groups of any other
                            // type are skipped.
                            for (bannerGroup in indexResponse.home.discover.banner_group) {
                                when (bannerGroup.type) {
                                    "vertical" -> {
                                        for (bannerResponse in bannerGroup.banners) {
                                            items.add(DiscoverBannerModel(
                                                bannerResponse.image,
                                                bannerResponse.ratio,
                                                bannerResponse.link,
                                                bannerResponse
                                            ))
                                        }
                                    }
                                    "slider" -> {
                                        val list = ArrayList<DiscoverBannerModel>()
                                        for (bannerResponse in bannerGroup.banners) {
                                            list.add(
                                                DiscoverBannerModel(
                                                    bannerResponse.image,
                                                    bannerResponse.ratio,
                                                    bannerResponse.link,
                                                    bannerResponse
                                                )
                                            )
                                        }
                                        items.add(DiscoverBannerSliderModel(
                                            bannerGroup.title,
                                            bannerGroup.content_ratio,
                                            list
                                        ))
                                    }
                                }
                            }
                            // Called once after the whole list is rebuilt, so the adapter redraws
                            // every row in one pass.
                            adapter.notifyDataSetChanged()
                        }
                    }

                }
            }
        }
    }
}
