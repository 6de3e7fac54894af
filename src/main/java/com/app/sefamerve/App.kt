/*
 * Sets up process-wide services once when the application starts, and keeps cached server answers
 * for the whole app. onCreate checks Google service availability, runs a one-time class loader
 * hook guarded by a flag, then starts dependency injection, analytics, push, attribution and
 * networking libraries in sequence. The companion object holds the application instance and four
 * stored responses. Each getter returns the value set earlier in this process, or reads it back
 * from storage and keeps it. ActivityCallbacks forwards activity pause and resume to Adjust.
 */
package com.app.sefamerve

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.net.NetworkInfo
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.multidex.MultiDexApplication
import app.util.Logger
import app.listener.ConnectivityListener
import app.listener.InsiderCallbackHandler
import app.listener.PushStatusObserver
import app.analytics.SfmAnalytics
import app.analytics.AppUtils
import app.analytics.WebViewCookieJar
import app.di.appModule
import app.inapp.AdvertisingIds
import app.inapp.h
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.androidnetworking.AndroidNetworking
import com.app.sefamerve.activity.splash.SplashActivity
import com.app.sefamerve.api.response.CountriesResponse
import com.app.sefamerve.api.response.IndexResponse
import com.app.sefamerve.api.response.SettingsResponse
import com.app.sefamerve.api.response.TranslationsModelResponse
import com.app.sefamerve.utils.push.InsiderPushNotificationResponse
import com.blankj.utilcode.util.Utils
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.huawei.hms.api.HuaweiApiAvailability
import com.huawei.hms.push.HmsMessaging
import com.useinsider.insider.Insider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class App : MultiDexApplication() {

  @JvmField
  var networkStateLiveData: MutableLiveData<NetworkInfo.State> = MutableLiveData<NetworkInfo.State>()

  @JvmField
  var insiderPushNotificationResponse: InsiderPushNotificationResponse? = null
  @SuppressLint("CheckResult")
  override fun onCreate() {
    super.onCreate()
    // Only these three results count as unavailable; any other code, such as an update being
    // required, still counts as present.
    val responseCodeList = listOf(ConnectionResult.SERVICE_DISABLED,ConnectionResult.SERVICE_MISSING,ConnectionResult.SERVICE_INVALID)
    val hasGoogleServices = !responseCodeList.contains(GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this))
    val hasHuawei = !responseCodeList.contains(HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(this))
    // isHms becomes true when Google services are absent; it later drives HMS push auto-init and
    // the IS_HMS log entry.
    AdvertisingIds.isHms = !hasGoogleServices

    // Hook the class loader that matches the bundled mobile services implementation
    val xLoader = m.c.a.a.c.a
    // Checking and setting the b flag inside the same lock makes a second run throw instead of
    // hooking twice.
    synchronized(xLoader) {
      if (xLoader.b) {
        throw IllegalStateException("XLoader has already been initialized")
      }
      xLoader.b = true
      var mode = ""
      try {
        // An IOException leaves mode at its initial value, which matches no branch below and so
        // selects the else factory.
        mode = h.q0(this, "xms_impl", "bca3bc08b9c83b0d07beeb615b142426b2d80f50208625eb9e397d3a72cbfbb2",
            "8b8447479a46ab1babfdde5bf9583ead78641b739f96b0dd2fee1da401c5f821")
      } catch (e: IOException) {
        e.printStackTrace()
      }
      // The mode string picks one of four factories; any value other than G, H or HG falls to b.
      val classLoaderHook: m.c.a.a.a = when (mode) {
        "G" -> m.c.a.a.a.d(this)
        "H" -> m.c.a.a.a.e(this)
        "HG" -> m.c.a.a.a.c(this)
        else -> m.c.a.a.a.b(this)
      }
      // Startup stops here if c() reports failure, before anything below is initialized.
      if (!classLoaderHook.c()) {
        throw IllegalStateException("Failed to hook class loader")
      }
    }
    // Automatic push token setup is enabled only when isHms was set above, that is, when Google
    // services were found unavailable.
    HmsMessaging.getInstance(this).isAutoInitEnabled = AdvertisingIds.isHms
    // Assigned before the libraries below start. Calling getInstance before this line throws
    // UninitializedPropertyAccessException, because instance is lateinit.
    instance = this
    cookieJar = WebViewCookieJar()
    // blankj utilcode (SPUtils, LogUtils, ToastUtils) takes the application from here.
    Utils.init(this)
    AppUtils.initApp(this)
    Logger.settings.enabled = false

    // Start Koin
    startKoin {
      androidContext(this@App)
      modules(appModule)
    }

    // Runs on a background dispatcher, so fetching the advertising ID does not block startup; the
    // job is tied to no lifecycle and nothing waits for it.
    CoroutineScope(Dispatchers.Default).launch {
      AppUtils.saveAdvertisingId(this@App)
    }

    // Insider Integration
    Insider.Instance.apply {
      init(this@App, "insider_partner_name")  // this@App refers to our custom Application class's this
      setSplashActivity(SplashActivity::class.java)
      registerInsiderCallback(InsiderCallbackHandler(this@App))
    }


    // Adjust Integration
    val adjustConfig =
        AdjustConfig(this, getString(R.string.adjust_id), "production").apply {
          setAppSecret(0, 0, 0, 0, 0)
          setUserAgent("example_app_ntv_and")
          setLogLevel(LogLevel.SUPRESS)
        }

    // Adjust is started before the callbacks below are registered, so every later activity resume
    // and pause reaches a configured instance.
    Adjust.onCreate(adjustConfig)
    registerActivityLifecycleCallbacks(ActivityCallbacks())

    // Connectivity is observed on a computation thread, and each change is delivered to
    // ConnectivityListener on the main thread. The subscription is never disposed, so it lasts as
    // long as the process.
    ReactiveNetwork.observeNetworkConnectivity(this)
        .subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(ConnectivityListener(this))

    // observeForever has no lifecycle owner, so this observer stays registered for the life of the
    // process.
    SfmAnalytics.singleEvents.observeForever(PushStatusObserver.INSTANCE)
    Logger.log("IS_HMS", AdvertisingIds.isHms)

    // Networking client with its disk cache and timeouts
    AndroidNetworking.initialize(applicationContext)
  }

  /**
   * Each response uses the same pattern: the setter stores it in memory, and the getter falls back
   * to AppUtils.readObject under a fixed key when nothing has been set yet in this process.
   */
  companion object {
    lateinit var cookieJar: WebViewCookieJar
    private lateinit var instance: App
    private lateinit var translationsResponse: TranslationsModelResponse
    private lateinit var countriesResponse: CountriesResponse
    private lateinit var indexResponse: IndexResponse
    private lateinit var settingsResponse: SettingsResponse
    var productUrl: String = ""
    var lastRequestUrl: String = ""
    var referrerUrl: String = ""

    @JvmStatic
    fun setCountriesResponse(response: CountriesResponse) {
      countriesResponse = response
    }

    @JvmStatic
    fun getCountriesResponse(): CountriesResponse = if (::countriesResponse.isInitialized) {
      countriesResponse
    } else {
      // The !! throws NullPointerException when nothing is stored under the key. The index and
      // settings getters behave the same way.
      setCountriesResponse(
          AppUtils.readObject("SPPARAM_COUNTRIES", CountriesResponse::class.java)!!
      )
      countriesResponse
    }

    @JvmStatic
    fun setTranslationsResponse(response: TranslationsModelResponse) {
      translationsResponse = response
    }

    @JvmStatic
    fun getTranslationsResponse(): TranslationsModelResponse = if (::translationsResponse.isInitialized) {
      translationsResponse
    } else {
      // Unlike the other three getters, a missing stored value yields an empty
      // TranslationsModelResponse instead of an exception.
      setTranslationsResponse(
          AppUtils.readObject("SPPARAM_TRANSLATIONS", TranslationsModelResponse::class.java)
              ?: TranslationsModelResponse()
      )
      translationsResponse
    }

    @JvmStatic
    fun setIndexResponse(response: IndexResponse) {
      indexResponse = response
    }

    @JvmStatic
    fun getIndexResponse(): IndexResponse = if (::indexResponse.isInitialized) {
      indexResponse
    } else {
      setIndexResponse(
          AppUtils.readObject("SPPARAM_INDEX", IndexResponse::class.java)!!
      )
      indexResponse
    }

    @JvmStatic
    fun setSettingsResponse(response: SettingsResponse) {
      settingsResponse = response
    }

    @JvmStatic
    fun getSettingsResponse(): SettingsResponse = if (::settingsResponse.isInitialized) {
      settingsResponse
    } else {
      setSettingsResponse(
          AppUtils.readObject("SPPARAM_SETTINGS", SettingsResponse::class.java)!!
      )
      settingsResponse
    }

    @JvmStatic
    fun getInstance(): App = instance
  }

  /**
   * Only pause and resume do work here; the other overrides are empty because the interface
   * requires them.
   */
  class ActivityCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityPaused(activity: Activity) {
      Adjust.onPause()
    }

    override fun onActivityResumed(activity: Activity) {
      Adjust.onResume()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
  }
}

// Kotlin callers read the stored answers as App.xResponse; these load them as the getters above do.
val App.Companion.countriesResponse: CountriesResponse get() = App.getCountriesResponse()
val App.Companion.translationsResponse: TranslationsModelResponse get() = App.getTranslationsResponse()
val App.Companion.indexResponse: IndexResponse get() = App.getIndexResponse()
val App.Companion.settingsResponse: SettingsResponse get() = App.getSettingsResponse()
