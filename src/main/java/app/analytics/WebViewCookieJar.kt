/*
 * Connects OkHttp to the WebView's shared CookieManager, so HTTP requests and WebViews read and
 * write the same cookie store.
 */
package app.analytics

import android.webkit.CookieManager
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class WebViewCookieJar : CookieJar {

    val cookieManager: CookieManager = CookieManager.getInstance()

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val urlString = url.toString()
        val cookiesString = cookieManager.getCookie(urlString)

        if (!cookiesString.isNullOrEmpty()) {
            // Trailing empty pieces from a final ";" are dropped, and mapNotNull discards any
            // piece that Cookie.parse rejects.
            return cookiesString.split(";").dropLastWhile { it.isEmpty() }.mapNotNull {
                Cookie.parse(url, it)
            }
        }

        return emptyList()
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        val urlString = url.toString()

        cookies.forEach {
            cookieManager.setCookie(urlString, it.toString())
        }
        // flush writes the new cookies to persistent storage.
        cookieManager.flush()
    }
}
