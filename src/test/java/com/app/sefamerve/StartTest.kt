/*
 * Checks how the app starts from its splash screen against the in-process shop server. A saved
 * language leads to the main screen with home rows, a refused country to the no-service screen, a
 * country above the minimum version to a forced update dialog, and a lost network to the
 * no-connection screen. The top-level serverGet reads JSON straight from the server, appending
 * lang with & or ? depending on whether the path already has a query. setNetwork drives the
 * network callbacks the app has registered with the shadow ConnectivityManager.
 */
package com.app.sefamerve

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.app.sefamerve.activity.noconnection.NoConnectionActivity
import com.app.sefamerve.activity.noservice.NoServiceActivity
import com.app.sefamerve.activity.splash.SplashActivity
import com.blankj.utilcode.util.SPUtils
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkInfo
import java.net.URL

/** The server's JSON answer to GET rest/1.5/[path] in [lang], read apart from the app. */
fun serverGet(path: String, lang: String = "en"): JsonObject =
    JsonParser.parseString(URL("${ShopAppTest.server.baseUrl()}/rest/1.5/$path${if ('?' in path) '&' else '?'}lang=$lang").readText()).asJsonObject

class StartTest : ShopAppTest() {
    @Test
    fun savedLanguageOpensMainScreenWithHomeRowsFromIndex() {
        val main = startMain()
        // rows waits for the home list to have items and lays it out; the check only needs it
        // non-empty.
        assertTrue(rows(main, R.id.discoverRecyclerView).adapter!!.itemCount > 0)
    }

    @Test
    fun settingsRefusedForTheSavedCountryOpensNoServiceScreenWithItsWebsiteButton() {
        saveLanguage()
        SPUtils.getInstance().put("SPPARAM_SELECTED_COUNTRY_CODE", "XX") // a country the shop no longer serves
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // The splash starts the no-service screen instead of the main one; nextActivity asserts
        // that class.
        val screen = nextActivity(NoServiceActivity::class.java)
        assertEquals(app.getString(R.string.no_service_message), screen.findViewById<TextView>(R.id.noServiceTitleTextView).text)
        val button = screen.findViewById<TextView>(R.id.noServiceButton)
        assertEquals(app.getString(R.string.no_service_button), button.text)
        button.performClick()
        // The button's click opens the website through a view intent, read from the
        // started-activity queue.
        val site = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, site.action)
        assertEquals("https://www.store.example", site.dataString)
    }

    @Test
    fun forcedUpdateStopsTheStartWithTheUpdateDialogOpeningTheStore() {
        saveLanguage(countryId = 129)
        SPUtils.getInstance().put("SPPARAM_SELECTED_COUNTRY_CODE", "MY") // its minimum app version is above this one
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The dialog appears only after the start-up requests return, so the test polls; the cast
        // yields null until a dialog exists.
        val dialog = await { ShadowDialog.getLatestDialog() as MaterialDialog? }
        val texts = serverGet("localisation/translations")["translations"].asJsonObject
        val message = dialog.findViewById<TextView>(com.afollestad.materialdialogs.R.id.md_text_message)
        // Dialog texts must equal the server's English translations, English being serverGet's
        // default language.
        assertEquals(texts["common_force_update_message"].asString, message.text.toString())
        val update = dialog.findViewById<TextView>(com.afollestad.materialdialogs.R.id.md_button_positive)
        assertEquals(texts["common_update_app_btn"].asString, update.text.toString())
        update.performClick()
        // The update button opens the store listing for this package and finishes the splash, so
        // the start goes no further.
        assertEquals("market://details?id=${app.packageName}", shadowOf(app).nextStartedActivity.dataString)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun losingTheNetworkShowsNoConnectionScreenUntilItIsBack() {
        startMain()
        // Losing the network must start the no-connection screen over the main one.
        setNetwork(false)
        val screen = nextActivity(NoConnectionActivity::class.java)
        assertEquals(app.getString(R.string.no_connection_message), screen.findViewById<TextView>(R.id.noConnectionTextView).text)
        setNetwork(true)
        // The screen finishes by itself once the network returns; await polls until isFinishing is
        // true.
        await { screen.isFinishing.takeIf { it } }
    }

    /** The system's word that the network went or came back, as ConnectivityManager gives it. */
    private fun setNetwork(up: Boolean) {
        val cm = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        // Waits until the app has registered at least one network callback.
        val callbacks = await { cm.networkCallbacks.takeIf { it.isNotEmpty() } }
        // The active network info is set before the callbacks fire, so code that checks it inside
        // a callback sees the new state.
        cm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(if (up) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, if (up) NetworkInfo.State.CONNECTED else NetworkInfo.State.DISCONNECTED))
        val network = ShadowNetwork.newInstance(1)
        // Iterates a copy, so callbacks that unregister during the call do not disturb the loop.
        callbacks.toList().forEach { if (up) it.onAvailable(network) else it.onLost(network) }
    }
}
