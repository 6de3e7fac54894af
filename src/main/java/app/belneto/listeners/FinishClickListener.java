/*
 * Holds a CombineDetailActivity and ends it from a view click, so any view it is set on acts as a
 * close control.
 */
package app.belneto.listeners;

import android.view.View;

import com.app.sefamerve.activity.combinedetail.CombineDetailActivity;

public final class FinishClickListener implements View.OnClickListener {
    public final CombineDetailActivity activity;

    public FinishClickListener(CombineDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Finishes the activity on any click.
     */
    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
