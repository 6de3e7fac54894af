package com.huawei.hms.api;

import android.content.Context;

/** Stand-in for Huawei Mobile Services availability (HMS is not served): reports the services as missing. */
public class HuaweiApiAvailability {
    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    /** 1 is ConnectionResult.SERVICE_MISSING. */
    public int isHuaweiMobileServicesAvailable(Context context) {
        return 1;
    }
}
