package com.app.sefamerve

import android.app.Notification
import android.app.NotificationManager
import android.content.ClipboardManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Bundle
import android.widget.TextView
import androidx.startup.InitializationProvider
import com.app.sefamerve.activity.TestActivity
import com.app.sefamerve.activity.productdetail.ProductDetailActivity
import com.app.sefamerve.activity.splash.SplashActivity
import com.app.sefamerve.utils.push.ExtensionMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import java.util.UUID

class PushTest : ShopAppTest() {
    private val service get() = Robolectric.buildService(ExtensionMessagingService::class.java).create().get()

    @Test
    fun messageShowsNotificationWhoseTapOpensItsProductInTheApp() {
        saveLanguage()
        val product = serverGet("product/products")["items"].asJsonArray.map { it.asJsonObject }
            .first { it["item_type"].asString == "product" }["product"].asJsonObject["product_id"].asString
        // A message as FCM delivers it: the notification ("gcm.n.*") and the data with the link.
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1"); putString("gcm.n.title", "New in"); putString("gcm.n.body", "Have a look")
            putString("productId", product)
        }))
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("New in", shown.extras.getString(Notification.EXTRA_TITLE))

        shown.contentIntent.send()
        nextActivity(SplashActivity::class.java)
        nextActivity(MainActivity::class.java)
        val opened = await { shadowOf(app).nextStartedActivity }
        assertEquals(ProductDetailActivity::class.java.name, opened.component!!.className)
        assertTrue(opened.getStringExtra("PARAM_URL")!!.endsWith("/rest/1.5/product/$product"))
    }

    @Test
    fun newTokenReachesTheServerAndTheTestScreenShowsAndCopiesIt() {
        saveLanguage()
        onlineWithWorkManager()
        val token = UUID.randomUUID().toString()
        service.onNewToken(token)
        await { server.sessions().values.firstOrNull { it["push_token"] == token } }

        val screen = Robolectric.buildActivity(TestActivity::class.java).setup().get()
        val line = await { screen.findViewById<TextView>(R.id.pushToken).takeIf { token in it.text } }
        line.performLongClick()
        assertEquals(token, app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        assertTrue(ShadowToast.shownToastCount() > 0)
    }

    /** What Android gives a started process that Robolectric leaves out: the startup provider (it initializes
     *  WorkManager), the default process name, and a connected, validated network (WorkManager's constraint). */
    private fun onlineWithWorkManager() {
        app.applicationInfo.processName = app.packageName
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        val cm = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        cm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        cm.setNetworkCapabilities(app.getSystemService(ConnectivityManager::class.java).activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) })
    }
}
