/*
 * Dialog callback that finishes the ProductDetailActivity given at construction, whichever dialog
 * triggered it.
 */
package app.productdetail

import com.afollestad.materialdialogs.MaterialDialog
import com.app.sefamerve.activity.productdetail.ProductDetailActivity

class ProductDetailCloseListener(private val activity: ProductDetailActivity) :
    (MaterialDialog) -> Unit {

    override fun invoke(it: MaterialDialog) {

        activity.finish()
    }
}
