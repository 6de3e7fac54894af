package app.splash;

import com.app.sefamerve.App;
import com.app.sefamerve.activity.splash.SplashActivity;
import com.app.sefamerve.api.response.TranslationsResponse;

import app.analytics.AppUtils;

import e.r.y;

/**
 * Splash step after countries: once translations are stored, the settings request starts.
 */
public final class TranslationsObserver implements y {
    public final SplashActivity activity;

    public TranslationsObserver(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object obj) {
        SplashActivity this$0 = activity;
        b.l.a.b_2 apiResponse = (b.l.a.b_2) obj;
        int i2 = apiResponse.a_4;
        // Only statuses 2 and 3 are handled. 2 reads the payload, 3 logs fields b_4 and c, and any
        // other value is ignored.
        if (i2 == 2) {
            TranslationsResponse translationsResponse = (TranslationsResponse) apiResponse.f;
            boolean z = false;
            if (translationsResponse != null && translationsResponse.isSuccess()) {
                z = true;
            }
            // Translations must be stored before settings start, because SettingsObserver reads
            // App.getTranslationsResponse for the force-update dialog.
            if (z) {
                App.setTranslationsResponse(translationsResponse.getTranslations());
                AppUtils.saveObject("SPPARAM_TRANSLATIONS", translationsResponse.getTranslations());
                SplashViewModel viewModel = this$0.getViewModel();
                b.k.d.a.a.b.f.b_2.j(viewModel.settingsResult, new GetSettingsContinuation(viewModel, null), null, 2);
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
