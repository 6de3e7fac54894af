package com.app.sefamerve

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.app.sefamerve.activity.splash.SplashActivity
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (see README): launches the app from its launcher against the server replacement,
 * follows the activities it opens, prints the texts of the screen it reaches and writes its screenshot.
 * -Dstart.language=en (or tr, ...) starts as if that language had been chosen before.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher : ShopAppTest() {
    @Test
    fun start() {
        println("Server replacement: ${server.baseUrl()}")
        System.getProperty("start.language")?.let { saveLanguage(it) }
        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        while (true) {
            val started = runCatching { await(5000) { shadowOf(app).nextStartedActivity } }.getOrNull() ?: break
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(started.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(type, started).setup().get()
        }
        runCatching { await(3000) { null as Any? } }
        val root = activity.window.decorView
        println("Screen: ${activity.javaClass.simpleName}")
        texts(root).forEach { println("  $it") }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(System.getProperty("start.screenshot", "target/screen.png")).absoluteFile
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: $file")
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
