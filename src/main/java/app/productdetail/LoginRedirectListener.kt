/*
 * Dialog callback that ignores the dialog it receives and starts LoginAndRegisterActivity through
 * AppUtils.startActivityByClass.
 */
package app.productdetail

import app.analytics.AppUtils
import com.afollestad.materialdialogs.MaterialDialog
import com.app.sefamerve.activity.loginandregister.LoginAndRegisterActivity

object LoginRedirectListener : (MaterialDialog) -> Unit {

    override fun invoke(it: MaterialDialog) {

        AppUtils.startActivityByClass(LoginAndRegisterActivity::class.java)
    }
}
