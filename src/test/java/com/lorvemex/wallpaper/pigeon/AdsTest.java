/*
 * Exercises Ads under Robolectric through one flow per test: select a network, load with an id,
 * check isReady, show, and sometimes fire a click. Results are read back from log entries tagged
 * "ads", captured System.out, started activities and the daily click counter. The
 * WallpaperActivity tests set node's value before starting a screen and check the wait screens it
 * opens. Ads keeps static state, so a later load or select replaces what an earlier test left
 * behind.
 */
package com.lorvemex.wallpaper.pigeon;

import static com.lorvemex.wallpaper.pigeon.AppRun.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Gallery;
import android.widget.TextView;

import com.apptracker.android.listener.AppModuleListener;
import com.apptracker.android.track.AppTracker;
import com.google.android.gms.ads.AdListener;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Setting node's value back to null keeps a value from one test out of the next.
     */
    @After
    public void emptyTheNode() {
        node().setValue(null);
    }

    /**
     * Reads the newest "ads" log message. With no such entry, get(-1) throws
     * IndexOutOfBoundsException and the test fails there.
     */
    private static String lastShown() {
        return ShadowLog.getLogsForTag("ads").get(ShadowLog.getLogsForTag("ads").size() - 1).msg;
    }

    @Test
    public void eachNetworkInAnyCaseLoadsItsAdWithTheId() {
        Activity host = launch();
        // The mixed capitalisation checks that selectNetwork lowercases the name before the
        // switches in Ads compare it.
        String[] names = {"AdMob", "FACEBOOK", "Leadbolt_Reward", "mopub", "StartApp", "startapp_REWARD", "IronSource", "ironsource_offer", "IronSource_Reward"};
        for (String name : names) {
            String id = "unit-" + name;
            Ads.selectNetwork(name);
            Ads.load(id, host);
            assertTrue(name, Ads.isReady());
            Ads.show(0);
            // Example: for "Leadbolt_Reward" the name lowercases to "leadbolt_reward" and splits
            // on "_" to "leadbolt". The message must start with that and end with ":
            // unit-Leadbolt_Reward", because the id keeps its original case.
            assertTrue(name + ": " + lastShown(), lastShown().startsWith(name.toLowerCase().split("_")[0]) && lastShown().endsWith(": " + id));
            Ads.load(id, host);
            // The load just above raises loadCount, and this zeroes it. isReady must then be false
            // even though the network's ad is still loaded.
            Ads.resetLoadCount();
            assertFalse(name, Ads.isReady());
        }
    }

    @Test
    public void anUnknownNetworkLoadsNothing() {
        Activity host = launch();
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush sends each println straight into the buffer that the final assertEquals reads.
        System.setOut(new PrintStream(printed, true));
        try {
            Ads.selectNetwork("Unity");
            Ads.load("unit", host);
            assertFalse(Ads.isReady());
        } finally {
            System.setOut(out);
        }
        // One "bishr" comes from the default branch of load and one from isReady. load raised
        // loadCount before its switch, so isReady reaches its own default branch. Stripping "\r"
        // lets the check pass where println writes "\r\n".
        assertEquals("bishr\nbishr\n", printed.toString().replace("\r", ""));
    }

    @Test
    public void destroyingTheScreenReleasesFacebookMopubAndStartappAds() {
        // These are the three networks whose ad objects Ads.destroy releases. After the screen is
        // destroyed, each is expected to report not ready.
        for (String name : new String[]{"facebook", "mopub", "startapp"}) {
            ActivityController<WallpaperActivity> screen = start();
            Ads.selectNetwork(name);
            Ads.load("unit", screen.get());
            assertTrue(name, Ads.isReady());
            screen.pause().stop().destroy();
            assertFalse(name, Ads.isReady());
        }
    }

    @Test
    public void aWaitShowsTheAdAfterMarshallReturnsAndNotAfterBack() {
        WallpaperActivity host = launch();
        Ads.selectNetwork("admob");
        Ads.load("wait-unit", host);
        // A nonzero wait opens marshall for a result instead of showing the ad at once.
        Ads.show(1500);

        ShadowActivity.IntentForResult wait = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(marshall.class.getName(), wait.intent.getComponent().getClassName());
        assertEquals(1500, wait.intent.getLongExtra("johndoe", 0));
        marshall screen = Robolectric.buildActivity(marshall.class, wait.intent).setup().get();
        ViewGroup layout = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Please wait, ad is loading...", ((TextView) layout.getChildAt(0)).getText().toString());
        assertTrue((screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // At 1400 ms the 1500 ms wait has not run out, so marshall is still open and nothing has
        // been shown. The further 200 ms brings the total to 1600, past the wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertFalse(screen.isFinishing());
        assertFalse(logged("admob interstitial shown: wait-unit"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The ad log appears only after marshall's RESULT_OK is handed back to the host.
        shadowOf(host).receiveResult(wait.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertTrue(logged("admob interstitial shown: wait-unit"));

        Ads.load("back-unit", host);
        Ads.show(1500);
        wait = shadowOf(host).getNextStartedActivityForResult();
        screen = Robolectric.buildActivity(marshall.class, wait.intent).setup().get();
        // Back finishes marshall without RESULT_OK, so the ad for "back-unit" must never be shown.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        shadowOf(host).receiveResult(wait.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertFalse(logged("admob interstitial shown: back-unit"));
    }

    @Test
    public void theGalleryShowsAnAdOncePerResumeAndPausesThePreview() {
        installPlayServices();
        node().setValue(remote("admob", 100, 2));
        ActivityController<WallpaperActivity> screen = start();
        WallpaperActivity activity = screen.get();
        Gallery gallery = activity.findViewById(R.id.indicate);

        ShadowActivity.IntentForResult wait = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(marshall.class.getName(), wait.intent.getComponent().getClassName());
        // The first resume opens one 1000 ms wait screen and adds one to "particles" in prefs.
        assertEquals(1000, wait.intent.getLongExtra("johndoe", 0));
        assertEquals(1, prefs().getLong("particles", 0));
        gallery.setSelection(1);
        idleUntil(() -> preview(activity) != null);
        assertNull(preview(activity));
        // Within the same resume, changing the selection starts no second wait screen.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // After a pause and resume, the preview appears. Returning to item 0 opens a new wait
        // screen, and "particles" reaches 2.
        screen.pause().resume();
        gallery.setSelection(2);
        idleUntil(() -> preview(activity) != null);
        assertNotNull(preview(activity));
        gallery.setSelection(0);
        idleUntil(() -> true);
        assertEquals(marshall.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertEquals(2, prefs().getLong("particles", 0));
    }

    @Test
    public void clicksOnShownAdsCountTodayAndFiveStopTheAds() throws Exception {
        installPlayServices();
        node().setValue(remote("admob", 100, 0));
        Activity host = launch();
        String[] networks = {"admob", "facebook", "leadbolt_reward", "mopub", "startapp"};
        // The loop index is also the expected count. Every network writes to the same per-day key,
        // so clicks from different networks add up.
        for (int clicks = 0; clicks < networks.length; clicks++) {
            assertEquals(clicks, Ads.clicksToday(host));
            if (clicks == 4) {
                // The assert message states the expectation: with four clicks today, a newly
                // started screen still leaves an ad ready.
                start();
                assertTrue("four clicks still load the ad", Ads.isReady());
            }
            Ads.selectNetwork(networks[clicks]);
            Ads.load("unit", host);
            Ads.show(0);
            // Clicking needs show(0) first, because the StartApp listener is attached only in
            // showNow.
            click(networks[clicks]);
        }
        assertEquals(5, Ads.clicksToday(host));

        node().setValue(remote("admob", 100, 2));
        // After five clicks today, a new screen is expected to leave no ad ready and to open no
        // wait screen.
        WallpaperActivity capped = start().get();
        idleUntil(() -> true);
        assertFalse(Ads.isReady());
        assertNull(shadowOf(capped).getNextStartedActivityForResult());
    }

    /** The user's click on the shown ad, through the listener that Ads handed the stand-in. */
    private static void click(String network) throws ReflectiveOperationException {
        // Each case fetches by reflection the listener that Ads passed to the ad object and calls
        // its click method. The default case covers "startapp".
        switch (network) {
            case "admob":
                ((AdListener) field(field(Ads.class, "adMobInterstitial"), "listener")).onAdLeftApplication();
                break;
            case "facebook":
                Object facebook = field(Ads.class, "facebookInterstitial");
                ((com.facebook.ads.AdListener) field(facebook, "listener")).onAdClicked((com.facebook.ads.Ad) facebook);
                break;
            case "leadbolt_reward":
                ((AppModuleListener) field(AppTracker.class, "listener")).onModuleClicked("reward");
                break;
            case "mopub":
                Object mopub = field(Ads.class, "mopubInterstitial");
                ((com.mopub.mobileads.MoPubInterstitial.InterstitialAdListener) field(mopub, "listener"))
                        .onInterstitialClicked((com.mopub.mobileads.MoPubInterstitial) mopub);
                break;
            default:
                Object startApp = field(Ads.class, "startAppAd");
                ((AdDisplayListener) field(startApp, "listener")).adClicked((Ad) startApp);
        }
    }
}
