package app.belneto.listeners;

import android.view.View;

import com.app.sefamerve.activity.combinedetail.CombineDetailActivity;

public final class OpenCartClickListener implements View.OnClickListener {
    public final CombineDetailActivity activity;

    public OpenCartClickListener(CombineDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Refetches the cart and clears cartLinkOpened so the next cart result can open the cart link
     * again.
     */
    @Override
    public final void onClick(View v) {
        activity.getViewModel().fetchCart();
        activity.cartLinkOpened = false;
    }
}
