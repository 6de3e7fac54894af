package com.app.sefamerve

import androidx.recyclerview.widget.RecyclerView
import com.app.sefamerve.activity.splash.SplashActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class StartTest : ShopAppTest() {
    @Test
    fun savedLanguageOpensMainScreenWithHomeRowsFromIndex() {
        server.hashCode()
        saveLanguage()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val main = nextActivity(MainActivity::class.java)
        val rows = await { main.findViewById<RecyclerView>(R.id.discoverRecyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        assertTrue(rows.adapter!!.itemCount > 0)
    }
}
