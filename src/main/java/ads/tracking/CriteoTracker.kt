package ads.tracking

import android.content.Context
import app.analytics.AppUtils

/** The Google advertising id and its limit-ad-tracking flag, as AppUtils.getAdvertisingId reads them. */
class AdvertisingIdInfo(val id: String?, val isLimitAdTrackingEnabled: Boolean)

/** The context the Criteo lookups use: the application. */
object CriteoTracker {
    @JvmStatic
    val context: Context
        get() = AppUtils.getApp()
}
