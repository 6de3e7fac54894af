package app.di

import app.analytics.CustomHttpLogger
import com.app.sefamerve.App
import com.app.sefamerve.api.ServiceInterface
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class ApiServiceFactory {
    companion object {
        /**
         * The REST server's base URL, the one setting for where the app's requests go. Runs and
         * tests point it elsewhere with the system property "shop.baseUrl".
         */
        @JvmStatic
        val baseUrl: String
            get() = System.getProperty("shop.baseUrl") ?: "https://www.shop.example/rest/"
    }

    fun createService(): ServiceInterface {
        // Level NONE keeps the logger in the chain but logs nothing; raise it to see traffic.
        val logger = HttpLoggingInterceptor(CustomHttpLogger())
        logger.level = HttpLoggingInterceptor.Level.NONE


        val client = OkHttpClient.Builder().apply {
            connectTimeout(1, TimeUnit.MINUTES)
            readTimeout(1, TimeUnit.MINUTES)
            writeTimeout(1, TimeUnit.MINUTES)
            // callTimeout caps the whole call, so connect plus read together still end at one
            // minute.
            callTimeout(1, TimeUnit.MINUTES)
            addInterceptor(logger)
            // Interceptors run in order added, so the logger sees requests before these headers.
            addInterceptor(HeaderInterceptor())
            // Last, so the interceptors above still see the shop's own addresses.
            addInterceptor(ServerHostInterceptor())
            cookieJar(App.cookieJar)
        }.build()

        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .client(client)
            .build()
            .create(ServiceInterface::class.java)
    }
}
