package app.splash;

import com.app.sefamerve.App;
import com.app.sefamerve.activity.splash.SplashActivity;
import com.app.sefamerve.api.response.CountriesResponse;

import app.analytics.AppUtils;

import e.r.y;

/**
 * First splash step shown: storing countries starts the translations request.
 */
public final class CountriesObserver implements y {
    public final SplashActivity activity;

    public CountriesObserver(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object obj) {
        SplashActivity this$0 = activity;
        b.l.a.b_2 apiResponse = (b.l.a.b_2) obj;
        int i2 = apiResponse.a_4;
        // Status 2 reads the payload, 3 only logs, and other values are ignored.
        if (i2 == 2) {
            CountriesResponse countriesResponse = (CountriesResponse) apiResponse.f;
            boolean z = false;
            if (countriesResponse != null && countriesResponse.isSuccess()) {
                z = true;
            }
            if (z) {
                App.setCountriesResponse(countriesResponse);
                AppUtils.saveObject("SPPARAM_COUNTRIES", countriesResponse);
                SplashViewModel viewModel = this$0.getViewModel();
                b.k.d.a.a.b.f.b_2.j(viewModel.translationsResult, new GetTranslationsContinuation(viewModel, null), null, 2);
                return;
            }
            // A null or unsuccessful payload ends the splash screen.
            this$0.finish();
        } else if (i2 == 3) {
            b.e.a.b.g_2.b(apiResponse.b_4, apiResponse.c);
            AppUtils.logLiveData(apiResponse, this$0);
        }
    }
}
