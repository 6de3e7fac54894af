package app.net

import e.r.x
import java.net.UnknownHostException
import o.j_2

suspend inline fun <T : Any> x<ApiResponse<T>>.request(
    cacheListener: CacheSource?,
    suspendfun: suspend () -> T?
) {
    val response = ApiResponse<T>()

    response.status = 1

    // Loading state is emitted before any cache read or network call.
    this.j(response)

    if (cacheListener != null) {
        val cachedValue = cacheListener.getCachedValue()
        response.status = 2
        response.isFromCache = true
        response.responseObject = cachedValue as T
        // A cached value is emitted as success before the live call runs.
        this.j(response)
    }

    try {
        val objFromRetroFit = suspendfun()
        response.status = 2
        response.responseObject = objFromRetroFit
        response.isFromCache = false

    } catch (e: j_2) {
        response.status = 3
        response.errorMessage = e.b()
        response.errorCode = e.a()
        response.errorBody = e.a?.c
    } catch (e: UnknownHostException) {
        response.status = 3
        response.errorMessage = e.message.toString()
    } catch (e: Exception) {
        response.status = 3
        response.errorMessage = e.message.toString()
    }

    this.j(response)
}
