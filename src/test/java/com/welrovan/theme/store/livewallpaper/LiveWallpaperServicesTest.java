/*
 * Robolectric tests of the store's live wallpapers, run with native graphics so pixels can be
 * read. Each test writes pictures under the app's external files and calls a FeedbackUtils setter
 * or starter. It then takes the started activity and checks that it asks the system's
 * live-wallpaper screen for a service the manifest declares. Last, it builds that service and has
 * its engine draw one frame to sample.
 */
package com.welrovan.theme.store.livewallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.service.wallpaper.WallpaperService;

import com.weather.widget.FeedbackUtils;
import com.welrovan.theme.store.livewallpaper.wave.WaveLiveWallpaperService;
import com.welrovan.theme.store.livewallpaper.wavez.XperiaZ02WallpaperServices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** The store's live wallpapers: a setter keeps what was unpacked, the system's screen is asked to set the service, and its engine draws it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveWallpaperServicesTest {
    final Application app = RuntimeEnvironment.getApplication();

    /** A picture of one colour (with a clear right half where {@code halfClear}) at {@code path} under the app's external files. */
    String unpacked(String path, int color, boolean halfClear) throws Exception {
        // The 40 × 80 picture is filled with the colour. With halfClear it is erased to
        // transparent and only the left 20 columns are filled again through a clip, leaving the
        // right half clear.
        Bitmap picture = Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        if (halfClear) {
            picture.eraseColor(0);
            Canvas left = new Canvas(picture);
            left.clipRect(0, 0, 20, 80);
            left.drawColor(color);
        }
        // The file lies under getExternalFilesDir(null), and the relative path is returned, as the
        // setters take it.
        File file = new File(app.getExternalFilesDir(null), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the colours read back are exact, and the quality argument of 100
            // has no effect on it.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return path;
    }

    /** The service that the system's screen was asked to set, as the system makes it from the manifest, drawing one frame. */
    Bitmap drawnByTheRequestedService() throws Exception {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
        ComponentName service = intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        // Querying the wallpaper service interface with the component confirms that the manifest
        // declares it as a wallpaper service exactly once.
        List<ResolveInfo> declared = app.getPackageManager().queryIntentServices(
                new Intent(WallpaperService.SERVICE_INTERFACE).setComponent(service), 0);
        assertEquals(1, declared.size());
        WallpaperService wallpaper = Robolectric.setupService(
                Class.forName(service.getClassName()).asSubclass(WallpaperService.class));
        // The frame is 36 × 64, smaller than the 40 × 80 pictures, and the engine must be a
        // BackgroundEngine for the cast to succeed.
        Bitmap frame = Bitmap.createBitmap(36, 64, Bitmap.Config.ARGB_8888);
        ((BackgroundWallpaperService.BackgroundEngine) wallpaper.onCreateEngine()).draw(new Canvas(frame));
        return frame;
    }

    @Test
    public void aWaveWallpaperDrawsTheBackgroundThatItsSetterKept() throws Exception {
        FeedbackUtils.setXperiaZ02Wallpaper(app, unpacked(".ThemePlay/wallpaper/LiveWallpaper/sea/background.jpg", 0xFF1E88E5, false));
        FeedbackUtils.startLiveWallpaper(app, XperiaZ02WallpaperServices.class);
        Bitmap frame = drawnByTheRequestedService();
        // (18, 32) lies inside the 36 × 64 frame, away from its edges, so it samples the
        // background.
        assertEquals(0xFF1E88E5, frame.getPixel(18, 32));

        // its files gone, it is black
        new File(app.getExternalFilesDir(null), ".ThemePlay/wallpaper/LiveWallpaper/sea/background.jpg").delete();
        FeedbackUtils.startLiveWallpaper(app, XperiaZ02WallpaperServices.class);
        assertEquals(0xFF000000, drawnByTheRequestedService().getPixel(18, 32));
    }

    @Test
    public void theWaterRippleSetsItselfAndDrawsItsMaskOverItsBackground() throws Exception {
        String background = unpacked(".ThemePlay/wallpaper/LiveWallpaper/pond/background.png", 0xFF43A047, false);
        String mask = unpacked(".ThemePlay/wallpaper/LiveWallpaper/pond/mask.png", 0xFFFFFFFF, true);
        FeedbackUtils.setWaterRippleWallpaper(app, background, mask);
        ComponentName expected = new ComponentName(app, WaveLiveWallpaperService.class);
        // peek leaves the intent queued, so drawnByTheRequestedService can still take it.
        assertEquals(expected, shadowOf(app).peekNextStartedActivity().getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        Bitmap frame = drawnByTheRequestedService();
        // The mask's opaque white left half covers x = 4, while at x = 32 its clear right half
        // lets the green background show.
        assertEquals(0xFFFFFFFF, frame.getPixel(4, 32));
        assertEquals(0xFF43A047, frame.getPixel(32, 32));
    }
}
