/*
 * Waits on a products LiveData for a finishing status, then detaches itself and resumes a
 * suspended coroutine with that LiveData. It removes the observer found in a shared holder, so the
 * caller must fill that holder before any value arrives.
 */
package app.productlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.net.ApiResponse
import com.app.sefamerve.api.response.ProductsResponse
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

class ProductsObserver<T>(
        private val liveData: LiveData<ApiResponse<ProductsResponse>>,
        private val observerRef: Ref.ObjectRef<Observer<ApiResponse<ProductsResponse>>>,
        private val continuation: CancellableContinuation<LiveData<ApiResponse<ProductsResponse>>>
): Observer<ApiResponse<ProductsResponse>> {

    override fun onChanged(value: ApiResponse<ProductsResponse>) {
        // statuses 2 and 3 end the request: stop observing and resume the caller
        if(value.status == 2 || value.status == 3){
            liveData.removeObserver(observerRef.element)
            continuation.resume(liveData)
        }

    }


}
