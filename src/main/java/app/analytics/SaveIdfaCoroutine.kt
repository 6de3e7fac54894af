package app.analytics

import android.content.Context
import b.e.a.b.g_2
import b.e.a.b.k_2
import com.blankj.utilcode.util.ToastUtils
import com.huawei.hms.ads.identifier.AdvertisingIdClient
import app.inapp.AdvertisingIds

object SaveIdfaCoroutine {

    fun saveIdfa(context: Context) {

        try {
            val advertisingIdInfo = AdvertisingIds.recycleAdvertisingIdInfo(context)
            // The Huawei flag decides which field is read and how it is cast. A mismatched cast
            // throws and is caught below.
            val advertisingId =
                if (AdvertisingIds.isHuawei)
                    (advertisingIdInfo.hInstance as AdvertisingIdClient.Info).id
                else
                    (advertisingIdInfo.gInstance as com.google.android.gms.ads.identifier.AdvertisingIdClient.Info).id

            k_2.b().h("SPPARAM_IDFA", advertisingId)

        } catch (ex: Exception) {
            // On any failure the error is logged and shown as a toast, and nothing is stored.
            g_2.b("getIdfa", ex)
            ToastUtils.b(ex.toString())
        }
    }
}
