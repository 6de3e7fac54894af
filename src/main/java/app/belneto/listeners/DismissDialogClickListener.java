/*
 * Click listener that dismisses the MaterialDialog it was given; AddToCartObserver attaches it to
 * the continue button of the added-to-cart dialog.
 */
package app.belneto.listeners;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final MaterialDialog dialog;

    public DismissDialogClickListener(MaterialDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        final MaterialDialog dialog = this.dialog;
        dialog.dismiss();
    }
}
