/*
 * Supplies tab titles for a TabLayoutMediator on the login-and-register screen, reading translated
 * labels from the activity.
 */
package app.pager;

import com.app.sefamerve.activity.loginandregister.LoginAndRegisterActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class TabTextConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final LoginAndRegisterActivity activity;

    public TabTextConfigurator(LoginAndRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // Position 0 gets the login label and 1 the register label; any other position gets an
        // empty title.
        tab.setText(position != 0 ? position != 1 ? "" : activity.translations.getRegister_register_tab() : activity.translations.getLogin_login_tab());
    }
}
