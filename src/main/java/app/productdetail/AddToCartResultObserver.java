/*
 * Handles each state of the add-to-cart request on the product detail screen. Loading shows the
 * progress bar; success hides it, sends add-to-cart tracking, and then either loads the cart, when
 * the activity's openCartAfterAdd flag is set, or shows a dialog offering to keep shopping or go
 * to the cart. An unsuccessful reply that carries errors shows the first error message in a
 * dialog. A failed request is logged and passed to AppUtils.logLiveData.
 */
package app.productdetail;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import androidx.lifecycle.Observer;
import android.widget.TextView;

import app.net.ApiResponse;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.blankj.utilcode.util.LogUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.analytics.AdjustTracker;
import app.analytics.AnalyticsTracker;
import app.analytics.AppUtils;
import app.analytics.SfmAnalytics;
import com.app.sefamerve.R;
import com.app.sefamerve.activity.productdetail.ProductDetailActivity;
import com.app.sefamerve.api.response.CartResponse;
import com.app.sefamerve.api.response.ErrorResponse;
import com.app.sefamerve.api.response.ProductCartResponse;
import java.util.Collection;

public final class AddToCartResultObserver implements Observer {
    public final ProductDetailActivity activity;

    public AddToCartResultObserver(ProductDetailActivity activity) {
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
                // An exception from any tracker is caught and only stored as a Crashlytics custom
                // key, so it does not stop the cart or dialog step below.
                try {
                    Collection<?> products = cartResponse.getProducts();
                    if (products != null && !products.isEmpty()) {
                        // Only the first product's id goes to SfmAnalytics; the other two trackers
                        // take the whole response.
                        SfmAnalytics.INSTANCE.trackAddToCart(String.valueOf(((ProductCartResponse) cartResponse.getProducts().get(0)).getProduct_id()));
                        AdjustTracker.INSTANCE.trackCartProduct(cartResponse);
                        AnalyticsTracker.INSTANCE.trackAddToCart(cartResponse, "ProductDetailScreen");
                    }
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().setCustomKey("add_to_cart_error", e.toString());
                }
                if (activity.openCartAfterAdd) {
                    // Clearing the flag first means the next successful add shows the dialog
                    // unless a caller sets the flag again.
                    activity.openCartAfterAdd = false;
                    // No confirmation dialog is shown on this path; the cart load takes over.
                    activity.getViewModel().loadCart();
                    return;
                }
                MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
                DialogCustomViewExtKt.customView(dialog, R.layout.dialog_product_added_to_cart, null, false, false, false, false);
                View view = DialogCustomViewExtKt.getCustomView(dialog);
                TextView textView = view.findViewById(R.id.titleTextView);
                Button continueButton = view.findViewById(R.id.continueButton);
                Button goToCartButton = view.findViewById(R.id.goToCartButton);
                textView.setText(activity.translations.getCart_add_success_msg());
                continueButton.setText(activity.translations.getCart_continue_shopping_btn());
                goToCartButton.setText(activity.translations.getCart_goto_chart_btn());
                continueButton.setOnClickListener(new DialogDismissClickListener(dialog));
                // Go-to-cart gets a listener holding both the activity and the dialog, while
                // continue shopping only dismisses.
                goToCartButton.setOnClickListener(new CartDialogDismissListener(activity, dialog));
                dialog.show();
            } else {
                Collection<?> errors;
                // A null body, or one with no errors, shows nothing here; the user only sees the
                // progress bar disappear.
                boolean hasErrors = cartResponse != null && (errors = cartResponse.getErrors()) != null && !errors.isEmpty();
                if (hasErrors) {
                    MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
                    dialog.title(null, activity.translations.getProduct_detail_add_to_chart_btn());
                    // Only the first error's message is shown, even when the list holds several.
                    dialog.message(null, ((ErrorResponse) cartResponse.getErrors().get(0)).getError_message(), null);
                    dialog.positiveButton(R.string.okay, null, null);
                    dialog.show();
                }
            }
        } else if (status == 3) {
            ProgressBar progressBar = activity.findViewById(R.id.progressBar);
            progressBar.setVisibility(View.GONE);
            LogUtils.e(result.errorCode, result.errorMessage);
            AppUtils.logLiveData(result, activity);
        }
    }
}
