package app.belneto.listeners;

import android.view.View;

import com.app.sefamerve.activity.combinedetail.CombineDetailActivity;

public final class ExitActivityClickListener implements View.OnClickListener {
    public final CombineDetailActivity activity;

    public ExitActivityClickListener(CombineDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Finishes the activity on any click, the same as FinishClickListener.
     */
    @Override
    public final void onClick(View v) {
        final CombineDetailActivity activity1 = this.activity;
        activity1.finish();
    }
}
