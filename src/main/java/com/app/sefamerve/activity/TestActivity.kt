package com.app.sefamerve.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.analytics.AppUtils
import app.databinding.TestTokenBindingBase
import app.ui.pushtoken.BaseActivity
import app.ui.pushtoken.PushTokenCopyListener
import com.app.sefamerve.R
import com.google.android.gms.ads.identifier.AdvertisingIdClient.Info
import com.huawei.hms.ads.identifier.AdvertisingIdClient as HuaweiAdvertisingClient
import app.inapp.AdvertisingIds
import app.util.PreferenceStore
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Shows the device's advertising and push identifiers.
 */
class TestActivity : BaseActivity() {

    lateinit var ui: TestTokenBindingBase

    /**
     * Stays false until the background lookup finishes.
     */
    var limitAdTracking = false

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        ui = DataBindingUtil.setContentView(this, R.layout.activity_test)

        // The advertising id lookup blocks, so it runs off the main thread
        lifecycleScope.launch(Dispatchers.IO) {

            val advertisingInfo = AdvertisingIds.getAdvertisingIdInfo(this@TestActivity)
            // Which of the two instances is read follows isHms, and each is cast to the matching
            // provider's Info type.
            limitAdTracking = if (isHms) (advertisingInfo.hInstance as HuaweiAdvertisingClient.Info).isLimitAdTrackingEnabled else (advertisingInfo.gInstance as Info).isLimitAdTrackingEnabled
            // View updates have to run on the main thread, so the text is set only after switching
            // back from IO.
            withContext(Dispatchers.Main) {
                val androidIdParam = "${"ANDROID_ID"} - ${AppUtils.getAndroidId()}"
                // This IDFA is the value stored in preferences, not the id just fetched above.
                val advertisingIdParam = "${"IDFA"} - ${PreferenceStore.getInstance().getString("SPPARAM_IDFA")}"
                val isHmsParam = "${"IS_HMS"} - $isHms"
                val isLimitAdTrackingParam = "${"isLimitAdTrackingEnabled"} - $limitAdTracking"
                ui.pushTokenView.text = "$androidIdParam\n\n$advertisingIdParam\n\n$isHmsParam\n\n$isLimitAdTrackingParam\n\n"
                ui.testTextView.text = "${"PUSH_TOKEN"} - ${PreferenceStore.getInstance().getString("SPPARAM_PUSH_TOKEN")}"
            }
        }

        // Long-press is on the push token line only, not on the identifier block.
        val listener = PushTokenCopyListener(this)
        ui.testTextView.setOnLongClickListener(listener)
    }

}
