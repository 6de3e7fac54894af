package app.pager;

import com.app.sefamerve.activity.loginandregister.LoginAndRegisterActivity;
import com.google.android.material.tabs.TabLayout;

/**
 * Supplies tab titles for the login and register pager; position 0 is login, 1 is register,
 * anything else empty.
 */
public final class TabTextConfigurator implements b.j.a.f.b0.e_2.b_2 {
    public final LoginAndRegisterActivity activity;

    public TabTextConfigurator(LoginAndRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(TabLayout.Tab tab, int i) {
        LoginAndRegisterActivity loginActivity = this.activity;
        tab.a(i != 0 ? i != 1 ? "" : loginActivity.translations.getRegister_register_tab() : loginActivity.translations.getLogin_login_tab());
    }
}
