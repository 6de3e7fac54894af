package app.listener;

import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.app.sefamerve.MainActivity;
import com.app.sefamerve.R;

/**
 * A click listener added to the navigation drawer
 */
public final class NavDrawerToggleListener implements View.OnClickListener {

    public final MainActivity activity;

    public NavDrawerToggleListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * The navigation drawer toggle; goes back when the toolbar is not visible.
     *
     * @see MainActivity#toolbarVisible
     */
    @Override
    public final void onClick(View view) {
        if (activity.toolbarVisible) {
            DrawerLayout drawerLayout = (DrawerLayout) activity.findViewById(R.id.drawerLayout);

            // A missing START drawer also takes this branch.
            if (!drawerLayout.isDrawerOpen(GravityCompat.START)) {
                // The layout is looked up again rather than reusing drawerLayout.
                DrawerLayout drawerLayout2 = (DrawerLayout) activity.findViewById(R.id.drawerLayout);
                // Without a START drawer, openDrawer throws "No drawer view found with gravity".
                drawerLayout2.openDrawer(GravityCompat.START, true);
            } else {
                ((DrawerLayout) activity.findViewById(R.id.drawerLayout)).closeDrawer(GravityCompat.START);
            }
        } else {
            activity.onBackPressed();
        }
    }
}
