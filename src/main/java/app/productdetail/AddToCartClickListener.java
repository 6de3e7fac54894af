/*
 * Add-to-cart click handler: clearing openCartAfterAdd makes the result observer show its
 * confirmation dialog instead of loading the cart.
 */
package app.productdetail;

import android.view.View;

import com.app.sefamerve.activity.productdetail.ProductDetailActivity;

public final class AddToCartClickListener implements View.OnClickListener {
    public final ProductDetailActivity activity;

    public AddToCartClickListener(ProductDetailActivity productDetailActivity) {
        this.activity = productDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.openCartAfterAdd = false;
        activity.validateAndAddToCart();
    }
}
