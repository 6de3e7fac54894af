package app.listener;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import app.util.Logger;

import com.app.sefamerve.MainActivity;
import com.app.sefamerve.R;

/**
 * A listener on the toolbar menu items to perform the respective action
 */
public final class ToolbarMenuListener implements Toolbar.OnMenuItemClickListener {

    public final MainActivity activity;

    public ToolbarMenuListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Handles a click on the shopping cart icon.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Only the cart item has an action, but every item click is reported as handled.
        if (item.getItemId() == R.id.toolbar_shopping_cart) {
            Logger.log("SHOPPING CART CLICKED");
            activity.getViewModel().getCart();
            // Cleared after opening the cart.
            activity.pendingRefresh = false;
        }
        return true;
    }
}
