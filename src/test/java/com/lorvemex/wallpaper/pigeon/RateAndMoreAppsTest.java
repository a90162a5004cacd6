/*
 * Exercises the screen opened after a wallpaper is set, and the list of other apps it can lead to.
 * rateAfterASet launches the wallpaper screen, writes chosen long preferences, presses the set
 * button and follows the activity it starts, so each case begins from a known saved state.
 * Preferences persist between calls within one test, so later steps inherit the counters that
 * earlier steps and their set clicks left behind.
 */
package com.lorvemex.wallpaper.pigeon;

import static com.lorvemex.wallpaper.pigeon.AppRun.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;

@RunWith(RobolectricTestRunner.class)
public class RateAndMoreAppsTest {
    /**
     * Web store prefix with the package id appended; tests expect this form when no store app
     * answers the market: URI.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=";

    /** Launches, lets the test set the saved state, then sets the wallpaper, which opens the rate screen. */
    private static ActivityController<RateActivity> rateAfterASet(String... longs) {
        WallpaperActivity launcher = launch();
        // longs holds key/value pairs as strings, so ("pest", "3") stores 3 under "pest"; every
        // call passes an even count.
        for (int i = 0; i < longs.length; i += 2) {
            prefs().edit().putLong(longs[i], Long.parseLong(longs[i + 1])).commit();
        }
        Ads.resetLoadCount();
        // Clearing the queue makes follow see only the activity started by this click; follow
        // throws if that is not RateActivity.
        shadowOf(launcher).clearNextStartedActivities();
        launcher.findViewById(R.id.merged).performClick();
        return follow(launcher, RateActivity.class);
    }

    private static int image(RateActivity rate) {
        // Reads the resource id the star image's drawable was created from, so tests can compare
        // it with R.drawable constants.
        return shadowOf(((ImageView) rate.findViewById(R.id.rate_5star_img)).getDrawable()).getCreatedFromResId();
    }

    private static boolean singleButton(RateActivity rate) {
        // The single-button form: titles hidden, shuttle visible, and literature centred in its
        // parent, which the rules array shows as a non-zero entry at CENTER_IN_PARENT.
        return rate.findViewById(R.id.titles).getVisibility() == View.GONE
                && rate.findViewById(R.id.shuttle).getVisibility() == View.VISIBLE
                && ((RelativeLayout.LayoutParams) rate.findViewById(R.id.literature).getLayoutParams()).getRules()[RelativeLayout.CENTER_IN_PARENT] != 0;
    }

    private static void playStoreResolves(String packageName) {
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "com.android.vending.AssetBrowserActivity";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = "com.android.vending";
        shadowOf(context().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)), store);
    }

    @Test
    public void theRateScreenShowsTheMessageTheStarImageAndBothButtons() {
        // With "ruby" at 0 the screen keeps its default form: set message, adaptors image, both
        // buttons, no close button and no ad loaded.
        RateActivity rate = rateAfterASet("ruby", "0").get();
        assertEquals("Your wallpaper is set successfully.", ((TextView) rate.findViewById(R.id.inaccurate)).getText().toString());
        assertEquals(R.drawable.adaptors, image(rate));
        assertFalse(singleButton(rate));
        assertEquals(View.GONE, rate.findViewById(R.id.shuttle).getVisibility());
        assertFalse(Ads.isReady());
    }

    @Test
    public void aDueRatingShowsOneCentredStoreButtonAndLoadsTheAd() {
        // "pest" at 3 with "ruby" at 0 switches to the single-button form and raises "religion"
        // from 0 to 1.
        RateActivity rate = rateAfterASet("pest", "3", "ruby", "0").get();
        assertTrue(singleButton(rate));
        assertEquals(1, prefs().getLong("religion", 0));
        assertTrue("reviewPrompts > 0 load the ad", Ads.isReady());

        rate = rateAfterASet("warranted", "10", "pest", "1").get();
        assertTrue("totalSets + totalDownloads above 10", singleButton(rate));

        // With "religion" already at 2 the form still appears, and its button opens the web store
        // page for this app because no store app resolves yet.
        rate = rateAfterASet("pest", "3", "ruby", "0", "religion", "2").get();
        assertTrue("the third showing", singleButton(rate));
        rate.findViewById(R.id.literature).performClick();
        assertEquals(Uri.parse(STORE + context().getPackageName()), shadowOf(rate).getNextStartedActivity().getData());

        // Once "religion" reaches 3, with the other counters carried over from the earlier steps,
        // the screen falls back to the bill image and both buttons.
        rate = rateAfterASet("religion", "3").get();
        assertEquals(R.drawable.bill, image(rate));
        assertFalse(singleButton(rate));
    }

    @Test
    public void theStoreButtonOpensTheStoreThenTheDeveloperPageOrMoreApps() {
        String self = context().getPackageName();
        RateActivity rate = rateAfterASet().get();
        rate.findViewById(R.id.literature).performClick();
        // The first store click opens the web page, records "bahaudeen" as 1 and finishes the rate
        // screen.
        assertEquals(Uri.parse(STORE + self), shadowOf(rate).getNextStartedActivity().getData());
        assertEquals(1, prefs().getLong("bahaudeen", 0));
        assertTrue(rate.isFinishing());

        // Setting "bahaudeen" back to 0 makes the next click a first store click again, this time
        // with the store app resolving.
        prefs().edit().putLong("bahaudeen", 0).commit();
        playStoreResolves(self);
        rate = rateAfterASet().get();
        rate.findViewById(R.id.literature).performClick();
        Intent store = shadowOf(rate).getNextStartedActivity();
        assertEquals("com.android.vending", store.getComponent().getPackageName());
        assertEquals(Uri.parse("market://details?id=" + self), store.getData());

        // After a store click: "both" alternates on sets + downloads, "publisher" always opens the page.
        String developer = "https://play.google.com/store/apps/developer?id=" + context().getString(R.string.adikavi);
        // With "bahaudeen" at 1 from the previous click, "lame" at 1 gives the bill image and a
        // developer page URL built from the adikavi string.
        rate = rateAfterASet("lame", "1").get();
        assertEquals(R.drawable.bill, image(rate));
        rate.findViewById(R.id.literature).performClick();
        assertEquals(Uri.parse(developer), shadowOf(rate).getNextStartedActivity().getData());
        assertTrue(rate.isFinishing());

        // Another set changes the counters again, so the same button now opens the processed list
        // instead of the developer page.
        rate = rateAfterASet().get();
        rate.findViewById(R.id.literature).performClick();
        assertEquals(processed.class.getName(), shadowOf(rate).getNextStartedActivity().getComponent().getClassName());

        prefs().edit().putString("shirley", "Publisher").commit();
        // Built directly, with no set click, so the counters stay as the previous step left them
        // and only the capitalised "shirley" value differs; it still selects the developer page.
        rate = Robolectric.buildActivity(RateActivity.class).setup().get();
        rate.findViewById(R.id.literature).performClick();
        assertEquals(Uri.parse(developer), shadowOf(rate).getNextStartedActivity().getData());
    }

    @Test
    public void theRateButtonShowsTheAdAfterTheSecondWaitOrCloses() {
        // With "ruby" at 3 the titles button starts marshall for a result with 1500 in "johndoe",
        // and raises both "ought" and "nimai" to 1.
        ActivityController<RateActivity> screen = rateAfterASet("ruby", "3");
        RateActivity rate = screen.get();
        rate.findViewById(R.id.titles).performClick();
        Intent wait = shadowOf(rate).getNextStartedActivityForResult().intent;
        assertEquals(marshall.class.getName(), wait.getComponent().getClassName());
        assertEquals(1500, wait.getLongExtra("johndoe", 0));
        assertEquals(1, prefs().getLong("ought", 0));
        assertEquals(1, prefs().getLong("nimai", 0));
        // The first resume after the click keeps the screen and the next one finishes it, so the
        // two checks only hold in this order.
        screen.pause().resume();
        assertFalse("the return from the ad keeps the screen", rate.isFinishing());
        screen.pause().resume();
        assertTrue(rate.isFinishing());

        // With "ruby" at 0 the same button finishes the screen at once and starts nothing.
        rate = rateAfterASet("ruby", "0").get();
        rate.findViewById(R.id.titles).performClick();
        assertTrue(rate.isFinishing());
        assertNull(shadowOf(rate).getNextStartedActivity());
    }

    @Test
    public void theCloseButtonAndComingBackCloseTheRateScreen() {
        RateActivity rate = rateAfterASet("pest", "3", "ruby", "0").get();
        rate.findViewById(R.id.shuttle).performClick();
        assertTrue(rate.isFinishing());

        ActivityController<RateActivity> screen = rateAfterASet();
        assertFalse(screen.get().isFinishing());
        screen.pause().resume();
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void moreAppsListsEightAppsAndOpensTheirStorePages() {
        // Built directly; the four arrays are parallel by index, pairing each label, its text, its
        // clickable image and its package string, and only katz gets a store-app match.
        processed apps = Robolectric.buildActivity(processed.class).setup().get();
        int[] names = {R.id.prompt, R.id.grilled, R.id.direction, R.id.toronto, R.id.cobb, R.id.darn, R.id.hungarian, R.id.handlers};
        int[] texts = {R.string.gwen, R.string.muthu, R.string.probing, R.string.redundancy, R.string.breeder, R.string.isle, R.string.swansea, R.string.later};
        int[] images = {R.id.balaraj, R.id.deprived, R.id.copies, R.id.registers, R.id.white, R.id.ashcroft, R.id.floppy, R.id.invoice};
        int[] packages = {R.string.airsoft, R.string.yayin, R.string.stealing, R.string.vain, R.string.jacking, R.string.katz, R.string.grad, R.string.arena};
        playStoreResolves(context().getString(R.string.katz));
        for (int i = 0; i < 8; i++) {
            assertEquals(context().getString(texts[i]), ((TextView) apps.findViewById(names[i])).getText().toString());
            apps.findViewById(images[i]).performClick();
            Intent store = shadowOf(apps).getNextStartedActivity();
            String id = context().getString(packages[i]);
            if (packages[i] == R.string.katz) {
                assertEquals("com.android.vending", store.getComponent().getPackageName());
                assertEquals(Uri.parse("market://details?id=" + id), store.getData());
            } else {
                assertEquals(Uri.parse(STORE + id), store.getData());
            }
        }

        shadowOf(apps).clickMenuItem(R.id.action_share);
        Intent share = shadowOf(apps).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text uses an http store link, not the https prefix in STORE.
        assertEquals("http://play.google.com/store/apps/details?id=" + context().getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));

        // Walks mainLL to its first child and that child's first child, whose last child is the
        // control expected to finish the screen.
        ViewGroup list = (ViewGroup) ((ViewGroup) apps.findViewById(R.id.mainLL)).getChildAt(0);
        list = (ViewGroup) list.getChildAt(0);
        list.getChildAt(list.getChildCount() - 1).performClick();
        assertTrue(apps.isFinishing());
    }
}
