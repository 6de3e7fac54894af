/*
 * Handles the cart load started from the product detail screen. A successful reply with items
 * saves the cart, follows its link through AppUtils.handleLinkClick and sends cart-view events to
 * the Insider and Criteo trackers. A successful but empty cart shows a dialog instead.
 * Unsuccessful replies and failed requests go to AppUtils.logLiveData.
 */
package app.productdetail;

import android.view.View;
import android.widget.ProgressBar;
import androidx.lifecycle.Observer;

import app.net.ApiResponse;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.LogUtils;
import app.analytics.AppUtils;
import app.analytics.CriteoEventTracker;
import app.analytics.InsiderTracker;
import com.app.sefamerve.R;
import com.app.sefamerve.activity.productdetail.ProductDetailActivity;
import com.app.sefamerve.api.response.CartResponse;

public final class CartResultObserver implements Observer {
    public final ProductDetailActivity activity;

    public CartResultObserver(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        ApiResponse result = (ApiResponse) value;
        // 1: loading, 2: success, 3: error
        int status = result.status;
        if (status == 1) {
            ProgressBar progressBar = activity.findViewById(R.id.progressBar);
            progressBar.setVisibility(View.VISIBLE);
        } else if (status == 2) {
            ProgressBar progressBar = activity.findViewById(R.id.progressBar);
            progressBar.setVisibility(View.GONE);
            CartResponse cartResponse = (CartResponse) result.responseObject;
            if (cartResponse != null && cartResponse.isSuccess()) {
                // A total quantity of 0 or less counts as an empty cart and takes the dialog
                // below.
                if (cartResponse.getTotal_quantity_in_cart() > 0) {
                    // The cart is stored under CART_MODEL before its link is followed and before
                    // tracking runs.
                    AppUtils.saveObject("CART_MODEL", cartResponse);
                    AppUtils.handleLinkClick(cartResponse.getLink(), null, null);
                    InsiderTracker.INSTANCE.trackCartView(cartResponse.getProducts(), cartResponse.getTotal_quantity_in_cart(), cartResponse.getCart_total_float());
                    CriteoEventTracker.INSTANCE.trackViewBasket(cartResponse.getProducts());
                    return;
                }
                MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
                dialog.title(null, activity.translations.getCart_goto_chart_btn());
                dialog.message(null, activity.translations.getCommon_cart_count_none_text(), null);
                dialog.positiveButton(R.string.okay, null, null);
                dialog.show();
                return;
            }
            // Reached only when the body is null or not successful; unlike the error branch,
            // nothing is sent to LogUtils here.
            AppUtils.logLiveData(result, activity);
        } else if (status == 3) {
            ProgressBar progressBar = activity.findViewById(R.id.progressBar);
            progressBar.setVisibility(View.GONE);
            LogUtils.e(result.errorCode, result.errorMessage);
            AppUtils.logLiveData(result, activity);
        }
    }
}
