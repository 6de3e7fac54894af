package app.analytics

import android.util.Log
import b.e.a.b.g_2
import k.r0.a.b_2

class CustomHttpLogger : b_2 {
    override fun a(message: String) {
        // Only text starting with { or [ is routed to g_2.f; everything else goes to Log.d.
        if (message.startsWith("{") || message.startsWith("["))
            g_2.f(35, "CustomHttpLogger", message)
        else
            Log.d("CustomHttpLogger", message)
    }
}
