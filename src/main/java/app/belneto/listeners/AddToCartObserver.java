/*
 * Reacts to add-to-cart results delivered as ApiResponse values. Status 3 is logged. Status 2 with
 * a successful CartResponse opens a custom dialog offering to continue or go to the cart. Status 2
 * with an unsuccessful response shows the first error message in a dialog. Other statuses, and a
 * null response object, produce nothing.
 */
package app.belneto.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.app.sefamerve.R;
import com.app.sefamerve.activity.combinedetail.CombineDetailActivity;
import com.app.sefamerve.api.response.CartResponse;
import com.app.sefamerve.api.response.ErrorResponse;

import app.analytics.AppUtils;
import app.net.ApiResponse;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import app.util.Logger;

import java.util.Collection;

public final class AddToCartObserver implements Observer {
    public final CombineDetailActivity activity;

    public AddToCartObserver(CombineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        ApiResponse result = (ApiResponse) value;
        // Only status 3 is logged, through Logger and AppUtils.logLiveData; every other status
        // except 2 passes silently.
        if (result.status != 2) {
            if (result.status == 3) {
                Logger.logError(result.errorCode, result.errorMessage);
                AppUtils.logLiveData(result, activity);
            }
        } else if (((CartResponse) result.responseObject) != null
                && ((CartResponse) result.responseObject).isSuccess()) {
            MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
            // The custom layout must be set before getCustomView, which returns the inflated view
            // whose image, title and two buttons are then looked up by id.
            DialogCustomViewExtKt.customView(dialog, R.layout.dialog_product_added_to_cart, null, false, false, false, false);
            View view = DialogCustomViewExtKt.getCustomView(dialog);
            ImageView imageV = (ImageView) view.findViewById(R.id.imageView);
            TextView messageTv = (TextView) view.findViewById(R.id.titleTextView);
            Button continueB = (Button) view.findViewById(R.id.continueButton);
            Button goToCartB = (Button) view.findViewById(R.id.goToCartButton);
            // All three texts are taken from activity.translations rather than from string
            // resources.
            messageTv.setText(activity.translations.getCart_add_success_msg());
            continueB.setText(activity.translations.getCart_continue_shopping_btn());
            goToCartB.setText(activity.translations.getCart_goto_chart_btn());
            // Continue only closes this MaterialDialog. Go-to-cart also refetches the cart and resets
            // cartLinkOpened.
            continueB.setOnClickListener(new DismissDialogClickListener(dialog));
            goToCartB.setOnClickListener(new OpenCartAndDismissClickListener(activity, dialog));
            dialog.show();
        } else if (((CartResponse) result.responseObject) != null) {
            Collection<?> errors =
                    ((CartResponse) result.responseObject).getErrors();
            boolean noErrors;
            // An unsuccessful response with a null or empty error list shows nothing at all.
            if (errors != null && !errors.isEmpty()) noErrors = false;
            else noErrors = true;
            if (!noErrors) {
                MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
                dialog.title(null, activity.translations.getProduct_detail_add_to_chart_btn());
                // Only the first error is shown; with two errors, the second message is never
                // displayed.
                Object errResponse = ((CartResponse) result.responseObject).getErrors().get(0);
                dialog.message(null, ((ErrorResponse) errResponse).getError_message(), null);
                dialog.positiveButton(R.string.okay, null, null);
                dialog.show();
            }
        }
    }
}
