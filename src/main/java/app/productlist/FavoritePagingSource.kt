/*
 * Loads one page of the favorites product list for Paging 3, using the page number as a string
 * key. load sends the product request into a fresh LiveData and suspends until
 * ProductsResponseObserver sees status 2 or 3. It then turns the response into title, product,
 * banner and type 3 rows and fires the tracking calls. The shared filters and sorts LiveData are
 * posted only on a first-page load that finds the firstopenFilterFavorite preference true. The
 * class matches ProductListPagingSource except for that preference key.
 */
package app.productlist

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import app.analytics.AnalyticsTracker
import app.analytics.CriteoEventTracker
import app.analytics.InsiderTracker
import app.analytics.SfmAnalytics
import app.net.ApiResponse
import app.net.launchRequest
import androidx.paging.PagingState
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.app.sefamerve.api.ServiceInterface
import com.app.sefamerve.api.response.FilterResponse
import com.app.sefamerve.api.response.FiltersSort
import com.app.sefamerve.api.response.ProductsResponse
import com.app.sefamerve.fragment.productlist.ProductListModel
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The request map is held by reference, not copied, so changes to that same map object show up in
 * the next load.
 */
class FavoritePagingSource(
    private val service: ServiceInterface,
    private val requestHashMap: HashMap<String, String>,
    private val filters: MutableLiveData<ArrayList<FilterResponse>>,
    private val sorts: MutableLiveData<FiltersSort>
) : PagingSource<String, ProductListModel>() {

    // Every refresh starts again from the first page.
    override fun getRefreshKey(state: PagingState<String, ProductListModel>): String? = null

    override suspend fun load(params: LoadParams<String>): LoadResult<String, ProductListModel> {
        // A null or empty key means page 1. Any other key is a string this method put in nextKey,
        // e.g. "2" after a full page 1.
        val pageNumber = if (params.key.isNullOrEmpty()) 1 else params.key!!.toInt()
        LogUtils.d("REQUEST_LOADSIZE", params.loadSize)
        LogUtils.d("REQUEST_HASHMAP", requestHashMap)

        // Nothing is lost by starting the request before observeForever, since LiveData hands its
        // current value to a newly added observer. The coroutine resumes with the LiveData itself,
        // and its value is read below.
        return suspendCancellableCoroutine { cancellableContinuation ->
            val liveDataResult = MutableLiveData<ApiResponse<ProductsResponse>>()
            val productsResponseObserver = ProductsResponseObserver(
                liveDataResult, cancellableContinuation
            )
            liveDataResult.launchRequest({ service.getProducts(requestHashMap, pageNumber) })
            liveDataResult.observeForever(productsResponseObserver)
        }.let {
            val response = it.value
            // No value, or status 3, gives an empty page with no keys, so paging stops and no
            // tracking runs.
            if (response == null || response.status == 3)  {
                LoadResult.Page(mutableListOf(), null, null)
            } else {
                val modelItems = mutableListOf<ProductListModel>()

                val responseObject = response.responseObject!!
                // Rows and tracking come only from status 2 with isSuccess. Any other case leaves
                // modelItems empty but still reaches the type 3 check and the next key, which both
                // use the raw item count.
                if (response.status == 2) {
                    if (responseObject.isSuccess) {
                        AnalyticsTracker.trackViewItemList(responseObject)
                        InsiderTracker.trackListingPage(responseObject)
                        CriteoEventTracker.trackViewListing(responseObject)

                        val adjustEvent = AdjustEvent("ADJUST_EVENT_TOKEN")
                        val productIds = mutableListOf<String>()
                        // Only product-type items add IDs. toString on the list gives a bracketed
                        // form, e.g. "[12, 34]".
                        for (product in responseObject.items) {
                            if (product.item_type == "product") {
                                productIds.add(java.lang.String.valueOf(product.product.product_id))
                            }
                        }
                        adjustEvent.addPartnerParameter("fb_content_type", "product")
                        adjustEvent.addPartnerParameter("fb_content_id", productIds.toString())

                        // The stored ID defaults to 0, and CustomerId is added only when it is
                        // positive.
                        val customerId: Int = SPUtils.getInstance().getInt("SPPARAM_CUSTOMER_ID", 0)
                        if (customerId > 0) {
                            adjustEvent.addPartnerParameter("CustomerId", customerId.toString())
                        }

                        Adjust.trackEvent(adjustEvent)

                        SfmAnalytics.trackProductList(pageNumber.toString(), responseObject)

                        // The flag is cleared before posting, so later first-page loads send
                        // neither the filters nor the title row until it is set true again.
                        if (pageNumber == 1 && SPUtils.getInstance().getBoolean("firstopenFilterFavorite", false)) {
                            SPUtils.getInstance().put("firstopenFilterFavorite", false)
                            filters.postValue(responseObject.filters)
                            sorts.postValue(responseObject.filters_sort)
                            if (responseObject.items.isNotEmpty() && responseObject.title.isNotEmpty()) {
                                modelItems.add(ProductListModel(0,
                                    responseObject.title, null))
                            }
                        }

                        // Banners map to type 2 and products to type 1, in server order. Items of
                        // any other type are dropped but still count toward the page-size checks.
                        responseObject.items.forEach { productResponse ->
                            when (productResponse.item_type) {
                                "banner" ->
                                    modelItems.add(ProductListModel(
                                        2, "",
                                        productResponse))
                                "product" ->
                                    modelItems.add(ProductListModel(
                                        1, "",
                                        productResponse))
                            }
                        }

                        LogUtils.d("RESPONSE_ITEM_SIZE", responseObject.items.size)
                    }
                }

                // Adds a type 3 row to a short page (fewer items than loadSize, so no next key), but
                // an empty first page gets none. With loadSize 30, a second page of 12 items gets one.
                if ((pageNumber != 1 && responseObject.items.size < params.loadSize) ||
                    (pageNumber == 1 && modelItems.size > 0 && responseObject.items.size < params.loadSize))
                {
                    modelItems.add(ProductListModel(
                        3, "", null))
                }

                // prevKey is always null, so the list only grows forward. With loadSize 30, page 3
                // returning 30 items gets nextKey "4", and 29 items gets none.
                LoadResult.Page(
                    modelItems,
                    null,
                    if (responseObject.items.size >= params.loadSize) pageNumber.plus(1).toString() else null)
            }
        }
    }
}
