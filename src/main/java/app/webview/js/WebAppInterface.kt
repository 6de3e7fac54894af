/*
 * Bridges JavaScript calls from the embedded web page to native analytics and navigation. The page
 * calls callFunction with an action name and a string payload, and the when block dispatches on
 * that name. Analytics actions decode JSON payloads with Gson into cart-removal, checkout or
 * purchase models and forward them to Adjust, Firebase Analytics, Insider, Criteo and
 * SfmAnalytics, gated by flags in App.settingsResponse and by AdvertisingIds.isHms. Navigation
 * actions start native screens and mostly finish the hosting activity. State carries across calls
 * through PreferenceStore: a checkout stores LAST_ITEM, which a later cart removal compares
 * against before clearing the Insider cart.
 */
package app.webview.js

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.webkit.JavascriptInterface
import androidx.activity.result.ActivityResultLauncher
import app.analytics.AnalyticsTracker
import app.analytics.AppUtils
import app.analytics.CriteoConfigs
import app.analytics.SfmAnalytics
import app.inapp.AdvertisingIds
import app.util.PreferenceStore
import androidx.appcompat.app.AppCompatActivity
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.app.sefamerve.App
import com.app.sefamerve.activity.changelanguage.ChangeLanguageActivity
import com.app.sefamerve.activity.combinedetail.CombineDetailActivity
import com.app.sefamerve.activity.loginandregister.LoginAndRegisterActivity
import com.app.sefamerve.activity.productdetail.ProductDetailActivity
import com.app.sefamerve.api.analytics.CheckoutModel
import com.app.sefamerve.api.analytics.ItemRemovedFromCartModel
import com.app.sefamerve.api.analytics.PurchaseModel
import com.app.sefamerve.api.response.CartResponse
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.criteo.events.EventService
import com.criteo.events.product.BasketProduct
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.useinsider.insider.Insider
import java.util.ArrayList
import java.util.Currency
import java.util.Date
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import com.app.sefamerve.settingsResponse

/**
 * Holds the hosting activity, a launcher for the login flow and the view model that handles
 * country changes; once the object is added to a WebView, only the methods annotated with
 * JavascriptInterface can be reached from page scripts.
 */
class WebAppInterface(
    private var activity: AppCompatActivity,
    private val startForResultLogin: ActivityResultLauncher<Intent>,
    private val viewModel: WebViewViewModel
) {
    /**
     * Entry point for page scripts; WebView calls it on a background bridge thread, not the main
     * thread, and a function name that matches no branch falls through the when with no effect.
     */
    @JavascriptInterface
    fun callFunction(functionName: String, param: String) {
        LogUtils.d("WEBVIEW_JAVASCRIPT", functionName, param)
        when (functionName) {
            "analytics_adress" -> {
                // Address and account events go to Adjust only for a logged-in customer; a stored
                // id of 0 (the default when the key is absent) or below skips the event entirely.
                val adjustEvent = AdjustEvent("ADJUST_ADDRESS_EVENT_TOKEN")
                val id = PreferenceStore.getInstance().getInt("SPPARAM_CUSTOMER_ID", 0)
                if (id > 0) {
                    adjustEvent.addPartnerParameter("CustomerId", id.toString())
                    Adjust.trackEvent(adjustEvent)
                }
            }
            "analytics_account" -> {
                val adjustEvent = AdjustEvent("ADJUST_ACCOUNT_EVENT_TOKEN")
                val id = PreferenceStore.getInstance().getInt("SPPARAM_CUSTOMER_ID", 0)
                if (id > 0) {
                    adjustEvent.addPartnerParameter("CustomerId", id.toString())
                    Adjust.trackEvent(adjustEvent)
                }
            }
            "analytics_add_to_cart" -> {}
            "analytics_remove_cart" -> {
                LogUtils.d("analytics_remove_cart", param)
                // The whole removal path sits in one try, so malformed JSON or missing nested
                // fields are logged instead of propagating back into the JavaScript bridge.
                try {
                    val removeFromCartModel = GsonUtils.fromJson(param, ItemRemovedFromCartModel::class.java)
                    // The checkout branch saves LAST_ITEM only when a checkout held exactly one
                    // product, so removing that same product clears the Insider cart; e.g. a
                    // checkout of product "42" alone followed by the removal of "42" clears it.
                    if (PreferenceStore.getInstance().preferences.getString("LAST_ITEM", "") == removeFromCartModel.ecommerce.remove.products.get(0).id) {
                        if (App.settingsResponse.insider_on) {
                            Insider.Instance.cartCleared()
                        }
                    }
                    // An empty product list ends the call here, so none of the tracking below
                    // runs; a null id is reported to Insider as an empty string.
                    val firstProduct = removeFromCartModel.ecommerce.remove.products.getOrNull(0)
                        ?: return
                    val firstId = firstProduct.id ?: ""
                    if (App.settingsResponse.insider_on) {
                        try {
                            Insider.Instance.itemRemovedFromCart(firstId)
                            LogUtils.d("InsiderAnalytics", "Product Removed From Cart: $firstId")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // AnalyticsTracker receives the full product list, while SfmAnalytics receives
                    // only the first product's id.
                    AnalyticsTracker.trackRemoveFromCart(removeFromCartModel.ecommerce.remove.products, "Webview")
                    if (!removeFromCartModel.ecommerce.remove.products.isNullOrEmpty()) {
                        SfmAnalytics.trackRemoveFromCart(removeFromCartModel.ecommerce.remove.products.get(0).id.toString())
                    }
                } catch (ex: Exception) {
                    LogUtils.e(ex)
                }
            }
            "analytics_checkout" -> {
                // The checkout payload carries the product list, a step number and an option
                // string.
                val checkoutModel = GsonUtils.fromJson(param, CheckoutModel::class.java)
                // LAST_ITEM holds an id only after single-product checkouts and is reset to an
                // empty string otherwise, which lets the removal branch detect the removal of the
                // sole checked-out item.
                if (checkoutModel.products.size == 1) {
                    PreferenceStore.getInstance().put("LAST_ITEM", checkoutModel.products[0].id)
                } else {
                    PreferenceStore.getInstance().put("LAST_ITEM", "")
                }
                LogUtils.d("jdoejdoejdoe", checkoutModel.toString())
                // Firebase logging is skipped on devices that AdvertisingIds reports as HMS.
                if (!AdvertisingIds.isHms) {
                    // toBundles is an extension declared inside AnalyticsTracker, so it is in
                    // scope only within this with block.
                    val itemBundles = with(AnalyticsTracker) { checkoutModel.products.toBundles(false) }
                    val bundle = Bundle()
                    bundle.putParcelableArrayList("items", itemBundles)
                    bundle.putLong("checkout_step", checkoutModel.step)
                    bundle.putString("checkout_option", checkoutModel.option)
                    bundle.putString("screenName", "Webview")
                    FirebaseAnalytics.getInstance(AppUtils.getApp()).logEvent("checkout_progress", bundle)
                    LogUtils.d("FirebaseAnalytics", "Checkout", bundle)
                }
                // When the collector flag is on, a fixed "prc" record with url /buy/ and ref
                // /payment/ is sent on every checkout step, after the common parameters are added.
                if (App.settingsResponse.collector_v2_on) {
                    val params = HashMap<String, String>()
                    SfmAnalytics.addCommonParams(params)
                    params["type"] = "prc"
                    params["data[url]"] = "/buy/"
                    params["data[ref]"] = "/payment/"
                    SfmAnalytics.send(params)
                }
                // Steps 1 and 2 only tag Insider events, step 3 builds the Adjust checkout event,
                // and any other step sends neither.
                val step = checkoutModel.step
                if (step == 1L) {
                    if (App.settingsResponse.insider_on) {
                        Insider.Instance.tagEvent("purchased_start").build()
                    }
                } else if (step == 2L) {
                    if (App.settingsResponse.insider_on) {
                        Insider.Instance.tagEvent("purchased_adress").build()
                    }
                } else if (step == 3L) {
                    val checkoutEvent = AdjustEvent("ADJUST_CHECKOUT_EVENT_TOKEN")
                    val contentIds = JsonArray()
                    // Collects each product id into a JSON array, keeping null ids as JSON null,
                    // and sums the prices with null counted as 0; e.g. prices 10.5 and null give a
                    // _valueToSum of "10.5".
                    val productIterator = checkoutModel.products.iterator()
                    var valueToSum = 0.0
                    while (productIterator.hasNext()) {
                        val product = productIterator.next()
                        val productId = product.id
                        contentIds.add(if (productId == null) JsonNull.INSTANCE else JsonPrimitive(productId))
                        val price = product.price
                        valueToSum += (price ?: 0.0).toDouble()
                    }
                    checkoutEvent.addPartnerParameter("fb_content_type", "product")
                    checkoutEvent.addPartnerParameter("fb_content_id", contentIds.toString())
                    checkoutEvent.addPartnerParameter("_valueToSum", valueToSum.toString())
                    // This event uses the literal currency TRY, while the purchase event below
                    // takes its currency from App.settingsResponse.currency_code.
                    checkoutEvent.addPartnerParameter("fb_currency", "TRY")
                    val customerId = PreferenceStore.getInstance().getInt("SPPARAM_CUSTOMER_ID", 0)
                    if (customerId > 0) {
                        checkoutEvent.addPartnerParameter("CustomerId", customerId.toString())
                    }
                    Adjust.trackEvent(checkoutEvent)
                }
            }
            "analytics_purchase" -> {
                LogUtils.d("analytics_purchase_here", param)
                // A null parse result ends the call before any tracking.
                val purchaseModel = GsonUtils.fromJson(param, PurchaseModel::class.java)
                        ?: return
                // The cart saved under CART_MODEL supplies images for the purchased products; the
                // !! assertion throws a NullPointerException if readObject returns null.
                val cartResponse = AppUtils.readObject("CART_MODEL", CartResponse::class.java)!!
                val cartProducts = cartResponse.products
                // Compares every cart line with every purchased product by the string form of
                // product_id; when several lines match, the last match sets image_url.
                if (cartProducts != null) {
                    for (selectedItem in cartProducts) {
                        for (product in purchaseModel.ecommerce.purchase.products) {
                            if (selectedItem.product_id.toString() == product.id) {
                                product.image_url = selectedItem.image
                            }
                        }
                    }
                }
                if (!AdvertisingIds.isHms) {
                    val itemBundles = with(AnalyticsTracker) { purchaseModel.ecommerce.purchase.products.toBundles(false) }
                    val bundle = Bundle()
                    bundle.putParcelableArrayList("items", itemBundles)
                    bundle.putString("transaction_id", purchaseModel.orderId)
                    bundle.putString("affiliation", purchaseModel.ecommerce.purchase.actionField.affiliation)
                    bundle.putString("tax", purchaseModel.ecommerce.purchase.actionField.tax)
                    bundle.putString("shipping", purchaseModel.ecommerce.purchase.actionField.shipping)
                    bundle.putString("coupon", purchaseModel.ecommerce.purchase.actionField.coupon)
                    bundle.putString("currency", "TRY")
                    // The Firebase value is the revenue as a double, and the currency is the
                    // literal TRY.
                    bundle.putDouble("value", purchaseModel.revenue)
                    LogUtils.d("REVENUE_HERE", purchaseModel.revenue)
                    FirebaseAnalytics.getInstance(AppUtils.getApp()).logEvent("ecommerce_purchase", bundle)
                    LogUtils.d("FirebaseAnalytics", "Product Purchased", bundle)
                }
                val items = purchaseModel.ecommerce.purchase.products
                val value = purchaseModel.orderId
                // With Insider on, each purchased product is reported separately against the order
                // id, a null price counts as 0.0, and cartCleared is called once per product.
                if (App.settingsResponse.insider_on) {
                    LogUtils.d("jdoejdoejdoe", value)
                    LogUtils.d("jdoejdoejdoe", items.toString())
                    val productIterator = items.iterator()
                    while (productIterator.hasNext()) {
                        val product = productIterator.next()
                        Insider.Instance.itemPurchased(value, Insider.Instance.createNewProduct(product.id, product.name, arrayOf(product.category), product.image_url, (product.price ?: 0.0).toDouble(), App.settingsResponse.currency_code))
                        if (App.settingsResponse.insider_on) {
                            Insider.Instance.cartCleared()
                        }
                    }
                }
                // The Criteo basket is built from the payload's separate criteo.items list, not
                // from the ecommerce products used above.
                val productArrayList = ArrayList<BasketProduct>()
                for (item in purchaseModel.ecommerce.purchase.criteo.items) {
                    productArrayList.add(BasketProduct(item.id.toString(), item.price, item.quantity))
                }
                // Criteo transaction confirmation event
                val orderId = purchaseModel.orderId
                // transactionId stays null when orderId is null, and the id field is then left out
                // of the Criteo JSON.
                var transactionId: String? = null
                if (orderId == null) {
                    Log.e("[Criteo]", "Argument transactionId must not be null")
                } else {
                    transactionId = orderId
                }
                // Copies every basket product into a CopyOnWriteArrayList before serialising.
                val basketProducts = CopyOnWriteArrayList<BasketProduct>()
                for (product in productArrayList) {
                    basketProducts.add(BasketProduct(product.productId, product.price, product.quantity))
                }
                var currency: Currency? = null
                val currencyInstance = Currency.getInstance(App.settingsResponse.currency_code)
                if (currencyInstance == null) {
                    Log.e("[Criteo]", "Argument currency must not be null")
                } else {
                    currency = currencyInstance
                }
                val eventService = CriteoConfigs.createEventService()
                val date = Date()
                // The trackTransaction event is assembled by hand: currency code, id and product
                // array are added only when present, and the timestamp is formatted from the same
                // Date whose millisecond time is passed to send.
                var eventJson: JSONObject?
                try {
                    eventJson = JSONObject()
                    eventJson.put("event", "trackTransaction")
                    if (currency != null) {
                        eventJson.put("currency", currency.currencyCode)
                    }
                    if (transactionId != null) {
                        eventJson.put("id", transactionId)
                    }
                    if (basketProducts.isNotEmpty()) {
                        val productArray = JSONArray()
                        for (product in basketProducts) {
                            val productJson = JSONObject()
                            productJson.put("id", product.productId)
                            productJson.put("price", product.price)
                            productJson.put("quantity", product.quantity)
                            productArray.put(productJson)
                        }
                        eventJson.put("product", productArray)
                    }
                    eventJson.put("timestamp", EventService.formatDate(date))
                } catch (e: JSONException) {
                    Log.e("[Criteo]", "Error in JSON serialisation", e)
                    eventJson = null
                }
                eventService.send(eventJson, date.time)
                // productIds holds each product id converted with toString, so a null id becomes
                // the string "null"; the list's toString gives the productList parameter, e.g.
                // "[12, 34]".
                val purchaseEvent = AdjustEvent("ADJUST_PURCHASE_EVENT_TOKEN")
                val productIds = ArrayList<String>()
                for (product in purchaseModel.ecommerce.purchase.products) {
                    productIds.add(product.id.toString())
                }
                purchaseEvent.addPartnerParameter("productList", productIds.toString())
                // Revenue and order id are set both as Adjust's own fields and as partner
                // parameters, with currency and country taken from settings.
                purchaseEvent.setRevenue(purchaseModel.revenue, App.settingsResponse.currency_code)
                purchaseEvent.addPartnerParameter("orderId", purchaseModel.orderId)
                purchaseEvent.setOrderId(purchaseModel.orderId)
                purchaseEvent.addPartnerParameter("fb_content_type", "product")
                val contentIds = JsonArray()
                for (productId in productIds) {
                    contentIds.add(if (productId == null) JsonNull.INSTANCE else JsonPrimitive(productId))
                }
                purchaseEvent.addPartnerParameter("fb_content_id", contentIds.toString())
                val revenue = purchaseModel.revenue
                purchaseEvent.addPartnerParameter("_valueToSum", revenue.toString())
                purchaseEvent.addPartnerParameter("fb_currency", App.settingsResponse.currency_code)
                purchaseEvent.addPartnerParameter("fb_country", App.settingsResponse.country_code)
                val customerId = PreferenceStore.getInstance().getInt("SPPARAM_CUSTOMER_ID", 0)
                if (customerId > 0) {
                    purchaseEvent.addPartnerParameter("CustomerId", customerId.toString())
                }
                Adjust.trackEvent(purchaseEvent)
            }
            "openproduct" -> {
                // Appends param as the product id to the REST product URL, opens the product
                // detail screen and then finishes this activity.
                ProductDetailActivity.start(activity, "https://www.shop.example/rest/1.5/product/$param")
                activity.finish()
            }
            "openproductlist" -> "https://www.shop.example/rest/1.5/product/products?$param"
            "openCombineList" -> {}
            "openBelneTo" -> CombineDetailActivity.open(activity, "https://www.shop.example/rest/1.5/product/combines/" + param.replace("[^0-9]".toRegex(), ""))
            "dologin" -> {
                // Stores openbasket as true, launches the login screen through the result launcher
                // and then finishes this activity.
                PreferenceStore.getInstance().putBoolean("openbasket", true)
                startForResultLogin.launch(Intent(activity, LoginAndRegisterActivity::class.java))
                activity.finish()
            }
            "gohome" -> activity.finish()
            "goback" -> activity.finish()
            "selectlanguage" -> {
                AppUtils.startActivityByClass(ChangeLanguageActivity::class.java)
                activity.finish()
            }
            "changecountry" -> viewModel.changeCountry(param)
            "openExtBrowser" -> try {
                // Hands param as a URI to whichever app handles ACTION_VIEW; a failure such as no
                // matching app is logged rather than thrown.
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(param)
                activity.startActivity(intent)
            } catch (e: Exception) {
                LogUtils.e("openExtBrowser", e)
            }
        }
    }

    /**
     * Lets page scripts show a long toast; a null message is passed straight to ToastUtils.
     */
    @JavascriptInterface
    fun showToast(message: String?) {
        ToastUtils.showLong(message)
    }
}
