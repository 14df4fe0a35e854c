package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class, which the SDK 35 jar the
 * tests run on lacks; it is never made on SDK 35, only loaded.
 */
public final class WallpaperDescription {
}
