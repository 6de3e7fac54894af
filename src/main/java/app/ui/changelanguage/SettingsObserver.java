/*
 * Handles the settings response. When the country changed, it leaves the old region's messaging
 * topic. It then caches the new settings, joins the new region topic, sets analytics user
 * properties, and sends country and language to InsiderTracker. Finally it requests translations,
 * which TranslationsObserver handles. The messaging and analytics steps run only when
 * AdvertisingIds.isHms is false.
 */
package app.ui.changelanguage;

import androidx.lifecycle.Observer;

import app.analytics.AppUtils;
import app.inapp.AdvertisingIds;
import app.analytics.CriteoConfigs;
import app.analytics.InsiderTracker;
import app.analytics.SubscribeRegionListener;
import app.analytics.UnsubscribeRegionListener;
import app.net.ApiResponse;
import app.net.RequestCoroutineKt;
import app.util.Logger;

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
        // Status handling matches the other change-language observers: only 2 proceeds, 3 is
        // logged and reported, and any other status is ignored.
        if (status != 2) {
            if (status == 3) {
                Logger.logError(result.errorCode, result.errorMessage);
                Intrinsics.checkNotNullExpressionValue(result, "result");
                AppUtils.logLiveData(result, activity);
            }
            return;
        }
        SettingsResponse settingsResponse = result.responseObject;
        if ((settingsResponse != null && settingsResponse.isSuccess()) ? true : false) {
            // The previous country is read from App here, before App.setSettingsResponse replaces
            // it below; calling that setter earlier would make both codes equal and skip the
            // unsubscribe.
            if (!Intrinsics.areEqual(App.getSettingsResponse().getCountry_code(), settingsResponse.getCountry_code())) {
                // Leave the topic of the previously selected region
                String oldRegion = App.getSettingsResponse().getCountry_code();
                if (!AdvertisingIds.isHms) {
                    HashMap<String, String> countryRegions = CriteoConfigs.countryRegions;
                    // Codes found in CriteoConfigs.countryRegions are swapped for their mapped
                    // region; other codes are used unchanged as the topic. This is the same
                    // mapping the subscribe step applies, so the topic left matches the form of
                    // the topic joined.
                    if (countryRegions.containsKey(oldRegion)) {
                        oldRegion = countryRegions.get(oldRegion);
                        Intrinsics.checkNotNull(oldRegion);
                    }
                    FirebaseMessaging.getInstance().unsubscribeFromTopic(oldRegion).addOnCompleteListener(new UnsubscribeRegionListener(oldRegion));
                }
            }
            // Cached in App and saved under "SPPARAM_SETTINGS" so later reads, including the
            // comparison above on the next change, see the new country.
            App.setSettingsResponse(settingsResponse);
            AppUtils.saveObject("SPPARAM_SETTINGS", settingsResponse);
            String region = settingsResponse.getCountry_code();
            if (!AdvertisingIds.isHms) {
                HashMap<String, String> countryRegions = CriteoConfigs.countryRegions;
                if (countryRegions.containsKey(region)) {
                    region = countryRegions.get(region);
                    Intrinsics.checkNotNull(region);
                }
                // The user_region property gets the same mapped value as the topic, not the raw
                // country code.
                FirebaseAnalytics.getInstance(AppUtils.getApp()).setUserProperty("user_region", region);
                FirebaseMessaging.getInstance().subscribeToTopic(region).addOnCompleteListener(new SubscribeRegionListener(region));
            }
            String languageCode = settingsResponse.getLanguages_code();
            String countryCode = settingsResponse.getCountry_code();
            if (!AdvertisingIds.isHms) {
                FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(AppUtils.getApp());
                analytics.setUserProperty("user_language", languageCode);
                analytics.setUserProperty("user_country", countryCode);
            }
            // Insider attributes are sent whatever the value of isHms.
            InsiderTracker.trackUserAttributes(settingsResponse.getCountry_code(), settingsResponse.getLanguages_code());
            ChangeLanguageViewModel viewModel = this.activity.getViewModel();
            // Translations are requested only after the settings are stored.
            RequestCoroutineKt.launchRequest(viewModel.getTranslationsLiveData(), new ChangeLanguageTranslationsCoroutine(viewModel));
            return;
        }
        Intrinsics.checkNotNullExpressionValue(result, "result");
        AppUtils.logLiveData(result, activity);
    }
}
