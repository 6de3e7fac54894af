/*
 * Declares the backend calls as Retrofit suspend functions, so callers run them from a coroutine
 * and Retrofit builds each request from the annotations. Every relative path sits under "1.5/" and
 * resolves against the Retrofit base URL, while the @Url methods take their address at call time.
 * Defaults on many parameters are read at each call from AppSettings, AppUtils, SPUtils, Locale
 * and Build, so device, locale and token data go out without the caller passing them.
 */
package com.app.sefamerve.api

import android.os.Build
import app.analytics.AppSettings
import app.analytics.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.app.sefamerve.api.response.AutoCompleteResponse
import com.app.sefamerve.api.response.CartResponse
import com.app.sefamerve.api.response.BelneToResponse
import com.app.sefamerve.api.response.CombinesResponse
import com.app.sefamerve.api.response.CountriesResponse
import com.app.sefamerve.api.response.EmptyResponse
import com.app.sefamerve.api.response.GuestRegisterResponse
import com.app.sefamerve.api.response.ImageSearchResponse
import com.app.sefamerve.api.response.IndexResponse
import com.app.sefamerve.api.response.IsRegisteredResponse
import com.app.sefamerve.api.response.LoginResponse
import com.app.sefamerve.api.response.ProductResponse
import com.app.sefamerve.api.response.ProductsResponse
import com.app.sefamerve.api.response.RegisterResponse
import com.app.sefamerve.api.response.SettingsResponse
import com.app.sefamerve.api.response.TranslationsResponse
import okhttp3.MultipartBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url
import java.util.ArrayList
import java.util.Currency
import java.util.HashMap
import java.util.Locale

interface ServiceInterface {

    /**
     * Declared with a non-null return type, whereas most methods here allow a null result.
     */
    @GET("1.5/index")
    suspend fun getIndex(): IndexResponse

    @GET
    suspend fun getProductWithUrl(@Url screenUrl: String): ProductResponse?

    @GET("1.5/product/products")
    suspend fun getProducts(@QueryMap parameters: HashMap<String, String>, @Query("page_num") currentPageNumber: Int): ProductsResponse

    /**
     * Pages are picked with page_num. getProducts above does the same and adds each entry of its
     * parameters map as another query parameter, so {"cat":"5"} with page 2 gives
     * cat=5&page_num=2.
     */
    @GET("1.5/product/combines/index")
    suspend fun getCombines(@Query("page_num") currentPageNumber: Int): CombinesResponse

    /**
     * Non-null return like getIndex, with the whole address coming from the caller.
     */
    @GET
    suspend fun getCombineWithUrl(@Url screenUrl: String): BelneToResponse

    /**
     * The default url is absolute, so collector requests leave the base URL unless a caller passes
     * another one. Each list element becomes its own repeated query parameter: productIds
     * ["12","34"] sends data[lp][]=12 and data[lp][]=34 with the brackets percent-encoded. A null
     * list adds nothing.
     */
    @GET
    suspend fun sfmCollector(@Url url: String = "https://analytics.store.example/collect.php", @QueryMap parameters: HashMap<String, String>?,
                             @Query("data[lp][]") productIds: ArrayList<String>? = null,
                             @Query("data[bd][]") optionStates: ArrayList<String>? = null): EmptyResponse?

    @POST("1.5/product/autocomplete")
    suspend fun autoComplete(): AutoCompleteResponse?

    @Multipart
    @POST("1.5/product/photoSearch")
    suspend fun imageSearch(@Part parts: List<MultipartBody.Part>): ImageSearchResponse?

    @POST("1.5/customer/logout")
    suspend fun logout(): EmptyResponse?

    @GET("1.5/settings")
    suspend fun getSettings(@Query("os") os: String = "android", @Query("uniqueId") uniqueId: String = AppUtils.getAndroidId(), @Query("app_version") version: String = AppSettings.getSdkVersion(), @Query("app_langcode") language: String = AppSettings.getSelectedLanguage(), @Query("app_countrycode") countryCode: String = AppSettings.getSelectedCountryCode(), @Query("app_currency") currency: String = AppSettings.getSelectedCurrency(), @Query("device_currency") deviceCurrency: String = Currency.getInstance(Locale.getDefault()).currencyCode,
                            @Query("device_goip") deviceCountryCode: String = Locale.getDefault().country, @Query("device_langcode") deviceLanguage: String = Locale.getDefault().language, @Query("device_lang") lang: String = AppSettings.getSelectedLanguage(), @Query("device_version") osVersion: String = Build.VERSION.RELEASE, @Query("device_id") pushToken: String = SPUtils.getInstance().getString("SPPARAM_PUSH_TOKEN"), @Query("idfa") idfa: String = SPUtils.getInstance().getString("SPPARAM_IDFA")): SettingsResponse?

    @FormUrlEncoded
    @POST("1.5/settings/update")
    suspend fun updateSettings(@Field("os") os: String = "android", @Field("device_lang") lang: String = AppSettings.getSelectedLanguage(), @Field("device_version") osVersion: String = Build.VERSION.RELEASE, @Field("uniqueId") uniqueId: String = AppUtils.getAndroidId(), @Field("idfa") idfa: String = SPUtils.getInstance().getString("SPPARAM_IDFA"), @Field("device_id") pushToken: String = SPUtils.getInstance().getString("SPPARAM_PUSH_TOKEN"), @Field("country_id") countryId: String): SettingsResponse?

    @FormUrlEncoded
    @POST("1.5/cart")
    suspend fun addToCart(@Field("product_id") productId: Int, @Field("quantity") count: Int, @Field("product_option_id") productOptionId: Int? = null, @Field("product_option_value_id") productOptionValueId: Int? = null, @Field("promoted_product_id") promotedProductId: Int? = null): CartResponse?

    @GET("1.5/cart")
    suspend fun getCart(): CartResponse?

    @POST("1.5/customer/is_logged_in")
    suspend fun isLoggedIn(): LoginResponse?

    @FormUrlEncoded
    @POST("1.5/customer/login")
    suspend fun login(@Field("emailOrPhone") emailOrPhone: String, @Field("password") password: String, @Field("rc_token") rcToken: String): LoginResponse?

    @FormUrlEncoded
    @POST("1.5/customer/facebook_login")
    suspend fun loginWithFacebook(@Field("access_token") accessToken: String): LoginResponse?

    @FormUrlEncoded
    @POST("1.5/customer/register")
    suspend fun register(@Field("emailOrPhone") emailOrPhone: String, @Field("password") password: String, @Field("firstname") firstname: String, @Field("lastname") lastname: String, @Field("cb_confirmed") confirmed: Int, @Field("email_sms_notify") emailSmsNotify: Int, @Field("ad_notify") adNotify: Int, @Field("rc_token") rcToken: String): RegisterResponse?

    @FormUrlEncoded
    @POST("1.5/customer/forgot_password")
    suspend fun forgotPassword(@Field("forgot_email") emailOrPhone: String): EmptyResponse?

    @FormUrlEncoded
    @POST("1.5/customer/guest_register")
    suspend fun guestRegister(@Field("rc_token") rcToken: String): GuestRegisterResponse?

    @FormUrlEncoded
    @POST("1.5/customer/is_registered")
    suspend fun isUserRegistered(@Field("emailOrPhone") emailOrPhone: String): IsRegisteredResponse?

    @GET("1.5/localisation/countries")
    suspend fun getCountries(@Query("device_lang") deviceLanguage: String = AppSettings.getSelectedLanguage()): CountriesResponse?

    @GET("1.5/localisation/translations")
    suspend fun getTranslations(): TranslationsResponse?

    @FormUrlEncoded
    @POST("1.5/product/favorites/add")
    suspend fun addToFavorites(@Field("product_id") productId: Int): EmptyResponse?

    @FormUrlEncoded
    @POST("1.5/product/favorites/remove")
    suspend fun removeFromFavorites(@Field("product_id") productId: Int): EmptyResponse?
}
