package android.app.wallpaper;

/**
 * Test-host stand-in: Robolectric 4.18.1's WallpaperManager shadow names this SDK 36 class in its
 * fields and methods, which SDK 35's android-all lacks, so that WallpaperManager could not load at all.
 */
public final class WallpaperDescription {
}
