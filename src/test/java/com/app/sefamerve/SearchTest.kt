/*
 * Drives the main screen's text search and photo search against the in-process shop server, and
 * compares what the app shows with the server's own answers fetched directly. The helpers form a
 * chain: type opens the search screen and waits for suggestions, texts reads their labels, and
 * listUrl checks that the product list is current and returns the request URL it was given. For
 * photo search, photoOption taps a row of the photo button's dialog, picture builds PNG bytes, and
 * photoAnswer posts bytes as multipart form data. That way the expected product ids or error come
 * from the server rather than the app. Each test starts its own main screen with startMain.
 */
package com.app.sefamerve

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.UtilsTransActivity
import com.app.sefamerve.activity.productdetail.ProductDetailActivity
import com.app.sefamerve.fragment.productlist.ProductListFragment
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import javax.imageio.ImageIO

/** Text search (J09) and photo search (J10), with the rules they rest on. */
class SearchTest : ListScreens() {
    /**
     * A getter, so the shared server's base URL is read on every access.
     */
    private val rest get() = "${server.baseUrl()}/rest/1.5"

    /** The suggestions the server offers a guest for [text]: those containing it, without the login-only ones. */
    private fun suggestions(text: String) = serverJson("$rest/product/autocomplete", ByteArray(0), "application/x-www-form-urlencoded")
        .getAsJsonArray("insights").map { it.asJsonObject }
        .filter { it["value"].asString.contains(text, true) && !it["require_login"].asBoolean }

    /** Opens the search screen and types [text]; the suggestions shown once it has rested, laid out. */
    private fun type(main: MainActivity, text: String): RecyclerView {
        // Tapping the search box navigates to the search screen; idle lets that navigation run
        // before the edit text is looked up.
        main.findViewById<View>(R.id.viewSearchText).performClick()
        idle()
        main.findViewById<EditText>(R.id.searchEditText).setText(text)
        // Suggestions arrive from a request on another thread, so await polls until the list
        // becomes visible; laidOut then binds every row so texts can read them all.
        return laidOut(await { main.findViewById<RecyclerView>(R.id.autoCompleteRecyclerView).takeIf { it.visibility == View.VISIBLE } })
    }

    /**
     * Reads only attached children, so it relies on laidOut having bound every row; labels come
     * back in the list's child order.
     */
    private fun texts(rv: RecyclerView) = (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.textView).text.toString() }

    /**
     * Fails the test unless the product list is the current destination, then returns the request
     * URL passed to it as a navigation argument, or null if there is none.
     */
    private fun listUrl(main: MainActivity): String? {
        idle()
        // Navigation runs on the main looper, so it is idled first.
        assertEquals(R.id.productListFragment, main.navController.currentDestination?.id)
        return main.navController.currentBackStackEntry?.arguments?.getString(ProductListFragment.PARAM_REQUEST_URL)
    }

    /** A picture of one colour, as PNG bytes. */
    private fun picture(rgb: Int) = ByteArrayOutputStream().also { out ->
        ImageIO.write(BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB).apply { for (x in 0 until 64) for (y in 0 until 64) setRGB(x, y, rgb) }, "png", out)
    }.toByteArray()

    /** The server's photo search answer to [bytes] sent as the app sends them. */
    private fun photoAnswer(bytes: ByteArray): JsonObject {
        // The part header uses the boundary b declared in the content type below; the bytes follow
        // unchanged, then the closing boundary.
        val head = "--b\r\nContent-Disposition: form-data; name=\"photo\"; filename=\"1.jpg\"\r\nContent-Type: image/jpg\r\n\r\n"
        return serverJson("$rest/product/photoSearch", head.toByteArray() + bytes + "\r\n--b--\r\n".toByteArray(), "multipart/form-data; boundary=b")
    }

    /** Taps option [n] of the photo button's dialog. */
    private fun photoOption(main: MainActivity, n: Int) {
        main.findViewById<View>(R.id.imageSearchButton).performClick()
        idle()
        // The latest dialog is taken to be the one the button just opened; the cast fails if it is
        // any other kind.
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        // Options are rows of the dialog's list, so the list is laid out first; the tests below
        // use n 0 for the camera and 1 for the gallery.
        laidOut(dialog.view.contentLayout.recyclerView!!).getChildAt(n).performClick()
        idle()
    }

    @Test
    fun searchScreenListsBannersTypingSuggestsAndSubmitOpensKeywordList() {
        val main = startMain()
        main.findViewById<View>(R.id.viewSearchText).performClick()
        idle()
        assertEquals(R.id.autoCompleteFragment, main.navController.currentDestination?.id)
        val banners = serverJson("$rest/index")["search"].asJsonObject.getAsJsonArray("banners")
        // The banner list must show as many items as the index response's search banners; await
        // waits until the adapter has at least one.
        assertEquals(banners.size(), await { main.findViewById<RecyclerView>(R.id.autoCompleteFragmentRecyclerView)?.adapter?.itemCount?.takeIf { it > 0 } })

        val text = "dress"
        // The shown suggestions must equal, in order, the server's guest suggestions containing
        // the text.
        assertEquals(suggestions(text).map { it["value"].asString }, texts(type(main, text)))

        // Triggering the edit text's editor action submits the typed text as a search.
        main.findViewById<EditText>(R.id.searchEditText).onEditorAction(3)
        assertEquals(text, Uri.parse(listUrl(main)).getQueryParameter("keyword"))
        // The list's rows must equal the server's product rows for the same keyword.
        assertEquals(serverRows("$rest/product/products?keyword=$text"), rowsOf(productList(main)))
    }

    @Test
    fun suggestionTapSubmittingTheFirstSuggestionsTextAndBannerTapOpenTheirLinks() {
        val main = startMain()
        // A tapped suggestion opens its link (here a product's detail).
        val product = suggestions("").first { it["rest_link"].asJsonObject["type"].asString == "product_detail" }
        // Typing the full suggestion text narrows the list; the tapped row is found by its label,
        // so its position need not be known.
        val shown = type(main, product["value"].asString)
        shown.getChildAt(texts(shown).indexOf(product["value"].asString)).performClick()
        // The detail screen is started as an activity, so the test polls the application's queue
        // of started activities.
        val intent = await { shadowOf(app).nextStartedActivity }
        assertEquals(ProductDetailActivity::class.java.name, intent.component?.className)
        assertEquals(product["rest_link"].asJsonObject["path"].asString, intent.getStringExtra("PARAM_URL"))

        // Submitting the text of the first suggestion opens its link, not a keyword search.
        val list = suggestions("").first { s -> s["rest_link"].asJsonObject["type"].asString == "product_list" && suggestions(s["value"].asString)[0] == s }
        // Typed in lower case; the assertion below then requires the app to pick the first
        // suggestion regardless of case.
        type(main, list["value"].asString.lowercase())
        main.findViewById<EditText>(R.id.searchEditText).onEditorAction(3)
        // The list URL must be the suggestion's link path itself, not a keyword query.
        assertEquals(list["rest_link"].asJsonObject["path"].asString, listUrl(main))

        // A search banner closes the search screen and opens its link.
        main.findViewById<View>(R.id.viewSearchText).performClick()
        idle()
        // After the search screen is reopened, the first banner row is tapped; it must be the
        // index's first search banner, whose link path becomes the list URL.
        laidOut(await { main.findViewById<RecyclerView>(R.id.autoCompleteFragmentRecyclerView) }).getChildAt(0).performClick()
        val banner = serverJson("$rest/index")["search"].asJsonObject.getAsJsonArray("banners")[0].asJsonObject
        assertEquals(banner["link"].asJsonObject["path"].asString, listUrl(main))
    }

    @Test
    fun cameraPictureIsUploadedAndTheMatchedProductsOpen() {
        val main = startMain()
        // A camera app on the device.
        val camera = ComponentName("com.example.camera", "com.example.camera.Capture")
        // Registers an activity that answers the image capture action, so the app finds a camera
        // to launch.
        shadowOf(app.packageManager).addActivityIfNotPresent(camera)
        shadowOf(app.packageManager).addIntentFilterForActivity(camera, IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE).apply { addCategory(Intent.CATEGORY_DEFAULT) })

        // The camera option asks for the camera permission first; the user allows it.
        photoOption(main, 0)
        // The permission request runs through the utility library's transparent activity, which is
        // started next; exactly the camera permission must be requested.
        val ask = nextActivity(UtilsTransActivity::class.java)
        assertEquals(listOf(Manifest.permission.CAMERA), shadowOf(ask).lastRequestedPermission.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // The shadow grant comes first, then the result is delivered with the request's own code,
        // as the system does after the user allows it.
        ask.onRequestPermissionsResult(shadowOf(ask).lastRequestedPermission.requestCode, arrayOf(Manifest.permission.CAMERA), intArrayOf(0))
        // Only after the grant does the main activity start the capture intent for a result.
        val capture = shadowOf(main).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.action)
        // The camera writes its picture where it was asked to (the file the app's FileProvider serves for that uri:
        // its "easyimage" cache folder), and reports success.
        val bytes = picture(0xC0392B)
        val output = capture.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("easyimage", output.pathSegments[0])
        // The picture goes to cacheDir/EasyImage under the URI's last segment, the file the app
        // will read back.
        File(File(app.cacheDir, "EasyImage"), output.lastPathSegment!!).writeBytes(bytes)
        // Delivers RESULT_OK with no data intent, so the app must read the picture from the output
        // file rather than from the result.
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, null)

        // The expected ids come from sending the same bytes to the server directly; an empty
        // answer would make the comparison below meaningless, hence the check.
        val ids = photoAnswer(bytes)["product_ids"].asString
        assertTrue(ids.isNotEmpty())
        // listUrl throws while another destination is current; runCatching turns that into null so
        // await keeps polling until the list opens. Its query must be exactly the filter_pids
        // parameter.
        assertEquals("filter_pids=$ids", Uri.parse(await { runCatching { listUrl(main) }.getOrNull() }).query)
        assertEquals(serverRows("$rest/product/products?filter_pids=$ids"), rowsOf(productList(main)))
    }

    @Test
    fun galleryPictureTheServerCannotMatchShowsItsErrorMessage() {
        val main = startMain()
        photoOption(main, 1)
        val pick = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // The gallery hands back a file that is no picture.
        val bytes = "not a picture".toByteArray()
        // The shadow resolver returns the registered stream for this URI, and the result intent
        // carries that URI as its data.
        val uri = Uri.parse("content://media/external/images/media/7")
        shadowOf(app.contentResolver).registerInputStream(uri, bytes.inputStream())
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))

        // The expected message is the first error the server returns for the same bytes.
        val error = photoAnswer(bytes).getAsJsonArray("errors")[0].asJsonObject["error_message"].asString
        // The upload finishes on another thread, so the test polls for a MaterialDialog that is
        // showing.
        val dialog = await { (ShadowDialog.getLatestDialog() as? MaterialDialog)?.takeIf { it.isShowing } }
        assertEquals(error, dialog.view.findViewById<TextView>(com.afollestad.materialdialogs.R.id.md_text_message).text.toString())
        // The current destination is still nav_frag1, so no product list opened.
        assertEquals(R.id.nav_frag1, main.navController.currentDestination?.id)
    }
}
