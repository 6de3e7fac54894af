/*
 * Tab configuration strategy for TabLayoutMediator that leaves each tab untouched; the shared
 * INSTANCE holds no state, so any number of mediators can use it.
 */
package app.belneto.listeners;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class NoOpTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public static final NoOpTabConfigurator INSTANCE = new NoOpTabConfigurator();

    public NoOpTabConfigurator() {
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // Tabs are left as they are
    }
}
