/*
 * Robolectric tests cover push handling. Messages given to the messaging service become one
 * notification, and its tap goes through the splash and main screens to a product page. A new
 * token is sent by a WorkManager job to the test server and shown on a test screen. The splash
 * screen turns push data and deep links into extras of the intent it builds for the main screen.
 * Each test saves a language first.
 */
package com.app.sefamerve

import android.app.Notification
import android.app.NotificationManager
import android.content.ClipboardManager
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import androidx.startup.InitializationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.app.sefamerve.activity.TestActivity
import com.app.sefamerve.activity.productdetail.ProductDetailActivity
import com.app.sefamerve.activity.splash.SplashActivity
import com.app.sefamerve.utils.push.ExtensionMessagingService
import com.app.sefamerve.utils.push.InsiderPushNotificationModel
import com.app.sefamerve.utils.push.InsiderPushNotificationResponse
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
    /**
     * A getter, so each use builds and creates a new service; the loop below gives each message
     * its own instance.
     */
    private val service get() = Robolectric.buildService(ExtensionMessagingService::class.java).create().get()

    @Test
    fun messageShowsNotificationWhoseTapOpensItsProductInTheApp() {
        saveLanguage()
        // Destructuring takes the first two product ids in the server's list, and throws if there
        // are fewer than two.
        val (earlier, product) = serverGet("product/products")["items"].asJsonArray.map { it.asJsonObject }
            .filter { it["item_type"].asString == "product" }.map { it["product"].asJsonObject["product_id"].asString }
        // Messages as FCM delivers them: the notification ("gcm.n.*") and the data with the link. The second,
        // arriving before the first was tapped, takes its place and its tap opens the second's link.
        for (id in listOf(earlier, product)) service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1"); putString("gcm.n.title", "New in"); putString("gcm.n.body", "Have a look")
            putString("productId", id)
        }))
        // single() checks that the second message replaced the first rather than adding another
        // notification.
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("New in", shown.extras.getString(Notification.EXTRA_TITLE))

        // Sending the content intent must start the splash screen, then the main screen, which
        // then opens the product.
        shown.contentIntent.send()
        nextActivity(SplashActivity::class.java)
        nextActivity(MainActivity::class.java)
        val opened = await { shadowOf(app).nextStartedActivity }
        assertEquals(ProductDetailActivity::class.java.name, opened.component!!.className)
        // Only the end of the path is compared, and it must carry the second message's product id.
        assertTrue(opened.getStringExtra("PARAM_URL")!!.endsWith("/rest/1.5/product/$product"))
    }

    @Test
    fun newTokenReachesTheServerAndTheTestScreenShowsAndCopiesIt() {
        saveLanguage()
        // Without the process name, startup provider and validated network set up there, the token
        // job would not run.
        onlineWithWorkManager()
        val token = UUID.randomUUID().toString()
        // A send that finds no server is retried, not given up.
        val shop = System.getProperty("shop.baseUrl")
        try {
            // No server answers at this base URL, so the first send attempt fails.
            System.setProperty("shop.baseUrl", "http://127.0.0.1:1/rest/")
            service.onNewToken(token)
            // A run count of 1 with the state back at ENQUEUED shows the failed attempt was
            // scheduled to run again rather than marked failed.
            await { WorkManager.getInstance(app).getWorkInfosForUniqueWork("SEND_TOKEN_WORK").get().single().takeIf { it.runAttemptCount == 1 && it.state != WorkInfo.State.RUNNING } }
                .let { assertEquals(WorkInfo.State.ENQUEUED, it.state) }
        } finally {
            System.setProperty("shop.baseUrl", shop)
        }
        // The second send, with the normal base URL, must record the token in the app's session on
        // the server.
        service.onNewToken(token)
        await { server.sessions().values.firstOrNull { it["push_token"] == token } }

        val screen = Robolectric.buildActivity(TestActivity::class.java).setup().get()
        // The wait ends when the test screen's token line contains the new token.
        val line = await { screen.findViewById<TextView>(R.id.pushToken).takeIf { token in it.text } }
        // A long press must copy the token to the clipboard and show a toast.
        line.performLongClick()
        assertEquals(token, app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        assertTrue(ShadowToast.shownToastCount() > 0)
    }

    @Test
    fun pushDataLinksAndInsiderPushesGiveTheMainScreenWhatToOpen() {
        saveLanguage()
        // Builds a splash screen for the intent and returns the intent it prepared for the main
        // screen.
        fun opens(intent: Intent) = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get().mainIntent
        // The data of a tapped notification, "{key=value, key=value}": each key counts, and a list without a value.
        var main = opens(Intent(app, SplashActivity::class.java).putExtra("CLICK_PUSH_DATA", "{combineId=7, productList=/rest/product/products?on_sale}"))
        // combineId passes through unchanged; for productList only the text after '?' is kept,
        // here on_sale.
        assertEquals("7" to "on_sale", main.getStringExtra("combineId") to main.getStringExtra("openproductlist"))
        main = opens(Intent(app, SplashActivity::class.java).putExtra("CLICK_PUSH_DATA", "{productList=category_id=2}"))
        // A list value with no '?' is kept whole.
        assertEquals("category_id=2", main.getStringExtra("openproductlist"))
        // A link whose command has no parameter opens nothing; an Insider push's list without its path opens.
        app.insiderPushNotificationResponse = InsiderPushNotificationResponse(InsiderPushNotificationModel(productList = "category_id=3"), 0)
        main = opens(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop.example/openproduct")))
        // The deep link's openproduct command has no parameter, so no product extra is set, while
        // the stored push's list arrives as openproductlist.
        assertEquals(null to "category_id=3", main.getStringExtra("openproduct") to main.getStringExtra("openproductlist"))
    }

    /** What Android gives a started process that Robolectric leaves out: the startup provider (it initializes
     *  WorkManager), the default process name, and a connected, validated network (WorkManager's constraint). */
    private fun onlineWithWorkManager() {
        app.applicationInfo.processName = app.packageName
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        val cm = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        // Sets a connected Wi-Fi network as the active one; the next line marks it validated.
        cm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        cm.setNetworkCapabilities(app.getSystemService(ConnectivityManager::class.java).activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) })
    }
}
