/*
 * Resolves the user's country, currency and language from PreferenceStore, and each falls back to
 * a fixed default when the stored string is empty. These values are joined with platform and
 * version data into a user-agent string. Every getter reads the preferences again on each call.
 */
package app.analytics

import android.os.Build
import app.inapp.AdvertisingIds
import app.util.PreferenceStore
import java.util.Locale

object AppSettings {

    @JvmField
    var isLoggedIn = false

    /**
     * Removes any "-test" from the literal; "9.9" has none, so the result is "9.9".
     */
    fun getSdkVersion() = "9.9".replace("-test", "")

    fun getSelectedCountryCode(): String {
        val selectedCountryCode = PreferenceStore.getInstance().preferences
            .getString("SPPARAM_SELECTED_COUNTRY_CODE", "")
        return if (selectedCountryCode.isNotEmpty()) {
            selectedCountryCode
        } else {
            "TR"
        }
    }

    fun getSelectedCurrency(): String {
        val selectedCurrency = PreferenceStore.getInstance().preferences
            .getString("SPPARAM_SELECTED_CURRENCY", "")
        return if (selectedCurrency.isNotEmpty()) {
            selectedCurrency
        } else {
            "TRY"
        }
    }

    fun getSelectedLanguage(): String {
        val selectedLanguage = PreferenceStore.getInstance().preferences
            .getString("SPPARAM_SELECTED_APP_LANGUAGE", "")
        // Example: with nothing stored, device language "de" gives "de", while device language
        // "ja" is outside the five accepted codes and gives "tr".
        return if (selectedLanguage.isNotEmpty()) {
            selectedLanguage
        } else {
            val deviceLanguage = Locale.getDefault().language
            when (deviceLanguage) {
                "tr", "ar", "de", "fr", "en" -> {
                    deviceLanguage
                }
                else -> { "tr" }
            }
        }
    }

    /**
     * Example for a non-HMS device on Android 13 with nothing stored and device language "en":
     * "/Android/13/9.9/shop_app_ntv_and/en-TR". On HMS the same string is prefixed by
     * "/hwi_store".
     */
    fun getUserAgent() = StringBuilder().also {
        if (AdvertisingIds.isHms) it.append("/hwi_store")
        it.append("/Android/")
        it.append(Build.VERSION.RELEASE)
        it.append('/')
        it.append(getSdkVersion())
        it.append('/')
        it.append("shop_app_ntv_and")
        it.append('/')
        it.append(getSelectedLanguage())
        it.append('-')
        it.append(getSelectedCountryCode())
    }.toString()

}
