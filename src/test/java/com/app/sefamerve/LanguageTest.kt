/*
 * Runs a first start with no saved language: the splash sends the user to the language screen,
 * Turkish and the second country are chosen, and the app comes back through the splash to the main
 * screen. Expected texts come from the server's Turkish translations. The server session, found
 * through the cookie, and the app's settings must both hold the chosen country and language.
 */
package com.app.sefamerve

import android.webkit.CookieManager
import android.widget.Button
import android.widget.Spinner
import com.app.sefamerve.activity.changelanguage.ChangeLanguageActivity
import com.app.sefamerve.activity.splash.SplashActivity
import com.app.sefamerve.api.response.CountryResponse
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServer

class LanguageTest : ShopAppTest() {
    @Test
    fun firstRunAsksLanguageAndCountryAndTheAppRestartsInThem() {
        // No language is saved, so the splash opens the language screen next.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val screen = nextActivity(ChangeLanguageActivity::class.java) // no language saved yet
        val turkish = serverGet("localisation/translations", "tr")["translations"].asJsonObject
        screen.findViewById<Button>(R.id.turkishButton).performClick()
        val start = screen.findViewById<Button>(R.id.startShoppingButton)
        // Translations arrive over the network, so the button text changes only after the answer
        // comes.
        await { start.text.takeIf { it == turkish["splash_screen_start_shopping_btn"].asString } }
        val spinner = screen.findViewById<Spinner>(R.id.countriesSpinner)
        // The country at position 1 is read before it is selected, for comparing later.
        val country = spinner.getItemAtPosition(1) as CountryResponse
        spinner.setSelection(1)
        start.performClick()

        nextActivity(SplashActivity::class.java)
        // Answers still on their way to the language screen may restart the splash again: the main screen comes next.
        val opened = await { shadowOf(app).nextStartedActivity?.takeIf { it.component!!.className == MainActivity::class.java.name } }
        val main = Robolectric.buildActivity(MainActivity::class.java, opened).setup().get()
        val tabs = main.findViewById<BottomNavigationView>(R.id.bottomNavigation).menu
        assertEquals(turkish["toolbar_bottom_tabs_categories"].asString, tabs.getItem(1).title.toString())
        // The session id is the cookie value after the server's cookie name and before the first
        // semicolon; the !! fails if the server has no such session.
        val cookie = CookieManager.getInstance().getCookie(server.baseUrl())
        val session = server.sessions()[cookie.substringAfter("${ShopServer.COOKIE}=").substringBefore(';')]!!
        assertEquals(country.code, session["country"])
        assertEquals("tr", session["lang"])
        // The app's own settings must also hold the chosen country.
        assertEquals(country.code, App.getSettingsResponse().country_code)
    }
}
