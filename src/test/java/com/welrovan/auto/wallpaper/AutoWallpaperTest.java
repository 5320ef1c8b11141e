/*
 * Robolectric tests with native graphics cover the auto-wallpaper: a live wallpaper engine draws
 * into a 20 by 10 bitmap, the gallery source's Next command cycles photos, and the source
 * chooser's settings button starts the gallery's settings. startWallpaper builds the engine from
 * the service and gives it a fake surface holder, so every frame is drawn into mScreen and tests
 * read the wallpaper pixel by pixel. photo writes solid-colour 4 by 4 PNGs to the cache directory
 * and returns file URIs for the gallery.
 */
package com.welrovan.auto.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.welrovan.auto.wallpaper.sources.ChooseSourceFragment;
import com.welrovan.auto.wallpaper.sources.SourceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/** The auto-wallpaper's live wallpaper, and its source's Next (the command that ArtDetailFragment's button sends). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AutoWallpaperTest {
    /**
     * The engine's screen, sized to match the 20 by 10 surface passed to onSurfaceChanged; JUnit
     * creates a new test instance for each test, so each test starts with a blank bitmap.
     */
    private final Bitmap mScreen = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);

    private WallpaperService.Engine startWallpaper() {
        ShadowSurfaceView.FakeSurfaceHolder holder = new ShadowSurfaceView.FakeSurfaceHolder() {
            @Override
            public Canvas lockCanvas() {
                // Each lock returns a new Canvas over the same bitmap, so every drawn frame lands
                // in mScreen.
                return new Canvas(mScreen);
            }
        };
        WallpaperService.Engine engine = Robolectric.setupService(MuzeiWallpaperService.class).onCreateEngine();
        // onCreate comes before onSurfaceChanged, as the system orders them; the size 20 by 10
        // sets the area the engine fills.
        engine.onCreate(holder);
        engine.onSurfaceChanged(holder, 0, 20, 10);
        return engine;
    }

    private static Uri photo(Context context, String name, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // The whole bitmap is one colour, and PNG is lossless, so the colour read back is exact.
        bitmap.eraseColor(color);
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    @Test
    public void nextTakesTheGalleryPhotosInTurnAndTheWallpaperShowsEach() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Uri red = photo(context, "red.png", Color.RED);
        Uri blue = photo(context, "blue.png", Color.BLUE);
        SourceManager.addPhotos(context, Arrays.asList(red, blue));
        startWallpaper();
        // The first gallery photo is drawn at start; (10, 5) is the screen's centre pixel.
        assertEquals(Color.RED, mScreen.getPixel(10, 5));

        // The source answers the command later, as a source service would.
        SourceManager.sendAction(context, SourceManager.NEXT_ARTWORK);
        // sendAction does not switch at once: the current artwork stays red until the main looper
        // runs the answer.
        assertEquals(red, SourceManager.getCurrentArtwork(context));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(blue, SourceManager.getCurrentArtwork(context));
        assertEquals(Color.BLUE, mScreen.getPixel(10, 5));

        // After the last photo comes the first again.
        SourceManager.sendAction(context, SourceManager.NEXT_ARTWORK);
        shadowOf(Looper.getMainLooper()).idle();
        // Next after blue wraps around to red, here checked at the corner pixel (0, 0).
        assertEquals(Color.RED, mScreen.getPixel(0, 0));
    }

    @Test
    public void withAnEmptyGalleryNextChangesNothingAndTheWallpaperIsThePlainFill() {
        Context context = RuntimeEnvironment.getApplication();
        startWallpaper();
        SourceManager.sendAction(context, SourceManager.NEXT_ARTWORK);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(SourceManager.getCurrentArtwork(context));
        // With no artwork, the engine fills the screen with EMPTY_COLOR.
        assertEquals(MuzeiWallpaperService.EMPTY_COLOR, mScreen.getPixel(10, 5));
    }

    @Test
    public void theSourceChoosersSettingsButtonOpensTheGallerysSettings() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        ChooseSourceFragment chooser = new ChooseSourceFragment();
        // commitNow attaches the fragment at once, so requireView works on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, chooser).commitNow();

        ViewGroup galleryRow = (ViewGroup) ((ViewGroup) chooser.requireView()).getChildAt(0);
        // The gallery row is the chooser's first child, and its child 1 is the settings button.
        galleryRow.getChildAt(1).performClick();
        android.content.Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.welrovan.auto.wallpaper.gallery.GallerySettingsActivity", started.getComponent().getClassName());
        // The extra marks the launch as coming from the settings screen.
        assertTrue(started.getBooleanExtra("com.welrovan.auto.wallpaper.api.extra.FROM_MUZEI_SETTINGS", false));
    }
}
