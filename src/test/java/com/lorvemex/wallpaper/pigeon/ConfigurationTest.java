/*
 * Checks how a launch of the wallpaper screen fills the app's shared preferences, either from
 * string resources or from a configuration stored under the database node, and whether the ad ends
 * up loaded. Tests on the remote path install a Play services package before launching, since
 * without it the node is neither read nor written. stored() reads the node back with a
 * single-value listener, and the @After method empties the node so a value written in one test is
 * not read as remote configuration in the next.
 */
package com.lorvemex.wallpaper.pigeon;

import static com.lorvemex.wallpaper.pigeon.AppRun.*;
import static org.junit.Assert.*;

import android.content.SharedPreferences;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConfigurationTest {
    /**
     * Returns the node's value mapped to WallpaperConfig, or null if no callback set it; the
     * one-element array is how the anonymous listener hands its result back to this method.
     */
    private static WallpaperConfig stored() {
        WallpaperConfig[] read = new WallpaperConfig[1];
        node().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                read[0] = snapshot.getValue(WallpaperConfig.class);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // With a condition that is already true the loop in idleUntil never runs, so this idles
        // the main looper exactly once; a listener callback posted there runs before read[0] is
        // returned.
        idleUntil(() -> true);
        return read[0];
    }

    @After
    public void emptyTheNode() {
        node().setValue(null);
    }

    @Test
    public void launchWritesTheConfigurationFromResourcesAndResetsTheCounters() {
        // Every counter starts at 4 so the later check can tell a reset to 0 from a value left
        // untouched.
        SharedPreferences.Editor before = prefs().edit();
        for (String counter : new String[]{"particles", "ought", "pest", "lame", "religion"}) {
            before.putLong(counter, 4);
        }
        before.commit();

        WallpaperActivity activity = launch();

        SharedPreferences prefs = prefs();
        assertEquals(context().getString(R.string.currency), prefs.getString("deciding", null));
        assertEquals(context().getString(R.string.brunswick), prefs.getString("sqrt", null));
        long threshold = Long.parseLong(context().getString(R.string.camcorders));
        assertEquals(threshold, prefs.getLong("rights", -1));
        // The quota is expected only when the activity's draw does not exceed the threshold: with
        // a threshold of 50, a draw of 80 gives 0 in "ruby" and a draw of 30 gives the bites
        // resource value.
        long quota = activity.randomNumber > threshold ? 0 : Long.parseLong(context().getString(R.string.bites));
        assertEquals(quota, prefs.getLong("ruby", -1));
        assertEquals(Long.parseLong(context().getString(R.string.cookbook)), prefs.getLong("regal", -1));
        assertEquals(Long.parseLong(context().getString(R.string.toxins)), prefs.getLong("smilies", -1));
        assertEquals(Long.parseLong(context().getString(R.string.scattering)), prefs.getLong("manners", -1));
        assertEquals(context().getString(R.string.trapped), prefs.getString("polar", null));
        assertEquals(context().getString(R.string.leslie), prefs.getString("shirley", null));
        assertEquals(context().getString(R.string.adikavi), prefs.getString("brenda", null));
        assertEquals(context().getString(R.string.repec), prefs.getString("panoramic", null));
        for (String counter : new String[]{"particles", "ought", "pest", "lame", "religion"}) {
            assertEquals(counter, 0, prefs.getLong(counter, -1));
        }
        assertEquals(quota != 0, Ads.isReady());
    }

    @Test
    public void anEmptyRemoteNodeGetsTheLocalConfiguration() {
        // Installed before launch so the launch reads the node; finding it empty, the app writes
        // its local resource values there, which the assertions below compare field by field.
        installPlayServices();
        launch();

        WallpaperConfig stored = stored();
        assertEquals(context().getString(R.string.currency), stored.name());
        assertEquals(context().getString(R.string.brunswick), stored.adId());
        assertEquals(Long.parseLong(context().getString(R.string.camcorders)), stored.threshold());
        assertEquals(Long.parseLong(context().getString(R.string.bites)), stored.quota());
        assertEquals(Long.parseLong(context().getString(R.string.cookbook)), stored.interval());
        assertEquals(Long.parseLong(context().getString(R.string.toxins)), stored.rateAdQuota());
        assertEquals(Long.parseLong(context().getString(R.string.scattering)), stored.setsBeforePrompt());
        assertEquals(context().getString(R.string.trapped), stored.promptMode());
        assertEquals(context().getString(R.string.leslie), stored.storeTarget());
        assertEquals(context().getString(R.string.adikavi), stored.developerId());
        assertEquals(context().getString(R.string.repec), stored.adWaits());
    }

    @Test
    public void aStoredRemoteConfigurationReplacesThePreferencesAndLoadsItsAd() {
        installPlayServices();
        // Threshold 100 with interval 9; the assertions expect quota 7 and batch 4 to be kept, so
        // this case relies on the draw not exceeding 100.
        node().setValue(remote("Facebook", 100, 9));
        launch();

        SharedPreferences prefs = prefs();
        assertEquals("Facebook", prefs.getString("deciding", null));
        assertEquals("remote_placement", prefs.getString("sqrt", null));
        assertEquals(100, prefs.getLong("rights", -1));
        assertEquals(7, prefs.getLong("ruby", -1));
        assertEquals(9, prefs.getLong("regal", -1));
        assertEquals(4, prefs.getLong("smilies", -1));
        assertEquals(6, prefs.getLong("manners", -1));
        assertEquals("AD", prefs.getString("polar", null));
        assertEquals("publisher", prefs.getString("shirley", null));
        assertEquals("Remote Studio", prefs.getString("brenda", null));
        assertEquals("1000,2000", prefs.getString("panoramic", null));
        assertTrue(Ads.isReady());
        Ads.show(0);
        // The log line carries the remote network and the remote placement id, showing the loaded
        // ad was built from the node's values and not from the resources.
        assertTrue(logged("facebook interstitial shown: remote_placement"));
    }

    @Test
    public void aRemoteThresholdBelowTheDrawZeroesQuotaAndBatch() {
        installPlayServices();
        // The test expects the draw to be above a threshold of 0, so quota ("ruby") and batch
        // ("smilies") are both zeroed while the network name still comes from the node.
        node().setValue(remote("Facebook", 0, 9));
        launch();

        assertEquals("Facebook", prefs().getString("deciding", null));
        assertEquals(0, prefs().getLong("ruby", -1));
        assertEquals(0, prefs().getLong("smilies", -1));
    }

    @Test
    public void withoutPlayServicesTheAppToastsAndReadsNothing() {
        launch();

        // No Play services package is installed here, so the launch shows this toast and stored()
        // finds nothing in the node.
        assertEquals("tushar", ShadowToast.getTextOfLatestToast());
        assertNull(stored());
    }
}
