/*
 * Maps bottom navigation selections to destinations. Each of the five known item ids navigates the
 * activity's NavController to the destination with the same id, with no arguments and no
 * navigation options.
 */
package app.listener;

import android.view.MenuItem;

import com.app.sefamerve.MainActivity;
import com.app.sefamerve.R;
import com.google.android.material.navigation.NavigationBarView;

/**
 * A listener on the navigation bar menu items
 */
public final class NavigationItemListener implements NavigationBarView.OnItemSelectedListener {

    public final MainActivity activity;

    public NavigationItemListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * On selecting the menu item from the navigation bar, the respective fragments are shown
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        // destinationId only mirrors the matched case id before it is passed to navigate.
        int destinationId;
        switch (menuItem.getItemId()) {
            case R.id.nav_frag1:
                destinationId = R.id.nav_frag1;
                activity.getNavController().navigate(destinationId, null, null);
                break;
            case R.id.nav_frag2:
                destinationId = R.id.nav_frag2;
                activity.getNavController().navigate(destinationId, null, null);
                break;
            case R.id.nav_frag3:
                destinationId = R.id.nav_frag3;
                activity.getNavController().navigate(destinationId, null, null);
                break;
            case R.id.nav_frag4:
                destinationId = R.id.nav_frag4;
                activity.getNavController().navigate(destinationId, null, null);
                break;
            case R.id.nav_frag5:
                destinationId = R.id.nav_frag5;
                activity.getNavController().navigate(destinationId, null, null);
                break;
            // Any other item id is ignored.
            default:
                break;
        }
        // Returning false tells NavigationBarView not to show the tapped item as selected, and
        // this holds for every item, known or not.
        return false;
    }
}
