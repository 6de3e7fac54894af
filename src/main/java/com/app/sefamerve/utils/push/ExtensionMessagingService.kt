/*
 * Receives push messages and token changes through a messaging base service whose messages expose
 * a Huawei form (hInstance) and a Firebase form (gInstance). Messages whose data has source
 * "Insider" are handed to the Insider SDK in the form that matches the device. Any other message
 * with a notification part is shown as a local notification that opens SplashActivity. A new token
 * is given to Adjust, stored in SPUtils and sent to the server by a unique SendDataWorker job.
 * showNotification later reads that same stored token.
 */
package com.app.sefamerve.utils.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.WorkManager

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import app.inapp.AdvertisingIds

import com.adjust.sdk.Adjust
import com.app.sefamerve.R
import com.app.sefamerve.activity.splash.SplashActivity
import app.analytics.AppUtils
import com.app.sefamerve.utils.SendDataWorker
import com.useinsider.insider.Insider

import org.norvevik.f.messaging.RemoteMessage

class ExtensionMessagingService :  org.norvevik.f.messaging.ExtensionMessagingService() {

    private val logTag: String = "ExtensionMessagingService"

    private fun showNotification(messageTitle: String, messageBody: String, pushData: String){
        LogUtils.d("sdasdaweqwewqe",pushData)
        // The data string reaches SplashActivity as the CLICK_PUSH_DATA extra. CLEAR_TOP closes
        // any activities above an existing SplashActivity in the task.
        val intent = Intent(this, SplashActivity::class.java).apply { putExtra("CLICK_PUSH_DATA", pushData) }
            .apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
        // Every notification uses request code 0, so FLAG_UPDATE_CURRENT makes a later
        // notification replace the extras held by an earlier one's pending intent.
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        // the stored push token doubles as the notification channel id
        val channelId = SPUtils.getInstance().getString("SPPARAM_PUSH_TOKEN")
        val defaultSoundUri =  RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder: NotificationCompat.Builder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.mipmap.ic_launcher_round)
            .setContentTitle(messageTitle)
            .setContentText(messageBody)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)

        val notificationManager: NotificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(channelId,
                "Channel human readable title",
                NotificationManager.IMPORTANCE_DEFAULT)
            channel.description = messageBody
            notificationManager.createNotificationChannel(channel)
        }
        // With the fixed id 0, each new notification replaces the one shown before it.
        notificationManager.notify(0,notificationBuilder.build())
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        LogUtils.d("alexalexalex-general",remoteMessage)
        // A missing source key becomes an empty string, so the message goes to the
        // local-notification branch.
        val source = remoteMessage.data["source"] ?: ""
        if(source == "Insider"){
            // ---- Insider Push Handling ----//

            if (AdvertisingIds.isHms) {
                LogUtils.d("alexalexalex-isHms",remoteMessage)
                // The cast must match the branch taken on isHms, or it throws
                // ClassCastException.
                Insider.Instance.handleHMSNotification(applicationContext, remoteMessage.hInstance as com.huawei.hms.push.RemoteMessage)
            }else{
                Insider.Instance.handleFCMNotification(applicationContext, remoteMessage.gInstance as com.google.firebase.messaging.RemoteMessage)
            }

            // ---- Insider Push Handling ----//
        }else{
            LogUtils.d("sdasdaweqwewqe",remoteMessage)
            var dataMap: MutableMap<String, String>? = null
            // Messages without a notification part are not shown in this branch.
            remoteMessage.notification?.let { notification->
                if (remoteMessage.data != null && remoteMessage.data!!.isNotEmpty()) {
                    remoteMessage.data?.let { data->
                        dataMap = data
                        if (dataMap != null) {
                            LogUtils.d("sdasdaweqwewqe", dataMap.toString())
                            // The map is passed in its toString form, for example {id=5, type=x},
                            // not as JSON.
                            showNotification(notification.title, notification.body, dataMap.toString())
                        }
                    }
                } else {
                    LogUtils.d("sdasdaweqwewqe", notification)
                    showNotification(notification.title, notification.body, "")
                }
            }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        LogUtils.d(logTag, "PUSH_TOKEN: $token")
        Adjust.setPushToken(token, AppUtils.getApp())
        // The token is stored before the job is queued, because SendDataWorker reads it from
        // SPUtils rather than from work input.
        SPUtils.getInstance().put("SPPARAM_PUSH_TOKEN", token)
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val sendTokenRequest = androidx.work.OneTimeWorkRequestBuilder<SendDataWorker>()
            .setConstraints(constraints)
            .addTag("SEND_TOKEN_WORK")
            .build()
        // REPLACE cancels a still-pending token job, so after several quick token changes only the
        // newest job runs. It waits for a network connection.
        WorkManager.getInstance(this).beginUniqueWork("SEND_TOKEN_WORK", ExistingWorkPolicy.REPLACE, sendTokenRequest)
            .enqueue()
    }

}
