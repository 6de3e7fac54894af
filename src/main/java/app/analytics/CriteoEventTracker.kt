/*
 * Builds Criteo viewProduct, viewListing and viewBasket events as JSON and sends each through a
 * freshly created EventService. Each method follows the same path: it maps its input into Product
 * or BasketProduct values and resolves the currency from App's settings response. It then creates
 * the tracker through CriteoConfigs and writes the event name, currency, products and a formatted
 * timestamp into a JSONObject. If building the JSON throws JSONException, the error is logged and
 * send receives null.
 */
package app.analytics

import android.util.Log
import com.criteo.events.EventService
import com.criteo.events.product.BasketProduct
import com.criteo.events.product.Product
import com.app.sefamerve.App
import com.app.sefamerve.api.response.ProductCartResponse
import com.app.sefamerve.api.response.ProductsResponse
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.Currency
import java.util.Date
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference

object CriteoEventTracker {

    fun trackViewProduct(productId: String, price: Double) {
        val extraData = ConcurrentHashMap<String, Any>()
        Date()
        var criteoProduct = AtomicReference<Product>()
        var currency = AtomicReference<Currency>()
        criteoProduct.set(Product(productId, price))
        val currencyCode = App.getSettingsResponse().currency_code
        // Currency.getInstance throws IllegalArgumentException for a code outside ISO 4217, so an
        // unknown currency_code ends the method here and no event is sent.
        var currencyInstance = Currency.getInstance(currencyCode)
        if (currencyInstance == null) {
            Log.e("[Criteo]", "Argument currency must not be null")
        } else {
            currency.set(currencyInstance)
        }
        val criteoTracker = CriteoConfigs.createEventService()
        // One Date feeds both the "timestamp" string and the millisecond time passed to send, so
        // the two always agree.
        val timestamp = Date()
        // Throws NullPointerException before any JSON is built if the tracker's context is null.
        Objects.requireNonNull(criteoTracker.context)
        var eventJson: JSONObject? = null
        try {
            val json = JSONObject()
            json.put("event", "viewProduct")
            if (currency.get() != null) {
                json.put("currency", currency.get().currencyCode)
            }
            // Here "product" is a single object with id and price, unlike the arrays written by
            // the listing and basket events.
            if (criteoProduct.get() != null) {
                val productJson = JSONObject()
                productJson.put("id", criteoProduct.get().productId)
                productJson.put("price", criteoProduct.get().price)
                json.put("product", productJson)
            }
            json.put("timestamp", EventService.formatDate(timestamp))
            // extraData is never filled, so this branch does not run
            val iterator = ConcurrentHashMap(extraData).entries.iterator()
            if (iterator.hasNext()) {
                val entry = iterator.next()
                JSONObject()
                Objects.requireNonNull(entry.value)
                Objects.requireNonNull(entry.value)
                throw NullPointerException()
            }
            eventJson = json
        } catch (e: JSONException) {
            Log.e("[Criteo]", "Error in JSON serialisation", e)
        }
        criteoTracker.send(eventJson, timestamp.time)
    }


    fun trackViewListing(response: ProductsResponse) {
        var listingProducts = mutableListOf<Product>()
        for (item in response.items) {
            // Example: cart_discount_price_float 79.9 with price_float 99.9 reports 79.9, while a
            // discount of 0 reports 99.9.
            val price = if (item.product.cart_discount_price_float > 0)
                item.product.cart_discount_price_float else item.product.price_float
            listingProducts.add(
                Product(
                    item.product.product_id.toString(), price
                )
            )
        }

        val extraData = ConcurrentHashMap<String, Any>()
        Date()
        var criteoProductList = CopyOnWriteArrayList<Product>()
        var currency = AtomicReference<Currency>()
        // The list is replaced by a new empty one before filling, so it holds exactly one copy of
        // each listing product, in response order.
        criteoProductList = CopyOnWriteArrayList<Product>()
        for (product in listingProducts) {
            criteoProductList.add(
                Product(
                    product.productId, product.price
                )
            )
        }
        val currencyCode = App.getSettingsResponse().currency_code
        var currencyInstance = Currency.getInstance(currencyCode)
        if (currencyInstance == null) {
            Log.e("[Criteo]", "Argument currency must not be null")
        } else {
            currency.set(currencyInstance)
        }
        val criteoTracker = CriteoConfigs.createEventService()
        val timestamp = Date()
        Objects.requireNonNull(criteoTracker.context)
        var eventJson: JSONObject? = null
        try {
            val json = JSONObject()
            json.put("event", "viewListing")
            if (currency.get() != null) {
                json.put("currency", currency.get().currencyCode)
            }
            // An empty response.items leaves the list empty, and the event goes out without a
            // "product" key.
            if (criteoProductList.isNotEmpty()) {
                val products = JSONArray()
                for (product in criteoProductList) {
                    val productJson = JSONObject()
                    productJson.put("id", product.productId)
                    productJson.put("price", product.price)
                    products.put(productJson)
                }
                json.put("product", products)
            }
            json.put("timestamp", EventService.formatDate(timestamp))
            // extraData is never filled, so this branch does not run
            val iterator = ConcurrentHashMap(extraData).entries.iterator()
            if (iterator.hasNext()) {
                val entry = iterator.next()
                JSONObject()
                Objects.requireNonNull(entry.value)
                Objects.requireNonNull(entry.value)
                throw NullPointerException()
            }
            eventJson = json
        } catch (e: JSONException) {
            Log.e("[Criteo]", "Error in JSON serialisation", e)
        }
        criteoTracker.send(eventJson, timestamp.time)
    }

    @JvmStatic
    fun trackViewBasket(cartProducts: List<ProductCartResponse>?) {
        var basketProducts = mutableListOf<BasketProduct>()
        if (cartProducts != null) {
            for (product in cartProducts) {
                // The price prefers the cart discount price when it is positive: a discount of
                // 45.0 over a price of 60.0 reports 45.0, and a discount of 0 reports 60.0.
                // quantity_in_cart is converted with toInt.
                val price = if (product.cart_discount.discount_price_float > 0)
                    product.cart_discount.discount_price_float else product.price_float
                basketProducts.add(
                    BasketProduct(
                        product.product_id.toString(), price, product.quantity_in_cart.toInt()
                    )
                )
            }
        }
        val extraData = ConcurrentHashMap<String, Any>()
        Date()
        var criteoProductList = CopyOnWriteArrayList<BasketProduct>()
        var currency = AtomicReference<Currency>()
        criteoProductList = CopyOnWriteArrayList<BasketProduct>()
        // Each copy is rebuilt from fields: the id, the price and the quantity,
        // matching the JSON keys written below.
        for (product in basketProducts) {
            criteoProductList.add(
                BasketProduct(
                    product.productId,
                    product.price,
                    product.quantity
                )
            )
        }
        val currencyCode = App.getSettingsResponse().currency_code
        var currencyInstance = Currency.getInstance(currencyCode)
        if (currencyInstance == null) {
            Log.e("[Criteo]", "Argument currency must not be null")
        } else {
            currency.set(currencyInstance)
        }
        val criteoTracker = CriteoConfigs.createEventService()
        val timestamp = Date()
        Objects.requireNonNull(criteoTracker.context)
        var eventJson: JSONObject? = null
        try {
            val json = JSONObject()
            json.put("event", "viewBasket")
            // With no basket lines, the event carries only the name, currency and timestamp.
            if (criteoProductList.isNotEmpty()) {
                val products = JSONArray()
                for (product in criteoProductList) {
                    val productJson = JSONObject()
                    productJson.put("id", product.productId)
                    productJson.put("price", product.price)
                    productJson.put("quantity", product.quantity)
                    products.put(productJson)
                }
                json.put("product", products)
            }
            if (currency.get() != null) {
                json.put("currency", currency.get().currencyCode)
            }
            json.put("timestamp", EventService.formatDate(timestamp))
            // extraData is never filled, so this branch does not run
            val iterator = ConcurrentHashMap(extraData).entries.iterator()
            if (iterator.hasNext()) {
                val entry = iterator.next()
                JSONObject()
                Objects.requireNonNull(entry.value)
                Objects.requireNonNull(entry.value)
                throw NullPointerException()
            }
            eventJson = json
        } catch (e: JSONException) {
            Log.e("[Criteo]", "Error in JSON serialisation", e)
        }
        criteoTracker.send(eventJson, timestamp.time)
    }

}
