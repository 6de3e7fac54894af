package app.belneto.listeners;

import android.view.View;

import com.app.sefamerve.activity.combinedetail.CombineDetailActivity;

import com.afollestad.materialdialogs.MaterialDialog;

public final class OpenCartAndDismissClickListener implements View.OnClickListener {
    public final CombineDetailActivity activity;
    public final MaterialDialog dialog;

    public OpenCartAndDismissClickListener(CombineDetailActivity activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Refetches the cart and clears cartLinkOpened before dismissing, so the incoming cart result
     * can open the cart link.
     */
    @Override
    public final void onClick(View view) {
        activity.getViewModel().fetchCart();
        activity.cartLinkOpened = false;
        dialog.dismiss();
    }
}
