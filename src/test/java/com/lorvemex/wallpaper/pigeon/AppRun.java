package com.lorvemex.wallpaper.pigeon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** Drives the app as a person would: launched from the manifest, then the screens it opens. */
class AppRun {
    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static Intent launchIntent() {
        return context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
    }

    static ActivityController<WallpaperActivity> start() {
        return Robolectric.buildActivity(WallpaperActivity.class, launchIntent()).setup();
    }

    static WallpaperActivity launch() {
        WallpaperActivity activity = start().get();
        idleUntil(() -> preview(activity) != null);
        return activity;
    }

    static void installPlayServices() {
        PackageInfo services = new PackageInfo();
        services.packageName = "com.google.android.gms";
        shadowOf(context().getPackageManager()).installPackage(services);
    }

    /** The remote configuration's node, read on a launch with Play services. */
    static DatabaseReference node() {
        return FirebaseDatabase.getInstance().getReference("VC" + context().getString(R.string.inferior));
    }

    /** A remote configuration: quota 7, batch 4, page size 6, message AD, waits 1000 and 2000 ms. */
    static WallpaperConfig remote(String network, long threshold, long interval) {
        WallpaperConfig config = new WallpaperConfig();
        config.name(network);
        config.adId("remote_placement");
        config.threshold(threshold);
        config.quota(7);
        config.interval(interval);
        config.rateAdQuota(4);
        config.setsBeforePrompt(6);
        config.promptMode("AD");
        config.storeTarget("publisher");
        config.developerId("Remote Studio");
        config.adWaits("1000,2000");
        return config;
    }

    /** Whether an ad stand-in logged this line when it showed an ad. */
    static boolean logged(String line) {
        return ShadowLog.getLogsForTag("ads").stream().anyMatch(item -> item.msg.equals(line));
    }

    /** Runs the main looper, giving background work (the wallpaper decode) time, until done holds. */
    static void idleUntil(BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Bitmap preview(Activity activity) {
        BitmapDrawable shown = (BitmapDrawable) ((ImageView) activity.findViewById(R.id.switchfoot)).getDrawable();
        return shown == null ? null : shown.getBitmap();
    }

    static int wallpaperId(int position) {
        String name = context().getResources().getStringArray(R.array.jayanta)[position];
        return context().getResources().getIdentifier(name, "drawable", context().getPackageName());
    }

    static Bitmap wallpaper(int position) {
        return BitmapFactory.decodeStream(context().getResources().openRawResource(wallpaperId(position)));
    }

    static SharedPreferences prefs() {
        return context().getSharedPreferences(context().getString(R.string.inferior), Context.MODE_PRIVATE);
    }

    /** Starts the next activity that the app asked to start, as Android would. */
    static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + next);
        }
        return Robolectric.buildActivity(expected, next).setup();
    }

    /** A private field of the app or a stand-in, for what only the ad's user can do (clicking it). */
    static Object field(Object owner, String name) throws ReflectiveOperationException {
        Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner instanceof Class ? null : owner);
    }
}
