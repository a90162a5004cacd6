// Stand-in for the StartApp SDK's entry point (an ad service, not rebuilt): it keeps the app id.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    static String appId;

    public static void init(Context context, String id, boolean returnAds) {
        appId = id;
    }

    public static void setUserConsent(Context context, String consentType, long timestamp, boolean enabled) {
    }
}
