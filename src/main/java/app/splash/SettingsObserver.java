package app.splash;

import app.analytics.AppUtils;
import app.analytics.CriteoConfigs;
import app.analytics.InsiderTracker;
import app.analytics.SfmAnalytics;
import app.analytics.SubscribeRegionListener;

import b.j.c.v.j_2;

import com.app.sefamerve.App;
import com.app.sefamerve.activity.noservice.NoServiceActivity;
import com.app.sefamerve.activity.splash.SplashActivity;
import com.app.sefamerve.api.response.SettingsResponse;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import e.r.y;

import java.util.HashMap;

import unnamed.ForceUpdateClickListener;

/**
 * Splash step after translations. It leads to the index request, a force-update dialog, or
 * NoServiceActivity.
 */
public final class SettingsObserver implements y {
    public final SplashActivity activity;

    public SettingsObserver(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object obj) {
        SplashActivity this$0 = activity;
        b.l.a.b_2 apiResponse = (b.l.a.b_2) obj;
        int i2 = apiResponse.a_4;
        if (i2 == 2) {
            SettingsResponse settingsResponse = (SettingsResponse) apiResponse.f;
            boolean z = false;
            if (settingsResponse != null && settingsResponse.isSuccess()) {
                z = true;
            }
            if (z) {
                // Stored first because App.getSettingsResponse() is read below for the collector
                // flag.
                App.setSettingsResponse(settingsResponse);
                AppUtils.saveObject("SPPARAM_SETTINGS", settingsResponse);
                String languages_code = settingsResponse.getLanguages_code();
                String country_code = settingsResponse.getCountry_code();
                // Firebase user properties are only set while b.m.a.h_2.b_4 is false.
                if (!b.m.a.h_2.b_4) {
                    FirebaseAnalytics instance = FirebaseAnalytics.getInstance(AppUtils.getApp2());
                    instance.b_4.f(null, "user_language", languages_code, false);
                    instance.b_4.f(null, "user_country", country_code, false);
                }
                // Uses the mapped region from CriteoConfigs.countryRegions when the country code
                // is a key, otherwise the country code itself. That value feeds both the region
                // property and the messaging task.
                String str = settingsResponse.getCountry_code();
                if (!b.m.a.h_2.b_4) {
                    if (CriteoConfigs.countryRegions.containsKey(str)) {
                        String str2 = CriteoConfigs.countryRegions.get(str);
                        str = str2;
                    }
                    FirebaseAnalytics instance2 = FirebaseAnalytics.getInstance(AppUtils.getApp2());
                    instance2.b_4.f(null, "user_region", str, false);
                    FirebaseMessaging.a().g.s(new j_2(str)).b(new SubscribeRegionListener(str));
                }
                InsiderTracker.setUserLocale(settingsResponse.getCountry_code(), settingsResponse.getLanguages_code());
                SfmAnalytics sfmAnalytics = SfmAnalytics.instance;
                // The visit event is sent only when collector_v2_on is set.
                if (App.getSettingsResponse().getCollector_v2_on()) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("data[url]", "rest/1.5/settings/");
                    map.put("type", "visit");
                    sfmAnalytics.addCommonParams(map);
                    SfmAnalytics.send$default(sfmAnalytics, map, null, null, 6);
                }
                // Force update halts the chain, so the index is not requested. The listener paired
                // with the update text gets 0 and the one paired with the cancel text gets 1.
                if (settingsResponse.getForce_update()) {
                    b.a.a.f_2 alertDialogBuilder = new b.a.a.f_2(this$0, null, 2);
                    b.a.a.f_2.g(alertDialogBuilder, null, App.getTranslationsResponse().getCommon_force_update_message(), 1);
                    b.a.a.f_2.e(alertDialogBuilder, null, App.getTranslationsResponse().getCommon_update_app_btn(), null, 5);
                    b.a.a.f_2.e(alertDialogBuilder, null, null, new ForceUpdateClickListener(0, this$0), 3);
                    b.a.a.f_2.d(alertDialogBuilder, null, App.getTranslationsResponse().getCommon_cancel_btn(), null, 5);
                    b.a.a.f_2.d(alertDialogBuilder, null, null, new ForceUpdateClickListener(1, this$0), 3);
                    alertDialogBuilder.show();
                    return;
                }
                SplashViewModel viewModel = this$0.getViewModel();
                b.k.d.a.a.b.f.b_2.j(viewModel.indexResult, new GetIndexContinuation(viewModel, null), null, 2);
                return;
            }
            // A null or unsuccessful payload opens NoServiceActivity without finishing splash
            // here.
            AppUtils.startActivityByClass(NoServiceActivity.class);
        } else if (i2 == 3) {
            b.e.a.b.g_2.b(apiResponse.b_4, apiResponse.c);
            AppUtils.logLiveData(apiResponse, this$0);
        }
    }
}
