package app.belneto.listeners;

import android.view.View;

import com.app.sefamerve.activity.combinedetail.CombineDetailActivity;

import com.afollestad.materialdialogs.MaterialDialog;

public final class ResetAndDismissClickListener implements View.OnClickListener {
    public final CombineDetailActivity activity;
    public final MaterialDialog dialog;

    public ResetAndDismissClickListener(CombineDetailActivity activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Refetches the cart and clears shouldRefresh before dismissing, so the incoming cart result
     * can open the cart link.
     */
    @Override
    public final void onClick(View view) {
        final CombineDetailActivity activity = this.activity;
        final MaterialDialog dialog = this.dialog;
        activity.getViewModel().fetchCart();
        activity.shouldRefresh = false;
        dialog.dismiss();
    }
}
