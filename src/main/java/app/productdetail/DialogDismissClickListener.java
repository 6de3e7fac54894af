/*
 * Click listener that dismisses the MaterialDialog it was given; used for the continue-shopping
 * and size-chart close buttons.
 */
package app.productdetail;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final MaterialDialog dialog;

    public DialogDismissClickListener(MaterialDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
