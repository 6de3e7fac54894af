/*
 * Waits on a response LiveData and resumes the suspended load once status 2 or 3 arrives. Other
 * statuses are ignored, and the observer stays registered for them.
 */
package app.productlist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.net.ApiResponse
import com.app.sefamerve.api.response.ProductsResponse
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class ProductsResponseObserver constructor(
    private val liveData: MutableLiveData<ApiResponse<ProductsResponse>>,
    private val continuation: CancellableContinuation<MutableLiveData<ApiResponse<ProductsResponse>>>
) : Observer<ApiResponse<ProductsResponse>> {

    override fun onChanged(value: ApiResponse<ProductsResponse>) {
        // Status 2 or 3 ends the request: stop observing and hand the result back
        if (value.status == 2 || value.status == 3) {
            // The observer is removed before resuming, so later values are not passed on and the
            // continuation is resumed only once.
            liveData.removeObserver(this)
            continuation.resume(this.liveData)
        }
    }
}
