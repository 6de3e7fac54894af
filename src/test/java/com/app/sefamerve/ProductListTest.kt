/*
 * Robolectric tests drive the product list inside the main screen against the test server. Each
 * test opens a list from a home banner or an index link. It then compares the rows the list shows
 * with the rows the server's answer gives for the URL the app should have requested. Filters and
 * sort are chosen by tapping the app's filter list and sort sheet, and the expected URL is built
 * by appending the chosen key and url_parameter values. A wrong request therefore shows up as
 * different rows. idle lets posted work finish between steps.
 */
package com.app.sefamerve

import android.os.Looper
import android.view.View
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BaseSingleImageBinding
import app.helper.LinkHelper
import app.productlist.ProductListAdapter
import app.productlist.ProductViewHolder
import app.productlist.TitleViewHolder
import app.ui.binding.BindingViewHolder
import com.app.sefamerve.activity.productdetail.ProductDetailActivity
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The product list (J07), its filter and sort (J08) and the paging and request rules they rest on. */
class ProductListTest : ListScreens() {
    /** Taps the first home banner row whose link is a product list that [wanted] accepts (by the server's answer). */
    private fun tapHomeList(main: MainActivity, wanted: (JsonObject) -> Boolean): String {
        // A row that has no view holder after layout makes the cast below fail.
        val home = laidOut(await { main.findViewById<RecyclerView>(R.id.discoverRecyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } })
        for (i in 0 until home.adapter!!.itemCount) {
            val holder = home.findViewHolderForAdapterPosition(i) as BindingViewHolder<*>
            // Rows that are not single-image banners, or that have no link, are skipped.
            val link = (holder.binding as? BaseSingleImageBinding)?.viewModel?.linkResponse ?: continue
            // The server is asked for each candidate link, so wanted can judge by the list's real
            // contents.
            if (link.type == "product_list" && wanted(serverJson(link.path))) {
                holder.itemView.performClick()
                // Lets the navigation to the list run before the caller inspects it.
                idle()
                return link.path
            }
        }
        // Fails the test when no banner fits.
        throw AssertionError("no such home banner")
    }

    /** Opens the product list of the first index link whose path [matches], through the app's link handler. */
    private fun openIndexList(main: MainActivity, matches: (String) -> Boolean): String {
        val index = App.getIndexResponse()
        // Discover groups are searched before campaign groups; first() throws if no link fits.
        val link = (index.home.discover.banner_group + index.home.campaign.banner_group).flatMap { g -> g.banners.map { it.link } }
            .first { it.type == "product_list" && matches(it.path) }
        LinkHelper.openLink(main, link, main)
        idle()
        return link.path
    }

    private fun tapFilter(main: MainActivity, group: Int, child: Int) {
        val list = main.findViewById<ExpandableListView>(R.id.filtersExpandableListView)
        // The group must be expanded first, or its children have no flat list position.
        list.expandGroup(group)
        // Clicks the child at the flat position worked out from its packed group and child
        // position.
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0)
    }

    private fun tapSort(main: MainActivity, label: String) {
        main.findViewById<View>(R.id.sortButton).performClick()
        // Only attached children are searched, so the wanted label must be in a laid-out row.
        val rv = laidOut(main.findViewById(R.id.sortListRecyclerView))
        (0 until rv.childCount).map { rv.getChildAt(it) }.first { it.findViewById<TextView>(R.id.titleTextView).text == label }.performClick()
        // Lets the reload started by the sort tap run before rows are compared.
        idle()
    }

    /**
     * Reads a named array of the answer as a list of objects; it fails if the name is missing.
     */
    private fun JsonObject.items(name: String) = getAsJsonArray(name).map { it.asJsonObject }

    @Test
    fun productListShowsServerPagesAndProductOpensItsDetail() {
        val main = startMain()
        // Wants a list whose answer includes a banner item, so that mixed row types are covered.
        val url = tapHomeList(main) { a -> a.items("items").any { it["item_type"].asString == "banner" } }
        // The tap must have moved the main screen's navigation to the product list.
        assertEquals(R.id.productListFragment, main.navController.currentDestination?.id)
        val rv = productList(main)
        val rows = serverRows(url)
        // Rows are pairs of view type and identifying text; view type 1 is paired with a product
        // id, which the lookup below relies on.
        assertEquals(rows, rowsOf(rv))
        // Row 0 is the title row, and its text is the second value of its pair.
        assertEquals(rows[0].second, (rv.findViewHolderForAdapterPosition(0) as TitleViewHolder).titleTextView.text.toString())

        val product = serverJson(url).items("items").first { it["item_type"].asString == "product" }["product"].asJsonObject
        // The product's cell is found at the index of its (1, id) pair in the server rows.
        val cell = rv.findViewHolderForAdapterPosition(rows.indexOf(1 to product["product_id"].asString)) as ProductViewHolder
        assertEquals(product["name"].asString, cell.nameTextView.text.toString())
        assertEquals(product["price"].asString, cell.priceTextView.text.toString())
        cell.itemView.performClick()
        val intent = await { shadowOf(app).nextStartedActivity }
        assertEquals(ProductDetailActivity::class.java.name, intent.component?.className)
        assertEquals(product["link"].asJsonObject["path"].asString, intent.getStringExtra("PARAM_URL"))

        // A cell that showed badges, bound again to a product without any, shows none.
        val adapter = rv.adapter as ProductListAdapter
        // Pairs each product row's index in the adapter snapshot with that product's badges.
        val products = adapter.snapshot().withIndex().filter { it.value?.viewType == 1 }.map { it.index to it.value!!.productResponseModel!!.product.badges }
        // Picks the first product with a badge at lt, rt or rm, the positions the three badge
        // views below show.
        val badged = laidOut(rv).findViewHolderForAdapterPosition(products.first { (_, b) -> b.any { it.position in listOf("lt", "rt", "rm") } }.first) as ProductViewHolder
        val badgeViews = listOf(badged.leftTopImageView, badged.rightTopImageView, badged.rightMiddleTextView)
        assertTrue(badgeViews.any { it.visibility == View.VISIBLE })
        // Binding the same holder again to a product without badges must hide all three views, so
        // a reused cell does not keep old badges.
        adapter.onBindViewHolder(badged, products.first { it.second.isEmpty() }.first)
        assertEquals(listOf(View.GONE, View.GONE, View.GONE), badgeViews.map { it.visibility })
    }

    @Test
    fun chosenFilterAndSortGoToServerAndListShowsItsAnswer() {
        val main = startMain()
        // Any product list will do here.
        val url = tapHomeList(main) { true }
        productList(main)
        val answer = serverJson(url)
        // Only filter groups that have options are kept, and the indices g and o below refer to
        // this filtered list.
        val groups = answer.items("filters").filter { it.getAsJsonArray("items").size() > 0 }
        fun total(g: Int, o: Int) = groups[g].items("items")[o]["total"].asInt
        // The option that narrows the list least.
        val (group, option) = groups.indices.flatMap { g -> groups[g].items("items").indices.map { g to it } }
            .filter { (g, o) -> total(g, o) < answer["products_count"].asInt }.maxBy { (g, o) -> total(g, o) }
        // With products_count 50 and option totals 50, 30 and 10, the choice above drops 50 for
        // not narrowing the list and takes 30; maxBy throws if every option has the full total.
        val options = groups[group].items("items")

        main.findViewById<View>(R.id.filterButton).performClick()
        // The filter button must show the expandable filter list.
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.filtersExpandableListView).visibility)
        tapFilter(main, group, option)
        main.findViewById<View>(R.id.applyButton).performClick()
        // The expected request is the list URL with key=url_parameter appended.
        val filtered = "$url&${groups[group]["key"].asString}=${options[option]["url_parameter"].asString}"
        // The filtered answer must differ from the plain one, or the row check below could pass
        // without the filter being sent.
        assertNotEquals(serverRows(url, false), serverRows(filtered, false))
        assertRows(main, serverRows(filtered, false))

        // A sort that changes the order.
        val sort = answer["filters_sort"].asJsonObject.items("items")
            .first { serverRows("$filtered&sort=${it["url_parameter"].asString}", false) != serverRows(filtered, false) }
        // For the same reason, the sort is the first one whose rows differ from the filtered rows;
        // tapping its label applies it.
        tapSort(main, sort["value"].asString)
        assertRows(main, serverRows("$filtered&sort=${sort["url_parameter"].asString}", false))
    }

    @Test
    fun aFilterValueThatContainsABaseValueKeepsTheBase() {
        val main = startMain()
        // A category list and a chosen value of another key that contains the category id, such as a price range.
        fun values(url: String) = serverJson(url).items("filters").flatMap { g -> g.items("items").map { it["url_parameter"].asString } }
        // Wants a link ending in category_id=N where some filter value contains the digits of N,
        // for example N=2 with a value of 200-300.
        val url = openIndexList(main) { path -> Regex("category_id=(\\d+)$").find(path)?.let { m -> values(path).any { m.groupValues[1] in it } } == true }
        productList(main)
        // The category id is the text after the link's last '='.
        val category = url.substringAfterLast('=')
        val groups = serverJson(url).items("filters").filter { it.getAsJsonArray("items").size() > 0 }
        // The option chosen is the first one whose value contains that id.
        val (group, option) = groups.indices.flatMap { g -> groups[g].items("items").indices.map { g to it } }
            .first { (g, o) -> category in groups[g].items("items")[o]["url_parameter"].asString }
        main.findViewById<View>(R.id.filterButton).performClick()
        tapFilter(main, group, option)
        main.findViewById<View>(R.id.applyButton).performClick()
        val filter = "${groups[group]["key"].asString}=${groups[group].items("items")[option]["url_parameter"].asString}"
        // The same filter without the category must give different rows, so the final check shows
        // that the category stayed in the request.
        assertNotEquals(serverRows("${server.baseUrl()}/rest/1.5/product/products?$filter", false), serverRows("$url&$filter", false))
        assertRows(main, serverRows("$url&$filter", false))
    }

    @Test
    fun pagesOfThirtyLoadInTurnEndMarkerFollowsTheLastAndAnEmptyListSaysNotFound() {
        val main = startMain()
        // A list of more than one page: 30 a page, the end marker after the short last page.
        val url = openIndexList(main) { serverJson(it)["products_count"].asInt in 31..59 }
        // The whole sequence, both pages and the end marker, must match what the server's pages
        // give.
        assertEquals(serverRows(url), rowsOf(productList(main)))

        // A search without results: no rows, and the not-found text.
        main.findViewById<View>(R.id.viewSearchText).performClick()
        idle()
        // Editor action 3 is IME_ACTION_SEARCH, which submits the typed keyword.
        main.findViewById<TextView>(R.id.searchEditText).apply { text = "zzzq" }.onEditorAction(3)
        idle()
        // The server must really have no result for this keyword, or the not-found check would
        // prove nothing.
        assertEquals(0, serverJson("${server.baseUrl()}/rest/1.5/product/products?keyword=zzzq")["products_count"].asInt)
        // The not-found text is decided 500 ms after the load.
        val empty = await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); main.findViewById<TextView>(R.id.emptyLayout)?.takeIf { it.visibility == View.VISIBLE } }
        assertEquals(App.getTranslationsResponse().product_list_product_not_found, empty.text.toString())
        // The list must have no rows at all, not even an end marker.
        assertEquals(0, main.findViewById<RecyclerView>(R.id.productListRecyclerView).adapter!!.itemCount)
    }

    @Test
    fun applyFiltersJoinsValuesKeepsOneSingleChoiceAndReplacesTheBaseSort() {
        val main = startMain()
        // A list whose link already sorts.
        val url = openIndexList(main) { "sort=" in it }
        productList(main)
        val answer = serverJson(url)
        val groups = answer.items("filters").filter { it.getAsJsonArray("items").size() > 0 }
        // The multiple-choice group needs at least three options for the third tap, and the
        // single-choice group needs at least two; indexOfFirst gives -1 if none fits.
        val multi = groups.indexOfFirst { it["type"].asString == "multiple_choice" && it.getAsJsonArray("items").size() > 2 }
        val single = groups.indexOfFirst { it["type"].asString == "single_choice" && it.getAsJsonArray("items").size() > 1 }

        // Joins the url_parameter values of the given options with commas, so options 0 and 1 with
        // values a and b give a,b.
        fun value(g: Int, vararg c: Int) = c.joinToString(",") { groups[g].items("items")[it]["url_parameter"].asString }

        main.findViewById<View>(R.id.filterButton).performClick()
        // Multiple choice: two values stay chosen, a third tapped twice does not.
        for (c in listOf(0, 1, 2, 2)) tapFilter(main, multi, c)
        // A sort tap applies at once, with the chosen filters, in place of the link's sort.
        val sort = answer["filters_sort"].asJsonObject.items("items").last()
        // The sort tap also sends the two chosen multiple-choice values, even though apply was not
        // pressed.
        tapSort(main, sort["value"].asString)
        // Expected URL: the link's sort value is swapped for the chosen one, then the multi key is
        // added with options 0 and 1; option 2, tapped twice, is absent.
        val sent = url.replace(Regex("sort=[^&]*"), "sort=" + sort["url_parameter"].asString) + "&${groups[multi]["key"].asString}=${value(multi, 0, 1)}"
        assertRows(main, serverRows(sent, false))

        // Single choice: the second tap replaces the first.
        main.findViewById<View>(R.id.filterButton).performClick()
        // Tapping option 1 after option 0 in a single-choice group must leave only option 1
        // chosen.
        for (c in listOf(0, 1)) tapFilter(main, single, c)
        main.findViewById<View>(R.id.applyButton).performClick()
        // The request keeps the sort and multiple-choice values from before and adds the single
        // key.
        val rows = serverRows("$sent&${groups[single]["key"].asString}=${value(single, 1)}", false)
        // More than one row is required, so that the row comparison checks something.
        assertTrue(rows.size > 1)
        assertRows(main, rows)
    }
}
