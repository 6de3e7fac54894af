/*
 * Observes the settings request in the splash chain, which runs after translations and before the
 * index. A successful payload is stored in App, persisted, and used to set Firebase user
 * properties and a region topic subscription when AdvertisingIds.isHms is false, Insider user
 * attributes, and a visit event to SfmAnalytics when collector_v2_on is set. A force_update flag
 * stops the chain at an update dialog; otherwise loadIndex continues it. An unsuccessful payload
 * opens NoServiceActivity, and status 3 is logged.
 */
package app.splash;

import app.analytics.AppUtils;
import app.inapp.AdvertisingIds;
import app.analytics.CriteoConfigs;
import app.analytics.InsiderTracker;
import app.analytics.SfmAnalytics;
import app.analytics.SubscribeRegionListener;

import com.app.sefamerve.App;
import com.app.sefamerve.activity.noservice.NoServiceActivity;
import com.app.sefamerve.activity.splash.SplashActivity;
import com.app.sefamerve.api.response.SettingsResponse;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import androidx.lifecycle.Observer;

import app.util.Logger;

import app.net.ApiResponse;

import java.util.HashMap;

public final class SettingsObserver implements Observer {
    public final SplashActivity activity;

    public SettingsObserver(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        ApiResponse apiResponse = (ApiResponse) value;
        int status = apiResponse.status;
        if (status == 2) {
            SettingsResponse settingsResponse = (SettingsResponse) apiResponse.responseObject;
            boolean success = false;
            if (settingsResponse != null && settingsResponse.isSuccess()) {
                success = true;
            }
            if (success) {
                App.setSettingsResponse(settingsResponse);
                AppUtils.saveObject("SPPARAM_SETTINGS", settingsResponse);
                String languages_code = settingsResponse.getLanguages_code();
                String country_code = settingsResponse.getCountry_code();
                // Firebase user properties are only set while AdvertisingIds.isHms is false.
                if (!AdvertisingIds.isHms) {
                    FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(AppUtils.getApp());
                    analytics.setUserProperty("user_language", languages_code);
                    analytics.setUserProperty("user_country", country_code);
                }
                String region = settingsResponse.getCountry_code();
                if (!AdvertisingIds.isHms) {
                    // The region starts as the country code and is replaced by its
                    // CriteoConfigs.countryRegions entry when one exists; a code with no entry is
                    // used as the region itself.
                    if (CriteoConfigs.countryRegions.containsKey(region)) {
                        region = CriteoConfigs.countryRegions.get(region);
                    }
                    FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(AppUtils.getApp());
                    analytics.setUserProperty("user_region", region);
                    // The same region string is both the user_region property and the messaging
                    // topic, and SubscribeRegionListener receives it for the completion callback.
                    FirebaseMessaging.getInstance().subscribeToTopic(region).addOnCompleteListener(new SubscribeRegionListener(region));
                }
                // Insider attributes are sent whatever the value of isHms.
                InsiderTracker.trackUserAttributes(settingsResponse.getCountry_code(), settingsResponse.getLanguages_code());
                SfmAnalytics sfmAnalytics = SfmAnalytics.INSTANCE;
                // The flag is read back through App.getSettingsResponse(), which was set to this
                // response at the top of the branch.
                if (App.getSettingsResponse().getCollector_v2_on()) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("data[url]", "rest/1.5/settings/");
                    map.put("type", "visit");
                    // Common parameters are added to the same map before it is sent.
                    sfmAnalytics.addCommonParams(map);
                    sfmAnalytics.send(map);
                }
                if (settingsResponse.getForce_update()) {
                    // The dialog text comes from App.getTranslationsResponse(), which the
                    // translations step stores before it starts this one.
                    MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
                    dialog.message(null, App.getTranslationsResponse().getCommon_force_update_message(), null);
                    dialog.positiveButton(null, App.getTranslationsResponse().getCommon_update_app_btn(), null);
                    // Each button is set twice, once for its label and once for its click handler;
                    // ForceUpdateClickListener gets 0 for the positive button and 1 for the
                    // negative.
                    dialog.positiveButton(null, null, new ForceUpdateClickListener(0, activity));
                    dialog.negativeButton(null, App.getTranslationsResponse().getCommon_cancel_btn(), null);
                    dialog.negativeButton(null, null, new ForceUpdateClickListener(1, activity));
                    dialog.show();
                    // Returning skips loadIndex, so the splash chain waits on the dialog.
                    return;
                }
                activity.getViewModel().loadIndex();
                return;
            }
            // Unlike the other failure paths, this one starts NoServiceActivity without calling
            // finish.
            AppUtils.startActivityByClass(NoServiceActivity.class);
        } else if (status == 3) {
            Logger.logError(apiResponse.errorCode, apiResponse.errorMessage);
            AppUtils.logLiveData(apiResponse, activity);
        }
    }
}
