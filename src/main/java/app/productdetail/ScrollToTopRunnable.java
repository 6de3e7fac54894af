/*
 * Runnable that scrolls the product detail screen's ScrollView back to its top-left corner.
 */
package app.productdetail;

import android.widget.ScrollView;

import com.app.sefamerve.R;
import com.app.sefamerve.activity.productdetail.ProductDetailActivity;

public final class ScrollToTopRunnable implements Runnable {
    public final ProductDetailActivity activity;

    public ScrollToTopRunnable(ProductDetailActivity productDetailActivity) {
        this.activity = productDetailActivity;
    }

    @Override
    public final void run() {
        ScrollView scrollView = activity.findViewById(R.id.scrollView);
        // The null check makes this a no-op when the layout has no view with that id.
        if (scrollView != null) {
            scrollView.scrollTo(0, 0);
        }
    }
}
