/*
 * Checks under Robolectric that the app's own string resource loads. It also checks that the app
 * theme resolves the appcompat colorPrimary attribute to the app's primary colour, so app and
 * library resources share one resource table.
 */
package com.app.sefamerve

import android.app.Application
import android.util.TypedValue
import androidx.appcompat.view.ContextThemeWrapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcesTest {
    @Test
    fun appResourceAndLibraryThemeAttributeResolve() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals("Sefamerve", app.getString(R.string.app_name))
        // The app's R.attr id must equal the library's id for the same attribute; otherwise the
        // theme lookup below would query a different attribute.
        assertEquals(R.attr.colorPrimary, androidx.appcompat.R.attr.colorPrimary)
        val value = TypedValue()
        ContextThemeWrapper(app, R.style.AppTheme).theme.resolveAttribute(androidx.appcompat.R.attr.colorPrimary, value, true)
        assertEquals(app.getColor(R.color.colorPrimary), value.data)
    }
}
