package app.belneto.listeners;

import android.view.View;

import b.a.a.f_2;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final f_2 dialog;

    public DismissDialogClickListener(f_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        final f_2 dialog = this.dialog;
        dialog.dismiss();
    }
}
