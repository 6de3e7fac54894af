package com.huawei.hms.ads.identifier;

import android.content.Context;

/** Stand-in for the HMS advertising id client (not served): an empty id, tracking not limited. */
public class AdvertisingIdClient {
    public static Info getAdvertisingIdInfo(Context context) {
        return new Info("", false);
    }

    public static class Info {
        private final String id;
        private final boolean limitAdTrackingEnabled;

        public Info(String id, boolean limitAdTrackingEnabled) {
            this.id = id;
            this.limitAdTrackingEnabled = limitAdTrackingEnabled;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTrackingEnabled;
        }
    }
}
