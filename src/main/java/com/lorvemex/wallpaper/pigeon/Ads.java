/*
 * Wraps nine ad-network modes behind static methods that share one set of static fields, so only
 * one network and one ad per network exist at a time. selectNetwork stores the label. load saves
 * the host, counts the attempt and starts loading that network's ad with the given id. isReady
 * asks the network whether the ad can be shown, and show either calls showNow at once or first
 * runs the marshall wait screen, whose RESULT_OK comes back through onActivityResult. Click
 * callbacks in the AdMob, Facebook, leadbolt_reward, MoPub and StartApp modes add one to a per-day
 * counter in the "janedoe" preferences file, which clicksToday reads.
 */
package com.lorvemex.wallpaper.pigeon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.apptracker.android.listener.AppModuleListener;
import com.apptracker.android.track.AppTracker;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import java.sql.Date;

/**
 * Static front for several ad networks. Only one network is active at a time, and each network has
 * one shared ad slot, so a later load call replaces the earlier ad object.
 */
public class Ads {
    /**
     * Host from the most recent load. The MoPub and StartApp branches use it, and show uses it to
     * start the wait screen, so it is null until load has run.
     */
    private static Activity activity;
    /**
     * The same object as activity, kept as a Context for toasts, preference writes and the
     * AppTracker calls.
     */
    private static Context appContext;
    /**
     * AdMob slot, replaced by a fresh object on each AdMob load call.
     */
    private static InterstitialAd adMobInterstitial;
    private static AdRequest adRequest;
    /**
     * Facebook slot. destroy and showNow check it for null before use.
     */
    private static com.facebook.ads.InterstitialAd facebookInterstitial;
    /**
     * MoPub slot. showNow uses it without a null check.
     */
    private static MoPubInterstitial mopubInterstitial;
    /**
     * Shared by the "startapp" and "startapp_reward" modes. Whichever of them loaded last owns it.
     */
    private static StartAppAd startAppAd;
    /**
     * Counts load calls since start or the last reset. Only its comparison with zero in isReady
     * matters.
     */
    private static int loadCount;
    /**
     * Lowercased label from selectNetwork, and null before the first call.
     */
    private static String network;

    /**
     * Lowercased so that any capitalisation matches the case labels. This must run before
     * load, isReady, destroy or showNow. A switch on a null String throws, and showNow
     * has no catch around it.
     */
    public static void selectNetwork(String net) {
        network = net.toLowerCase();
    }

    /**
     * With the counter at zero, isReady reports false until load runs again.
     */
    public static void resetLoadCount() {
        loadCount = 0;
    }

    // Number of ad clicks recorded for today's date.
    public static long clicksToday(Activity host) {
        // java.sql.Date.toString gives yyyy-mm-dd in the default time zone, and stripping the
        // dashes leaves eight digits. The key is "reviewer" plus those digits, so each local
        // calendar day gets its own counter and the count starts again at local midnight.
        String key = "reviewer" + new Date(System.currentTimeMillis()).toString().replace("-", "");
        // A day with no recorded clicks reads as 0.
        SharedPreferences prefs = host.getSharedPreferences("janedoe", Context.MODE_PRIVATE);
        return prefs.getLong(key, 0L);
    }

    /**
     * Stores host as both activity and appContext, then builds the current network's ad with id as
     * its unit, placement or app key, and starts loading it. Most branches return right after
     * starting the load, and results arrive later through the listeners. An unknown label only
     * prints a message. Any exception is caught and printed, so the caller cannot tell whether the
     * load started.
     */
    public static void load(String id, Activity host) {
        try {
            activity = host;
            appContext = host;
            // The counter goes up before the switch, so isReady treats a load as attempted even
            // when setup then throws.
            loadCount++;
            switch (network) {
                case "admob":
                    // A new object on every call, so a repeated load drops the earlier AdMob ad
                    // and its listener.
                    adMobInterstitial = new InterstitialAd(host);
                    adMobInterstitial.setAdUnitId(id);
                    // Kept in a static field but read only by the loadAd call below.
                    adRequest = new AdRequest.Builder().build();
                    adMobInterstitial.setAdListener(new AdListener() {
                        @Override // com.google.android.gms.ads.AdListener
                        public void onAdLoaded() {
                        }

                        @Override // com.google.android.gms.ads.AdListener
                        public void onAdFailedToLoad(int errorCode) {
                            // A failed load only shows a toast with the error code. Nothing
                            // retries, so isReady stays false until load is called again.
                            Toast.makeText(appContext, "nickelback: " + errorCode, Toast.LENGTH_LONG).show();
                        }

                        @Override // com.google.android.gms.ads.AdListener
                        public void onAdOpened() {
                        }

                        // AdMob reports a click as the user leaving the app. Each click adds one
                        // to today's counter, which clicksToday reads.
                        @Override // com.google.android.gms.ads.AdListener
                        public void onAdLeftApplication() {
                            // This must build the key exactly as clicksToday does, or clicks would
                            // land on a key that method never reads. If today's stored value is 2,
                            // this click reads 2 and writes 3.
                            String key = "reviewer" + new Date(System.currentTimeMillis()).toString().replace("-", "");
                            SharedPreferences prefs = appContext.getSharedPreferences("janedoe", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putLong(key, prefs.getLong(key, 0L) + 1);
                            // apply updates the in-memory preferences at once and writes to disk
                            // in the background, so clicksToday sees the new count immediately.
                            editor.apply();
                        }

                        @Override // com.google.android.gms.ads.AdListener
                        public void onAdClosed() {
                        }
                    });
                    adMobInterstitial.loadAd(adRequest);
                    return;
                case "facebook":
                    // Facebook takes the placement id in the constructor rather than through a
                    // setter.
                    facebookInterstitial = new com.facebook.ads.InterstitialAd(host, id);
                    facebookInterstitial.setAdListener(new InterstitialAdListener() {
                        @Override // com.facebook.ads.InterstitialAdListener
                        public void onInterstitialDismissed(Ad ad) {
                        }

                        @Override // com.facebook.ads.AdListener
                        public void onError(Ad ad, AdError error) {
                            // Load and show errors only surface as a toast with Facebook's
                            // message.
                            Toast.makeText(appContext, "nickelback: " + error.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }

                        @Override // com.facebook.ads.InterstitialAdListener
                        public void onInterstitialDisplayed(Ad ad) {
                        }

                        @Override // com.facebook.ads.AdListener
                        public void onAdClicked(Ad ad) {
                            // Same per-day counter and key formula as the AdMob click handler.
                            String key = "reviewer" + new Date(System.currentTimeMillis()).toString().replace("-", "");
                            SharedPreferences prefs = appContext.getSharedPreferences("janedoe", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putLong(key, prefs.getLong(key, 0L) + 1);
                            editor.apply();
                        }

                        @Override // com.facebook.ads.AdListener
                        public void onAdLoaded(Ad ad) {
                        }

                        @Override // com.facebook.ads.InterstitialAdListener
                        public void onLoggingImpression(Ad ad) {
                        }
                    });
                    facebookInterstitial.loadAd();
                    return;
                case "leadbolt_reward":
                    // The listener is set on AppTracker as a whole, not on one ad, so a later
                    // leadbolt_reward load replaces it.
                    AppTracker.setModuleListener(new AppModuleListener() {
                        @Override // com.apptracker.android.listener.AppModuleListener
                        public void onModuleCached(String moduleType) {
                        }

                        @Override // com.apptracker.android.listener.AppModuleListener
                        public void onModuleFailed(String moduleType, String message, boolean willReload) {
                        }

                        @Override // com.apptracker.android.listener.AppModuleListener
                        public void onModuleLoaded(String moduleType) {
                        }

                        @Override // com.apptracker.android.listener.AppModuleListener
                        public void onModuleClosed(String moduleType, boolean fail) {
                        }

                        @Override // com.apptracker.android.listener.AppModuleListener
                        public void onModuleClicked(String moduleType) {
                            String key = "reviewer" + new Date(System.currentTimeMillis()).toString().replace("-", "");
                            SharedPreferences prefs = appContext.getSharedPreferences("janedoe", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putLong(key, prefs.getLong(key, 0L) + 1);
                            editor.apply();
                        }
                    });
                    // The session is opened with id before the module is cached, and caching needs
                    // that session.
                    AppTracker.startSession(appContext, id, true);
                    // Caches the "reward" module. isReady checks it and showNow later shows it
                    // under the same name.
                    AppTracker.loadModuleToCache(appContext, "reward");
                    return;
                case "mopub":
                    SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(id).build();
                    // The interstitial is created and loaded right after this call. Nothing waits
                    // for onInitializationFinished, whose body is empty.
                    MoPub.initializeSdk(activity, sdkConfiguration, new SdkInitializationListener() {
                        @Override // com.mopub.common.SdkInitializationListener
                        public void onInitializationFinished() {
                        }
                    });
                    mopubInterstitial = new MoPubInterstitial(activity, id);
                    mopubInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
                        @Override // com.mopub.mobileads.MoPubInterstitial.InterstitialAdListener
                        public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                        }

                        @Override // com.mopub.mobileads.MoPubInterstitial.InterstitialAdListener
                        public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                            // This uses activity rather than appContext, but load set both to the
                            // same host.
                            Toast.makeText(activity, "harmony " + errorCode.toString(), Toast.LENGTH_LONG).show();
                        }

                        @Override // com.mopub.mobileads.MoPubInterstitial.InterstitialAdListener
                        public void onInterstitialShown(MoPubInterstitial interstitial) {
                        }

                        @Override // com.mopub.mobileads.MoPubInterstitial.InterstitialAdListener
                        public void onInterstitialClicked(MoPubInterstitial interstitial) {
                            // Same per-day click counter as the other networks.
                            String key = "reviewer" + new Date(System.currentTimeMillis()).toString().replace("-", "");
                            SharedPreferences prefs = appContext.getSharedPreferences("janedoe", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putLong(key, prefs.getLong(key, 0L) + 1);
                            editor.apply();
                        }

                        @Override // com.mopub.mobileads.MoPubInterstitial.InterstitialAdListener
                        public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                        }
                    });
                    mopubInterstitial.load();
                    return;
                case "startapp":
                    // StartApp is initialised with id on every load in this mode, and the next
                    // line stamps the consent record with the current time.
                    StartAppSDK.init(activity, id, false);
                    StartAppSDK.setUserConsent(activity, "pas", System.currentTimeMillis(), false);
                    // Turning off the splash and automatic interstitials leaves StartApp showing
                    // ads only when showNow asks.
                    StartAppAd.disableSplash();
                    StartAppAd.disableAutoInterstitial();
                    startAppAd = new StartAppAd(activity);
                    // This mode loads an offerwall, while "startapp_reward" below loads a rewarded
                    // video into the same startAppAd slot.
                    startAppAd.loadAd(StartAppAd.AdMode.OFFERWALL);
                    return;
                case "startapp_reward":
                    StartAppSDK.init(activity, id, false);
                    StartAppSDK.setUserConsent(activity, "pas", System.currentTimeMillis(), false);
                    StartAppAd.disableSplash();
                    StartAppAd.disableAutoInterstitial();
                    startAppAd = new StartAppAd(activity);
                    startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO);
                    return;
                case "ironsource":
                    // id serves as the IronSource app key here and in both other IronSource modes,
                    // and each load call initialises the SDK again.
                    IronSource.init(host, id);
                    IronSource.setInterstitialListener(new InterstitialListener() {
                        @Override // com.ironsource.mediationsdk.sdk.InterstitialListener
                        public void onInterstitialAdReady() {
                        }

                        @Override // com.ironsource.mediationsdk.sdk.InterstitialListener
                        public void onInterstitialAdLoadFailed(IronSourceError error) {
                            // Unlike the other toasts, this one shows both the numeric code and
                            // the message.
                            Toast.makeText(appContext, "Error: " + error.getErrorCode() + " " + error.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }

                        @Override // com.ironsource.mediationsdk.sdk.InterstitialListener
                        public void onInterstitialAdShowSucceeded() {
                        }

                        @Override // com.ironsource.mediationsdk.sdk.InterstitialListener
                        public void onInterstitialAdShowFailed(IronSourceError error) {
                        }

                        @Override // com.ironsource.mediationsdk.sdk.InterstitialListener
                        public void onInterstitialAdClicked() {
                        }

                        @Override // com.ironsource.mediationsdk.sdk.InterstitialListener
                        public void onInterstitialAdOpened() {
                        }

                        @Override // com.ironsource.mediationsdk.sdk.InterstitialListener
                        public void onInterstitialAdClosed() {
                            // Reloads after each close, so isReady can report true again without
                            // another load call.
                            IronSource.loadInterstitial();
                        }
                    });
                    // The first load starts here, and onInterstitialAdClosed reloads after each
                    // close.
                    IronSource.loadInterstitial();
                    return;
                case "ironsource_offer":
                    // This mode only initialises and sets the listener. It starts no load itself,
                    // and isReady asks IronSource whether an offerwall is available.
                    IronSource.init(host, id);
                    IronSource.setOfferwallListener(new OfferwallListener() {
                        @Override // com.ironsource.mediationsdk.sdk.OfferwallListener
                        public void onOfferwallAvailable(boolean isAvailable) {
                        }

                        @Override // com.ironsource.mediationsdk.sdk.OfferwallListener
                        public void onOfferwallOpened() {
                        }

                        @Override // com.ironsource.mediationsdk.sdk.OfferwallListener
                        public void onOfferwallShowFailed(IronSourceError error) {
                        }

                        @Override // com.ironsource.mediationsdk.sdk.OfferwallListener
                        public boolean onOfferwallAdCredited(int credits, int creditsCount, boolean odd) {
                            return true;
                        }

                        @Override // com.ironsource.mediationsdk.sdk.OfferwallListener
                        public void onGetOfferwallCreditsFailed(IronSourceError error) {
                        }

                        @Override // com.ironsource.mediationsdk.sdk.OfferwallListener
                        public void onOfferwallClosed() {
                        }
                    });
                    return;
                case "ironsource_reward":
                    // Only the listener is set here. All its callbacks are empty, so nothing in
                    // this code records a completed reward or a click.
                    IronSource.init(host, id);
                    IronSource.setRewardedVideoListener(new RewardedVideoListener() {
                        @Override // com.ironsource.mediationsdk.sdk.RewardedVideoListener
                        public void onRewardedVideoAdOpened() {
                        }

                        @Override // com.ironsource.mediationsdk.sdk.RewardedVideoListener
                        public void onRewardedVideoAdClosed() {
                        }

                        @Override // com.ironsource.mediationsdk.sdk.RewardedVideoListener
                        public void onRewardedVideoAvailabilityChanged(boolean available) {
                        }

                        @Override // com.ironsource.mediationsdk.sdk.RewardedVideoListener
                        public void onRewardedVideoAdStarted() {
                        }

                        @Override // com.ironsource.mediationsdk.sdk.RewardedVideoListener
                        public void onRewardedVideoAdEnded() {
                        }

                        @Override // com.ironsource.mediationsdk.sdk.RewardedVideoListener
                        public void onRewardedVideoAdRewarded(Placement placement) {
                        }

                        @Override // com.ironsource.mediationsdk.sdk.RewardedVideoListener
                        public void onRewardedVideoAdShowFailed(IronSourceError error) {
                        }

                        @Override // com.ironsource.mediationsdk.sdk.RewardedVideoListener
                        public void onRewardedVideoAdClicked(Placement placement) {
                        }
                    });
                    return;
                default:
                    // An unknown label lands here after loadCount has already gone up, so isReady
                    // will reach its own default case and return false.
                    System.out.println("bishr");
                    return;
            }
        } catch (Exception e) {
            // A null network from a missing selectNetwork call, or a null host, ends up here.
            System.out.println("warns");
        }
    }

    /**
     * Reports whether the current network's ad can be shown. It returns false before any load
     * call since start or since resetLoadCount, for an unknown network, and on any exception, such
     * as an ad slot that is still null.
     */
    public static boolean isReady() {
        try {
            // This zero check comes first so that no network is queried before any load attempt.
            if (loadCount == 0) {
                return false;
            }
            // A null network throws here, and the catch below turns that into false.
            switch (network) {
                case "admob":
                    // If no AdMob load has run since the label was changed, the slot is null and
                    // the exception path returns false.
                    return adMobInterstitial.isLoaded();
                case "facebook":
                    return facebookInterstitial.isAdLoaded();
                case "leadbolt_reward":
                    return AppTracker.isAdReady("reward");
                case "mopub":
                    return mopubInterstitial.isReady();
                // Both StartApp modes query the same shared object, so the answer is for whichever
                // mode loaded last.
                case "startapp":
                    return startAppAd.isReady();
                case "startapp_reward":
                    return startAppAd.isReady();
                case "ironsource":
                    // Unlike the slot-based branches, the three IronSource cases ask the SDK
                    // directly, with no object of their own.
                    return IronSource.isInterstitialReady();
                case "ironsource_offer":
                    return IronSource.isOfferwallAvailable();
                case "ironsource_reward":
                    return IronSource.isRewardedVideoAvailable();
                default:
                    System.out.println("bishr");
                    return false;
            }
        } catch (Exception e) {
            System.out.println("warns");
            return false;
        }
    }

    /**
     * Shows the ad. A nonzero millis, negative included, first opens the marshall wait screen, and
     * the ad appears later through onActivityResult. Zero shows it at once.
     */
    public static void show(long millis) {
        try {
            // Any nonzero value takes the wait-screen path. For example, 3000 waits about three
            // seconds before the ad.
            if (millis != 0) {
                // marshall reads the delay from the "johndoe" extra, so the key must match there.
                Intent i = new Intent(appContext, marshall.class);
                i.putExtra("johndoe", millis);
                // Request code 789 must match the check in onActivityResult.
                activity.startActivityForResult(i, 789);
            } else {
                // With zero, readiness is not checked and the ad is shown immediately.
                showNow();
            }
        } catch (Exception e) {
            // This catches a null activity or appContext when show runs before any load, and an
            // exception from showNow on the zero path.
            System.out.println("warns occurred");
        }
    }

    /**
     * Releases the ad object for networks that hold one. It does nothing while no network is set.
     * The StartApp branches expect load to have created startAppAd.
     */
    public static void destroy() {
        if (network != null) {
            switch (network) {
                // These modes hold no per-ad object in this class, so there is nothing to release
                // here.
                case "admob":
                case "leadbolt_reward":
                case "ironsource":
                case "ironsource_offer":
                case "ironsource_reward":
                    return;
                case "facebook":
                    if (facebookInterstitial != null) {
                        // After destroy the slot still holds the object, so a later show or
                        // isReady before a new load would use a destroyed ad.
                        facebookInterstitial.destroy();
                        return;
                    }
                    return;
                case "mopub":
                    if (mopubInterstitial != null) {
                        mopubInterstitial.destroy();
                        return;
                    }
                    return;
                case "startapp":
                    // startAppAd is null if no StartApp load ran, and this method has no catch for
                    // that.
                    startAppAd.close();
                    return;
                case "startapp_reward":
                    startAppAd.close();
                    return;
                default:
                    System.out.println("customized");
                    return;
            }
        }
    }

    /**
     * Meant to be called from the host's onActivityResult. marshall returns Activity.RESULT_OK
     * when its wait ends. A cancelled wait shows no ad.
     */
    static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code or result, such as RESULT_CANCELED from pressing Back on the wait
        // screen, is ignored.
        if (requestCode == 789 && resultCode == Activity.RESULT_OK) {
            showNow();
        }
    }

    /**
     * Readiness is not checked here, so callers check isReady first. The MoPub and StartApp
     * branches need load to have created their ad objects.
     */
    static void showNow() {
        // A null network throws here. On the path from onActivityResult, nothing catches it.
        switch (network) {
            case "admob":
                if (adMobInterstitial != null) {
                    adMobInterstitial.show();
                    return;
                }
                return;
            case "facebook":
                if (facebookInterstitial != null) {
                    facebookInterstitial.show();
                    return;
                }
                return;
            case "leadbolt_reward":
                // For leadbolt_reward the show is a loadModule call on the "reward" module that
                // load cached.
                AppTracker.loadModule(appContext, "reward");
                return;
            case "mopub":
                // No null check, unlike the AdMob and Facebook branches, so calling this without a
                // MoPub load throws.
                mopubInterstitial.show();
                return;
            case "startapp":
                // A new listener is passed on each show, and its only work is counting clicks.
                startAppAd.showAd(new AdDisplayListener() {
                    @Override // com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener
                    public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                    }

                    @Override // com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener
                    public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                    }

                    @Override // com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener
                    public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                    }

                    @Override // com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener
                    public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {
                        // Same per-day click counter as in load, so clicksToday includes StartApp
                        // clicks.
                        String key = "reviewer" + new Date(System.currentTimeMillis()).toString().replace("-", "");
                        SharedPreferences prefs = appContext.getSharedPreferences("janedoe", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putLong(key, prefs.getLong(key, 0L) + 1);
                        editor.apply();
                    }
                });
                return;
            case "startapp_reward":
                // This is the same handling as the "startapp" branch. The mode that loaded the ad
                // decides whether an offerwall or a rewarded video appears.
                startAppAd.showAd(new AdDisplayListener() {
                    @Override // com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener
                    public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                    }

                    @Override // com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener
                    public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                    }

                    @Override // com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener
                    public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                    }

                    @Override // com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener
                    public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {
                        String key = "reviewer" + new Date(System.currentTimeMillis()).toString().replace("-", "");
                        SharedPreferences prefs = appContext.getSharedPreferences("janedoe", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putLong(key, prefs.getLong(key, 0L) + 1);
                        editor.apply();
                    }
                });
                return;
            case "ironsource":
                // Each IronSource mode shows a fixed placement name, with no check that the ad is
                // ready.
                IronSource.showInterstitial("DefaultInterstitial");
                return;
            case "ironsource_offer":
                IronSource.showOfferwall("DefaultOfferWall");
                return;
            case "ironsource_reward":
                IronSource.showRewardedVideo("DefaultRewardedVideo");
                return;
            default:
                System.out.println("bishr");
                return;
        }
    }
}
