/*
 * Reacts to cart results for CombineDetailActivity. A cart holding items opens the cart link once,
 * using activity.cartLinkOpened as a one-shot flag, and reports the cart to InsiderTracker and
 * CriteoEventTracker. An empty cart shows a notice dialog. Status 3 results, and status 2 results
 * with a null or unsuccessful response, are passed to AppUtils.logLiveData.
 */
package app.belneto.listeners;

import androidx.lifecycle.Observer;

import com.app.sefamerve.R;
import com.app.sefamerve.activity.combinedetail.CombineDetailActivity;
import com.app.sefamerve.api.response.CartResponse;

import app.analytics.AppUtils;
import app.analytics.CriteoEventTracker;
import app.analytics.InsiderTracker;
import app.net.ApiResponse;
import com.afollestad.materialdialogs.MaterialDialog;
import app.util.Logger;

/**
 * Handles cart results. A true cartLinkOpened suppresses both the cart link and the empty-cart
 * notice.
 */
public final class CartCountObserver implements Observer {
    public final CombineDetailActivity activity;

    public CartCountObserver(CombineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        ApiResponse<CartResponse> result = (ApiResponse<CartResponse>) value;

        if (result.status != 2) {
            if (result.status == 3) {
                Logger.logError(result.errorCode, result.errorMessage);
                AppUtils.logLiveData(result, activity);
            }
        } else if (result.responseObject != null
                && result.responseObject.isSuccess()) {
            // Any quantity above zero counts as non-empty; tracking runs on every such result,
            // even when the link is suppressed.
            if (result.responseObject.getTotal_quantity_in_cart() > 0) {
                // The cart link is opened only once until the next cart request is started
                if (!activity.cartLinkOpened) {
                    AppUtils.handleLinkClick(result.responseObject.getLink(), null, null);
                    // Setting the flag stops later results from opening the link again until a
                    // cart click listener clears it.
                    activity.cartLinkOpened = true;
                }
                InsiderTracker.INSTANCE.trackCartView(result.responseObject.getProducts(),
                        result.responseObject.getTotal_quantity_in_cart(),
                        result.responseObject.getCart_total_float());
                CriteoEventTracker.INSTANCE.trackViewBasket(result.responseObject.getProducts());
            } else if (!activity.cartLinkOpened) {
                MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
                dialog.title(null, activity.translations.getCart_goto_chart_btn());
                dialog.message(null, activity.translations.getCommon_cart_count_none_text(),
                        null);
                dialog.positiveButton(R.string.okay, null, null);
                dialog.show();
            }
        } else {
            // A status 2 result that is null or unsuccessful is only logged, with no dialog.
            AppUtils.logLiveData(result, activity);
        }
    }
}
