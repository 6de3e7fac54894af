package app.productdetail;

import android.view.View;

/**
 * Closes the given dialog when the bound view is clicked.
 */
public final class DialogDismissClickListener implements View.OnClickListener {
    public final b.a.a.f_2 dialog;

    public DialogDismissClickListener(b.a.a.f_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        b.a.a.f_2 dialog = this.dialog;
        dialog.dismiss();
    }
}
