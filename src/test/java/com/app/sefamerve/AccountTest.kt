/*
 * End-to-end Robolectric tests of the login screen and the account and favourites tabs, run
 * against the server object inherited from ShopAppTest. Each test taps a tab that needs a login
 * while logged out, reaches the login screen and drives its fields and buttons. Each outcome is
 * checked on both sides: the customer the server ties to the app's session cookie, and the login
 * state stored in the app. AppSettings.isLoggedIn is reset after every test, so the app-side flag
 * does not carry over.
 */
package com.app.sefamerve

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AppSettings
import app.di.ApiServiceFactory
import com.app.sefamerve.activity.loginandregister.LoginAndRegisterActivity
import com.app.sefamerve.activity.webview.WebViewActivity
import com.app.sefamerve.fragment.productlist.ProductListModel
import com.app.sefamerve.fragment.register.RegisterFragment
import com.blankj.utilcode.util.SPUtils
import com.facebook.AccessToken
import com.facebook.FacebookSdk
import com.google.android.material.tabs.TabLayout
import androidx.paging.PagingDataAdapter
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J15 favourites tab, J16 login and register, J17 my account tab, against the server's session. */
class AccountTest : ShopAppTest() {

    /** The server's first customer, from its data. */
    private val demo = com.google.gson.JsonParser.parseReader(javaClass.getResourceAsStream("/catalogue.json")!!.reader())
        .asJsonObject.getAsJsonArray("customers")[0].asJsonObject
    private val email = demo["email"].asString
    private val password = demo["password"].asString

    @After
    fun loggedOutProcess() {
        AppSettings.isLoggedIn = false
    }

    /** The tab that needs a login, opened logged out: the app restarts its main screen and opens the login screen on it. */
    private fun loginScreenFrom(tab: Int): Pair<MainActivity, LoginAndRegisterActivity> {
        val main = startMain()
        tab(main, tab)
        val login = nextActivity(LoginAndRegisterActivity::class.java)
        // The MainActivity returned is the restarted one, so later tab taps go to the screen that
        // is now in front.
        return nextActivity(MainActivity::class.java) to login
    }

    private fun login(screen: LoginAndRegisterActivity, email: String, password: String) {
        screen.findViewById<TextView>(R.id.emailOrPhoneEditText).text = email
        screen.findViewById<TextView>(R.id.passwordEditText).text = password
        screen.findViewById<View>(R.id.loginButton).performClick()
    }

    /** The customer the server holds logged in on the app's session cookie. */
    private fun sessionCustomer(): Int {
        // The cookie for the REST path can be null before any request; the empty string used
        // instead matches no session key.
        val cookie = CookieManager.getInstance().getCookie(server.baseUrl() + "/rest/") ?: ""
        // Takes the server entry whose key appears in the shop_session cookie; first throws if
        // none matches, so a result of 0 means the server maps this session to customer 0.
        return server.loggedIn().entries.first { cookie.contains("shop_session=" + it.key) }.value
    }

    private fun registerPage(screen: LoginAndRegisterActivity): View {
        // Tab 1 is the register page; its fragment comes from the pager adapter, so its view is
        // awaited rather than read at once.
        screen.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        return await { screen.supportFragmentManager.fragments.filterIsInstance<RegisterFragment>().firstOrNull()?.view }
    }

    /** The list once it has rows, laid out tall enough to show them all. */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun passwordLoginStoresLoginAndClosesScreen() {
        val (_, screen) = loginScreenFrom(R.id.nav_frag5)
        login(screen, email, password)
        assertLoggedInAsDemoAndClosed(screen)
    }

    @Test
    fun wrongPasswordShowsServerMessageAndKeepsScreen() {
        val (_, screen) = loginScreenFrom(R.id.nav_frag5)
        login(screen, email, password + "-wrong")
        val dialog = await { ShadowDialog.getLatestDialog() }
        // The expected text comes from a separate service call with the same wrong credentials, so
        // the message is not written into the test.
        val serverMessage = runBlocking { ApiServiceFactory().createService().login(email, password + "-wrong", "") }!!.errors[0].error_message
        // Collects the text of every TextView under the dialog's decor view and looks for the
        // message among them.
        assertTrue(texts(dialog.window!!.decorView).contains(serverMessage))
        assertFalse(screen.isFinishing)
        assertEquals(0, sessionCustomer())
    }

    @Test
    fun registerButtonActiveOnlyWithEveryFieldAndRegisterLogsIn() {
        val (_, screen) = loginScreenFrom(R.id.nav_frag5)
        val page = registerPage(screen)
        val button = page.findViewById<View>(R.id.registerButton)
        val newEmail = "new${System.nanoTime()}@shop.example"
        page.findViewById<TextView>(R.id.emailOrPhoneRegisterEditText).text = newEmail
        page.findViewById<TextView>(R.id.nameEditText).text = "Ada"
        page.findViewById<TextView>(R.id.passwordRegisterEditText).text = "secret12"
        // While the surname is still empty the button shows the passive background, and a click
        // must leave the session without a customer.
        assertEquals(R.drawable.button_registerlogin_passive, shadowOf(button.background).createdFromResId)
        button.performClick()
        // Drains the main looper so any work the click posted has run before the session is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, sessionCustomer())
        page.findViewById<TextView>(R.id.surnameEditText).text = "Lovelace"
        assertEquals(R.drawable.button_registerlogin_active, shadowOf(button.background).createdFromResId)
        button.performClick()
        // takeIf turns a false isFinishing into null, so await is given null while the screen is
        // still open.
        await { screen.isFinishing.takeIf { it } }
        assertTrue(sessionCustomer() > 0)
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun facebookLoginHandsTheTokenToTheServer() {
        val (_, screen) = loginScreenFrom(R.id.nav_frag5)
        val page = registerPage(screen)
        // Sets up the Facebook SDK with test ids and installs the demo customer's token as the
        // current one, for the register page's Facebook button to pick up.
        FacebookSdk.setApplicationId("shop-test")
        FacebookSdk.setClientToken("shop-test")
        @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(app)
        AccessToken.setCurrentAccessToken(AccessToken(demo["facebook_token"].asString, "shop-test", "1", null, null, null, null, null, null, null))
        page.findViewById<View>(R.id.facebookRegisterButton).performClick()
        assertLoggedInAsDemoAndClosed(screen)
    }

    @Test
    fun accountTabShowsMenuRowsOpensLinkAndLogsOut() {
        val (main, screen) = loginScreenFrom(R.id.nav_frag5)
        login(screen, email, password)
        await { screen.isFinishing.takeIf { it } }
        // After the login, the same tab now shows the account menu instead of the login screen.
        tab(main, R.id.nav_frag5)
        val list = rows(main, R.id.myAccountRecyclerView)
        val menu = App.getIndexResponse().menus.account.menu_items
        assertEquals(menu.size, list.adapter!!.itemCount)
        // The first webview row must open WebViewActivity loading exactly that row's link path.
        val web = menu.indexOfFirst { it.link.type == "webview" }
        list.findViewHolderForAdapterPosition(web)!!.itemView.performClick()
        val page = nextActivity(WebViewActivity::class.java)
        assertEquals(menu[web].link.path, shadowOf(page.findViewById<android.webkit.WebView>(R.id.webView)).lastLoadedUrl)

        // The rest_trigger row logs out: it must restart MainActivity, clear the server session
        // and clear the app flag.
        val logout = menu.indexOfFirst { it.link.type == "rest_trigger" }
        list.findViewHolderForAdapterPosition(logout)!!.itemView.performClick()
        val restarted = nextActivity(MainActivity::class.java)
        assertEquals(0, sessionCustomer())
        assertFalse(AppSettings.isLoggedIn)
        tab(restarted, R.id.nav_frag5)
        nextActivity(LoginAndRegisterActivity::class.java)
    }

    @Test
    fun favouritesTabListsTheSessionsFavouritesAndSortsThem() {
        val (main, screen) = loginScreenFrom(R.id.nav_frag5)
        login(screen, email, password)
        await { screen.isFinishing.takeIf { it } }
        val service = ApiServiceFactory().createService()
        // Takes up to four product rows from page 1, skipping banner rows, and adds each one to
        // the session's favourites through the API.
        val products = runBlocking { service.getProducts(HashMap(), 1) }.items.filter { it.item_type == "product" }.take(4)
        products.forEach { runBlocking { service.addToFavorites(it.product.product_id) } }
        tab(main, R.id.nav_frag4)
        // The lambda returns null until the paging adapter's snapshot holds product ids, so await
        // keeps waiting through empty loads.
        @Suppress("UNCHECKED_CAST")
        val shown = {
            (main.findViewById<RecyclerView>(R.id.productListRecyclerView)?.adapter as PagingDataAdapter<ProductListModel, *>?)
                ?.snapshot()?.items?.mapNotNull { it.productResponseModel?.product?.product_id }?.takeIf { it.isNotEmpty() }
        }
        val first = await { shown() }
        val session = CookieManager.getInstance().getCookie(server.baseUrl() + "/rest/")!!
        // The check compares sets: the tab must show exactly the server's favourites for this
        // session, in any order.
        assertEquals(server.favourites().entries.first { session.contains(it.key) }.value, first.toSet())

        // A sort from the sort panel goes to the server; the list shows the order it answers.
        val favourites = hashMapOf("filter_group" to "favorites")
        // The sort options are fetched first, then the order the server answers for each, using
        // sort.key with that option's url_parameter.
        val sort = runBlocking { service.getProducts(favourites, 1) }.filters_sort
        val answers = sort.items!!.map { item ->
            runBlocking { service.getProducts(HashMap(favourites + (sort.key to item.url_parameter)), 1) }.items.map { it.product.product_id }
        }
        // Picks the first option whose answer differs from the order shown now, so a change on
        // screen proves that the chosen sort was applied.
        val chosen = answers.indexOfFirst { it != first }
        main.findViewById<View>(R.id.sortButton).performClick()
        rows(main, R.id.sortListRecyclerView).findViewHolderForAdapterPosition(chosen)!!.itemView.performClick()
        await { shown()?.takeIf { it == answers[chosen] } }
    }

    @Test
    fun favouritesTabLoggedOutOpensLoginScreen() {
        val (_, screen) = loginScreenFrom(R.id.nav_frag4)
        // Opened while logged out, the favourites tab leads to the same login screen, which stays
        // open with no customer on the session.
        assertFalse(screen.isFinishing)
        assertEquals(0, sessionCustomer())
    }

    /** The screen closed with the demo customer logged in on the server session and stored in the app. */
    private fun assertLoggedInAsDemoAndClosed(screen: LoginAndRegisterActivity) {
        await { screen.isFinishing.takeIf { it } }
        val customer = sessionCustomer()
        // The server session and the stored SPPARAM_CUSTOMER_ID must both name the demo customer's
        // id from catalogue.json.
        assertEquals(demo["id"].asInt, customer)
        assertTrue(AppSettings.isLoggedIn)
        assertEquals(customer, SPUtils.getInstance().getInt("SPPARAM_CUSTOMER_ID"))
    }
}
