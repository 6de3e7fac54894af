package app.belneto.listeners;

import android.view.View;

import com.app.sefamerve.activity.combinedetail.CombineDetailActivity;

public final class ClearSelectionClickListener implements View.OnClickListener {
    public final CombineDetailActivity activity;

    public ClearSelectionClickListener(CombineDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Does the same as ResetClickListener: refetches the cart and clears shouldRefresh,
     * re-enabling the one-time cart link.
     */
    @Override
    public final void onClick(View v) {
        final CombineDetailActivity activity = this.activity;
        activity.getViewModel().fetchCart();
        activity.shouldRefresh = false;
    }
}
