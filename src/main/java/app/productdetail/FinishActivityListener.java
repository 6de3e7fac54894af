/*
 * Click handler that closes the product detail activity it holds by calling finish, whichever view
 * was clicked.
 */
package app.productdetail;

import android.view.View;

import com.app.sefamerve.activity.productdetail.ProductDetailActivity;

public final class FinishActivityListener implements View.OnClickListener {
    public final ProductDetailActivity activity;

    public FinishActivityListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        activity.finish();
    }
}
