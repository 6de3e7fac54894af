/*
 * Collects a navigation target for the main screen from four sources, in this order: string extras
 * on the launch intent, a flattened push payload in the CLICK_PUSH_DATA extra, the app-link URI,
 * and a pending push response held on the App singleton. Each source writes extras onto the one
 * shared mainIntent, so a later source overwrites an earlier value under the same extra key. After
 * that, onCreate registers observers on the view model's result streams and starts loading with
 * getCountries. onNewIntent repeats only the URI and push-response steps.
 */
package com.app.sefamerve.activity.splash

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.databinding.SplashBinding
import app.ui.pushtoken.BaseActivity
import app.splash.CountriesObserver
import app.splash.IndexObserver
import app.splash.SettingsObserver
import app.splash.SplashViewModel
import app.splash.TranslationsObserver
import app.analytics.AppUtils
import app.inapp.AdvertisingIds
import app.util.Logger
import app.util.PreferenceStore
import com.adjust.sdk.Adjust
import com.app.sefamerve.App
import com.app.sefamerve.MainActivity
import com.app.sefamerve.R
import com.app.sefamerve.utils.push.InsiderPushNotificationResponse
import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashActivity : BaseActivity() {
    /**
     * Koin resolves the view model lazily, on first access, which happens when the binding below
     * receives it.
     */
    val viewModel: SplashViewModel by viewModel()

    /**
     * Built once, on first access, and shared by every parsing method, so their putExtra calls add
     * up on one intent instead of replacing it.
     */
    val mainIntent by lazy { Intent(this, MainActivity::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Log.d("sadasdqewe", PreferenceStore.getInstance().getString("SPPARAM_PUSH_TOKEN"))

        PreferenceStore.getInstance().put("IS_SPLASH", true)

        // The binding gets the view model so the layout can bind to it, and the status bar colour
        // is applied once the content view exists.
        DataBindingUtil.setContentView<SplashBinding>(this, R.layout.activity_splash).apply {
            setViewModel(this@SplashActivity.viewModel)
        }.also {
            AppUtils.setStatusBarColor(
                this@SplashActivity,
                ContextCompat.getColor(
                    this@SplashActivity,
                    R.color.splashBackground,
                ),
            )
        }

        // The extra must be absent or a String; when it is absent the value is null and the
        // payload parsing below is skipped.
        val firebaseDeeplinkExtras = intent.extras?.get("CLICK_PUSH_DATA") as String?

        Logger.log("FIREBASE_DEEP_LINK_DATA", firebaseDeeplinkExtras)

        // The safe cast turns non-String values into null, and orEmpty then passes "" on. Only
        // these five keys are forwarded; every key is logged.
        if (intent.extras != null) {
            intent.extras!!.keySet().forEach { key ->
                val value = intent.extras!![key] as? String

                when (key) {
                    "combineId" -> {
                        putDeepLinkExtra(key, value.orEmpty())
                    }

                    "productList" -> {
                        putDeepLinkExtra(key, value.orEmpty())
                    }

                    "productId" -> {
                        putDeepLinkExtra(key, value.orEmpty())
                    }

                    "combineList" -> {
                        putDeepLinkExtra(key, value.orEmpty())
                    }

                    "webView" -> {
                        putDeepLinkExtra(key, value.orEmpty())
                    }
                }

                Logger.log("DEEP_LINK_DATA - KEY", key)
                Logger.log("DEEP_LINK_DATA - VALUE", value)
            }
        }

        if (firebaseDeeplinkExtras != null) {
            Logger.log("sadasdasd", "firebaseIn")
            // The push data arrives as "{key=value, key=value}"
            val pushData = firebaseDeeplinkExtras.replace("{", "").replace("}", "")
            // Worked example: "{productId=42, webView=x}" loses its braces, then splits on commas
            // into "productId=42" and " webView=x", and each piece is trimmed and split on "=".
            var entries = pushData.split(",")
            var entry = arrayListOf<String>()
            for (i in entries.indices) {
                entry = entries[i].trim().split("=").toCollection(arrayListOf<String>())
                when (entry[0]) {
                    "combineId" -> {
                        mainIntent.putExtra("combineId", entry[1])
                    }

                    "productList" -> {
                        Logger.log("alexalex", entry[0])
                        Logger.log("alexalex", entry[1])
                        Logger.log("alexalex", entry.getOrNull(2))
                        if (entry.size > 3) Logger.log("alexalex", entry[3])
                        // A productList value carries a query with its own "=", so it splits into
                        // more pieces. "productList=/rest/product/products?cat=5" gives three
                        // pieces, and the query becomes "cat" + "=5" = "cat=5". With only two
                        // pieces, nothing is appended.
                        if (entry.size < 4) {
                            // last() keeps the text after the final "?", or the whole value when
                            // it has no "?".
                            val parts = entry[1].split("?")
                            val productListQuery = parts.last()
                            mainIntent.putExtra(
                                "openproductlist",
                                productListQuery + entry.getOrNull(2)?.let { "=$it" }.orEmpty(),
                            )
                            Logger.log("alexalex", productListQuery + entry.getOrNull(2)?.let { "=$it" }.orEmpty())
                            Logger.log("alexalex", productListQuery)
                        } else {
                            // With four or more pieces, the query is rebuilt from pieces 1 to 3.
                            // "/x?a=b=c" gives "a=b=c"; pieces after the fourth are dropped.
                            val parts = entry[1].split("?")
                            val productListQuery = parts.last()
                            mainIntent.putExtra(
                                "openproductlist",
                                productListQuery + "=" + entry[2] + "=" + entry[3],
                            )
                        }
                    }

                    "productId" -> {
                        Logger.log("robinrobin", "productId")
                        mainIntent.putExtra("openproduct", entry[1])
                    }

                    "combineList" -> {
                        mainIntent.putExtra("combineList", entry[1])
                    }

                    "webView" -> {
                        mainIntent.putExtra("openwebview", entry[1])
                    }

                    else -> {}
                }
            }
            Logger.log("asdasdqweqwe", entries)
        }

        // The app-link URI is turned into extras by parseCommand and also reported to Adjust.
        val appLinkData = intent.data
        Logger.log("DEEP_LINK_DATA", appLinkData)
        if (appLinkData != null) {
            val commandUrl = appLinkData.toString()
            parseCommand(commandUrl)
            Adjust.appWillOpenUrl(appLinkData, AppUtils.getApp())
        }

        // The push response sits on the App singleton and is cleared after use, so a later
        // onCreate or onNewIntent doesn't handle it again.
        if (App.getInstance().insiderPushNotificationResponse != null) {
            val response = App.getInstance().insiderPushNotificationResponse
            handlePushResponse(response!!)
            App.getInstance().insiderPushNotificationResponse = null
        }

        // The screen-view event is logged only while limit-ad-tracking is off.
        if (!AdvertisingIds.isLimitAdTrackingEnabled) {
            Log.e("track_screen", "SplashScreen")
            val bundle = Bundle()
            bundle.putString("screenName", "SplashScreen")
            FirebaseAnalytics.getInstance(AppUtils.getApp()).logEvent("screenView", bundle)
        }

        // Observers are bound to this activity's lifecycle and registered before getCountries
        // starts the load, so its result has a receiver.
        viewModel.countriesResult.observe(this, CountriesObserver(this))
        viewModel.translationsResult.observe(this, TranslationsObserver(this))
        viewModel.settingsResult.observe(this, SettingsObserver(this))
        viewModel.indexResult.observe(this, IndexObserver(this))
        viewModel.getCountries()
    }

    /**
     * Only the new intent's URI and any pending push response are handled here. Its extras are not
     * read, and the observers and load are not started again.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        val appLinkData = intent.data
        Logger.log("DEEP_LINK_DATA", appLinkData)
        if (appLinkData != null) {
            val commandUrl = appLinkData.toString()
            parseCommand(commandUrl)
            Adjust.appWillOpenUrl(appLinkData, AppUtils.getApp())
        }

        if (App.getInstance().insiderPushNotificationResponse != null) {
            val response = App.getInstance().insiderPushNotificationResponse
            handlePushResponse(response!!)
            App.getInstance().insiderPushNotificationResponse = null
        }

        Logger.log("SplashActivity", "onNewIntent")
    }

    /**
     * Maps incoming key names to the main screen's extra names: productId becomes openproduct,
     * webView becomes openwebview, productList becomes openproductlist, and combineId and
     * combineList keep their names.
     */
    fun putDeepLinkExtra(key: String, value: String) {
        Logger.log("sadasdasd", "firebaseOut")
        when (key) {
            "combineId" -> {
                mainIntent.putExtra("combineId", value)
            }

            "productList" -> {
                Logger.log("sadasdasd", value)
                // Removes the literal prefix, so "/rest/product/products?cat=5" becomes "cat=5". A
                // value without the prefix passes through unchanged.
                val productListFilterString = value.replace("/rest/product/products?", "")
                mainIntent.putExtra("openproductlist", productListFilterString)
                Logger.log("alexalex", productListFilterString)
            }

            "productId" -> {
                mainIntent.putExtra("openproduct", value)
            }

            "combineList" -> {
                mainIntent.putExtra("combineList", value)
            }

            "webView" -> {
                mainIntent.putExtra("openwebview", value)
            }

            else -> {}
        }
    }

    // Reads a command name and its parameters from the path segments of a deep link
    fun parseCommand(commandUrl: String) {
        val urlStrArray = commandUrl.split("/")
        var commandName = ""
        var commandParams = ""

        for ((index, urlItem) in urlStrArray.withIndex()) {
            when (urlItem) {
                "combineId" -> {
                    commandName = urlItem
                    // Takes the segment after the command, or "" when the command is the last
                    // segment. A leading "?" is removed, so "?cat=5" becomes "cat=5". An empty
                    // next segment resets commandName to "", so nothing is put.
                    commandParams = urlStrArray.getOrElse(index + 1) { "" }

                    if (commandParams.firstOrNull() != null) commandParams =
                        commandParams.firstOrNull()?.let {
                            if (it.equals('?')) commandParams.drop(1) else commandParams
                        }.orEmpty()
                    else commandName = ""
                }

                "openproductlist" -> {
                    commandName = urlItem
                    commandParams = urlStrArray.getOrElse(index + 1) { "" }

                    if (commandParams.firstOrNull() != null) commandParams =
                        commandParams.firstOrNull()?.let {
                            if (it.equals('?')) commandParams.drop(1) else commandParams
                        }
                            .orEmpty()
                    else commandName = ""
                }

                "openproduct" -> {
                    commandName = urlItem
                    commandParams = urlStrArray.getOrElse(index + 1) { "" }

                    if (commandParams.firstOrNull() != null) commandParams =
                        commandParams.firstOrNull()?.let {
                            if (it.equals('?')) commandParams.drop(1) else commandParams
                        }
                            .orEmpty()
                    else commandName = ""
                }

                "combineList" -> {
                    commandName = urlItem
                    commandParams = urlStrArray.getOrElse(index + 1) { "" }

                    if (commandParams.firstOrNull() != null) commandParams =
                        commandParams.firstOrNull()?.let {
                            if (it.equals('?')) commandParams.drop(1) else commandParams
                        }.orEmpty()
                    else commandName = ""
                }

                "openwebview" -> {
                    commandName = urlItem
                    // The rest of the path is the web view address
                    for (item in index + 1 until urlStrArray.size) {
                        commandParams = "$commandParams${urlStrArray[item]}/"
                    }
                    // Only a doubled trailing slash is trimmed by one character, which happens
                    // when the path ends in "/": "p/" plus an empty segment gives "p//", which
                    // becomes "p/". maxOf keeps the substring start valid for strings shorter than
                    // two characters.
                    val ending = commandParams.substring(maxOf(commandParams.length - 2, 0))
                    if (ending == "//") {
                        commandParams = commandParams.dropLast(1)
                    }
                }

                else -> {
                    continue
                }
            }
        }

        Logger.log("commandName", commandName)
        Logger.log("commandParams", commandParams)

        // Dispatches the last matched command. openproduct is skipped only for "0", so an empty
        // value still passes. combineList is put even when empty. An empty commandName puts
        // nothing.
        when (commandName) {
            "combineId" -> {
                if (commandParams.isNotEmpty()) {
                    mainIntent.putExtra("combineId", commandParams)
                }
            }

            "openproductlist" -> {
                if (commandParams.isNotEmpty()) {
                    mainIntent.putExtra("openproductlist", commandParams)
                }
            }

            "openproduct" -> {
                if (commandParams != "0") {
                    mainIntent.putExtra("openproduct", commandParams)
                }
            }

            "combineList" -> {
                mainIntent.putExtra("combineList", commandParams)
            }

            "openwebview" -> {
                if (commandParams.isNotEmpty()) {
                    mainIntent.putExtra("openwebview", commandParams)
                }
            }
        }
    }

    /**
     * Sets at most one extra, chosen in this priority order: webView, combineId, productId,
     * combineList, productList.
     */
    fun handlePushResponse(response: InsiderPushNotificationResponse) {
        if (!response.data.webView.isNullOrEmpty()) {
            mainIntent.putExtra("openwebview", response.data.webView)
        } else if (!response.data.combineId.isNullOrEmpty()) {
            mainIntent.putExtra("combineId", response.data.combineId)
        } else if (!response.data.productId.isNullOrEmpty()) {
            mainIntent.putExtra("openproduct", response.data.productId)
        } else if (!response.data.combineList.isNullOrEmpty()) {
            mainIntent.putExtra("combineList", response.data.combineList)
        } else if (!response.data.productList.isNullOrEmpty()) {
            // Keeps only the text after the last "?", e.g. "/rest/product/products?cat=5" becomes
            // "cat=5".
            val productListQuery = response.data.productList!!.split("?").last()
            Logger.log("PUSH_OPEN_PRODUCT_LIST", productListQuery)
            mainIntent.putExtra("openproductlist", productListQuery)
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
