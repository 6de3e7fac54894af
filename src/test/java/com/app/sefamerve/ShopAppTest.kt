package com.app.sefamerve

import android.app.Activity
import app.analytics.AppSettings
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.sefamerve.activity.splash.SplashActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import com.blankj.utilcode.util.SPUtils
import com.adjust.sdk.Adjust
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServer

/**
 * Base of the job tests: the app as its launcher starts it, against the shop server replacement
 * running in this JVM (the app's "shop.baseUrl" setting points at it).
 */
@RunWith(RobolectricTestRunner::class)
abstract class ShopAppTest {
    val app: App get() = RuntimeEnvironment.getApplication() as App

    @Before
    fun keepAdjustOffline() {
        // The served Adjust SDK would call its own servers: tests keep it offline.
        Adjust.setOfflineMode(true)
    }

    @After
    fun resetProcess() {
        // One JVM hosts many app processes here: undo what a process start leaves behind.
        stopKoin()
        m.c.a.a.c.a.b = false
        AppSettings.isLoggedIn = false
        // blankj SPUtils keeps the first process's preferences in a static map: each test starts with its own.
        (SPUtils::class.java.getDeclaredField("SP_UTILS_MAP").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /** Idles the main looper until [value] gives a non-null answer (requests run on other threads). */
    fun <T : Any> await(timeoutMs: Long = 20000, value: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting")
            Thread.sleep(20)
        }
    }

    fun saveLanguage(language: String = "en", countryId: Int = 215) {
        SPUtils.getInstance().put("SPPARAM_SELECTED_APP_LANGUAGE", language)
        SPUtils.getInstance().put("SPPARAM_SELECTED_COUNTRY_ID", countryId)
    }

    /** The main screen, started from the launcher with English saved as the chosen language. */
    fun startMain(): MainActivity {
        saveLanguage()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        return nextActivity(MainActivity::class.java)
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Taps a bottom tab, once the bar has enabled its items again (350 ms after each destination change). */
    fun tab(main: MainActivity, id: Int) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = id
        idle()
    }

    /** [rv] laid out tall enough to bind all its rows. */
    fun laidOut(rv: RecyclerView): RecyclerView {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 60000)
        return rv
    }

    /** The list [id] of [activity] once it has rows, laid out. */
    fun rows(activity: Activity, id: Int): RecyclerView =
        laidOut(await { activity.findViewById<RecyclerView>(id)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } })

    /** The next activity that the app started, launched as Android would. */
    fun <A : Activity> nextActivity(type: Class<A>): A {
        val intent: Intent = await { shadowOf(app).nextStartedActivity }
        org.junit.Assert.assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    companion object {
        val server: ShopServer = ShopServer.start(0).also {
            System.setProperty("shop.baseUrl", it.baseUrl() + "/rest/")
        }
    }
}
