/*
 * Click handler that delegates to the activity's scrollToBodySizes, so the scrolling for the body
 * sizes section is done by the activity.
 */
package app.productdetail;

import android.view.View;

import com.app.sefamerve.activity.productdetail.ProductDetailActivity;

public final class ScrollToSizesClickListener implements View.OnClickListener {
    public final ProductDetailActivity activity;

    public ScrollToSizesClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        activity.scrollToBodySizes();
    }
}
