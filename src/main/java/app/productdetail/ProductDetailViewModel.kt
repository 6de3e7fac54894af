/*
 * Holds the product screen's request results as SingleLiveEvent fields. Each load method hands a
 * suspend request to launchRequest on the field whose observers should get the ApiResponse.
 */
package app.productdetail

import androidx.lifecycle.ViewModel
import app.analytics.SingleLiveEvent
import app.net.ApiResponse
import app.net.launchRequest
import com.app.sefamerve.api.ServiceInterface
import com.app.sefamerve.api.response.CartResponse
import com.app.sefamerve.api.response.EmptyResponse
import com.app.sefamerve.api.response.ProductResponse

class ProductDetailViewModel(val service: ServiceInterface) : ViewModel() {
    val productLiveData = SingleLiveEvent<ApiResponse<ProductResponse>>()
    val addFavoriteLiveData = SingleLiveEvent<ApiResponse<EmptyResponse>>()
    val removeFavoriteLiveData = SingleLiveEvent<ApiResponse<EmptyResponse>>()
    val addToCartResultLiveData = SingleLiveEvent<ApiResponse<CartResponse>>()
    val cartResultLiveData = SingleLiveEvent<ApiResponse<CartResponse>>()

    fun loadCart() {
        // getCart is passed as a lambda, not called here, so launchRequest decides when it runs.
        cartResultLiveData.launchRequest({
            service.getCart()
        })
    }

    /**
     * The URL is captured in the continuation at call time, so each call fetches the product for
     * the URL passed in that call.
     */
    fun getProductDetail(url: String) {
        productLiveData.launchRequest(GetProductContinuation(this, url))
    }

    /**
     * Both openShoppingCart and openBasket only reload the cart, so observers of
     * cartResultLiveData cannot tell which of the two was called.
     */
    fun openShoppingCart() = loadCart()

    fun openBasket() = loadCart()
}
