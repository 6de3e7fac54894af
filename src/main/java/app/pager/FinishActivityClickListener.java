/*
 * Click listener that closes the login-and-register screen it was built with, by calling finish on
 * that activity when the view is tapped.
 */
package app.pager;

import android.view.View;

import com.app.sefamerve.activity.loginandregister.LoginAndRegisterActivity;

public final class FinishActivityClickListener implements View.OnClickListener {
    public final LoginAndRegisterActivity activity;

    public FinishActivityClickListener(LoginAndRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
