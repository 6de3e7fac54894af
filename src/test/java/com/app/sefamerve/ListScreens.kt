package com.app.sefamerve

import androidx.recyclerview.widget.RecyclerView
import app.productlist.ProductListAdapter
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL

/** What the product list and search tests share: the main screen, laid-out lists and the server's own answers. */
abstract class ListScreens : ShopAppTest() {
    /** The server's answer to [url] (GET, or POST of [body] as [type]), asked as the app asks: English, Turkey. */
    fun serverJson(url: String, body: ByteArray? = null, type: String = ""): JsonObject {
        val c = URL(url).openConnection() as HttpURLConnection
        c.setRequestProperty("User-Agent", "shop_app_ntv_and/en-TR")
        if (body != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", type)
            c.outputStream.use { it.write(body) }
        }
        return c.inputStream.reader().use { JsonParser.parseReader(it).asJsonObject }
    }

    /** The product list on screen once it ends with its end marker (each page loaded as its last row is shown), laid out. */
    fun productList(main: MainActivity): RecyclerView = laidOut(await {
        main.findViewById<RecyclerView>(R.id.productListRecyclerView)?.takeIf { rv ->
            val adapter = rv.adapter as ProductListAdapter
            if (adapter.itemCount > 0) adapter.getItemViewType(adapter.itemCount - 1)
            adapter.snapshot().lastOrNull()?.viewType == 3
        }
    })

    /** The rows of a product list as (view type, title / product id / banner image). */
    fun rowsOf(rv: RecyclerView) = (rv.adapter as ProductListAdapter).snapshot().map {
        it!!.viewType to when (it.viewType) {
            0 -> it.pageTitle
            1 -> it.productResponseModel!!.product.product_id.toString()
            2 -> it.productResponseModel!!.banner.image
            else -> ""
        }
    }

    /** Waits until the product list on screen shows [expected]; fails showing what it shows. */
    fun assertRows(main: MainActivity, expected: List<Pair<Int, String>>) {
        val rv = { main.findViewById<RecyclerView>(R.id.productListRecyclerView) }
        runCatching { await { rv()?.takeIf { rowsOf(it) == expected } } }
            .onFailure { org.junit.Assert.assertEquals(expected, rv()?.let { rowsOf(it) }) }
    }

    /**
     * The rows the server's pages of [url] make: the first page's title, then banners and products page after page
     * (30 a page) and the end marker.
     */
    fun serverRows(url: String, title: Boolean = true): List<Pair<Int, String>> {
        val rows = mutableListOf<Pair<Int, String>>()
        var page = 1
        while (true) {
            val answer = serverJson("$url${if ('?' in url) '&' else '?'}page_num=$page")
            val items = answer.getAsJsonArray("items").map { it.asJsonObject }
            if (page == 1 && title && items.isNotEmpty()) rows += 0 to answer["title"].asString
            items.forEach {
                rows += if (it["item_type"].asString == "banner") 2 to it["banner"].asJsonObject["image"].asString
                else 1 to it["product"].asJsonObject["product_id"].asString
            }
            if (items.size < 30) break
            page++
        }
        if (rows.isNotEmpty()) rows += 3 to ""
        return rows
    }
}
