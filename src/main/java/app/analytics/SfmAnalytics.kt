/*
 * Builds form-style event maps for a collector endpoint and sends them through ApiServiceFactory.
 * Each track method first checks App.settingsResponse.collector_v2_on and returns without sending
 * when it is off. Otherwise it fills its own keys, then calls addCommonParams and send. The object
 * holds process-wide state: timestamp and visitorId are set when the object is first initialized,
 * pageCount grows on every addCommonParams call, and md5 is recomputed from visitorId on every
 * read.
 */
package app.analytics

import android.text.format.DateFormat
import app.di.ApiServiceFactory
import app.net.ApiResponse
import app.net.launchRequest
import app.util.Logger
import app.util.PreferenceStore
import com.app.sefamerve.App
import com.app.sefamerve.api.response.EmptyResponse
import com.app.sefamerve.api.response.OptionValueResponse
import com.app.sefamerve.api.response.ProductsResponse
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.UUID
import com.app.sefamerve.settingsResponse

object SfmAnalytics {
    /**
     * Unix time in whole seconds, so 5,999 ms gives "5". It is set once at initialization and
     * reused as data[ts] by every event.
     */
    var timestamp: String = (System.currentTimeMillis() / 1000).toString()

    /**
     * Java callers get send(data), send(data, lp) and send(data, lp, bd), and any omitted list is
     * passed as null.
     */
    @JvmOverloads
    fun send(
        data: HashMap<String, String>,
        lp: ArrayList<String>? = null,
        bd: ArrayList<String>? = null
    ) {
        // A new factory is built for each send, and the service call is wrapped in a lambda handed
        // to launchRequest on singleEvents; data, lp and bd map to parameters, productIds and
        // optionStates.
        val service = ApiServiceFactory()

        singleEvents.launchRequest({
            service.createService().sfmCollector(
                parameters = data,
                productIds = lp,
                optionStates = bd
            )
        })
    }

    fun addCommonParams(map: HashMap<String, String>) {
        // Pre-increment, so the first event sends "1" and the next "2"; every tracked event
        // advances it, not just page views.
        map["data[pa]"] = (++pageCount).toString()
        map["data[vid]"] = visitorId.toString()
        map["data[tuv]"] = PreferenceStore.getInstance().getString("SPPARAM_IDFA")
        map["data[adid]"] = PreferenceStore.getInstance().getString("SPPARAM_IDFA")
        map["data[ts]"] = timestamp
        map["data[date]"] = DateFormat.format("yyyy-MM-dd HH:mm:ss", Date()).toString()
        // The customer id is sent only when one is stored, with -1 as the missing default, and its
        // value is the stored id times 7, so 12 becomes "84".
        if (PreferenceStore.getInstance().getInt("SPPARAM_CUSTOMER_ID", -1) != -1) {
            map["data[cid]"] =
                (PreferenceStore.getInstance().getInt("SPPARAM_CUSTOMER_ID", -1) * 7).toString()
        }
        if (App.referrerUrl.isNotEmpty()) {
            map["data[ref]"] = App.referrerUrl.stripDomain()
        }
    }

    fun String.stripDomain(): String {
        return replace("https://www.store.example/","")
            .replace("https://nweb01.store.example/","")
            .replace(
            "&uniqueId=${AppUtils.getAndroidId()}",""
        )
    }

    val singleEvents = SingleLiveEvent<ApiResponse<EmptyResponse>>()

    var pageCount = 0
    var visitorId: Long

    init {
        val now = Date()
        val datePattern = "yyyyMMddHHmmssSSS"
        // The pattern yields a 17-digit string from year down to milliseconds, which fits in a
        // Long of up to 19 digits; the fixed US locale keeps the digits parseable by toLong.
        val dateFormat = SimpleDateFormat(datePattern, Locale.US)
        val formattedDate = dateFormat.format(now)
        visitorId = formattedDate.toLong()
    }

    /**
     * Hashes visitorId's decimal digits with MD5 and returns the base32 string. If hashing throws,
     * it returns a fresh random UUID instead, so the value can then differ from one read to the
     * next.
     */
    val md5: String
        get() =
            try {
                val md = MessageDigest.getInstance("MD5")
                // The digest covers all the digits of visitorId.
                md.update(visitorId.toString().toByteArray())
                val array = md.digest()
                val hex = StringBuffer()
                val base32 = StringBuffer()
                for (b in array) {
                    // Adding 256 and then dropping the leading "1" gives zero-padded hex pairs, so
                    // 0x0a becomes "0a".
                    hex.append(Integer.toString((b.toInt() and 0xff) + 256, 16).substring(1))
                    // Adding 256 moves each byte into 256..511, which always takes two base-32
                    // digits: 0x00 gives "80" and 0xff gives "fv", so a 16-byte digest gives 32
                    // characters.
                    base32.append(Integer.toString((b.toInt() and 0xff) + 256, 32))
                }
                base32.toString()
            } catch (e: Exception) {
                Logger.logError(e)
                UUID.randomUUID().toString()
            }

    fun trackPageView() {
        // Only this tracker catches exceptions, logging them under "pageView", so a failure here
        // never reaches the caller.
        try {
            if (!App.settingsResponse.collector_v2_on) {
                return
            }
            val map = HashMap<String, String>()
            map["type"] = "page_view"
            addCommonParams(map)
            send(map)
        } catch (e: Exception) {
            Logger.logError("pageView", e)
        }
    }

    fun trackProductDetail(
        productId: String, stockRate: String, optionList: List<OptionValueResponse>?
    ) {
        if (!App.settingsResponse.collector_v2_on) {
            return
        }
        val map = HashMap<String, String>()
        map["type"] = "product_detail"
        map["data[url]"] = App.lastRequestUrl.stripDomain()
        map["data[pid]"] = productId
        map["data[bpd]"] = stockRate
        map["data[li]"] = md5

        val optionStates = ArrayList<String>()
        // Each option becomes "id-1" when its quantity is above zero and "id-0" otherwise, so id
        // 42 with quantity 0 gives "42-0"; a null list sends an empty list.
        optionList?.forEach { optionValue ->
            val inStock = if (optionValue.quantity > 0) "1" else "0"
            optionStates.add("${optionValue.product_option_value_id}-${inStock}")
        }
        addCommonParams(map)
        send(map, null, optionStates)
    }

    fun trackAddToCart(productId: String) {
        if (!App.settingsResponse.collector_v2_on) {
            return
        }
        val map = HashMap<String, String>()
        // Calling addCommonParams before setting the event keys is harmless here, because it
        // writes none of the same keys.
        addCommonParams(map)
        map["type"] = "atc"
        map["data[url]"] = "rest/1.5/cart/"
        map["data[li]"] = md5
        map["data[pid]"] = productId
        map["data[qa]"] = "1"
        send(map)
    }

    fun trackRemoveFromCart(productId: String) {
        if (!App.settingsResponse.collector_v2_on) {
            return
        }
        val map = HashMap<String, String>()
        addCommonParams(map)
        map["type"] = "rmc"
        map["data[url]"] = "rest/1.5/cart/"
        map["data[pid]"] = productId
        send(map)
    }

    fun trackProductList(pageNumber: String, response: ProductsResponse) {
        if (!App.settingsResponse.collector_v2_on) {
            return
        }
        // The category comes only from the first item's product; null or empty items give an empty
        // string.
        val categoryId =
            if (!response.items.isNullOrEmpty()) response.items.first().product.default_category_id.toString()
            else ""

        val map = HashMap<String, String>()
        map["type"] = "product_list"
        map["data[url]"] = App.lastRequestUrl.stripDomain()
        map["data[pn]"] = pageNumber
        map["data[li]"] = md5
        // pageNumber fills both data[pn] and data[sc].
        map["data[sc]"] = pageNumber
        map["data[ci]"] = categoryId
        val productIds = ArrayList<String>()
        // Product ids are sent in response order as the lp list.
        response.items.forEach { item ->
            productIds.add("${item.product.product_id}")
        }
        addCommonParams(map)
        send(map, productIds)
    }
}
