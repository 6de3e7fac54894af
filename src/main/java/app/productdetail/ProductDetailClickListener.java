package app.productdetail;

import android.view.View;

import com.app.sefamerve.activity.productdetail.ProductDetailActivity;

/**
 * Delegates to the activity's own scroll to the body-size section; it keeps no other state.
 */
public final class ProductDetailClickListener implements View.OnClickListener {
    public final ProductDetailActivity activity;

    public ProductDetailClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        ProductDetailActivity this_ = activity;
        this_.scrollToBodySizes();
    }
}
