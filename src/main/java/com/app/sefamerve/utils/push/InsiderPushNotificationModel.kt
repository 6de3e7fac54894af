/*
 * Holds an Insider push payload for Gson. @SerializedName maps the hyphenated keys mutable-content
 * and thread-id, and @Keep keeps the field names that Gson reads by reflection. toString prints
 * each field, using the hyphenated names for those two.
 */
package com.app.sefamerve.utils.push

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class InsiderPushNotificationModel(
    @SerializedName("mutable-content")
    var mutableContent: String?=null,
    @SerializedName("thread-id")
    var threadId: String?=null,
    var badge: String?=null,
    var channel: String?=null,
    var title: String?=null,
    var message: String?=null,
    var productList:String?=null,
    val productId:String? = null,
    val webView:String? = null,
    val combineId:String? = null,
    val combineList:String? = null
){
    override fun toString(): String {
        return "{badge = '$badge',channel = '$channel',title = '$title',message = '$message',mutable-content = '$mutableContent',productList = '$productList',productId = '$productId',webView = '$webView',combineId = '$combineId',combineList = '$combineList',thread-id = '$threadId'}"
    }
}
