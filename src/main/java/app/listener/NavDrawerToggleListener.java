package app.listener;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import app.helper.CommonHelpers;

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
     * Gravity 8388611 is START, 8388613 is END.
     *
     * @see MainActivity#toolbarVisible
     */
    @Override
    // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (activity.toolbarVisible) {
            DrawerLayout drawerLayout = (DrawerLayout) activity.findViewById(R.id.drawerLayout);

            View startDrawer = drawerLayout.e(8388611);
            // A missing START drawer also takes this branch.
            if (startDrawer != null ? !drawerLayout.m(startDrawer) : true) {
                // The layout is looked up again rather than reusing drawerLayout.
                DrawerLayout drawerLayout2 = (DrawerLayout) activity.findViewById(R.id.drawerLayout);
                View drawer = drawerLayout2.e(8388611);
                // Reached when no START drawer exists; the click then ends in this exception.
                if (drawer == null) {
                    throw new IllegalArgumentException(CommonHelpers.newStringBuilder("No drawer view found with gravity ").append(DrawerLayout.j(8388611)).toString());
                }
                drawerLayout2.p(drawer, true);
            } else {
                ((DrawerLayout) activity.findViewById(R.id.drawerLayout)).b(8388613);
            }
        } else {
            activity.onBackPressed();
        }
    }
}
