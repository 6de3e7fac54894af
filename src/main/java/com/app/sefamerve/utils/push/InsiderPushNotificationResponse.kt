/*
 * Pairs an InsiderPushNotificationModel with an integer type, and @Keep preserves the field names.
 */
package com.app.sefamerve.utils.push

import androidx.annotation.Keep

@Keep
data class InsiderPushNotificationResponse(
    val data:  InsiderPushNotificationModel,
    val type: Int

){
    override fun toString(): String {
        return "InsiderPushNotificationResponse(data=$data, type=$type)"
    }
}
