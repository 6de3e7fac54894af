/*
 * Runnable that scrolls the activity's scroll view back to its top-left corner; BelneToObserver
 * posts it after loading, and a missing view is skipped.
 */
package app.belneto.listeners;

import android.widget.ScrollView;

import com.app.sefamerve.R;
import com.app.sefamerve.activity.combinedetail.CombineDetailActivity;

public final class ScrollToTopRunnable implements Runnable {
    public final CombineDetailActivity activity;

    public ScrollToTopRunnable(CombineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ScrollView sv = activity.findViewById(R.id.scrollView);
        if (sv != null) sv.scrollTo(0, 0);
    }
}
