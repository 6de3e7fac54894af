/*
 * Reports shopping events to Firebase Analytics: items removed from the cart, items added to it, a
 * single product view, a product list view and a product selection. Each track method turns its
 * input into ProductAnalyticsModel objects and converts them with toBundles into one Bundle per
 * item under the "items" key. It then adds event-level keys and logs the event on a
 * FirebaseAnalytics instance taken from the application at call time. The object holds no state of
 * its own, and the currency is read from App.settingsResponse each time it is needed.
 */
package app.analytics

import android.os.Bundle
import app.inapp.AdvertisingIds
import app.util.Logger
import com.app.sefamerve.App
import com.app.sefamerve.api.analytics.ProductAnalyticsModel
import com.app.sefamerve.api.response.CartResponse
import com.app.sefamerve.api.response.ProductsResponse
import com.google.firebase.analytics.FirebaseAnalytics
import com.app.sefamerve.settingsResponse

/**
 * Every public track method here returns before building anything when
 * AdvertisingIds.isLimitAdTrackingEnabled is set, so no Firebase event is logged at all.
 */
object AnalyticsTracker {

    /**
     * The models come from the caller and are sent as they are. The screen name goes in under the
     * camelCase key "screenName", not the "screen_name" key that add-to-cart uses.
     */
    fun trackRemoveFromCart(
        analyticModels: ArrayList<ProductAnalyticsModel>,
        screenName: String
    ) {

        if (AdvertisingIds.isLimitAdTrackingEnabled) return

        // The Firebase instance is looked up on every call; none is kept in the object.
        val mFirebaseAnalytics =
            FirebaseAnalytics.getInstance(AppUtils.getApp())
        val bundle = Bundle()

        bundle.putParcelableArrayList("items", analyticModels.toBundles(false))

        bundle.putString("screenName", screenName)
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.REMOVE_FROM_CART, bundle)

        // Of the track methods here, only this one also writes its bundle to Logger.
        Logger.log("FirebaseAnalytics", "Product Removed From Cart", bundle)

    }

    /**
     * Builds one model per line of cartResponse.products. A null product list gives an event with
     * an empty items list and a value of 0.0.
     */
    fun trackAddToCart(cartResponse: CartResponse, screenName: String) {

        if (AdvertisingIds.isLimitAdTrackingEnabled) return


        val analyticsItems: ArrayList<ProductAnalyticsModel> = arrayListOf()

        for (cartLine in cartResponse.products.orEmpty()) {
            for (ov in cartLine.options.option_values) {
                if (ov.quantity > 0) {
                    ov.quantity
                }
            }

            // Uses the cart discount price when it is positive and the list price otherwise. A
            // line with discount_price_float 79.9 and price_float 99.9 is reported at 79.9, and a
            // line with a discount of 0 at 99.9.
            val price = if (cartLine.cart_discount.discount_price_float > 0) {
                cartLine.cart_discount.discount_price_float
            } else {
                cartLine.price_float
            }

            // Arguments are positional and must follow the ProductAnalyticsModel constructor
            // order. Swapping two arguments of the same type still compiles but changes which
            // model field receives each value.
            analyticsItems.add(
                ProductAnalyticsModel(
                    cartLine.product_id.toString(),
                    cartLine.name,
                    price,
                    cartLine.quantity_in_cart.toLong(),
                    cartLine.variety_name,
                    null,
                    cartLine.default_category_id.toString(),
                    null,
                    cartLine.instock,
                    null,
                    cartLine.quantity_in_cart.toInt(),
                    null,
                    cartLine.discount.toString(),
                    null,
                    cartLine.manufacturer_id.toString(),
                    screenName,
                    1,
                    cartLine.brand_id.toString(),
                    null,
                    null,
                    cartLine.ga_cart_discount.toString(),
                    null,
                    0.toString()
                )
            )
        }
        val params = Bundle()
        params.putParcelableArrayList("items", analyticsItems.toBundles(false))
        params.putString("item_list_name", screenName)
        params.putString("screen_name", screenName)
        // value is the sum of price times quantity over all items, with a missing price or
        // quantity counting as 0. Lines of 10.0 × 2 and 5.5 × 1 give 25.5.
        var value = 0.0
        for (item in analyticsItems) {
            value += (item.price ?: 0.0) * (item.quantity ?: 0)
        }
        params.putDouble("value", value)
        // This is the same currency code that toBundles writes into each item bundle, since both
        // read the same setting.
        params.putString("currency", App.settingsResponse.currency_code)

        val mFirebaseAnalytics =
            FirebaseAnalytics.getInstance(AppUtils.getApp())
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, params)
    }

    /**
     * Reports one product as a one-element items list with title as item_list_name. No value or
     * currency is added at event level.
     */
    fun trackViewItem(
        title: String,
        productName: String,
        productId: String,
        price: Double,
        brandId: String,
        defaultCategoryId: String,
        varietyName: String,
        instock: Boolean,
        sizeRate: String,
        quantity: Int,
        index: Int,
        cartDiscount: Int,
        discount: Int,
        attributes: String

    ) {
        if (AdvertisingIds.isLimitAdTrackingEnabled) return
        val item = ProductAnalyticsModel(
            productId,
            productName,
            price,
            1L,
            varietyName,
            null,
            defaultCategoryId,
            null,
            instock,
            null,
            quantity,
            null,
            index.toString(),
            null,
            discount.toString(),
            title,
            1,
            brandId,
            null,
            null,
            cartDiscount.toString(),
            attributes,
            sizeRate
        )

        val list: ArrayList<ProductAnalyticsModel> = arrayListOf()
        list.add(item)
        val bundle = Bundle()

        bundle.putParcelableArrayList("items", list.toBundles(false))

        bundle.putString("item_list_name", title)

        val mFirebaseAnalytics =
            FirebaseAnalytics.getInstance(AppUtils.getApp())
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle)
    }


    /**
     * Only the product part of each list entry is used, and entries whose product_id is 0 are left
     * out, so ids 0, 12 and 0 yield one item. No list name is set at event level, though each item
     * bundle still carries a currency.
     */
    fun trackViewItemList(productsResponse: ProductsResponse) {

        if (AdvertisingIds.isLimitAdTrackingEnabled) return

        val analyticsItems: ArrayList<ProductAnalyticsModel> = arrayListOf()
        for (listItemProduct in productsResponse.items) {
            if (listItemProduct.product.product_id != 0) {
                analyticsItems.add(
                    ProductAnalyticsModel(
                        listItemProduct.product.product_id.toString(),
                        listItemProduct.product.name,
                        listItemProduct.product.price_float,
                        listItemProduct.product.quantity.toLong(),
                        listItemProduct.product.variety_name,
                        listItemProduct.product.category_name,
                        listItemProduct.product.default_category_id.toString(),
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        listItemProduct.product.brand_id.toString(),
                        listItemProduct.product.images?.items?.firstOrNull()?.image
                                ?: ""
                    )
                )
            }
        }


        val bundle = Bundle()
        bundle.putParcelableArrayList("items", analyticsItems.toBundles(false))
        val mFirebaseAnalytics =
            FirebaseAnalytics.getInstance(AppUtils.getApp())
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST, bundle)
    }

    /**
     * Takes the same kind of product data as trackViewItem but logs SELECT_CONTENT and puts title
     * under "item_list" instead of "item_list_name".
     */
    fun trackSelectContent(
        title: String,
        productName: String,
        productId: String,
        itemPrice: Double,
        brandId: String,
        defaultCategoryId: String,
        varietyName: String,
        inStock: Boolean,
        sizeRate: String,
        quantity: Int,
        index: Int,
        discount: Int,
        cardDiscount: Int,
        attributes: String,
    ) {
        if (AdvertisingIds.isLimitAdTrackingEnabled) return
        val bundle = Bundle()

        val analyticsItems: ArrayList<ProductAnalyticsModel> = arrayListOf()
        analyticsItems.add(
            ProductAnalyticsModel(
                productId,
                productName,
                itemPrice,
                1L,
                varietyName,
                null,
                defaultCategoryId,
                null,
                inStock,
                null,
                quantity,
                null,
                index.toString(),
                null,
                cardDiscount.toString(),
                title,
                1,
                brandId,
                null,
                null,
                discount.toString(),
                attributes,
                sizeRate
            )
        )
        bundle.putParcelableArrayList(
            "items",
            analyticsItems.toBundles(false)
        )
        bundle.putString("item_list", title)
        val mFirebaseAnalytics =
            FirebaseAnalytics.getInstance(AppUtils.getApp())
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
    }

    /**
     * Because it is declared inside the object, callers need AnalyticsTracker in scope as a
     * receiver to use it, as the methods above have. Returns one Bundle per model in list order
     * and does not check the ad-tracking flag itself.
     */
    fun ArrayList<ProductAnalyticsModel>.toBundles(includeDimensions: Boolean): ArrayList<Bundle> {

        val bundleArray: ArrayList<Bundle> = arrayListOf()

        var i = 0
        while (i < this.size) {
            val itemBundle = Bundle()
            val item = this[i]
            itemBundle.putString("item_name", item.name)
            itemBundle.putString("item_id", item.id)
            // A null price, and below a null quantity, is written as 0, so the price and quantity
            // keys are present in every item bundle.
            itemBundle.putDouble("price", item.price ?: 0.0)
            itemBundle.putString("currency", App.settingsResponse.currency_code)
            itemBundle.putString("item_brand", item.brand)
            // Category is left out when it is null or empty, while variant and list are left out
            // only when null, so an empty variant string is still written.
            if (!item.category.isNullOrEmpty())
                itemBundle.putString("item_category", item.category)
            if (item.variant != null)
                itemBundle.putString("item_variant", item.variant)
            itemBundle.putLong("quantity", item.quantity ?: 0)
            if (item.list != null)
                itemBundle.putString("item_list", item.list)


            // index is written only when a position is set.
            if (item.position != null)
                itemBundle.putInt("index", item.position ?: 0)
            // Dimension keys are added only when includeDimensions is true, and each one only when
            // its value is present. dimension20 is also skipped when it is empty.
            if (includeDimensions) {

                if (item.dimension11 != null) {
                    itemBundle.putString("dimension11", item.dimension11)
                }
                if (item.dimension13 != null) {
                    itemBundle.putString("dimension13", item.dimension13)
                }
                if (item.dimension15 != null) {
                    itemBundle.putString("dimension15", item.dimension15)
                }
                if (item.dimension18 != null) {
                    itemBundle.putString("dimension18", item.dimension18)
                }
                if (item.dimension7 != null) {
                    itemBundle.putBoolean("dimension7", item.dimension7!!)
                }
                if (item.dimension9 != null) {
                    itemBundle.putInt("dimension9", item.dimension9 ?: 0)
                }
                if (!item.dimension20.isNullOrEmpty()) {
                    itemBundle.putString("dimension20", item.dimension20)
                }
            }

            bundleArray.add(itemBundle)
            i += 1
        }
        return bundleArray
    }

}
