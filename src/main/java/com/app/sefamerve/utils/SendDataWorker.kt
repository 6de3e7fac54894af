package com.app.sefamerve.utils

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import app.di.ApiServiceFactory

class SendDataWorker(context: Context, workerParams: WorkerParameters) :
        CoroutineWorker(context, workerParams) {

    /**
     * Errors from updateSettings are logged and the work is retried, so the token is sent once the
     * call gets through.
     */
    override suspend fun doWork(): Result {
        //send data
        val service = ApiServiceFactory().createService()
        val token =  SPUtils.getInstance().getString("SPPARAM_PUSH_TOKEN")
        try {
            // 215 is used when no country id is stored.
            val countryId =  SPUtils.getInstance().getInt("SPPARAM_SELECTED_COUNTRY_ID", 215).toString()
            val data = service.updateSettings(pushToken = token, countryId = countryId)
            LogUtils.d("SEND_DATA_WORKER result ${data?.result} token:$token")
        } catch (ex:Exception){
            LogUtils.e(ex)
            return Result.retry()
        }

        return Result.success()
    }
}
