/*
 * Toolbar menu handler that opens the shopping cart through the activity's view model when the
 * cart item is tapped.
 */
package app.productdetail;

import android.view.MenuItem;
import androidx.appcompat.widget.Toolbar;

import com.blankj.utilcode.util.LogUtils;
import com.app.sefamerve.R;
import com.app.sefamerve.activity.productdetail.ProductDetailActivity;

public final class ShoppingCartMenuListener implements Toolbar.OnMenuItemClickListener {
    public final ProductDetailActivity activity;

    public ShoppingCartMenuListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.toolbar_shopping_cart) {
            LogUtils.d("SHOPPING CART CLICKED");
            activity.getViewModel().openShoppingCart();
        }
        // Returns true for every item, including ones it ignores, so each click is reported as
        // consumed.
        return true;
    }
}
