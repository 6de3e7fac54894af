/*
 * Runnable that shows the first of two tab panels on the product detail screen and hides the
 * second.
 */
package app.productdetail;

import android.view.View;
import android.widget.LinearLayout;

import com.app.sefamerve.R;
import com.app.sefamerve.activity.productdetail.ProductDetailActivity;

public final class ShowFirstTabRunnable implements Runnable {
    public final ProductDetailActivity activity;

    public ShowFirstTabRunnable(ProductDetailActivity productDetailActivity) {
        this.activity = productDetailActivity;
    }

    @Override
    public final void run() {
        LinearLayout firstTab = activity.findViewById(R.id.tab1);
        firstTab.setVisibility(View.VISIBLE);
        LinearLayout secondTab = activity.findViewById(R.id.tab2);
        // GONE rather than INVISIBLE frees the second panel's space; the first panel is then asked
        // to lay out again.
        secondTab.setVisibility(View.GONE);
        ((LinearLayout) activity.findViewById(R.id.tab1)).requestLayout();
    }
}
