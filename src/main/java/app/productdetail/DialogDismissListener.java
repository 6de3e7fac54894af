package app.productdetail;

import android.view.View;

/**
 * Only dismisses the held dialog; no other action runs.
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final b.a.a.f_2 dialog;

    public DialogDismissListener(b.a.a.f_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        final b.a.a.f_2 dialog = this.dialog;
        dialog.dismiss();
    }
}
