/*
 * Covers the main screen: the gallery and preview, setting the device wallpaper, downloading into
 * the public Downloads folder, and sharing through a content URI, all by clicking the real views.
 * Bitmaps are compared with the drawable decoded for a gallery position, and counters are read
 * from the app's preferences. Each action that succeeds is expected to start RateActivity, checked
 * with follow. Storage permission is either granted through the application shadow before the
 * click, or requested by the app and then answered by calling onRequestPermissionsResult with code
 * 101.
 */
package com.lorvemex.wallpaper.pigeon;

import static com.lorvemex.wallpaper.pigeon.AppRun.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperActivityTest {
    /**
     * Used both as the permissions the shadow grants and as the list passed back in simulated
     * permission results.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * The preview is decoded in the background, so the wait polls until it matches the position's
     * bitmap; sameAs compares size, config and pixels.
     */
    private static WallpaperActivity launchAndSelect(int position) {
        WallpaperActivity activity = launch();
        Gallery gallery = activity.findViewById(R.id.indicate);
        gallery.setSelection(position);
        idleUntil(() -> preview(activity).sameAs(wallpaper(position)));
        return activity;
    }

    /** Download/<trails>_<name>.jpg in the public Downloads folder. */
    private static File downloadOf(int position) {
        // Built from the trails string, an underscore, the jayanta entry for the position and
        // ".jpg".
        String name = context().getString(R.string.trails) + "_" + context().getResources().getStringArray(R.array.jayanta)[position] + ".jpg";
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
    }

    @Test
    public void launchShowsEveryThumbnailAndTheFirstWallpaper() {
        assertEquals(WallpaperActivity.class.getName(), launchIntent().getComponent().getClassName());
        WallpaperActivity activity = launch();
        Gallery gallery = activity.findViewById(R.id.indicate);
        // The gallery is sized by the compared array, while wallpapers are looked up by position
        // in jayanta.
        assertEquals(context().getResources().getStringArray(R.array.compared).length, gallery.getCount());
        assertTrue(preview(activity).sameAs(wallpaper(0)));
    }

    @Test
    public void selectingAnotherItemPreviewsItsWallpaper() {
        WallpaperActivity activity = launchAndSelect(1);
        assertTrue(preview(activity).sameAs(wallpaper(1)));
        assertFalse(preview(activity).sameAs(wallpaper(0)));
    }

    @Test
    public void setMakesTheSelectionTheDeviceWallpaperAndOpensTheRateScreen() {
        WallpaperActivity activity = launchAndSelect(2);
        // Read before the click so the check is relative to whatever count the launch left.
        long sets = prefs().getLong("warranted", 0);
        activity.findViewById(R.id.merged).performClick();

        // The shadow WallpaperManager keeps the bitmap set for FLAG_SYSTEM, which must match
        // position 2's decoded drawable.
        assertTrue(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM).sameAs(wallpaper(2)));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(1, prefs().getLong("pest", 0));
        assertEquals(sets + 1, prefs().getLong("warranted", 0));
        RateActivity rate = follow(activity, RateActivity.class).get();
        assertEquals("Your wallpaper is set successfully.", ((TextView) rate.findViewById(R.id.inaccurate)).getText().toString());
    }

    @Test
    public void downloadCopiesTheWallpaperToDownloadsAndTheMediaStore() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        WallpaperActivity activity = launchAndSelect(1);
        activity.findViewById(R.id.trivium).performClick();

        File copy = downloadOf(1);
        try (InputStream original = context().getResources().openRawResource(wallpaperId(1))) {
            // A byte-for-byte match shows the raw resource is copied as is, not decoded and
            // re-encoded.
            assertArrayEquals(original.readAllBytes(), Files.readAllBytes(copy.toPath()));
        }
        ShadowContentResolver.InsertStatement row = shadowOf(activity.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getUri());
        // The MediaStore row must point at the copied file through its absolute path in the DATA
        // column.
        assertEquals(copy.getAbsolutePath(), row.getContentValues().getAsString(MediaStore.Images.Media.DATA));
        assertEquals(1, prefs().getLong("lame", 0));
        assertEquals(1, prefs().getLong("mais", 0));
        RateActivity rate = follow(activity, RateActivity.class).get();
        assertEquals("Your wallpaper is downloaded as Download/" + copy.getName(), ((TextView) rate.findViewById(R.id.inaccurate)).getText().toString());
    }

    @Test
    public void aFailedDownloadIsNeitherCountedNorReported() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // A directory now sits at the copy's path, so writing the file fails and the test expects
        // no counters and no rate screen.
        assertTrue("a folder where the copy goes", downloadOf(1).mkdirs());
        WallpaperActivity activity = launchAndSelect(1);
        activity.findViewById(R.id.trivium).performClick();

        assertEquals(0, prefs().getLong("lame", 0));
        assertEquals(0, prefs().getLong("mais", 0));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void downloadWithoutPermissionAsksAndTheGrantDownloads() {
        WallpaperActivity activity = launchAndSelect(1);
        activity.findViewById(R.id.trivium).performClick();

        // Robolectric records the permission request as a started activity with
        // ACTION_REQUEST_PERMISSIONS; the null after it shows neither the download nor the rate
        // screen happened yet.
        assertEquals(101, shadowOf(activity).getLastRequestedPermission().requestCode);
        File copy = downloadOf(1);
        assertFalse(copy.exists());
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(activity.getApplication()).grantPermissions(STORAGE);
        // The grant must precede the result call, which then runs the pending download and starts
        // the rate screen.
        activity.onRequestPermissionsResult(101, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(copy.exists());
        follow(activity, RateActivity.class);
    }

    @Test
    public void shareAsksForPermissionThenSendsTheWallpaperThroughTheFileProvider() {
        WallpaperActivity activity = launchAndSelect(2);
        activity.findViewById(R.id.backup).performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(activity.getApplication()).grantPermissions(STORAGE);
        activity.onRequestPermissionsResult(101, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        File image = new File(activity.getCacheDir(), "images/image.png");
        // The share path writes the selected wallpaper as a PNG under the cache folder before
        // sending it.
        assertTrue(BitmapFactory.decodeFile(image.getPath()).sameAs(wallpaper(2)));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // A content URI under the app's FileProvider authority; the read-grant flag is what lets
        // the receiving app open it.
        assertEquals(Uri.parse("content://com.lorvemex.wallpaper.pigeon/images/image.png"), stream);
        assertEquals("image/png", send.getType());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
