// Stand-in for the StartApp SDK's ad (an ad service, not rebuilt): a load makes the ad ready, a show
// logs one line, tells the listener it keeps and uses it up, close drops both. No ad is fetched or drawn.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class StartAppAd extends Ad {
    public enum AdMode {
        OFFERWALL, REWARDED_VIDEO
    }

    private AdMode mode;
    private boolean ready;
    private AdDisplayListener listener;

    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public static void disableAutoInterstitial() {
    }

    public void loadAd(AdMode adMode) {
        mode = adMode;
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(AdDisplayListener displayListener) {
        listener = displayListener;
        if (!ready) {
            listener.adNotDisplayed(this);
            return;
        }
        ready = false;
        Log.i("ads", "startapp " + mode + " shown: " + StartAppSDK.appId);
        listener.adDisplayed(this);
    }

    public void close() {
        ready = false;
        listener = null;
    }
}
