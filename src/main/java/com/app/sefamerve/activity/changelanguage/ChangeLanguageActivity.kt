/*
 * Lets the user pick an app language and a shipping country. onCreate binds the view model,
 * attaches observers for settings, countries and translations, runs initViews, and then highlights
 * the stored language through selectLanguage. initViews wires the buttons, labels and country
 * spinner from responses cached on App. selectLanguage resets all five buttons, marks the chosen
 * one, records its code and calls saveSelectedCountry. That call writes language and country to
 * PreferenceStore, launches a settings update with the country id and sets the Insider locale.
 * initViews must run first, because saveSelectedCountry reads the spinner's selected item.
 */
package com.app.sefamerve.activity.changelanguage

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.analytics.AppSettings
import app.analytics.AppUtils
import app.databinding.AbstractCountrySelectBinding
import app.ui.pushtoken.BaseActivity
import app.ui.changelanguage.ChangeLanguageClickListener
import app.ui.changelanguage.ChangeLanguageUpdateSettingsCoroutine
import app.ui.changelanguage.ChangeLanguageViewModel
import app.ui.changelanguage.CountriesObserver
import app.ui.changelanguage.LanguageItemClickListener
import app.ui.changelanguage.SettingsObserver
import app.ui.changelanguage.TranslationsObserver
import app.net.launchRequest
import com.app.sefamerve.App
import com.app.sefamerve.R
import com.app.sefamerve.api.response.CountryResponse
import com.google.firebase.analytics.FirebaseAnalytics
import com.useinsider.insider.Insider
import app.util.Logger
import app.util.PreferenceStore
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.util.Locale

class ChangeLanguageActivity : BaseActivity() {

    /**
     * Resolved through Koin on first access; LazyThreadSafetyMode.NONE uses no locking, so first
     * access has to stay on one thread, the main thread here.
     */
    val viewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<ChangeLanguageViewModel>() }

    @JvmField
    var startShoppingClicked = false

    /**
     * Two-letter code set by selectLanguage; it stays empty until a known button id is selected,
     * and saveSelectedCountry stores whatever it holds.
     */
    var selectedLanguage = ""

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        AppUtils.setStatusBarColor(this, Color.parseColor("#84578E"))

        val binding = DataBindingUtil.setContentView<AbstractCountrySelectBinding>(this, R.layout.activity_changelanguage)

        binding.setModel(viewModel)

        // The Firebase screen view is logged only when isHms is false.
        if (!isHms) {

            Log.e("track_screen", "ChangeLanguageScreen")

            val bundle = Bundle()
            bundle.putString("screenName", "ChangeLanguageScreen")
            FirebaseAnalytics.getInstance(AppUtils.getApp()).logEvent("screenView", bundle)
        }

        viewModel.settingsLiveData.observe(this, SettingsObserver(this))
        viewModel.countriesLiveData.observe(this, CountriesObserver(this))
        viewModel.translationsLiveData.observe(this, TranslationsObserver(this))

        // Runs before the language selection below, so the spinner already has its adapter and
        // stored country when saveSelectedCountry reads it.
        initViews()

        // A stored language outside these five codes highlights no button and saves nothing at
        // startup.
        when (AppSettings.getSelectedLanguage()) {
            "tr" -> selectLanguage(R.id.turkishButton)
            "en" -> selectLanguage(R.id.englishButton)
            "fr" -> selectLanguage(R.id.frenchButton)
            "ar" -> selectLanguage(R.id.arabicButton)
            "de" -> selectLanguage(R.id.deutschButton)
        }
    }

    fun initViews() {

        // One listener instance is shared by all five language buttons.
        val languageItemClickListener = LanguageItemClickListener(this)
        findViewById<Button>(R.id.turkishButton)?.setOnClickListener(languageItemClickListener)
        findViewById<Button>(R.id.englishButton)?.setOnClickListener(languageItemClickListener)
        findViewById<Button>(R.id.frenchButton)?.setOnClickListener(languageItemClickListener)
        findViewById<Button>(R.id.arabicButton)?.setOnClickListener(languageItemClickListener)
        findViewById<Button>(R.id.deutschButton)?.setOnClickListener(languageItemClickListener)
        findViewById<Button>(R.id.startShoppingButton)?.setOnClickListener(ChangeLanguageClickListener(this))

        val translationsResponse = App.getTranslationsResponse()

        findViewById<Button>(R.id.turkishButton)?.setText(translationsResponse.splash_screen_languages_btn_group_tr)
        findViewById<Button>(R.id.englishButton)?.setText(translationsResponse.splash_screen_languages_btn_group_en)
        findViewById<Button>(R.id.frenchButton)?.setText(translationsResponse.splash_screen_languages_btn_group_fr)
        findViewById<Button>(R.id.arabicButton)?.setText(translationsResponse.splash_screen_languages_btn_group_ar)
        findViewById<Button>(R.id.deutschButton)?.setText(translationsResponse.splash_screen_languages_btn_group_de)
        findViewById<TextView>(R.id.shippingCountryTextView)?.setText(translationsResponse.splash_screen_shipping_country_label)
        findViewById<Button>(R.id.startShoppingButton)?.setText(translationsResponse.splash_screen_start_shopping_btn)

        // ArrayAdapter renders each CountryResponse through its toString() in
        // item_country_spinner, for both the closed view and the dropdown.
        with(ArrayAdapter<CountryResponse>(this, R.layout.item_country_spinner, App.getCountriesResponse().countries)) {
            setDropDownViewResource(R.layout.item_country_spinner)
            findViewById<Spinner>(R.id.countriesSpinner)?.adapter = this
            // Inside apply, this is the stored country code. For example, if the third country's
            // code matches, index 2 is selected; with no match the spinner keeps its first item.
            AppSettings.getSelectedCountryCode().apply {
                val selectedCountry = App.getCountriesResponse().countries.firstOrNull { this == it.code }
                if (selectedCountry != null) {
                    // selectedCountry is the same object held in the adapter's list, so
                    // getPosition finds it.
                    val index = getPosition(selectedCountry)
                    findViewById<Spinner>(R.id.countriesSpinner)?.setSelection(index)
                }
            }
        }
    }

    /**
     * Highlights the button with the given id, records its language code, and then persists the
     * language together with the current country.
     */
    fun selectLanguage(buttonId: Int) {

        // Unselect all
        findViewById<Button>(R.id.turkishButton)?.setTextColor(Color.WHITE)
        findViewById<Button>(R.id.englishButton)?.setTextColor(Color.WHITE)
        findViewById<Button>(R.id.frenchButton)?.setTextColor(Color.WHITE)
        findViewById<Button>(R.id.arabicButton)?.setTextColor(Color.WHITE)
        findViewById<Button>(R.id.deutschButton)?.setTextColor(Color.WHITE)

        val selectedColor = ContextCompat.getColor(this, R.color.autoCompleteSelectedColor)
        val selectedBackground = getDrawable(R.drawable.bg_change_language_button_selected)
        val unSelectedBackground = getDrawable(R.drawable.bg_change_language_button_unselected)

        findViewById<Button>(R.id.turkishButton)?.background = unSelectedBackground
        findViewById<Button>(R.id.englishButton)?.background = unSelectedBackground
        findViewById<Button>(R.id.frenchButton)?.background = unSelectedBackground
        findViewById<Button>(R.id.arabicButton)?.background = unSelectedBackground
        findViewById<Button>(R.id.deutschButton)?.background = unSelectedBackground

        // Select the new one
        when (buttonId) {
            R.id.turkishButton -> {
                selectedLanguage = "tr"
                findViewById<Button>(R.id.turkishButton)?.setTextColor(selectedColor)
                findViewById<Button>(R.id.turkishButton)?.background = selectedBackground
            }
            R.id.englishButton -> {
                selectedLanguage = "en"
                findViewById<Button>(R.id.englishButton)?.setTextColor(selectedColor)
                findViewById<Button>(R.id.englishButton)?.background = selectedBackground
            }
            R.id.frenchButton -> {
                selectedLanguage = "fr"
                findViewById<Button>(R.id.frenchButton)?.setTextColor(selectedColor)
                findViewById<Button>(R.id.frenchButton)?.background = selectedBackground
            }
            R.id.arabicButton -> {
                selectedLanguage = "ar"
                findViewById<Button>(R.id.arabicButton)?.setTextColor(selectedColor)
                findViewById<Button>(R.id.arabicButton)?.background = selectedBackground
            }
            R.id.deutschButton -> {
                selectedLanguage = "de"
                findViewById<Button>(R.id.deutschButton)?.setTextColor(selectedColor)
                findViewById<Button>(R.id.deutschButton)?.background = selectedBackground
            }
        }

        // Saving happens on every selection, including the automatic one at startup, so each call
        // also starts a settings request.
        saveSelectedCountry()
    }

    fun saveSelectedCountry() {

        // With an empty country list, selectedItem is null and this cast throws.
        val selectedItem = findViewById<Spinner>(R.id.countriesSpinner).selectedItem as CountryResponse
        val preferenceStore = PreferenceStore.getInstance()

        // The id goes to the settings request as a string but is stored as an int.
        val countryIdString = selectedItem.country_id.toString()
        preferenceStore.setString("SPPARAM_SELECTED_APP_LANGUAGE", selectedLanguage)
        preferenceStore.setInt("SPPARAM_SELECTED_COUNTRY_ID", selectedItem.country_id)
        preferenceStore.setString("SPPARAM_SELECTED_COUNTRY_NAME", selectedItem.name)
        preferenceStore.setString("SPPARAM_SELECTED_COUNTRY_CODE", selectedItem.code)
        preferenceStore.setString("SPPARAM_SELECTED_CURRENCY", selectedItem.currency)

        // The request is started through settingsLiveData, whose SettingsObserver was attached in
        // onCreate.
        viewModel.settingsLiveData.launchRequest(ChangeLanguageUpdateSettingsCoroutine(viewModel, countryIdString))

        // Locale.ENGLISH keeps lowercasing independent of the device locale, so a code "IT"
        // becomes "it" rather than "ıt" under a Turkish default locale.
        Insider.Instance.currentUser.setLocale(selectedItem.code.lowercase(Locale.ENGLISH))

        Logger.log("selectedLanguage", selectedLanguage)
        Logger.log("country_id", selectedItem.country_id)
        Logger.log("country_name", selectedItem.name)
        Logger.log("country_code", selectedItem.code)
        Logger.log("currency", selectedItem.currency)
    }
}
