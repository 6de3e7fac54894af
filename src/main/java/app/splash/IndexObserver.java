/*
 * Observes the index request, which the settings step starts. A successful payload is stored in
 * App and persisted under SPPARAM_INDEX, then the user is routed to the activity's main intent if
 * a language was saved earlier, or to ChangeLanguageActivity if not; the splash finishes either
 * way. An unsuccessful status 2 payload goes to logLiveData, and status 3 goes to both Logger and
 * logLiveData.
 */
package app.splash;

import android.content.Intent;

import com.app.sefamerve.App;
import com.app.sefamerve.activity.changelanguage.ChangeLanguageActivity;
import com.app.sefamerve.activity.splash.SplashActivity;
import com.app.sefamerve.api.response.IndexResponse;

import app.analytics.AppUtils;

import androidx.lifecycle.Observer;

import app.util.Logger;
import com.blankj.utilcode.util.SPUtils;

import app.net.ApiResponse;

public final class IndexObserver implements Observer {
    public final SplashActivity activity;

    public IndexObserver(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        ApiResponse apiResponse = (ApiResponse) value;
        int status = apiResponse.status;
        if (status == 2) {
            IndexResponse indexResponse = (IndexResponse) apiResponse.responseObject;
            // The condition is true only for a non-null response whose isSuccess returns true.
            if ((indexResponse == null || !indexResponse.isSuccess()) ? false : true) {
                App.setIndexResponse(indexResponse);
                AppUtils.saveObject("SPPARAM_INDEX", indexResponse);
                String userSelectedLanguage = SPUtils.getInstance().getString("SPPARAM_SELECTED_APP_LANGUAGE", "");
                // An empty saved string, which is also the default when the key is absent, means
                // no language has been chosen yet.
                if (!(userSelectedLanguage.length() == 0)) {
                    Intent mainIntent = activity.getMainIntent();
                    AppUtils.startIntent(mainIntent, AppUtils.getTopContext(), null);
                    activity.finish();
                    return;
                }
                AppUtils.startActivityByClass(ChangeLanguageActivity.class);
                activity.finish();
                return;
            }
            AppUtils.logLiveData(apiResponse, activity);
        } else if (status == 3) {
            Logger.logError(apiResponse.errorCode, apiResponse.errorMessage);
            AppUtils.logLiveData(apiResponse, activity);
        }
    }
}
