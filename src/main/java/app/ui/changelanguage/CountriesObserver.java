/*
 * Handles the countries response in the change-language flow. On success it caches the countries
 * and then requests settings, whose result SettingsObserver handles; an unsuccessful body is
 * passed to AppUtils.logLiveData.
 */
package app.ui.changelanguage;

import androidx.lifecycle.Observer;

import app.analytics.AppUtils;

import app.net.ApiResponse;
import app.net.RequestCoroutineKt;
import app.util.Logger;

import com.app.sefamerve.App;
import com.app.sefamerve.activity.changelanguage.ChangeLanguageActivity;
import com.app.sefamerve.api.response.CountriesResponse;

import kotlin.jvm.internal.Intrinsics;

public final class CountriesObserver implements Observer<ApiResponse<CountriesResponse>> {
    public final ChangeLanguageActivity activity;

    public CountriesObserver(ChangeLanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(ApiResponse<CountriesResponse> result) {
        int status = result.status;
        // Only status 2 continues. Status 3 is logged as an error and reported, and any other
        // status returns without action.
        if (status != 2) {
            if (status == 3) {
                Logger.logError(result.errorCode, result.errorMessage);
                Intrinsics.checkNotNullExpressionValue(result, "result");
                AppUtils.logLiveData(result, activity);
            }
            return;
        }
        CountriesResponse countriesResponse = result.responseObject;
        // A missing body, or one whose isSuccess is false, falls through to the report at the end
        // and is not cached.
        if ((countriesResponse != null && countriesResponse.isSuccess()) ? true : false) {
            App.setCountriesResponse(countriesResponse);
            // The response is stored both in App and through AppUtils.saveObject under
            // "SPPARAM_COUNTRIES" before the settings request starts.
            AppUtils.saveObject("SPPARAM_COUNTRIES", countriesResponse);
            ChangeLanguageViewModel viewModel = this.activity.getViewModel();
            RequestCoroutineKt.launchRequest(viewModel.getSettingsLiveData(), new LoadSettingsBlock(viewModel));
            return;
        }
        Intrinsics.checkNotNullExpressionValue(result, "result");
        AppUtils.logLiveData(result, activity);
    }
}
