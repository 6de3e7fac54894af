/*
 * Handles cart API results observed from LiveData for MainActivity. Status 3 logs the error and
 * other statuses except 2 are ignored. For a successful cart with items, it opens the cart link at
 * most once per pending-refresh cycle and reports the cart to both trackers on every emission. An
 * empty successful cart shows a dialog unless a refresh is pending. A null or unsuccessful body is
 * passed to AppUtils.logLiveData.
 */
package app.listener;

import app.analytics.AppUtils;
import app.analytics.CriteoEventTracker;
import app.analytics.InsiderTracker;
import com.app.sefamerve.MainActivity;
import com.app.sefamerve.R;
import com.app.sefamerve.api.response.CartResponse;
import app.net.ApiResponse;
import app.util.Logger;

import androidx.lifecycle.Observer;

import com.afollestad.materialdialogs.MaterialDialog;

public final class CartResultObserver implements Observer {
    public final MainActivity activity;
    @Override
    public final void onChanged(Object value) {
        ApiResponse apiResponse = (ApiResponse) value;
        int status = apiResponse.status;
        // status 3 reports an error, status 2 carries the cart response
        if (status != 2) {
            if (status == 3) {
                Logger.logError(apiResponse.errorCode, apiResponse.errorMessage);
                AppUtils.logLiveData(apiResponse, activity);
                return;
            }
            return;
        }
        CartResponse cartResponse = (CartResponse) apiResponse.responseObject;
        // A null body counts as failure and falls through to logLiveData at the end.
        if (cartResponse == null ? false : cartResponse.isSuccess()) {
            if (cartResponse.getTotal_quantity_in_cart() > 0) {
                // The flag is raised after the link opens, so later emissions only track. For
                // example, quantity 2 with the flag false opens the link and sets it; the next
                // emission skips straight to tracking.
                if (!activity.pendingRefresh) {
                    AppUtils.handleLinkClick(cartResponse.getLink(), activity, null);
                    activity.pendingRefresh = true;
                }
                // Tracking runs whatever the flag's value, as long as the cart has at least one
                // item.
                InsiderTracker.trackCartView(cartResponse.getProducts(), cartResponse.getTotal_quantity_in_cart(), cartResponse.getCart_total_float());
                CriteoEventTracker.trackViewBasket(cartResponse.getProducts());
                return;
            } else if (!activity.pendingRefresh) {
                MaterialDialog materialDialog = new MaterialDialog(activity, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
                materialDialog.title(null, activity.translations.getCart_goto_chart_btn());
                materialDialog.message(null, activity.translations.getCommon_cart_count_none_text(), null);
                materialDialog.positiveButton(R.string.okay, null, null);
                materialDialog.show();
                return;
            } else {
                return;
            }
        }
        AppUtils.logLiveData(apiResponse, activity);
    }

    public CartResultObserver(MainActivity activity) {
        this.activity = activity;
    }
}
