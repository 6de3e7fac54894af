/*
 * Sends product, cart and listing activity to the Insider SDK, and every method returns before
 * touching Insider when App.settingsResponse.insider_on is false. Products are created through
 * Insider.Instance.createNewProduct with the currency from App.settingsResponse and passed to the
 * matching visit call. Cart and listing views also tag a named event that carries arrays and is
 * finished with build(). The object keeps no state between calls.
 */
package app.analytics

import com.app.sefamerve.App
import com.app.sefamerve.api.response.ProductCartResponse
import com.app.sefamerve.api.response.ProductsResponse
import com.useinsider.insider.Insider
import com.useinsider.insider.InsiderEvent
import com.useinsider.insider.InsiderProduct

import app.util.Logger
import com.app.sefamerve.settingsResponse

object InsiderTracker {

    /**
     * Reports a product detail visit, where the upperPrice string decides which price counts as
     * the list price.
     */
    fun trackProductClick(
        productName: String,
        productId: String,
        varietyNameTr: String,
        varietyId: String,
        brandId: String,
        priceFloat: Double,
        upperPrice: String,
        image_url: String,
        category: String,
        quantity: String
    ) {
        if (!App.settingsResponse.insider_on)
            return

        // No market price ("", or "null" when the product has none) means no sale price.
        if (upperPrice.toDoubleOrNull() == null) {
            // With no parsable market price, priceFloat becomes the only price and no stock or
            // sale price is set.
            val product = Insider.Instance.createNewProduct(
                productId,
                productName,
                arrayOf(category),
                image_url,
                priceFloat,
                App.settingsResponse.currency_code
            )

            Insider.Instance.visitProductDetailPage(product)
        } else {
            val product = Insider.Instance.createNewProduct(
                productId,
                productName,
                arrayOf(category),
                image_url,
                upperPrice.toDouble(),
                App.settingsResponse.currency_code
            )
            product.setStock(1)
            product.setSalePrice(priceFloat)

            Insider.Instance.visitProductDetailPage(product)

        }

        Logger.log("productClicked", "productClick")
    }

    @JvmStatic
    fun trackCartView(
        products: List<ProductCartResponse>?,
        totalQuantity: Int,
        grandTotalAmount: Double
    ) {
        if (!App.settingsResponse.insider_on) return

        // The lists are filled side by side per cart line, except productSizes. It gets one entry
        // per option value, and only when the line has an option name, so a line with three sizes
        // plus a line with none give product_id length 2 and product_size length 3.
        val cartProducts: ArrayList<InsiderProduct> = arrayListOf()
        val productNames: ArrayList<String> = arrayListOf()
        val productIds: ArrayList<String> = arrayListOf()
        val varietyNames: ArrayList<String> = arrayListOf()
        val productSizes: ArrayList<String> = arrayListOf()
        val brandIds: ArrayList<String> = arrayListOf()
        val varietyIds: ArrayList<String> = arrayListOf()

        for (item in products.orEmpty()) {

            // The discount price is used when positive, otherwise price_float, the same choice the
            // Firebase add-to-cart event makes.
            val price = if (item.cart_discount.discount_price_float > 0) {
                item.cart_discount.discount_price_float
            } else {
                item.price_float
            }

            val product: InsiderProduct = Insider.Instance.createNewProduct(
                item.product_id.toString(),
                item.name,
                arrayOf(item.default_category_id.toString()),
                item.image,
                price,
                App.settingsResponse.currency_code
            )
            cartProducts.add(product)
            productNames.add(item.name)

            productIds.add(item.product_id.toString())

            if (!item.options.option_name.isNullOrEmpty()) {
                for (ov in item.options.option_values) {
                    productSizes.add(ov.option_value_name)
                }
            }
            varietyNames.add(item.variety_name_tr)
            brandIds.add(item.brand_id.toString())
            varietyIds.add(item.variety_id.toString())

        }

        val cartEvent: InsiderEvent =
            Insider.Instance.tagEvent("cart_page_view")
        cartEvent.addParameterWithArray("product_id", productIds.toTypedArray())
            .addParameterWithArray("product_name", productNames.toTypedArray())
            .addParameterWithArray("product_size", productSizes.toTypedArray())
            .addParameterWithArray("variety_name", varietyNames.toTypedArray())
            .addParameterWithArray("variety_id", varietyIds.toTypedArray())
            .addParameterWithArray("brand_id", brandIds.toTypedArray())
            .addParameterWithInt("product_quantity", totalQuantity)
            .addParameterWithDouble("total_price", grandTotalAmount)
            .build()

        Insider.Instance.visitCartPage(cartProducts.toTypedArray())

    }


    /**
     * Acts only on filters keyed "filter_variety". Each such filter sends its own listing_page
     * event and visit, and with none nothing is sent.
     */
    fun trackListingPage(productsResponse: ProductsResponse) {

        if (!App.settingsResponse.insider_on)
            return
        for (filter in productsResponse.filters) {
            if (filter.key == "filter_variety") {
                // Both arrays are sized to the filter's items and filled by index, so names and
                // ids stay aligned position by position.
                val varietyNames: Array<String?> = arrayOfNulls<String>(filter.items.size)
                val varietyIds: Array<String?> = arrayOfNulls<String>(filter.items.size)
                for ((index, value) in filter.items.withIndex()) {
                    varietyNames[index] = value.value_tr
                    varietyIds[index] = value.url_parameter


                }

                val listingEvent: InsiderEvent =
                    Insider.Instance.tagEvent("listing_page")
                listingEvent.addParameterWithArray("variety_name", varietyNames)
                    .addParameterWithArray("variety_id", varietyIds)
                    .build()
                Insider.Instance.visitListingPage(varietyNames)
            }


        }


    }


    /**
     * Builds country, language and region attributes, taking the region from
     * CriteoConfigs.countryRegions and using "otherRegion" for a country absent there. Each pair
     * is written to Logger under the InsiderAnalytics tag.
     */
    @JvmStatic
    fun trackUserAttributes(countryCode: String, languageCode: String) {

        if (!App.settingsResponse.insider_on)
            return
        // Create key-value pairs

        val userAttributes: MutableMap<String, String?> =
            HashMap()
        userAttributes["country"] = countryCode

        userAttributes["language"] = languageCode

        val countryRegions = CriteoConfigs.countryRegions

        if (countryRegions.containsKey(countryCode)) {
            userAttributes["region"] = countryRegions[countryCode].toString()
        } else {
            userAttributes["region"] = "otherRegion"
        }

        if (App.settingsResponse.insider_on) {
            for ((k, v) in userAttributes) {

                Logger.log("InsiderAnalytics", "k:$k v:$v")
            }
        }

    }

}
