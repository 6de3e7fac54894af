package app.productdetail

import b.a.a.f_2
import com.app.sefamerve.activity.productdetail.ProductDetailActivity

class ProductDetailCloseListener(private val activity: ProductDetailActivity) :
    (f_2) -> Unit {

    /**
     * Ignores the argument and closes the detail screen for any event.
     */
    override fun invoke(it: f_2) {

        activity.finish()
    }
}
