package app.productdetail;

import com.google.android.material.tabs.TabLayout;

public final class EmptyTabConfigListener implements b.j.a.f.b0.e_2.b_2 {
    /**
     * Holds no state, so one shared instance serves every tab layout.
     */
    public static final EmptyTabConfigListener instance = new EmptyTabConfigListener();

    @Override
    public final void a(TabLayout.Tab tab, int position) {
        // Tabs need no configuration.
    }
}
