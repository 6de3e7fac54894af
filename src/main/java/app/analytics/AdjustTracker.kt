/*
 * Reports one Adjust event for the first product in a cart response. The event carries partner
 * parameters for the product id, the price, the country and currency from the app settings, the
 * selected language and, when known, the customer id.
 */
package app.analytics

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.app.sefamerve.App
import com.app.sefamerve.api.response.CartResponse
import app.util.PreferenceStore

object AdjustTracker {

    fun trackCartProduct(cartResponse: CartResponse) {
        // Only index 0 is reported, and a null or empty product list sends nothing.
        cartResponse.products?.getOrNull(0)?.also {
            val productId = it.product_id.toString()
            val price = it.price

            val adjustEvent = AdjustEvent("ADJUST_EVENT_TOKEN")
            adjustEvent.addPartnerParameter("productId", productId)
            adjustEvent.addPartnerParameter("country", App.getSettingsResponse().country_code)
            adjustEvent.addPartnerParameter("language", AppSettings.getSelectedLanguage())
            adjustEvent.addPartnerParameter("fb_content_type", "product")
            // The product id goes out twice, once under "productId" and once under
            // "fb_content_id".
            adjustEvent.addPartnerParameter("fb_content_id", productId)
            adjustEvent.addPartnerParameter("_valueToSum", price)
            adjustEvent.addPartnerParameter("fb_currency", App.getSettingsResponse().currency_code)
            // A missing preference reads as 0, and only a positive id is attached, so a stored 0
            // or negative value leaves CustomerId out.
            val customerId = PreferenceStore.getInstance().getInt("SPPARAM_CUSTOMER_ID", 0)
            if (customerId > 0) {
                adjustEvent.addPartnerParameter("CustomerId", "$customerId")
            }
            Adjust.trackEvent(adjustEvent)
        }
    }
}
