/*
 * Turns a suspending call into a sequence of ApiResponse states on a live data. The sequence is
 * loading, then an optional cached success, then the block's success or failure. One response
 * instance is mutated and set again at each step, so observers keep receiving the same object.
 */
package app.net

import androidx.lifecycle.MutableLiveData
import java.net.UnknownHostException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * Runs block on the main thread and reports its states through this live data (see request). The
 * one launcher of requests: Kotlin calls liveData.launchRequest({ ... }), Java calls
 * RequestCoroutineKt.launchRequest(liveData, block).
 */
@JvmOverloads
fun <T : Any> MutableLiveData<ApiResponse<T>>.launchRequest(block: suspend () -> T?, cache: CacheSource? = null): Job =
    CoroutineScope(Dispatchers.Main).launch { request(cache, block) }

suspend inline fun <T : Any> MutableLiveData<ApiResponse<T>>.request(
    cache: CacheSource?,
    block: suspend () -> T?
) {
    val response = ApiResponse<T>()

    response.status = 1

    this.value = response

    // A cached value goes out with status 2 before the block runs. If the block then fails, the
    // final emission keeps that cached responseObject and isFromCache = true, with status 3.
    if (cache != null) {
        val cachedValue = cache.getCachedValue()
        response.status = 2
        response.isFromCache = true
        response.responseObject = cachedValue as T
        this.value = response
    }

    try {
        val result = block()
        response.status = 2
        response.responseObject = result
        response.isFromCache = false

    } catch (e: HttpException) {
        response.status = 3
        response.errorMessage = e.message()
        response.errorCode = e.code()
        response.errorBody = e.response()?.errorBody()
    } catch (e: UnknownHostException) {
        response.status = 3
        response.errorMessage = e.message.toString()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        response.status = 3
        response.errorMessage = e.message.toString()
    }

    this.value = response
}
