package app.productdetail

import androidx.lifecycle.ViewModel
import app.analytics.SingleLiveEvent
import app.net.ApiResponse
import b.k.d.a.a.b.f.j
import com.app.sefamerve.api.ServiceInterface
import com.app.sefamerve.api.response.CartResponse
import com.app.sefamerve.api.response.EmptyResponse
import com.app.sefamerve.api.response.ProductResponse

/**
 * Each result field holds the ApiResponse of one service call. service stays public because the
 * continuation classes call it directly.
 */
class ProductDetailViewModel(val service: ServiceInterface) : ViewModel() {
    val productResult = SingleLiveEvent<ApiResponse<ProductResponse>>()
    val addToFavoritesResult = SingleLiveEvent<ApiResponse<EmptyResponse>>()
    val removeFromFavoritesResult = SingleLiveEvent<ApiResponse<EmptyResponse>>()
    val addToCartResult = SingleLiveEvent<ApiResponse<CartResponse>>()
    val cartResult = SingleLiveEvent<ApiResponse<CartResponse>>()

    fun loadCart() {
        // getCart is passed as a lambda, not called here, so cartResult.j decides when it runs.
        cartResult.j({
            service.getCart()
        })
    }
}
