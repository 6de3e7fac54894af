/*
 * An OkHttp interceptor that stores each request's URL in App's shared fields. It then sends the
 * request on with JSON accept, User-Agent and App-Version headers.
 */
package app.di

import app.analytics.AppSettings
import com.blankj.utilcode.util.LogUtils
import com.app.sefamerve.App
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class HeaderInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val httpUrlBuilder = originalRequest.url.newBuilder()
        // The previous URL becomes the referrer unless it is empty or contains
        // analytics.store.example, so analytics calls never become referrers.
        if (!App.lastRequestUrl.isNullOrEmpty() && !App.lastRequestUrl.contains("analytics.store.example")) {
            App.referrerUrl = App.lastRequestUrl
        }
        App.lastRequestUrl = httpUrlBuilder.toString()
        val userAgent = AppSettings.getUserAgent()
        LogUtils.d("USER_AGENT", userAgent)
        val requestBuilder = originalRequest.newBuilder()
        requestBuilder.header("accept", "application/json")
        // Both AppSettings values are forced non-null, and a null throws a NullPointerException
        // out of intercept.
        requestBuilder.header("User-Agent", userAgent!!)
        requestBuilder.header("App-Version", AppSettings.getSdkVersion()!!)
        requestBuilder.url(httpUrlBuilder.build())
        return chain.proceed(requestBuilder.build())
    }
}
