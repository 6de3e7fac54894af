package com.app.sefamerve.utils

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import b.e.a.b.g_2
import b.e.a.b.k_2
import app.di.ApiServiceFactory

class SendDataWorker(context: Context, workerParams: WorkerParameters) :
        CoroutineWorker(context, workerParams) {

    /**
     * Errors from updateSettings are only logged, and the result is always success, so WorkManager
     * never retries a failed send.
     */
    override suspend fun doWork(): Result {
        //send data
        val service = ApiServiceFactory().createService()
        val token =  k_2.b().e("SPPARAM_PUSH_TOKEN")
        try {
            // 215 is used when no country id is stored.
            val countryid =  k_2.b().d("SPPARAM_SELECTED_COUNTRY_ID", 215).toString()
            val data = service.updateSettings(null, null, null, null, null, token, countryid)
            g_2.a("SEND_DATA_WORKER result ${data.result} token:$token")
        } catch (ex:Exception){
            g_2.b(ex)
        }

        val work: Result = Result.success()

        return work
    }
}
