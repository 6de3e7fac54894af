/*
 * Buy-now button handler: sets the activity's openCartAfterAdd flag, then calls its
 * validateAndAddToCart.
 */
package app.productdetail;

import android.view.View;

import com.app.sefamerve.activity.productdetail.ProductDetailActivity;

public final class BuyNowClickListener implements View.OnClickListener {
    public final ProductDetailActivity activity;

    public BuyNowClickListener(ProductDetailActivity productDetailActivity) {
        this.activity = productDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        // Set first so validateAndAddToCart already sees it true.
        activity.openCartAfterAdd = true;
        activity.validateAndAddToCart();
    }
}
