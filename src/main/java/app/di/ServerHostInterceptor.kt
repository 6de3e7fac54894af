package app.di

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends requests for the shop's own hosts to the server of ApiServiceFactory.baseUrl (its scheme,
 * host and port), so absolute URLs in the app follow that setting too.
 */
class ServerHostInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val server = ApiServiceFactory.baseUrl.toHttpUrl()
        if (request.url.host !in SHOP_HOSTS || server.host in SHOP_HOSTS) {
            return chain.proceed(request)
        }
        val url = request.url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()
        return chain.proceed(request.newBuilder().url(url).build())
    }

    companion object {
        val SHOP_HOSTS = setOf("www.shop.example", "analytics.store.example")
    }
}
