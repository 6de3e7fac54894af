package app.productdetail;

import android.view.View;

import com.app.sefamerve.activity.productdetail.ProductDetailActivity;

public final class CartDialogDismissListener implements View.OnClickListener {
    public final ProductDetailActivity activity;
    public final b.a.a.f_2 dialog;

    public CartDialogDismissListener(ProductDetailActivity activity, b.a.a.f_2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        final ProductDetailActivity this_ = activity;
        final b.a.a.f_2 dialog = this.dialog;
        // The cart is opened first and the dialog closed after, both on the same click.
        this_.getViewModel().openShoppingCart();
        dialog.dismiss();
    }
}
