/*
 * Exercises the in-app web page and its JavaScript bridge, analytics events as they reach the shop
 * server's collector, and in-app message trigger matching. Web tests open the main screen from the
 * splash and tap the first guest-visible webview row of the side drawer. They then take the
 * started WebViewActivity together with that row's link path. The bridge is the object registered
 * on the WebView under the name Android; tests call its callFunction with a name and an argument,
 * then check which activity was started. Collector tests note how many events the server already
 * holds and search only later events, so events left by earlier tests in the same JVM are ignored.
 */
package com.app.sefamerve

import android.content.Intent
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AppSettings
import app.analytics.AppUtils
import app.analytics.SfmAnalytics
import app.di.ApiServiceFactory
import app.inapp.InAppManager
import app.inapp.InAppMessage
import app.helper.LinkHelper
import app.webview.js.WebAppInterface
import com.app.sefamerve.activity.changelanguage.ChangeLanguageActivity
import com.app.sefamerve.activity.combinedetail.CombineDetailActivity
import com.app.sefamerve.activity.loginandregister.LoginAndRegisterActivity
import com.app.sefamerve.activity.productdetail.ProductDetailActivity
import com.app.sefamerve.activity.splash.SplashActivity
import com.app.sefamerve.activity.webview.WebViewActivity
import com.app.sefamerve.api.analytics.CheckoutModel
import com.app.sefamerve.api.analytics.ProductAnalyticsModel
import com.app.sefamerve.api.analytics.PurchaseModel
import com.app.sefamerve.api.response.CartResponse
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.useinsider.insider.InsiderEvent
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** J20 web page and JS bridge, J24 analytics reaching the server's collector. */
class WebAndAnalyticsTest : ShopAppTest() {

    @After
    fun loggedOutProcess() {
        // The web-page test logs in through the page's session, so the flag is cleared after each
        // test here as well.
        AppSettings.isLoggedIn = false
    }

    /**
     * Unlike startMain, this saves no language, so each test saves its own first; the last test
     * saves a different country.
     */
    private fun mainScreen(): MainActivity {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        return nextActivity(MainActivity::class.java)
    }

    /** The first web-page row of the side drawer, tapped. */
    private fun webPageFromDrawer(main: MainActivity): Pair<WebViewActivity, String> {
        // The drawer menu comes from the index response, so the test waits for attached rows.
        val rows = await { main.findViewById<RecyclerView>(R.id.drawerRecyclerView)?.takeIf { it.childCount > 0 } }
        // Rows are matched to index menu items with the login-only ones dropped, which requires
        // the drawer to list exactly those for a guest, in the same order.
        val items = App.getIndexResponse().menus.left.menu_items.filter { !it.require_login }
        val row = items.indexOfFirst { it.link.type == "webview" }
        // The view holder at that adapter position must already be attached; !! fails the test
        // otherwise.
        rows.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        return nextActivity(WebViewActivity::class.java) to items[row].link.path
    }

    private fun WebViewActivity.webView() = findViewById<WebView>(R.id.webView)
    private fun WebViewActivity.bridge() = shadowOf(webView()).getJavascriptInterface("Android") as WebAppInterface
    /**
     * Polls until the app has started some activity and returns that intent, taking it off the
     * queue.
     */
    private fun started(): Intent = await { shadowOf(app).nextStartedActivity }
    /**
     * Skips the first after events, then waits for the first later event whose type field matches.
     */
    private fun collected(type: String, after: Int) = await {
        server.collectorEvents().drop(after).firstOrNull { it["type"] == type }
    }

    @Test
    fun webPageLoadsWithTheSessionCookieAndSendsLinksOut() {
        saveLanguage()
        val (page, url) = webPageFromDrawer(mainScreen())
        val webView = page.webView()
        // The page must load exactly the menu item's link path.
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        val cookie = CookieManager.getInstance().getCookie(url)
        // The cookie for the page must carry shop_session set to one of the keys of the server's
        // loggedIn map.
        assertTrue(server.loggedIn().keys.any { cookie.contains("shop_session=$it") })

        val client = shadowOf(webView).webViewClient
        val pdf = url.substringBeforeLast('/') + "/terms.pdf"
        // A PDF link leaves the WebView and opens with a view intent.
        client.shouldOverrideUrlLoading(webView, pdf)
        started().run { assertEquals(Intent.ACTION_VIEW, action); assertEquals(pdf, dataString) }
        // A mail link is started wrapped: the SENDTO intent sits in the started intent's
        // EXTRA_INTENT, with the address as its scheme-specific part.
        client.shouldOverrideUrlLoading(webView, "mailto:help@shop.example")
        (started().getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.run {
            assertEquals(Intent.ACTION_SENDTO, action); assertEquals("help@shop.example", data!!.schemeSpecificPart)
        }
        // A phone link opens the dialler with the same tel URI.
        client.shouldOverrideUrlLoading(webView, "tel:5551234567")
        started().run { assertEquals(Intent.ACTION_DIAL, action); assertEquals("tel:5551234567", dataString) }
        val next = url.substringBeforeLast('/') + "/other"
        // Any other link on the same site stays in the WebView and is loaded there.
        client.shouldOverrideUrlLoading(webView, next)
        assertEquals(next, shadowOf(webView).lastLoadedUrl)

        // A login made on the page's session is taken over when a page finishes.
        val customer = com.google.gson.JsonParser.parseReader(javaClass.getResourceAsStream("/catalogue.json")!!.reader())
            .asJsonObject.getAsJsonArray("customers")[0].asJsonObject
        // runBlocking waits for the login request to finish before the page finish is reported.
        runBlocking { ApiServiceFactory().createService().login(customer["email"].asString, customer["password"].asString, "") }
        client.onPageFinished(webView, next)
        // The login is taken over asynchronously, so the test polls for the flag, then checks that
        // the saved customer id is the first catalogue customer's.
        await { AppSettings.isLoggedIn.takeIf { it } }
        assertEquals(customer["id"].asInt, SPUtils.getInstance().getInt("SPPARAM_CUSTOMER_ID"))
    }

    @Test
    fun bridgeCallsDoWhatTheirNamesSay() {
        saveLanguage()
        val (page, _) = webPageFromDrawer(mainScreen())
        val bridge = page.bridge()
        // Reads the first page of products for a real product id, skipping items of other types.
        val product = runBlocking { ApiServiceFactory().createService().getProducts(HashMap(), 1) }
            .items.first { it.item_type == "product" }.product.product_id
        // openproduct starts the product detail screen with the product's REST URL and finishes
        // the web page.
        bridge.callFunction("openproduct", "$product")
        started().run {
            assertEquals(ProductDetailActivity::class.java.name, component!!.className)
            assertTrue(getStringExtra("PARAM_URL")!!.endsWith("/rest/1.5/product/$product"))
        }
        assertTrue(page.isFinishing)
        // With combine-7, the combine detail URL ends in combines/7, so the number after the
        // prefix becomes the combine id.
        bridge.callFunction("openBelneTo", "combine-7")
        started().run {
            assertEquals(CombineDetailActivity::class.java.name, component!!.className)
            assertTrue(getStringExtra("PARAM_URL")!!.endsWith("/product/combines/7"))
        }
        bridge.callFunction("dologin", "")
        assertEquals(LoginAndRegisterActivity::class.java.name, started().component!!.className)
        // dologin opens login and also sets openbasket in the shared preferences.
        assertTrue(SPUtils.getInstance().getBoolean("openbasket"))
        bridge.callFunction("selectlanguage", "")
        assertEquals(ChangeLanguageActivity::class.java.name, started().component!!.className)
        bridge.callFunction("openExtBrowser", "https://example.org/size-guide")
        started().run { assertEquals(Intent.ACTION_VIEW, action); assertEquals("https://example.org/size-guide", dataString) }

        // Any country other than the current one, so the change shows in the settings response.
        val other = App.getCountriesResponse().countries.first { it.code != App.getSettingsResponse().country_code }
        bridge.callFunction("changecountry", "${other.country_id}")
        // Waits for the page's view model to receive the new settings and checks their country
        // code.
        assertEquals(other.code, await { page.viewModel.settingsLiveData.value?.responseObject }.country_code)

        // Each of gohome and goback runs on a fresh WebViewActivity built from the same intent,
        // since the first page is already finishing after openproduct.
        for (name in listOf("gohome", "goback")) {
            val again = Robolectric.buildActivity(WebViewActivity::class.java, page.intent).setup().get()
            assertFalse(again.isFinishing)
            again.bridge().callFunction(name, "")
            assertTrue(name, again.isFinishing)
        }
    }

    @Test
    fun productViewBuyNowCheckoutAndPurchaseReachTheCollectorAndStandIns() {
        saveLanguage()
        // Counted before the main screen starts, so the page_view from this start lies after that
        // index.
        val start = server.collectorEvents().size
        val main = mainScreen()
        // The saved default country has collector v2 on; the last test checks that a country with
        // it off sends nothing.
        assertTrue(App.getSettingsResponse().collector_v2_on)
        collected("page_view", start)
        val service = ApiServiceFactory().createService()
        // A product without sizes, so buy now needs no size choice.
        val link = runBlocking { (1..5).flatMap { service.getProducts(HashMap(), it).items } }.filter { it.item_type == "product" }
            .map { it.product.link }.first { runBlocking { service.getProductWithUrl(it.path) }!!.product!!
                .let { p -> p.instock == true && p.options?.option_values.isNullOrEmpty() } }
        // Excludes earlier events, so the product_detail check sees only the one for the opened
        // product.
        val before = server.collectorEvents().size
        LinkHelper.handleLink(null, link, main)
        val detail = nextActivity(ProductDetailActivity::class.java)
        // Waits until the detail screen has loaded its product; that id must match the pid field
        // of the product_detail event.
        val product = await { detail.product }.product_id.toString()
        assertEquals(product, collected("product_detail", before)["data[pid]"])
        // The visitor hash tells apart visitors whose ids share their low byte.
        SfmAnalytics.visitorId += 256
        // Adding 256 keeps the low byte (7 and 263 both end in 7), yet md5 must change, so the li
        // recorded earlier must differ; the id is restored afterwards.
        assertNotEquals(collected("product_detail", before)["data[li]"], SfmAnalytics.md5)
        SfmAnalytics.visitorId -= 256

        // Buy now must send an atc event for the same product, then open the cart web page.
        detail.findViewById<android.view.View>(R.id.buyNowButton).performClick()
        assertEquals(product, collected("atc", before)["data[pid]"])
        val cartPage = nextActivity(WebViewActivity::class.java)
        // The cart the app saved under CART_MODEL must hold only this product; its rows become the
        // analytics items used below.
        val cart = AppUtils.readObject("CART_MODEL", CartResponse::class.java)!!
        val items = cart.products!!.map { ProductAnalyticsModel(id = "${it.product_id}", name = it.name, price = it.price_float, quantity = it.quantity_in_cart.toLong()) }
        assertEquals(listOf(product), items.map { it.id })

        // analytics_checkout takes a JSON CheckoutModel, and the resulting prc event must record
        // the URL /buy/.
        cartPage.bridge().callFunction("analytics_checkout", Gson().toJson(CheckoutModel("card", ArrayList(items), 1)))
        assertEquals("/buy/", collected("prc", before)["data[url]"])

        // The purchase JSON carries order id order-1, Criteo items built from the cart and the
        // same analytics items.
        val purchase = PurchaseModel(PurchaseModel.Ecommerce(PurchaseModel.Purchase(PurchaseModel.ActionField(null, null, "0", "0"),
            PurchaseModel.Criteo(cart.products!!.map { PurchaseModel.CriteoItem("${it.product_id}", it.price_float, it.quantity_in_cart) }),
            ArrayList(items))), "order-1", cart.cart_total_float)
        cartPage.bridge().callFunction("analytics_purchase", Gson().toJson(purchase))
        // The Criteo call is checked through its log: the last trackTransaction line must contain
        // both the order id and the product id.
        val transaction = ShadowLog.getLogsForTag("[Criteo]").map { it.msg }.last { it.contains("trackTransaction") }
        assertTrue(transaction, transaction.contains("\"id\":\"order-1\"") && transaction.contains("\"id\":\"$product\""))
    }

    @Test
    fun inAppTriggersCompareNumbersMatchNothingOnErrorAndKeepNeverAgainCaps() {
        // A fresh manager gets one message, keyed by the event name, whose trigger compares the
        // price parameter with target using op; the helper reports whether the event finds it.
        fun matches(op: String, target: Any, event: InsiderEvent) = InAppManager().apply {
            addInApp(event.name, InAppMessage(InAppMessage.InAppConfig().apply {
                triggerParams = JSONArray().put(JSONObject().put("key", "price").put("op", op).put("value", target))
            }, null))
        }.findMatchingInApp(event) != null
        val five = InsiderEvent("viewed").addParameterWithInt("price", 5)
        // Price 5 against 5: gte and lte match, gt and lt do not.
        assertEquals(listOf(true, false, true, false), listOf("gte", "gt", "lte", "lt").map { matches(it, 5, five) })
        val decimal = InsiderEvent("viewed").addParameterWithDouble("price", 5.5)
        // 5.5 is greater than 4.5 but not 6.5, so decimals compare as numbers.
        assertEquals(listOf(true, false), listOf(4.5, 6.5).map { matches("gt", it, decimal) })
        // A target that is not a number matches nothing instead of throwing.
        assertFalse(matches("gte", "five", five))

        val storage = app.getSharedPreferences("inapp", 0)
        // Message 1 is stored with -1 and message 2 with 1; after cleaning, only the -1 entry may
        // remain.
        storage.edit().putString("insider_inapp_frequency", JSONObject().put("1", -1).put("2", 1).toString()).commit()
        InAppManager().cleanExpiredFrequencies(storage)
        assertEquals("{\"1\":-1}", storage.getString("insider_inapp_frequency", ""))
    }

    @Test
    fun collectorOffInTheCountrySendsNothing() {
        // The saved country DE has collector v2 off in its settings, as asserted below.
        saveLanguage("en", 81)
        SPUtils.getInstance().put("SPPARAM_SELECTED_COUNTRY_CODE", "DE")
        val before = server.collectorEvents().size
        val main = mainScreen()
        assertFalse(App.getSettingsResponse().collector_v2_on)
        val (page, _) = webPageFromDrawer(main)
        page.bridge().callFunction("analytics_checkout", Gson().toJson(CheckoutModel("card", ArrayList(), 1)))
        // Waits about one second for late events: the lambda never yields a value, so await times
        // out and runCatching swallows the error.
        runCatching { await(1000) { null as Any? } }
        // No event may have been added since the count taken before start.
        assertEquals(before, server.collectorEvents().size)
    }
}
