package app.productdetail;

import android.view.View;
import android.widget.ProgressBar;

import app.analytics.AppUtils;
import app.analytics.CriteoEventTracker;
import app.analytics.InsiderTracker;

import com.app.sefamerve.R;
import com.app.sefamerve.activity.productdetail.ProductDetailActivity;
import com.app.sefamerve.api.response.CartResponse;

/**
 * Handles the cart load on the product page: opens the cart when it has items, otherwise explains
 * it is empty.
 */
public final class CartResultObserver implements e.r.y {
    public final ProductDetailActivity activity;

    public CartResultObserver(ProductDetailActivity productDetailActivity) {
        this.activity = productDetailActivity;
    }

    @Override
    public final void a(Object obj) {
        ProductDetailActivity productDetailActivity = this.activity;
        b.l.a.b_2 result = (b.l.a.b_2) obj;
        // 1: loading, 2: success, 3: error
        int status = result.a_4;
        if (status == 1) {
            ProgressBar progressBar = (ProgressBar) productDetailActivity.findViewById(R.id.progressBar);
            progressBar.setVisibility(View.VISIBLE);
        } else if (status == 2) {
            ProgressBar progressBar = (ProgressBar) productDetailActivity.findViewById(R.id.progressBar);
            progressBar.setVisibility(View.GONE);
            CartResponse cartResponse = (CartResponse) result.f;
            // A null or failed response shows nothing and is only logged.
            if (cartResponse != null && cartResponse.isSuccess()) {
                // The cart is stored under CART_MODEL before the link is opened and tracking runs.
                if (cartResponse.getTotal_quantity_in_cart() > 0) {
                    AppUtils.saveObject("CART_MODEL", cartResponse);
                    AppUtils.handleLinkClick(cartResponse.getLink(), null, null);
                    InsiderTracker.trackCartView(cartResponse.getProducts(), cartResponse.getTotal_quantity_in_cart(), cartResponse.getCart_total_float());
                    CriteoEventTracker.trackViewBasket(cartResponse.getProducts());
                    return;
                }
                // An empty cart, with quantity 0, gets an informational dialog with only an OK
                // button.
                b.a.a.f_2 dialog = new b.a.a.f_2(productDetailActivity, null, 2);
                b.a.a.f_2.g(dialog, null, productDetailActivity.translations.getCart_goto_chart_btn(), 1);
                b.a.a.f_2.c(dialog, null, productDetailActivity.translations.getCommon_cart_count_none_text(), null, 5);
                b.a.a.f_2.e(dialog, R.string.okay, null, null, 6);
                dialog.show();
                return;
            }
            AppUtils.logLiveData(result, productDetailActivity);
        } else if (status == 3) {
            ProgressBar progressBar = (ProgressBar) productDetailActivity.findViewById(R.id.progressBar);
            progressBar.setVisibility(View.GONE);
            b.e.a.b.g_2.b(result.b_4, result.c);
            AppUtils.logLiveData(result, productDetailActivity);
        }
    }
}
