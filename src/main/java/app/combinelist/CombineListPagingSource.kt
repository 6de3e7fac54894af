/*
 * Loads a forward-only list of combines for Paging 3, using the page number, held as a string, as
 * the key. load turns the key into a page index and waits on getCombinesSuspend for the request's
 * final response. It then builds one row per combine, with a title header row first on page 1. The
 * next key comes from comparing the number of returned combines with the requested load size.
 */
package app.combinelist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.net.ApiResponse
import app.net.launchRequest
import app.util.Logger
import com.app.sefamerve.api.ServiceInterface
import com.app.sefamerve.api.response.CombinesResponse
import kotlinx.coroutines.suspendCancellableCoroutine

import java.util.ArrayList
import kotlin.coroutines.resume

class CombineListPagingSource(private val service: ServiceInterface) : PagingSource<String, CombineListItemModel>() {

    override suspend fun load(loadParams: LoadParams<String>): LoadResult<String, CombineListItemModel> {
        // A null or empty key means the first load, so paging starts at page 1.
        var key = 1
        if (loadParams.key != null && loadParams.key!!.isNotEmpty()) {
            key = loadParams.key!!.toInt()
        }

        Logger.log("REQUEST_LOADSIZE", loadParams.loadSize)

        // The coroutine resumes only after the observer saw a status of 2 or 3, so the LiveData
        // already holds that response here.
        val apiResponse = getCombinesSuspend(key).value!!

        val itemModels = ArrayList<CombineListItemModel>()
        // Without a response object, an empty page with no next key is returned, which ends
        // paging.
        val combinesResponse = apiResponse.responseObject as CombinesResponse? ?: return LoadResult.Page(itemModels, null, null)

        if (apiResponse.status == 2) {
            if (combinesResponse.isSuccess) {
                // The header row, of type 0, goes only on page 1, and only when there are combines
                // to follow it and a title to show.
                if (key == 1) {
                    if (combinesResponse.combines.isNotEmpty() && combinesResponse.title.isNotEmpty()) {
                        itemModels += CombineListItemModel(0, combinesResponse.title, null)
                    }
                }

                for (combine in combinesResponse.combines) {
                    itemModels += CombineListItemModel(1, "", combine)
                }
            }
        }

        // Example: with loadSize 20, page 3 returning 20 combines gives "4", and returning 12
        // gives null. The count is taken from the response even when no rows were built above.
        val nextKey = if (combinesResponse.combines.size >= loadParams.loadSize) {
            (key + 1).toString()
        } else {
            null
        }

        return LoadResult.Page(data = itemModels, prevKey = null, nextKey = nextKey)
    }

    // Paging restarts from page 1 on every refresh.
    override fun getRefreshKey(state: PagingState<String, CombineListItemModel>): String? = null

    // Starts the request and suspends until its response (success or error) has been posted to
    // the LiveData; the loading state posted first does not resume it.
    private suspend fun getCombinesSuspend(pageIndex: Int): MutableLiveData<ApiResponse<CombinesResponse>> {
        val liveData = MutableLiveData<ApiResponse<CombinesResponse>>()
        // This placeholder exists so that the real observer's lambda can reference the variable
        // and remove itself.
        var observer: Observer<ApiResponse<CombinesResponse>> = Observer { }
        return suspendCancellableCoroutine { continuation ->
            liveData.launchRequest({ service.getCombines(pageIndex) })
            observer = Observer {
                if (it.status == 2 || it.status == 3) {
                    liveData.removeObserver(observer)
                    continuation.resume(liveData)
                }
            }
            // observeForever has no lifecycle owner, so the removeObserver call inside the
            // callback is what detaches it.
            liveData.observeForever(observer)
        }
    }
}
