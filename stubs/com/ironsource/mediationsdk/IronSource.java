// Stand-in for the IronSource mediation SDK (an ad service, not rebuilt): init makes the offerwall and
// the rewarded video available, loadInterstitial makes the interstitial ready, and each show logs one
// line, tells its listener and uses that ad up. No ad is fetched or drawn.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.util.Log;

import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

/**
 * Keeps one static ready flag per ad format: init sets offerwall and rewarded video,
 * loadInterstitial sets interstitial, and each show clears its flag, logs, and calls its
 * listener's opened method.
 */
public class IronSource {
    private static String appKey;
    private static InterstitialListener interstitialListener;
    private static OfferwallListener offerwallListener;
    private static RewardedVideoListener rewardedVideoListener;
    private static boolean interstitialReady, offerwallAvailable, rewardedVideoAvailable;

    public static void init(Activity activity, String key) {
        appKey = key;
        // Real IronSource reports availability later through listeners after fetching ads; here it
        // is set at once with no callback.
        offerwallAvailable = true;
        rewardedVideoAvailable = true;
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setOfferwallListener(OfferwallListener listener) {
        offerwallListener = listener;
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void loadInterstitial() {
        interstitialReady = true;
        if (interstitialListener != null) {
            interstitialListener.onInterstitialAdReady();
        }
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void showInterstitial(String placement) {
        if (interstitialReady) {
            interstitialReady = false;
            shown("interstitial", placement);
            if (interstitialListener != null) {
                interstitialListener.onInterstitialAdOpened();
            }
        }
    }

    public static boolean isOfferwallAvailable() {
        return offerwallAvailable;
    }

    public static void showOfferwall(String placement) {
        if (offerwallAvailable) {
            offerwallAvailable = false;
            shown("offerwall", placement);
            if (offerwallListener != null) {
                offerwallListener.onOfferwallOpened();
            }
        }
    }

    public static boolean isRewardedVideoAvailable() {
        return rewardedVideoAvailable;
    }

    public static void showRewardedVideo(String placement) {
        if (rewardedVideoAvailable) {
            rewardedVideoAvailable = false;
            shown("rewarded video", placement);
            if (rewardedVideoListener != null) {
                rewardedVideoListener.onRewardedVideoAdOpened();
            }
        }
    }

    private static void shown(String format, String placement) {
        Log.i("ads", "ironsource " + format + " " + placement + " shown: " + appKey);
    }
}
