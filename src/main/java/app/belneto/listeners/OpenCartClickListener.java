package app.belneto.listeners;

import android.view.View;

import com.app.sefamerve.activity.combinedetail.CombineDetailActivity;

public final class ResetClickListener implements View.OnClickListener {
    public final CombineDetailActivity activity;

    public ResetClickListener(CombineDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Refetches the cart and clears shouldRefresh so the next cart result can open the cart link
     * again.
     */
    @Override
    public final void onClick(View v) {
        final CombineDetailActivity activity = this.activity;
        activity.getViewModel().fetchCart();
        activity.shouldRefresh = false;
    }
}
