/*
 * Click handler for an insight suggestion. It clears the search, pops the current destination,
 * hides the keyboard and then hands the insight's rest link and the clicked view to LinkHelper.
 */
package app.listener;

import android.view.View;

import com.app.sefamerve.MainActivity;
import com.app.sefamerve.api.response.InsightResponse;
import app.helper.LinkHelper;
import com.blankj.utilcode.util.KeyboardUtils;

public final class InsightClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final InsightResponse model;

    public InsightClickListener(MainActivity mainActivity, InsightResponse insightResponse) {
        this.activity = mainActivity;
        this.model = insightResponse;
    }

    @Override
    public final void onClick(View view) {
        activity.resetSearch();
        activity.getNavController().popBackStack();
        KeyboardUtils.hideSoftInput(activity);
        LinkHelper.handleLink(view, model.getRest_link(), activity);
    }
}
