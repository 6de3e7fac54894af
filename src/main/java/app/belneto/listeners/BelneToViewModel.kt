package app.belneto.listeners

import androidx.lifecycle.ViewModel
import app.analytics.SingleLiveEvent
import app.net.b_2
import com.app.sefamerve.api.ServiceInterface
import com.app.sefamerve.api.response.CartResponse
import com.app.sefamerve.api.response.BelneToResponse

class BelneToViewModel(

    val service: ServiceInterface

) : ViewModel() {

    val detailLiveData = SingleLiveEvent<b_2<BelneToResponse>>()

    val cartLiveData = SingleLiveEvent<b_2<CartResponse>>()

    val addToCartLiveData = SingleLiveEvent<b_2<CartResponse>>()

    fun getCart() {
        b.k.d.a.a.b.f.b_2.j(addToCartLiveData, { service.getCart() })
    }

}
