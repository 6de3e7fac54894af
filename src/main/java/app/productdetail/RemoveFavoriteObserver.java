/*
 * Watches the remove-favorite request and updates the product detail screen from its status. The
 * progress bar shows while the request loads and hides on success or error. On success, the
 * activity's favorite flag and its favorite icon are both set to the opposite of the response's
 * success. Errors are logged with their code and message, then passed to AppUtils.logLiveData
 * together with the activity.
 */
package app.productdetail;

import android.view.View;
import android.widget.ProgressBar;
import androidx.lifecycle.Observer;

import app.net.ApiResponse;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import app.analytics.AppUtils;
import com.app.sefamerve.R;
import com.app.sefamerve.activity.productdetail.ProductDetailActivity;
import com.app.sefamerve.api.response.EmptyResponse;

/**
 * Handles the remove-favorite request; on success the flag and icon are cleared, the inverse of
 * the add observer.
 */
public final class RemoveFavoriteObserver implements Observer {
    public final ProductDetailActivity activity;

    public RemoveFavoriteObserver(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        // The observer is raw, so a value that is not an ApiResponse fails this cast with a
        // ClassCastException.
        ApiResponse result = (ApiResponse) value;
        // 1: loading, 2: success, 3: error
        int status = result.status;
        if (status == 1) {
            ProgressBar progressBar = activity.findViewById(R.id.progressBar);
            progressBar.setVisibility(View.VISIBLE);
        } else if (status == 2) {
            ProgressBar progressBar = activity.findViewById(R.id.progressBar);
            progressBar.setVisibility(View.GONE);
            // This writes IS_FAVORITE as true to the SPUtils default store whenever the status is
            // success, before the response is checked.
            SPUtils.getInstance().put("IS_FAVORITE", true);
            EmptyResponse emptyResponse = (EmptyResponse) result.responseObject;
            // A null or failed response leaves the product marked as favorite.
            boolean isSuccess = emptyResponse != null && emptyResponse.isSuccess();
            // For example, when isSuccess is true, isFavorite becomes false and the icon is drawn
            // as not favorite. Both take the same value, so they always agree.
            activity.isFavorite = !isSuccess;
            activity.updateFavoriteIcon(!isSuccess);
        } else if (status == 3) {
            ProgressBar progressBar = activity.findViewById(R.id.progressBar);
            progressBar.setVisibility(View.GONE);
            LogUtils.e(result.errorCode, result.errorMessage);
            AppUtils.logLiveData(result, activity);
        }
    }
}
