/*
 * Checks the main screen's home, categories and campaigns tabs and its side drawer against the
 * index response the app has loaded, and checks which screen each link opens. rowsOf mirrors how
 * rows are built from banner groups: groups [vertical with 2 banners, slider with 3, any other
 * type] give 3 rows, two vertical rows and one slider row, and verticalRow finds a row position in
 * that same list. Clicks are then judged in one of two ways. assertProductList reads the
 * navigation controller's destination and its request URL argument. assertStarted takes the next
 * started activity and reads its PARAM_URL extra.
 */
package com.app.sefamerve

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager.widget.ViewPager
import app.helper.LinkHelper
import com.app.sefamerve.activity.combinedetail.CombineDetailActivity
import com.app.sefamerve.activity.loginandregister.LoginAndRegisterActivity
import com.app.sefamerve.activity.productdetail.ProductDetailActivity
import com.app.sefamerve.activity.webview.WebViewActivity
import com.app.sefamerve.api.response.BannerGroupResponse
import com.app.sefamerve.api.response.CategoryBannerResponse
import com.app.sefamerve.api.response.LinkResponse
import com.app.sefamerve.fragment.productlist.ProductListFragment
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.InputStreamReader
import java.time.Duration

/** The main screen's home, categories and campaigns tabs, the side drawer, and the links they open (J03-J06). */
class HomeTest : ShopAppTest() {
    /** The rows the app builds from banner groups, in order: one per vertical banner, one per slider (its banners). */
    private fun rowsOf(groups: List<BannerGroupResponse>) = groups.flatMap { g ->
        when (g.type) { "vertical" -> g.banners.map { "vertical" to listOf(it) }; "slider" -> listOf("slider" to g.banners); else -> listOf() }
    }

    /** Position of the first vertical banner row whose link has [type], with that link. */
    private fun verticalRow(groups: List<BannerGroupResponse>, type: String) =
        rowsOf(groups).indexOfFirst { it.first == "vertical" && it.second[0].link.type == type }.let { it to rowsOf(groups)[it].second[0].link }

    /**
     * Product lists open inside the main screen as a navigation destination, with the path passed
     * as the request URL argument.
     */
    private fun assertProductList(main: MainActivity, path: String) {
        assertEquals(R.id.productListFragment, main.navController.currentDestination?.id)
        assertEquals(path, main.navController.currentBackStackEntry?.arguments?.getString(ProductListFragment.PARAM_REQUEST_URL))
    }

    /**
     * Each call takes one intent from the started-activity queue, so the next call sees the
     * following start.
     */
    private fun assertStarted(type: Class<out Activity>, path: String) {
        val intent = await { shadowOf(app).nextStartedActivity }
        assertEquals(type.name, intent.component?.className)
        assertEquals(path, intent.getStringExtra("PARAM_URL"))
    }

    @Test
    fun homeShowsIndexBannerRowsAndBannersOpenTheirLinks() {
        val main = startMain()
        val rv = rows(main, R.id.discoverRecyclerView)
        val groups = App.getIndexResponse().home.discover.banner_group
        // The adapter's row count must equal the mirrored rows, one per vertical banner and one
        // per slider.
        assertEquals(rowsOf(groups).size, rv.adapter!!.itemCount)

        // A slider page opens its banner's link (here a product's detail).
        val sliderRow = rowsOf(groups).indexOfFirst { r -> r.first == "slider" && r.second.all { it.link.type == "product_detail" } }
        // The banners of the first slider whose banners all link to product details.
        val slider = rowsOf(groups)[sliderRow].second
        val pager = rv.findViewHolderForAdapterPosition(sliderRow)!!.itemView.findViewById<ViewPager>(R.id.bannerSliderViewPager)
        // The pager is measured and laid out at 1080 by 1080, so its pages exist as child views
        // before one is clicked.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY))
        pager.layout(0, 0, 1080, 1080)
        // The first child is the first page, so the expected link is slider[0]'s.
        pager.getChildAt(0).performClick()
        assertStarted(ProductDetailActivity::class.java, slider[0].link.path)

        // A vertical banner row opens its link (here a product list).
        val (pos, link) = verticalRow(groups, "product_list")
        rows(main, R.id.discoverRecyclerView).findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
        // Pending work runs here so that navigation has happened before the destination is read.
        idle()
        assertProductList(main, link.path)
    }

    @Test
    fun linkOpensTheScreenOfItsType() {
        val main = startMain()
        rows(main, R.id.discoverRecyclerView)
        val index = App.getIndexResponse()
        // Links from the home and campaign banners and from the left menu, together.
        val links = (index.home.discover.banner_group + index.home.campaign.banner_group).flatMap { g -> g.banners.map { it.link } } +
                index.menus.left.menu_items.map { it.link }
        // associateBy keeps the last link of each type, so the loop below opens one link per type.
        val byType = links.associateBy { it.type }
        // The fixture must cover exactly these five types, so each branch of the when runs once.
        assertEquals(setOf("product_list", "product_detail", "combine_detail", "combines", "webview"), byType.keys)
        for ((type, link) in byType) {
            // Every banner, category child and menu row reaches handleLinkClick through LinkHelper; a banner passes
            // its context, not a view.
            LinkHelper.openLink(main, link, main)
            idle()
            when (type) {
                "product_list" -> assertProductList(main, link.path)
                "combines" -> assertEquals(R.id.combineListFragment, main.navController.currentDestination?.id)
                "product_detail" -> assertStarted(ProductDetailActivity::class.java, link.path)
                "combine_detail" -> assertStarted(CombineDetailActivity::class.java, link.path)
                "webview" -> assertStarted(WebViewActivity::class.java, link.path)
            }
            // Going back to home without removing it lets each link start from the same screen.
            main.navController.popBackStack(R.id.nav_frag1, false)
        }
        // Other types open nothing.
        LinkHelper.openLink(main, LinkResponse(links[0].path, "category"), main)
        idle()
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals(R.id.nav_frag1, main.navController.currentDestination?.id)
    }

    @Test
    fun categoriesListIndexGroupsAndChildOpensItsProductList() {
        val main = startMain()
        rows(main, R.id.discoverRecyclerView)
        // Switches to the categories tab.
        tab(main, R.id.nav_frag2)
        val list = main.findViewById<ExpandableListView>(R.id.categoriesExpandableListView)
        val items = App.getIndexResponse().category!!.category_items!!
        val adapter = list.expandableListAdapter
        // Group titles and child counts must match the index's category items, in order.
        assertEquals(items.map { it.banner.title }, (0 until adapter.groupCount).map { (adapter.getGroup(it) as CategoryBannerResponse).title })
        assertEquals(items.map { it.childs.size }, (0 until adapter.groupCount).map { adapter.getChildrenCount(it) })

        // Tapping the second group opens it; tapping its first child opens that child's product list and closes the group.
        list.performItemClick(list, 1, 1)
        assertTrue(list.isGroupExpanded(1))
        list.performItemClick(list, 2, 0)
        assertFalse(list.isGroupExpanded(1))
        idle()
        assertProductList(main, items[1].childs[0].link.path)
    }

    @Test
    fun campaignsShowIndexBannerRowsAndBannerOpensItsLink() {
        val main = startMain()
        rows(main, R.id.discoverRecyclerView)
        tab(main, R.id.nav_frag3)
        val rv = rows(main, R.id.campaignsRecyclerView)
        val groups = App.getIndexResponse().home.campaign.banner_group
        assertEquals(rowsOf(groups).size, rv.adapter!!.itemCount)
        // First vertical campaign row whose link opens a web page.
        val (pos, link) = verticalRow(groups, "webview")
        rv.findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
        assertStarted(WebViewActivity::class.java, link.path)
    }

    @Test
    fun drawerShowsLoginOnlyRowsAfterLoginOpensWebPagesAndCloses() {
        val main = startMain()
        val menu = App.getIndexResponse().menus.left.menu_items
        // Titles come from the drawer list's child views, so only rows that are shown are read.
        fun titles(a: Activity) = rows(a, R.id.drawerRecyclerView).let { rv ->
            (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.titleTextView).text.toString() }
        }
        // At least one login-only row must exist, or the guest and member lists could not differ.
        assertTrue(menu.any { it.require_login })
        // A guest sees only the rows that do not need login, in menu order.
        assertEquals(menu.filterNot { it.require_login }.map { it.name }, titles(main))

        // The close button closes the open drawer.
        val drawer = main.findViewById<DrawerLayout>(R.id.drawerLayout)
        // Opening without animation makes the drawer open at once.
        drawer.openDrawer(GravityCompat.START, false)
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        main.findViewById<View>(R.id.closeDrawerButton).performClick()
        // Robolectric draws no frames: the drawer slides shut as frames are drawn.
        repeat(60) {
            // 60 steps of 16 ms add up to about a second of clock; drawing after each step lets
            // the closing slide move on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            main.window.decorView.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))

        // A web-page row opens the page in WebViewActivity.
        val shown = menu.filterNot { it.require_login }
        // The drawer lists only the shown rows, so an index into shown is also the child position.
        val web = shown.indexOfFirst { it.link.type == "webview" }
        rows(main, R.id.drawerRecyclerView).getChildAt(web).performClick()
        assertStarted(WebViewActivity::class.java, shown[web].link.path)

        // Logging in as the app does: the account tab sends a guest to the login screen over a new main screen.
        tab(main, R.id.nav_frag5)
        // Robolectric hands out the most recent start first.
        val login = nextActivity(LoginAndRegisterActivity::class.java)
        // The other intent left in the queue is the new main screen.
        val mainAgain = await { shadowOf(app).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, mainAgain.component?.className)
        // Email and password of the first customer in the test catalogue resource.
        val customer = JsonParser.parseReader(InputStreamReader(javaClass.getResourceAsStream("/catalogue.json")!!))
            .asJsonObject.getAsJsonArray("customers")[0].asJsonObject
        // The clock moves 50 ms per try until the login form's email field exists.
        await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); login.findViewById<TextView>(R.id.emailOrPhoneEditText) }.text = customer["email"].asString
        login.findViewById<TextView>(R.id.passwordEditText).text = customer["password"].asString
        login.findViewById<View>(R.id.loginButton).performClick()
        // The login screen finishes once login has succeeded.
        await { login.isFinishing.takeIf { it } }
        // The main screen is built from the intent the app started, so it starts after login and
        // must list every menu row.
        val main2 = Robolectric.buildActivity(MainActivity::class.java, mainAgain).setup().get()
        assertEquals(menu.map { it.name }, titles(main2))
    }
}
