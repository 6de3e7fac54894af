/*
 * Drives the combine list and the combine detail screen through the app's own link handling and
 * checks what they show against the server's own JSON answers. The helpers build on one another:
 * link picks a banner link of a type once the home rows exist, openCombine opens that link and
 * returns the screen with the server's matching combine object, product lays out one pager page of
 * one combine row, and chooseSize taps a size on such a page. Each test then compares titles,
 * texts, the cart's contents and the started activity's path with the server's data.
 */
package com.app.sefamerve

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.combinelist.CombinesAdapter
import app.helper.LinkHelper
import com.afollestad.materialdialogs.MaterialDialog
import com.app.sefamerve.activity.combinedetail.CombineDetailActivity
import com.app.sefamerve.activity.webview.WebViewActivity
import com.app.sefamerve.api.response.LinkResponse
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The combine list (J18) and the combine detail (J19). */
class CombineTest : CartScreens() {
    /** The first link of [type] among the main screen's banners. */
    private fun link(main: MainActivity, type: String): LinkResponse {
        // The index response is only searched once the home list has rows, so its banner groups
        // have been loaded by then.
        await { main.findViewById<RecyclerView>(R.id.discoverRecyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        // first throws when no banner has a link of this type, so a fixture without one fails the
        // test here.
        return App.getIndexResponse().home.discover.banner_group.flatMap { it.banners }.first { it.link.type == type }.link
    }

    /** Opens the main screen's first combine and waits for its rows. */
    private fun openCombine(): Pair<CombineDetailActivity, JsonObject> {
        val main = startMain()
        val link = link(main, "combine_detail")
        // The link is opened exactly as a tapped banner opens it, with the main screen as context.
        LinkHelper.openLink(main, link, main)
        val screen = nextActivity(CombineDetailActivity::class.java)
        // The rows come from a server answer, so the detail screen is only usable once its items
        // are filled.
        await { screen.items.takeIf { it.isNotEmpty() } }
        // Asking the server for the same path gives the combine the screen should be showing.
        return screen to serverJson(link.path)["combine"].asJsonObject
    }

    /** The page [page] of the combine row [row], laid out. */
    private fun product(screen: CombineDetailActivity, row: Int, page: Int): View {
        // The pager sits inside a row of the outer list, so that list must be laid out before the
        // row's holder exists; the !! fails the test if the row was not bound.
        val pager = laidOut(screen.findViewById(R.id.belneToRecyclerView)).findViewHolderForAdapterPosition(row)!!.itemView.findViewById<ViewPager2>(R.id.combinesSliderViewPager2)
        // Passing false turns off smooth scrolling, so the page becomes current at once instead of
        // over several frames.
        pager.setCurrentItem(page, false)
        // A second layout binds the newly current page inside the pager.
        laidOut(screen.findViewById(R.id.belneToRecyclerView))
        // The pager's first child is its inner RecyclerView, whose adapter positions are the page
        // numbers.
        return (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(page)!!.itemView
    }

    /**
     * The index is an adapter position in the product's list of sizes, and clicking that row
     * chooses the size.
     */
    private fun chooseSize(product: View, index: Int) =
        laidOut(product.findViewById(R.id.sizesRecyclerView)).findViewHolderForAdapterPosition(index)!!.itemView.performClick()

    @Test
    fun combineListShowsTheServersCombinesAndOpensOne() {
        val main = startMain()
        LinkHelper.openLink(main, link(main, "combines"), main)
        // The server's first page is the expected content of the list.
        val answer = serverJson(server.baseUrl() + "/rest/1.5/product/combines/index?page_num=1")
        val combines = answer["combines"].asJsonArray.map { it.asJsonObject }
        // The list holds one row more than the combines: a title row comes first, as the next
        // assertion shows.
        val rv = await { main.findViewById<RecyclerView>(R.id.combineListRecyclerView)?.takeIf { it.adapter!!.itemCount == combines.size + 1 } }
        val rows = (rv.adapter as CombinesAdapter).snapshot()
        // Row 0 has no combine and shows the answer's title; with 3 combines the rows are title,
        // c0, c1, c2.
        assertEquals(listOf(answer["title"].asString) + combines.map { it["title"].asString }, rows.map { it!!.combine?.title ?: it.title })
        // Because of the title row, position 2 is combines[1].
        laidOut(rv).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals(combines[1]["link"].asJsonObject["path"].asString, startedPath(CombineDetailActivity::class.java))
    }

    @Test
    fun combineListLeftWhileItLoadsLoadsAgainOnTheWayBack() {
        val main = startMain()
        val (combines, list) = link(main, "combines") to link(main, "product_list")
        // On a device an exception that nothing catches on the main thread ends the app.
        val crashes = mutableListOf<Throwable>()
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        // Exceptions thrown on this thread are collected instead of passing to the previous
        // handler, so a crash shows up as a failed assertion.
        thread.setUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            LinkHelper.openLink(main, combines, main)
            // Running one looper task at a time stops as soon as the list exists, before its first
            // page has arrived.
            while (main.findViewById<View>(R.id.combineListRecyclerView) == null) shadowOf(Looper.getMainLooper()).runOneTask()
            // Another screen opens before the first page has come.
            LinkHelper.openLink(main, list, main)
            productList(main)
        } finally {
            // The old handler comes back even when the wait above fails.
            thread.uncaughtExceptionHandler = handler
        }
        // Comparing with an empty list prints every collected exception in the failure message.
        assertEquals(listOf<Throwable>(), crashes)
        main.onBackPressed()
        // On the way back the list must load its first page again: title row plus that page's
        // combines.
        val count = serverJson(server.baseUrl() + "/rest/1.5/product/combines/index?page_num=1")["combines"].asJsonArray.size()
        await { main.findViewById<RecyclerView>(R.id.combineListRecyclerView)?.takeIf { it.adapter!!.itemCount == count + 1 } }
    }

    @Test
    fun combineDetailAddsAChosenSizeAndGoesToTheCart() {
        val (screen, combine) = openCombine()
        assertEquals(combine["title"].asString, screen.findViewById<TextView>(R.id.titleTextView).text.toString())
        assertEquals(combine["description"].asString, screen.findViewById<TextView>(R.id.descriptionTextView).text.toString())
        val rows = combine["combines"].asJsonArray.map { r -> r.asJsonObject["products"].asJsonArray.map { it.asJsonObject } }
        // One row per combine row and one last row holding the buttons, which is used further down
        // at position rows.size.
        assertEquals(rows.size + 1, screen.findViewById<RecyclerView>(R.id.belneToRecyclerView).adapter!!.itemCount)
        // Second product of the first row, which is page 1 of row 0's pager.
        val first = rows[0][1]
        val page = product(screen, 0, 1)
        assertEquals(first["name"].asString to first["price"].asString,
            page.findViewById<TextView>(R.id.titleTextView).text.toString() to page.findViewById<TextView>(R.id.priceTextView).text.toString())
        // The first size with stock; -1 when none has any, which would make chooseSize fail.
        val size = first["options"].asJsonObject["option_values"].asJsonArray.map { it.asJsonObject }.indexOfFirst { it["quantity"].asInt > 0 }
        chooseSize(page, size)
        page.findViewById<View>(R.id.addToCartButton).performClick()
        // Waits for the dialog that has a go-to-cart button, not just any dialog.
        val added = await { (ShadowDialog.getLatestDialog() as MaterialDialog?)?.takeIf { it.findViewById<View?>(R.id.goToCartButton) != null } }
        assertEquals(translation("cart_add_success_msg"), added.findViewById<TextView>(R.id.titleTextView).text.toString())
        // The cart must contain exactly this product with the chosen size's option value id.
        assertEquals(listOf(first["product_id"].asInt to first["options"].asJsonObject["option_values"].asJsonArray[size].asJsonObject["product_option_value_id"].asInt),
            cart().map { it["product_id"] to it["product_option_value_id"] })

        // The cart link is read once, so both the dialog button and the checkout button are
        // compared with the same path.
        val cartLink = cartLink()
        added.findViewById<View>(R.id.goToCartButton).performClick()
        assertEquals(cartLink, startedPath(WebViewActivity::class.java))
        val buttons = laidOut(screen.findViewById(R.id.belneToRecyclerView)).findViewHolderForAdapterPosition(rows.size)!!.itemView
        buttons.findViewById<View>(R.id.checkoutButton).performClick()
        assertEquals(cartLink, startedPath(WebViewActivity::class.java))
        buttons.findViewById<View>(R.id.backButton).performClick()
        // The back button finishes the detail screen.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun withoutASizeOnlyAProductWithoutSizesIsAdded() {
        val (screen, combine) = openCombine()
        val rows = combine["combines"].asJsonArray.map { r -> r.asJsonObject["products"].asJsonArray.map { it.asJsonObject } }
        // No size has been chosen for page 0 of row 0 when its add button is clicked.
        product(screen, 0, 0).findViewById<View>(R.id.addToCartButton).performClick()
        val dialog = await { ShadowDialog.getLatestDialog() as MaterialDialog? }
        assertEquals(translation("cart_add_error_msg"), message(dialog))
        // A product without sizes goes into the cart without one.
        val withoutSizes = { p: JsonObject -> p["options"].asJsonObject["option_values"].asJsonArray.isEmpty && p["instock"].asBoolean }
        // First row that holds a product with no sizes which is in stock; -1 would make rows[row]
        // throw.
        val row = rows.indexOfFirst { it.any(withoutSizes) }
        val sizeless = rows[row].indexOfFirst(withoutSizes)
        product(screen, row, sizeless).findViewById<View>(R.id.addToCartButton).performClick()
        await { cart().takeIf { it.isNotEmpty() } }
        // With no size, the cart row carries no option value id.
        assertEquals(listOf(rows[row][sizeless]["product_id"].asInt to null), cart().map { it["product_id"] to it["product_option_value_id"] })
    }
}
