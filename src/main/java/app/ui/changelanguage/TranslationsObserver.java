/*
 * Final step of the change-language flow. On a successful translations response it caches the
 * translations in App and in storage. It then either restarts the app from SplashActivity, when
 * start shopping was pressed, or refreshes the activity's views.
 */
package app.ui.changelanguage;

import android.content.Intent;

import androidx.lifecycle.Observer;

import app.analytics.AppUtils;

import app.net.ApiResponse;
import app.util.Logger;

import com.app.sefamerve.App;
import com.app.sefamerve.activity.changelanguage.ChangeLanguageActivity;
import com.app.sefamerve.activity.splash.SplashActivity;
import com.app.sefamerve.api.response.TranslationsResponse;

import kotlin.jvm.internal.Intrinsics;

public final class TranslationsObserver implements Observer<ApiResponse<TranslationsResponse>> {
    public final ChangeLanguageActivity activity;

    public TranslationsObserver(ChangeLanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(ApiResponse<TranslationsResponse> result) {
        int status = result.status;
        if (status != 2) {
            if (status == 3) {
                Logger.logError(result.errorCode, result.errorMessage);
                Intrinsics.checkNotNullExpressionValue(result, "result");
                AppUtils.logLiveData(result, activity);
            }
            return;
        }
        TranslationsResponse translationsResponse = result.responseObject;
        // A null or unsuccessful body ends here with nothing cached and nothing reported.
        if ((translationsResponse != null && translationsResponse.isSuccess()) ? true : false) {
            App.setTranslationsResponse(translationsResponse.getTranslations());
            AppUtils.saveObject("SPPARAM_TRANSLATIONS", translationsResponse.getTranslations());
            // The flag is set by ChangeLanguageClickListener; when it is false, only initViews
            // runs and the user stays on this screen.
            if (activity.startShoppingClicked) {
                Intent intent = new Intent(activity, SplashActivity.class);
                // These flags start the splash screen in a new task with the old task cleared.
                // finishAffinity then closes this activity and the ones below it that share its
                // affinity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                activity.finishAffinity();
                return;
            }
            activity.initViews();
        }
    }
}
