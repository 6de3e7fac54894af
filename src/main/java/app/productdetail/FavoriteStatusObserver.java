package app.productdetail;

import android.view.View;
import android.widget.ProgressBar;

import app.analytics.AppUtils;

import com.app.sefamerve.R;
import com.app.sefamerve.activity.productdetail.ProductDetailActivity;
import com.app.sefamerve.api.response.EmptyResponse;

/**
 * Handles the remove-favorite request; on success the flag and icon are cleared, the inverse of
 * the add observer.
 */
public final class FavoriteStatusObserver implements e.r.y {
    public final ProductDetailActivity activity;

    public FavoriteStatusObserver(ProductDetailActivity productDetailActivity) {
        this.activity = productDetailActivity;
    }

    @Override
    public final void a(Object obj) {
        ProductDetailActivity productDetailActivity = this.activity;
        b.l.a.b_2 result = (b.l.a.b_2) obj;
        // 1: loading, 2: success, 3: error
        int status = result.a_4;
        if (status == 1) {
            ProgressBar progressBar = (ProgressBar) productDetailActivity.findViewById(R.id.progressBar);
            progressBar.setVisibility(View.VISIBLE);
        } else if (status == 2) {
            ProgressBar progressBar = (ProgressBar) productDetailActivity.findViewById(R.id.progressBar);
            progressBar.setVisibility(View.GONE);
            b.e.a.b.k_2.b().i("IS_FAVORITE", true);
            EmptyResponse emptyResponse = (EmptyResponse) result.f;
            // A null or failed response leaves the product marked as favorite.
            boolean isSuccess = emptyResponse != null && emptyResponse.isSuccess();
            productDetailActivity.isLoading = !isSuccess;
            productDetailActivity.updateFavoriteIcon(!isSuccess);
        } else if (status == 3) {
            ProgressBar progressBar = (ProgressBar) productDetailActivity.findViewById(R.id.progressBar);
            progressBar.setVisibility(View.GONE);
            b.e.a.b.g_2.b(result.b_4, result.c);
            AppUtils.logLiveData(result, productDetailActivity);
        }
    }
}
