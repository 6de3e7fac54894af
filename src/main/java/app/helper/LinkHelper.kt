package app.helper

import android.view.View
import app.analytics.handleLinkClick
import com.app.sefamerve.MainActivity
import com.app.sefamerve.R
import com.app.sefamerve.api.response.LinkResponse

/**
 * Opens a link from a click. The link's type decides where it goes (LinkResponse.handleLinkClick);
 * a clicked view's id locates the navigation controller, else (a context as the source) the main
 * screen's navigation host does.
 */
object LinkHelper {
    @JvmStatic
    fun openLink(source: Any?, link: LinkResponse?, activity: MainActivity?) {
        link?.handleLinkClick(activity, (source as? View)?.id?.takeIf { it != View.NO_ID } ?: R.id.navHostFragment)
    }

    @JvmStatic
    fun handleLink(source: Any?, link: LinkResponse?, activity: MainActivity?) = openLink(source, link, activity)
}
