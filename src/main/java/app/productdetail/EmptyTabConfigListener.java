/*
 * Tab configuration strategy for a TabLayoutMediator that leaves every tab as created, shared
 * through one static instance because it holds no state.
 */
package app.productdetail;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class EmptyTabConfigListener implements TabLayoutMediator.TabConfigurationStrategy {
    public static final EmptyTabConfigListener instance = new EmptyTabConfigListener();

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // Tabs need no configuration.
    }
}
