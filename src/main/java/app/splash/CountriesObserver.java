/*
 * Observes the countries request during the splash sequence. With status 2 and a successful
 * payload it stores the countries in App, persists them under SPPARAM_COUNTRIES and continues by
 * asking the view model to load translations. A null or unsuccessful payload finishes the splash
 * activity, and status 3 logs the error.
 */
package app.splash;

import com.app.sefamerve.App;
import com.app.sefamerve.activity.splash.SplashActivity;
import com.app.sefamerve.api.response.CountriesResponse;

import app.analytics.AppUtils;

import androidx.lifecycle.Observer;

import app.util.Logger;

import app.net.ApiResponse;

public final class CountriesObserver implements Observer {
    public final SplashActivity activity;

    public CountriesObserver(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        ApiResponse apiResponse = (ApiResponse) value;
        int status = apiResponse.status;
        if (status == 2) {
            CountriesResponse countriesResponse = (CountriesResponse) apiResponse.responseObject;
            boolean success = false;
            if (countriesResponse != null && countriesResponse.isSuccess()) {
                success = true;
            }
            if (success) {
                App.setCountriesResponse(countriesResponse);
                AppUtils.saveObject("SPPARAM_COUNTRIES", countriesResponse);
                activity.getViewModel().loadTranslations();
                // The return skips the finish below, so the splash stays open while translations
                // load.
                return;
            }
            activity.finish();
        } else if (status == 3) {
            Logger.logError(apiResponse.errorCode, apiResponse.errorMessage);
            AppUtils.logLiveData(apiResponse, activity);
        }
    }
}
