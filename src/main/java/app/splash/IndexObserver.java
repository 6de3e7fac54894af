package app.splash;

import android.content.Intent;

import com.app.sefamerve.App;
import com.app.sefamerve.activity.changelanguage.ChangeLanguageActivity;
import com.app.sefamerve.activity.splash.SplashActivity;
import com.app.sefamerve.api.response.IndexResponse;

import app.analytics.AppUtils;

import e.r.y;

/**
 * Final splash step: routes to the main screen or the language picker, and finishes splash in both
 * cases.
 */
public final class IndexObserver implements y {
    public final SplashActivity activity;

    public IndexObserver(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object obj) {
        SplashActivity this$0 = activity;
        b.l.a.b_2 apiResponse = (b.l.a.b_2) obj;
        int i2 = apiResponse.a_4;
        if (i2 == 2) {
            IndexResponse indexResponse = (IndexResponse) apiResponse.f;
            if ((indexResponse == null || !indexResponse.isSuccess()) ? false : true) {
                App.setIndexResponse(indexResponse);
                AppUtils.saveObject("SPPARAM_INDEX", indexResponse);
                // The empty default means no language was ever saved, so the user is sent to
                // ChangeLanguageActivity.
                String userSelectedLanguage = b.e.a.b.k_2.b().b_4.getString("SPPARAM_SELECTED_APP_LANGUAGE", "");
                if (!(userSelectedLanguage.length() == 0)) {
                    Intent mainIntent = this$0.getMainIntent();
                    AppUtils.startIntent(mainIntent, AppUtils.getTopContext(), null);
                    this$0.finish();
                    return;
                }
                AppUtils.startActivityByClass(ChangeLanguageActivity.class);
                this$0.finish();
                return;
            }
            // Unlike the earlier steps, a null or unsuccessful payload neither navigates nor
            // finishes; it is only logged.
            AppUtils.logLiveData(apiResponse, this$0);
        } else if (i2 == 3) {
            b.e.a.b.g_2.b(apiResponse.b_4, apiResponse.c);
            AppUtils.logLiveData(apiResponse, this$0);
        }
    }
}
