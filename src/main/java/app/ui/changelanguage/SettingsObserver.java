package app.ui.changelanguage;

import androidx.lifecycle.Observer;

import app.analytics.AppUtils;
import app.analytics.CountryRegions;
import app.analytics.InsiderTracker;
import app.analytics.SubscribeRegionListener;
import app.analytics.UnsubscribeRegionListener;
import app.net.ApiResponse;

import b.j.c.v.j_2;
import b.j.c.v.k_2;

import com.app.sefamerve.App;
import com.app.sefamerve.activity.changelanguage.ChangeLanguageActivity;
import com.app.sefamerve.api.response.SettingsResponse;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class SettingsObserver implements Observer<ApiResponse<SettingsResponse>> {
    public final ChangeLanguageActivity activity;

    public SettingsObserver(ChangeLanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(ApiResponse<SettingsResponse> result) {
        int status = result.status;
        // Only status 2 is processed. Status 3 is logged and reported, and other statuses are
        // ignored.
        if (status != 2) {
            if (status == 3) {
                b.e.a.b.g_2.b(result.errorCode, result.errorMessage);
                Intrinsics.checkNotNullExpressionValue(result, "result");
                AppUtils.logLiveData(result, activity);
            }
            return;
        }
        SettingsResponse settingsResponse = result.responseObject;
        if ((settingsResponse != null && settingsResponse.isSuccess()) ? true : false) {
            // This must run before the stored settings are replaced below, because afterwards the
            // previous country code can no longer be read.
            if (!Intrinsics.areEqual(App.getSettingsResponse().getCountry_code(), settingsResponse.getCountry_code())) {
                // Leave the topic of the previously selected region
                String oldRegion = App.getSettingsResponse().getCountry_code();
                if (!b.m.a.h_2.b_4) {
                    HashMap<String, String> countryRegions = CountryRegions.countryRegionsHashMap;
                    // A code with no mapped region is used as the topic name unchanged.
                    if (countryRegions.containsKey(oldRegion)) {
                        oldRegion = countryRegions.get(oldRegion);
                        Intrinsics.checkNotNull(oldRegion);
                    }
                    FirebaseMessaging.a().g.s(new k_2(oldRegion)).b(new UnsubscribeRegionListener(oldRegion));
                }
            }
            // The new settings are stored only after the previous region has been read.
            App.setSettingsResponse(settingsResponse);
            AppUtils.saveObject("SPPARAM_SETTINGS", settingsResponse);
            String region = settingsResponse.getCountry_code();
            if (!b.m.a.h_2.b_4) {
                HashMap<String, String> countryRegions = CountryRegions.countryRegionsHashMap;
                // The same mapping is applied here, so the user_region property and the subscribed
                // topic always match.
                if (countryRegions.containsKey(region)) {
                    region = countryRegions.get(region);
                    Intrinsics.checkNotNull(region);
                }
                FirebaseAnalytics.getInstance(AppUtils.getContext()).b_4.f(null, "user_region", region, false);
                FirebaseMessaging.a().g.s(new j_2(region)).b(new SubscribeRegionListener(region));
            }
            String languageCode = settingsResponse.getLanguages_code();
            String countryCode = settingsResponse.getCountry_code();
            if (!b.m.a.h_2.b_4) {
                FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(AppUtils.getContext());
                analytics.b_4.f(null, "user_language", languageCode, false);
                analytics.b_4.f(null, "user_country", countryCode, false);
            }
            // This runs for every successful response, outside the guarded blocks above.
            InsiderTracker.trackUserAttributes(settingsResponse.getCountry_code(), settingsResponse.getLanguages_code());
            ChangeLanguageViewModel viewModel = this.activity.getViewModel();
            // Translations are requested only after settings succeed, continuing the countries,
            // settings, translations chain.
            b.k.d.a.a.b.f.b_2.j(viewModel.translationsResult, new LoadTranslationsBlock(viewModel, null), null, 2);
            return;
        }
        // A status 2 result that is empty or unsuccessful is logged and reported here.
        Intrinsics.checkNotNullExpressionValue(result, "result");
        AppUtils.logLiveData(result, activity);
    }
}
