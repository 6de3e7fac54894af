package app.productdetail

import app.analytics.startActivityByClass
import com.afollestad.materialdialogs.MaterialDialog
import com.app.sefamerve.activity.loginandregister.LoginAndRegisterActivity

object LoginRedirectListener : (MaterialDialog) -> Unit {

    override fun invoke(it: MaterialDialog) {

        // Starts the login screen and leaves the current activity open.
        startActivityByClass(LoginAndRegisterActivity::class.java)
    }
}
