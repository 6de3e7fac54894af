/*
 * Handles auto-complete API results for the main activity. On success it rebuilds
 * activity.insights, keeping only insights that the login state allows and whose value contains
 * the current search text. It then refreshes the suggestion visibility and sends search analytics
 * events. Errors are only logged, and other statuses are ignored.
 */
package app.listener;

import androidx.lifecycle.Observer;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

import app.analytics.AppSettings;
import app.net.ApiResponse;
import app.util.Logger;
import app.util.PreferenceStore;

import com.app.sefamerve.App;
import com.app.sefamerve.MainActivity;
import com.app.sefamerve.api.response.AutoCompleteResponse;
import com.app.sefamerve.api.response.InsightResponse;
import com.useinsider.insider.Insider;

import java.util.ArrayList;

import kotlin.text.StringsKt;

/**
 * An observer class to observe on the autoCompleteLiveData live data
 */
public final class AutoCompleteObserver implements Observer<ApiResponse> {

    public final MainActivity activity;

    public AutoCompleteObserver(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * On success (status 2) it keeps the insights that match the searched text (those that
     * require login only when allowed), refreshes the list and tracks the search.
     * On error (status 3) the error is logged.
     */
    @Override
    public final void onChanged(ApiResponse apiResponse) {
        int status = apiResponse.status;
        if (status != 2) {
            if (status == 3) {
                Logger.logError(apiResponse.errorCode, apiResponse.errorMessage);
            }
        } else {
            AutoCompleteResponse autoCompleteResponse = (AutoCompleteResponse) apiResponse.responseObject;

            // The list is cleared before any null checks, so a success with a null response or
            // null insights leaves the suggestions empty.
            activity.insights.clear();

            if (autoCompleteResponse != null) {
                Iterable<InsightResponse> insights = autoCompleteResponse.getInsights();
                if (insights != null) {
                    ArrayList allowedInsights = new ArrayList();
                    for (Object next : insights) {
                        InsightResponse insightResponse = (InsightResponse) next;

                        // Insights requiring login are kept only while AppSettings.isLoggedIn is
                        // true.
                        if (insightResponse.getRequire_login() ? AppSettings.isLoggedIn : true) {
                            allowedInsights.add(next);
                        }
                    }
                    // In this second pass the match ignores case because the third argument of
                    // StringsKt.contains is ignoreCase; for example a value "Red Shoes" is kept
                    // for the search text "shoe".
                    ArrayList<InsightResponse> matchingInsights = new ArrayList<>();

                    for (Object insight : allowedInsights) {
                        if (StringsKt.contains(((InsightResponse) insight).getValue(), activity.getViewModel().getSearchText(), true)) {
                            matchingInsights.add((InsightResponse) insight);
                        }
                    }
                    for (InsightResponse insightResponse : matchingInsights) {
                        activity.insights.add(insightResponse);
                    }
                }
            }
            // Called on every success, even when nothing was added, so the auto-complete view also
            // reflects an empty list.
            activity.updateAutoCompleteVisibility();
            String keyword = activity.getViewModel().getSearchText();
            // The searched keyword is tagged with Insider only when the settings response enables
            // it.
            if (App.getSettingsResponse().getInsider_on()) {
                Insider.Instance.tagEvent("searched").addParameterWithString("keyword", keyword).build();
            }
            AdjustEvent adjustEvent = new AdjustEvent("ADJUST_EVENT_TOKEN");
            PreferenceStore preferences = PreferenceStore.getInstance();
            // A stored customer id of 0 or below, including the default when none is saved, sends
            // the Adjust event without the CustomerId partner parameter.
            int customerId = preferences.getInt("SPPARAM_CUSTOMER_ID", 0);
            if (customerId > 0) {
                adjustEvent.addPartnerParameter("CustomerId", String.valueOf(customerId));
            }
            Adjust.trackEvent(adjustEvent);
        }
    }
}
