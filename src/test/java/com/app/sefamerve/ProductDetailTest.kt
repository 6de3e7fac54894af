/*
 * Robolectric tests drive the product page against the test server. Each test starts the main
 * screen and picks a product link whose server answer fits the case. It opens that link through
 * the link handler and compares what the page shows or does with the server's JSON. CartScreens
 * reads the server's translations, and the cart or favourites kept for the app's session, by
 * matching the WebView cookie's shop_session value against the keys of the server's state maps.
 * The started-screen and dialog helpers read Robolectric's queue of started intents and its latest
 * dialog, so each check must come after the tap that produced it.
 */
package com.app.sefamerve

import android.content.Intent
import android.view.View
import android.webkit.CookieManager
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.helper.LinkHelper
import app.productdetail.RecommendedProductsLoader
import com.afollestad.materialdialogs.MaterialDialog
import com.app.sefamerve.activity.loginandregister.LoginAndRegisterActivity
import com.app.sefamerve.activity.productdetail.ProductDetailActivity
import com.app.sefamerve.activity.webview.WebViewActivity
import com.app.sefamerve.api.response.LinkResponse
import com.bumptech.glide.R as GlideR
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.shadows.ShadowDialog
import com.afollestad.materialdialogs.R as MdR

/** What the product and combine tests share: the server's texts, the app session's cart and the screens the app starts. */
abstract class CartScreens : ListScreens() {
    /**
     * Each call fetches the translations from the server again; a missing key throws from the JSON
     * accessors instead of giving empty text.
     */
    fun translation(key: String): String = serverGet("localisation/translations")["translations"].asJsonObject[key].asString

    /** The server's state of the app's session (its cookie), from one of the server's state maps. */
    fun <T> ofSession(state: Map<String, T>): T = CookieManager.getInstance().getCookie(server.baseUrl() + "/rest/").let { c -> state.entries.first { c.contains("shop_session=" + it.key) }.value }

    /**
     * Looks the cart up by session on every call, so tests that wait for a change call it again
     * inside await.
     */
    fun cart() = ofSession(server.carts())

    /**
     * Reads the path the server's cart answer links to; the buy-now and cart-icon tests expect the
     * web view to be opened with exactly this path.
     */
    fun cartLink(): String = serverJson(server.baseUrl() + "/rest/1.5/cart")["link"].asJsonObject["path"].asString

    /** The path the next screen the app started was given; fails unless it is a [type]. */
    fun startedPath(type: Class<*>): String = await { shadowOf(app).nextStartedActivity }.let {
        // An intent without an explicit component fails here on the non-null assertion, before the
        // class names are compared.
        assertEquals(type.name, it.component!!.className)
        // The URL extra must be present; a missing one fails the test at the assertion.
        it.getStringExtra("PARAM_URL")!!
    }

    /**
     * The cast fails if no dialog was shown yet or the latest one is not a MaterialDialog; tests
     * that must wait use the nullable cast inside await instead.
     */
    fun latestDialog(): MaterialDialog = ShadowDialog.getLatestDialog() as MaterialDialog

    /**
     * Uses the dialog library's own message id, imported under an alias so it does not clash with
     * the app's R.
     */
    fun message(dialog: MaterialDialog): String = dialog.findViewById<TextView>(MdR.id.md_text_message).text.toString()
}

/** The product page (J11), add to cart and buy now (J12), the cart icon (J13) and the favourite toggle (J14). */
class ProductDetailTest : CartScreens() {
    /** The main screen's product links (the home rows' banners that open a product). */
    private fun productLinks(main: MainActivity): List<LinkResponse> {
        // The home list must have bound rows before the index kept by App is read on the next
        // line.
        await { main.findViewById<RecyclerView>(R.id.discoverRecyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        // Collects every banner link of the discover groups and keeps the product ones in server
        // order, so first() in the tests picks the earliest such banner.
        return App.getIndexResponse().home.discover.banner_group.flatMap { it.banners }.map { it.link }.filter { it.type == "product_detail" }
    }

    /** Opens [link] as a banner does and waits for the product page to show its product. */
    private fun open(main: MainActivity, link: LinkResponse): ProductDetailActivity {
        LinkHelper.openLink(main, link, main)
        // await returns once product is non-null, which means the page has loaded its product.
        return nextActivity(ProductDetailActivity::class.java).apply { await<Any> { product } }
    }

    /**
     * Asks the server for the same path the page loads, so the expected values come from the
     * answer the app also receives.
     */
    private fun product(link: LinkResponse): JsonObject = serverJson(link.path)["product"].asJsonObject

    /**
     * laidOut forces a layout so the holder exists; a position without a holder, such as -1, fails
     * on the non-null assertion.
     */
    private fun row(rv: RecyclerView, i: Int): View = laidOut(rv).findViewHolderForAdapterPosition(i)!!.itemView

    /**
     * Gives one text per adapter position, in adapter order, each read from the view with the
     * given id in that row.
     */
    private fun texts(rv: RecyclerView, id: Int) = (0 until rv.adapter!!.itemCount).map { row(rv, it).findViewById<TextView>(id).text.toString() }

    /** Taps the size [index] of the product page. */
    private fun chooseSize(screen: ProductDetailActivity, index: Int) {
        // The index counts adapter positions, which the tests take from the order of the server's
        // option_values or of the page's own options.
        row(screen.findViewById(R.id.bodyAndMeasureRecyclerView), index).findViewById<View>(R.id.textView).performClick()
    }

    @Test
    fun productPageShowsTheServersProduct() {
        val main = startMain()
        // Takes a product whose cart discount title is not empty, so the discount label check
        // below has text to compare.
        val link = productLinks(main).first { product(it)["cart_discount"].asJsonObject["title"].asString.isNotEmpty() }
        val screen = open(main, link)
        val p = product(link)
        assertEquals(p["name"].asString, screen.findViewById<TextView>(R.id.titleTextView).text.toString())
        assertEquals(p["price"].asString, screen.findViewById<TextView>(R.id.priceTextView).text.toString())
        assertEquals(p["price_market"].asString, screen.findViewById<TextView>(R.id.priceMarketTextView).text.toString())
        assertEquals(p["cart_discount"].asJsonObject["title"].asString, screen.findViewById<TextView>(R.id.discountTitleTextView).text.toString())
        // Only the number of slider images is compared, not their URLs.
        assertEquals(p["images"].asJsonArray.size(), screen.sliderImages.size)
        // Size labels are taken in server order and must match the texts of the size rows one for
        // one.
        val sizes = p["options"].asJsonObject["option_values"].asJsonArray.map { it.asJsonObject["option_value_name"].asString }
        assertEquals(sizes, texts(screen.findViewById(R.id.bodyAndMeasureRecyclerView), R.id.textView))
        assertEquals(p["similar_products"].asJsonArray.size(), screen.findViewById<RecyclerView>(R.id.colorOptionsRecyclerView).adapter!!.itemCount)
        assertEquals(p["related_products"].asJsonArray.map { it.asJsonObject["name"].asString }, screen.relatedProducts.map { it.name })
        assertEquals(p["product_review"].asJsonObject["comments"].asJsonArray.size(), screen.comments.size)
        // The info tab shows first; the return tab shows the return rules.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // After the looper idling above, the tabs must be exactly the info and return-condition
        // labels from the translations, in that order.
        val tabs = screen.findViewById<TabLayout>(R.id.tabLayoutNew)
        assertEquals(listOf(translation("product_detail_info_tab"), translation("product_detail_return_condition_tab")), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // Each pair compares both content panes at once: here the info pane is shown and the
        // return pane is gone.
        assertEquals(View.VISIBLE to View.GONE, screen.findViewById<View>(R.id.tab1).visibility to screen.findViewById<View>(R.id.tab2).visibility)
        tabs.getTabAt(1)!!.select()
        assertEquals(View.GONE to View.VISIBLE, screen.findViewById<View>(R.id.tab1).visibility to screen.findViewById<View>(R.id.tab2).visibility)
        assertEquals(p["return_rules"].asJsonObject["description"].asString, screen.findViewById<TextView>(R.id.returnPolicyValueTextView).text.toString())
        // A colour opens that colour's product page.
        row(screen.findViewById(R.id.colorOptionsRecyclerView), 1).performClick()
        // Row 1 is the second similar product; tapping it must start a new product page with that
        // product's link path.
        assertEquals(p["similar_products"].asJsonArray[1].asJsonObject["link"].asJsonObject["path"].asString, startedPath(ProductDetailActivity::class.java))
        // Insider's recommendations (its SDK is a stand-in here, so the test gives its answer) fill the recommended row.
        RecommendedProductsLoader(screen).loadRecommendationData(JSONObject(mapOf("success" to true, "total" to 1, "types" to JSONObject(),
            "data" to JSONArray(listOf(JSONObject(mapOf("item_id" to p["product_id"].asString, "name" to p["name"].asString, "image_url" to "",
                "price" to JSONObject(mapOf("TRY" to p["price_float"].asDouble)))))))))
        // This row is filled only from the single item handed to the loader above, which is built
        // from this product's id, name and float price keyed by currency.
        val recommended = screen.findViewById<RecyclerView>(R.id.recommendedProductsRecyclerView)
        // The row must show the server's formatted price string, not the float the loader was
        // given.
        assertEquals(listOf(p["name"].asString to p["price"].asString), listOf(row(recommended, 0).let { it.findViewById<TextView>(R.id.titleTextView).text.toString() to it.findViewById<TextView>(R.id.priceTextView).text.toString() }))
        row(recommended, 0).performClick()
        // Only the end of the path is checked, so the result does not depend on the base URL the
        // page puts before the item id.
        assertTrue(startedPath(ProductDetailActivity::class.java).endsWith("/1.5/product/" + p["product_id"].asString))
    }

    @Test
    fun sizeChartSwitchesBetweenCentimetresAndInchesAndShareSendsTheLink() {
        val main = startMain()
        // Needs a product whose answer has a size chart link; the inch link is read later from the
        // same answer.
        val link = productLinks(main).first { product(it).has("size_chart_link") }
        val screen = open(main, link)
        val p = product(link)
        screen.findViewById<View>(R.id.bodyAndMeasureTextView).performClick()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        // Glide keeps its request on the view's tag, and the request's text contains the model it
        // loads, so the chart URL is checked as a substring.
        val chart = { dialog.findViewById<View>(R.id.photoView).getTag(GlideR.id.glide_custom_view_target_tag).toString() }
        assertTrue(chart().contains("[model=" + p["size_chart_link"].asString))
        dialog.findViewById<View>(R.id.inchButton).performClick()
        assertTrue(chart().contains("[model=" + p["size_chart_link_inch"].asString))
        // After the switch, the inch button must also be marked selected.
        assertTrue(dialog.findViewById<View>(R.id.inchButton).isSelected)
        dialog.findViewById<View>(R.id.centimeterButton).performClick()
        // Switching back to centimetres must load the first chart again.
        assertTrue(chart().contains("[model=" + p["size_chart_link"].asString))

        screen.findViewById<View>(R.id.shareButton).performClick()
        // The share button starts a chooser, and the intent being shared is the chooser's
        // EXTRA_INTENT.
        val share = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The shared text is the product's link path as the banner gave it.
        assertEquals(Intent.ACTION_SEND to link.path, share.action to share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun addPutsTheChosenSizeIntoTheCartAndBuyNowOpensTheCartPage() {
        val main = startMain()
        val link = productLinks(main).first()
        val screen = open(main, link)
        // Position of the first size whose server quantity is above zero; if none has stock this
        // is -1, and the row lookup fails.
        val size = product(link)["options"].asJsonObject["option_values"].asJsonArray.map { it.asJsonObject }.indexOfFirst { it["quantity"].asInt > 0 }
        chooseSize(screen, size)
        screen.findViewById<View>(R.id.addToCartButton).performClick()
        // The server cart for this session must become non-empty before the success dialog is
        // checked.
        await { cart().takeIf { it.isNotEmpty() } }
        // Waits for the dialog that has a go-to-cart button, skipping any other dialog shown in
        // the meantime.
        val added = await { (ShadowDialog.getLatestDialog() as MaterialDialog?)?.takeIf { it.findViewById<View?>(R.id.goToCartButton) != null } }
        assertEquals(translation("cart_add_success_msg"), added.findViewById<TextView>(R.id.titleTextView).text.toString())
        // The cart must hold exactly one line, with the page's product id and the option value id
        // of the chosen size.
        assertEquals(listOf(screen.product!!.product_id to screen.bodySizeOptions[size].product_option_value_id), cart().map { it["product_id"] to it["product_option_value_id"] })

        screen.findViewById<View>(R.id.buyNowButton).performClick()
        assertEquals(cartLink(), startedPath(WebViewActivity::class.java))
        // With the same size, buy now raises the existing line to quantity 2 instead of adding a
        // line; single() fails if there are two lines.
        assertEquals(2, cart().single()["quantity"])
    }

    @Test
    fun withoutASizeOrStockNothingIsAdded() {
        val main = startMain()
        val screen = open(main, productLinks(main).first())
        // No size has been chosen, so adding must show the add-error message.
        screen.findViewById<View>(R.id.addToCartButton).performClick()
        assertEquals(translation("cart_add_error_msg"), message(latestDialog()))
        // A colour out of stock: its page shows it sold out and its buttons add nothing.
        val soldOut = screen.similarProducts.indexOfFirst { !product(it.link)["instock"].asBoolean }
        // soldOut is the first similar product whose own server answer says it is out of stock; if
        // there is none it is -1, and the row lookup fails.
        row(screen.findViewById(R.id.colorOptionsRecyclerView), soldOut).performClick()
        val other = nextActivity(ProductDetailActivity::class.java).apply { await<Any> { product } }
        assertEquals(View.VISIBLE, other.findViewById<View>(R.id.productSoldOutTextView).visibility)
        // On a sold-out page, the buy-now button carries the sold-out text in place of its usual
        // label.
        assertEquals(translation("common_product_soldout_text"), other.findViewById<TextView>(R.id.buyNowButton).text.toString())
        other.findViewById<View>(R.id.buyNowButton).performClick()
        other.findViewById<View>(R.id.addToCartButton).performClick()
        // The cart asked for afterwards is still empty.
        val empty = translation("common_cart_count_none_text")
        // Opens the cart from the toolbar after both buttons were tapped; the app must report the
        // cart as empty.
        other.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.toolbar_shopping_cart, 0)
        await { latestDialog().takeIf { message(it) == empty } }
        assertTrue(cart().isEmpty())
    }

    @Test
    fun cartIconOpensTheCartPageOrSaysItIsEmpty() {
        val main = startMain()
        // Taps the toolbar's cart menu item on whichever screen it is given.
        val cartIcon = { a: android.app.Activity -> a.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.toolbar_shopping_cart, 0) }
        cartIcon(main)
        // Before anything is added, the main screen's icon must show the empty-cart message.
        assertEquals(translation("common_cart_count_none_text"), message(await { ShadowDialog.getLatestDialog() as MaterialDialog? }))
        val screen = open(main, productLinks(main).first())
        chooseSize(screen, screen.bodySizeOptions.indexOfFirst { it.quantity > 0 })
        screen.findViewById<View>(R.id.addToCartButton).performClick()
        await { cart().takeIf { it.isNotEmpty() } }
        cartIcon(screen)
        // Once the cart has a line, the product page's icon and then the main screen's icon must
        // both open the cart link.
        assertEquals(cartLink(), startedPath(WebViewActivity::class.java))
        cartIcon(main)
        assertEquals(cartLink(), startedPath(WebViewActivity::class.java))
    }

    @Test
    fun favouriteAsksToLogInThenAddsAndRemovesTheProduct() {
        val main = startMain()
        val screen = open(main, productLinks(main).first())
        val id = screen.product!!.product_id
        // Before any login, the favourite tap must ask the user to log in.
        screen.findViewById<View>(R.id.favoritesButton).performClick()
        val dialog = await { ShadowDialog.getLatestDialog() as MaterialDialog? }
        assertEquals(translation("product_detail_add_favorite_login_required"), message(dialog))
        dialog.findViewById<View>(MdR.id.md_button_positive).performClick()
        val login = nextActivity(LoginAndRegisterActivity::class.java)
        // The test server is expected to accept these fixed credentials.
        login.findViewById<TextView>(R.id.emailOrPhoneEditText).text = "demo@shop.example"
        login.findViewById<TextView>(R.id.passwordEditText).text = "demo1234"
        login.findViewById<View>(R.id.loginButton).performClick()
        // The login screen finishing is taken as the sign that the login succeeded.
        await { login.isFinishing.takeIf { it } }

        // Reads the server's favourites for the app's session again on every call.
        val favourites = { ofSession(server.favourites()) }
        screen.findViewById<View>(R.id.favoritesButton).performClick()
        // The first tap after login must add the product on the server, and the page must then
        // mark it as a favourite.
        await { favourites().takeIf { id in it } }
        await { screen.isFavorite.takeIf { it } }
        screen.findViewById<View>(R.id.favoritesButton).performClick()
        // A second tap must remove the product from the server's list.
        await { favourites().takeIf { id !in it } }
    }
}
