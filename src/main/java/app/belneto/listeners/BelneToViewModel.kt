/*
 * Holds three single-event streams, for combine detail, cart and add-to-cart results, and starts
 * each request by passing a suspend block to launchRequest on the matching stream. Detail and
 * add-to-cart use the coroutine classes, which call back into this view model's service, while the
 * cart fetch uses an inline lambda.
 */
package app.belneto.listeners

import androidx.lifecycle.ViewModel
import app.analytics.SingleLiveEvent
import app.net.ApiResponse
import app.net.launchRequest
import com.app.sefamerve.api.ServiceInterface
import com.app.sefamerve.api.response.CartResponse
import com.app.sefamerve.api.response.BelneToResponse

class BelneToViewModel(

    val service: ServiceInterface

) : ViewModel() {

    val detailLiveData = SingleLiveEvent<ApiResponse<BelneToResponse>>()

    val cartLiveData = SingleLiveEvent<ApiResponse<CartResponse>>()

    val addToCartLiveData = SingleLiveEvent<ApiResponse<CartResponse>>()

    fun fetchCart() {
        cartLiveData.launchRequest({ service.getCart() })
    }

    fun loadDetail(url: String) {
        detailLiveData.launchRequest(BelneToUrlCoroutine(this, url))
    }

    fun addToCart(productId: Int, quantity: Int, productOptionId: Int, productOptionValueId: Int?) {
        addToCartLiveData.launchRequest(AddToCartCoroutine(this, productId, quantity, productOptionId, productOptionValueId))
    }

}
