package app.productdetail

import app.analytics.AppUtils
import b.a.a.f_2
import com.app.sefamerve.activity.loginandregister.LoginAndRegisterActivity

object LoginRedirectListener : (f_2) -> Unit {

    override fun invoke(it: f_2) {

        // Starts the login screen and leaves the current activity open.
        AppUtils.startActivityByClass(LoginAndRegisterActivity::class.java)
    }
}
