/*
 * Holds a country-to-region lookup and builds configured Criteo EventService instances.
 * createEventService reads the country and language codes from App's settings response and assigns
 * them only after checking them against Locale's ISO lists. It also fixes the account name.
 * CriteoEventTracker calls it once for each event it sends.
 */
package app.analytics

import android.util.Log
import com.blankj.utilcode.util.LogUtils
import com.criteo.events.EventService
import com.app.sefamerve.App
import java.util.Locale

object CriteoConfigs {

    /**
     * Maps uppercase two-letter country codes to one of five region labels: TR, GB, EU, US or MN.
     * A code absent from the map yields null from get.
     */
    @JvmField
    val countryRegions = hashMapOf(
        Pair("TR", "TR"), Pair("GB", "GB"), Pair("HU", "EU"),
        Pair("IT", "EU"), Pair("IE", "EU"), Pair("FR", "EU"),
        Pair("HR", "EU"), Pair("LU", "EU"), Pair("CH", "EU"),
        Pair("BE", "EU"), Pair("LT", "EU"), Pair("PT", "EU"),
        Pair("SE", "EU"), Pair("AT", "EU"), Pair("LV", "EU"),
        Pair("NO", "EU"), Pair("FI", "EU"), Pair("BG", "EU"),
        Pair("RU", "EU"), Pair("DK", "EU"), Pair("CZ", "EU"),
        Pair("CY", "EU"), Pair("RO", "EU"), Pair("MT", "EU"),
        Pair("PL", "EU"), Pair("SK", "EU"), Pair("SI", "EU"),
        Pair("EE", "EU"), Pair("ES", "EU"), Pair("NL", "EU"),
        Pair("DE", "EU"), Pair("GR", "EU"), Pair("US", "US"),
        Pair("TN", "MN"), Pair("QA", "MN"), Pair("DZ", "MN"),
        Pair("DJ", "MN"), Pair("YE", "MN"), Pair("IL", "MN"),
        Pair("EG", "MN"), Pair("ET", "MN"), Pair("MA", "MN"),
        Pair("SY", "MN"), Pair("IR", "MN"), Pair("IQ", "MN"),
        Pair("LY", "MN"), Pair("KW", "MN"), Pair("AE", "MN"),
        Pair("LB", "MN"), Pair("SA", "MN"), Pair("OM", "MN"),
        Pair("SD", "MN"), Pair("JO", "MN"), Pair("BH", "MN")
    )

    /**
     * Creates a new EventService on every call, so each event picks up the current settings
     * response, and nothing is cached between calls.
     */
    fun createEventService(): EventService {
        LogUtils.d("CriteoAnalytics", "get()")
        val tracker = EventService(AppUtils.getApp())

        val country = App.getSettingsResponse().country_code
        // The check is case-sensitive against Locale's uppercase ISO 3166 list. A code that does
        // not match is only logged, and country is left unassigned.
        if (listOf(*Locale.getISOCountries()).contains(country)) {
            tracker.country = country
        } else {
            Log.e("[Criteo]", "Argument country must be valid ISO 3166-1 two-letter code")
        }

        val language = App.getSettingsResponse().languages_code
        // getISOLanguages lists lowercase codes, so "EN" is rejected while "en" passes. When
        // rejected, language is not assigned.
        if (listOf(*Locale.getISOLanguages()).contains(language)) {
            tracker.language = language
        } else {
            Log.e("[Criteo]", "Argument language must be valid ISO 639-1 two-letter code")
        }

        // Every tracker gets the same fixed account name, whatever its country or language.
        tracker.accountName = "com.example.shop"
        return tracker
    }
}
