/*
 * Observes the translations request in the splash chain, which the countries step starts. From a
 * successful payload it stores only the translations object, not the whole response, in App and
 * persists it under SPPARAM_TRANSLATIONS, then loadSettings starts the next step. A null or
 * unsuccessful payload finishes the splash activity.
 */
package app.splash;

import com.app.sefamerve.App;
import com.app.sefamerve.activity.splash.SplashActivity;
import com.app.sefamerve.api.response.TranslationsResponse;

import app.analytics.AppUtils;

import androidx.lifecycle.Observer;

import app.util.Logger;

import app.net.ApiResponse;

public final class TranslationsObserver implements Observer {
    public final SplashActivity activity;

    public TranslationsObserver(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        ApiResponse apiResponse = (ApiResponse) value;
        int status = apiResponse.status;
        // Only statuses 2 and 3 are handled. 2 reads the payload, 3 logs errorCode and errorMessage,
        // and any other value is ignored.
        if (status == 2) {
            TranslationsResponse translationsResponse = (TranslationsResponse) apiResponse.responseObject;
            boolean success = false;
            if (translationsResponse != null && translationsResponse.isSuccess()) {
                success = true;
            }
            if (success) {
                // This has to be stored before loadSettings, because the settings step reads
                // App.getTranslationsResponse() for its force update dialog.
                App.setTranslationsResponse(translationsResponse.getTranslations());
                AppUtils.saveObject("SPPARAM_TRANSLATIONS", translationsResponse.getTranslations());
                activity.getViewModel().loadSettings();
                return;
            }
            activity.finish();
        } else if (status == 3) {
            Logger.logError(apiResponse.errorCode, apiResponse.errorMessage);
            AppUtils.logLiveData(apiResponse, activity);
        }
    }
}
