package app.inapp

import android.content.Context

/**
 * Which mobile services the device has, and its advertising id. isHms is the one "no Google
 * services" flag: App sets it at start, true when Google services are absent, and HMS is then used.
 */
object AdvertisingIds {
    @JvmField
    var isHms = false

    /** Nothing sets it yet: tracking counts as allowed. */
    @JvmField
    var isLimitAdTrackingEnabled = false

    /** The advertising id info of the services in use: gInstance from Google, hInstance from HMS. */
    class Info(val gInstance: Any?, val hInstance: Any?)

    /** Blocks; call it off the main thread. */
    @JvmStatic
    fun getAdvertisingIdInfo(context: Context): Info =
        if (isHms) Info(null, com.huawei.hms.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo(context))
        else Info(com.google.android.gms.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo(context), null)
}
