/*
 * Reads the device advertising id from Huawei or Google services, chosen by AdvertisingIds.isHms,
 * and stores it in PreferenceStore under "SPPARAM_IDFA".
 */
package app.analytics

import android.content.Context
import app.util.PreferenceStore
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.huawei.hms.ads.identifier.AdvertisingIdClient
import app.inapp.AdvertisingIds

object IdfaSaver {

    fun saveIdfa(context: Context) {

        try {
            val advertisingIdInfo = AdvertisingIds.getAdvertisingIdInfo(context)
            // isHms decides which wrapped instance is cast. If that instance has another type, the
            // cast throws and control lands in the catch.
            val advertisingId =
                if (AdvertisingIds.isHms)
                    (advertisingIdInfo.hInstance as AdvertisingIdClient.Info).id
                else
                    (advertisingIdInfo.gInstance as com.google.android.gms.ads.identifier.AdvertisingIdClient.Info).id

            PreferenceStore.getInstance().put("SPPARAM_IDFA", advertisingId)

        } catch (ex: Exception) {
            // Any failure is logged and shown as a short toast with the exception text, and
            // nothing is stored.
            LogUtils.e("getIdfa", ex)
            ToastUtils.showShort(ex.toString())
        }
    }
}
