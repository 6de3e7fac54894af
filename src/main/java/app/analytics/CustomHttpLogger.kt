package app.analytics

import android.util.Log
import com.blankj.utilcode.util.LogUtils
import okhttp3.logging.HttpLoggingInterceptor

class CustomHttpLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        // Only text starting with { or [ is routed to LogUtils.log (debug, JSON); everything else goes to Log.d.
        if (message.startsWith("{") || message.startsWith("["))
            LogUtils.log(35, "CustomHttpLogger", message)
        else
            Log.d("CustomHttpLogger", message)
    }
}
