package android.app.wallpaper;

/**
 * Robolectric 4.18.1's wallpaper shadow names this class, which Android SDK 35 lacks; without it
 * setting a wallpaper throws NoClassDefFoundError under the tests.
 */
public class WallpaperDescription {
}
