package app.productdetail;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Only dismisses the held dialog; no other action runs.
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final MaterialDialog dialog;

    public DialogDismissListener(MaterialDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        final MaterialDialog dialog = this.dialog;
        dialog.dismiss();
    }
}
