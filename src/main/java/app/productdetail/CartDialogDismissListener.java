/*
 * Click handler for a button in a cart dialog: it asks the product detail activity's view model to
 * open the shopping cart, then dismisses the dialog it was given.
 */
package app.productdetail;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import com.app.sefamerve.activity.productdetail.ProductDetailActivity;

public final class CartDialogDismissListener implements View.OnClickListener {
    public final ProductDetailActivity activity;
    public final MaterialDialog dialog;

    public CartDialogDismissListener(ProductDetailActivity activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        activity.getViewModel().openShoppingCart();
        dialog.dismiss();
    }
}
