/*
 * Drives the wallpaper picker end to end. The launcher is started, its overview's wallpaper button
 * must resolve to the picker, and the picker is then built from that intent. Tests cover a bundled
 * picture, a picked image, a dragged crop, a file that is not an image and another app's picker.
 * Each one reads what the shadow WallpaperManager holds for the home (FLAG_SYSTEM) and lock
 * (FLAG_LOCK) screens. The screen qualifier of 360 by 640 dp at xhdpi gives 720 by 1280 pixels,
 * which fixes the bitmap sizes the tests expect. The until helper is also used by
 * WallpaperStoreTest.
 */
package com.gn8.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;

import com.android.wallpaperpicker.WallpaperPickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.function.BooleanSupplier;

import launcher.launcher.note.R;

/** The wallpaper picker, opened from the overview's wallpaper button; Robolectric's WallpaperManager holds what it sets. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WallpaperPickerTest {

    /** Runs the main thread's work until {@code done} holds, while the picker's threads load and crop. */
    static void until(BooleanSupplier done) throws InterruptedException {
        // Gives up after 500 rounds of 10 ms, about five seconds. Each round drains the main
        // looper, so results posted by worker threads are delivered before the condition is
        // checked again.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One last idle and the assertion make a timeout fail as a plain assertion, so the caller
        // never goes on with an unloaded screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    /**
     * Installs the test apps, starts the launcher, long-clicks the first workspace page and clicks
     * the wallpaper button. The started intent must be ACTION_SET_WALLPAPER and must resolve to
     * the picker before the picker is built from it, so broken launcher wiring fails here rather
     * than inside a picker test.
     */
    static WallpaperPickerActivity openFromTheOverview() {
        LauncherTest.installApps(LauncherTest.APPS);
        // Not LauncherTest.startLauncher: this sandbox (native graphics) loads its own StoreServer class, whose port
        // another sandbox's server may already hold; the picker needs no server.
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        LauncherTest.waitForModel();
        assertTrue(((CellLayout) launcher.getWorkspace().getChildAt(0)).performLongClick());
        // Advances the main looper's clock by 500 ms, so delayed work posted by the long click
        // runs before the button is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        launcher.findViewById(R.id.wallpaper_button).performClick();
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_SET_WALLPAPER, intent.getAction());
        assertEquals(WallpaperPickerActivity.class.getName(),
                launcher.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return Robolectric.buildActivity(WallpaperPickerActivity.class, intent).setup().get();
    }

    /**
     * Clicks set, then answers the latest alert dialog by position; the first item must read "Home
     * screen". The tests pass 0 for home and 1 for lock, as their FLAG_SYSTEM and FLAG_LOCK checks
     * show.
     */
    static void setWith(WallpaperPickerActivity picker, int choice) {
        picker.findViewById(R.id.set_wallpaper_button).performClick();
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Home screen", dialog.getItems()[0].toString());
        dialog.clickOnItem(choice);
    }

    @Test
    public void aResourceWallpaperIsPreviewedCroppedAndSetOnTheHomeScreen() throws Exception {
        WallpaperPickerActivity picker = openFromTheOverview();
        ViewGroup tiles = picker.findViewById(R.id.wallpaper_list);
        assertEquals(3, tiles.getChildCount()); // the system's wallpaper and the app's two pictures
        // No tile is selected yet, so setting starts disabled.
        assertFalse(picker.findViewById(R.id.set_wallpaper_button).isEnabled());

        // Tile 1 is the first of the app's pictures. The set button is enabled only once its
        // preview has loaded, which is what until waits for.
        tiles.getChildAt(1).performClick();
        until(() -> picker.findViewById(R.id.set_wallpaper_button).isEnabled());
        assertTrue(tiles.getChildAt(1).isSelected());
        assertEquals(360, picker.cropView.renderer.source.getImageWidth());

        setWith(picker, 0);
        WallpaperManager manager = WallpaperManager.getInstance(picker);
        // The manager is read only once the picker is finishing, which the test takes as the end
        // of cropping and setting.
        until(picker::isFinishing);
        Bitmap home = shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(1440, home.getWidth()); // twice the screen's width, the screen's height
        assertEquals(1280, home.getHeight());
        // The two sample points sit near the top (y 100) and the bottom (y 1200) of the centre
        // column. Different colours there show that the picture's top and bottom land at the
        // wallpaper's top and bottom.
        assertEquals(0xFF1E88E5, home.getPixel(720, 100));
        assertEquals(0xFF0D47A1, home.getPixel(720, 1200));
        // Choice 0 sets the home screen alone, so the lock screen keeps no bitmap, and the picker
        // reports RESULT_OK.
        assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
    }

    /**
     * Serves the bytes behind a content URI whose path is their length, so each test's image gets
     * its own URI. Two images of equal length within one test would map to the same URI.
     */
    static Uri image(WallpaperPickerActivity picker, byte[] bytes) {
        Uri uri = Uri.parse("content://photos.example/" + bytes.length);
        // The supplier builds a new stream on each open, so every read by the picker starts at the
        // first byte.
        shadowOf(picker.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(bytes));
        return uri;
    }

    @Test
    public void aPickedImageGetsATileAndIsSetOnTheLockScreen() throws Exception {
        WallpaperPickerActivity picker = openFromTheOverview();
        picker.findViewById(R.id.pick_image_button).performClick();
        Intent pick = shadowOf(picker).getNextStartedActivityForResult().intent;
        // The picker starts a chooser for result, and the wrapped EXTRA_INTENT must ask for
        // ACTION_GET_CONTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) pick.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // A one-colour 400 by 300 photo: whatever part is cropped and however it is scaled, every
        // wallpaper pixel is that colour, which the check at (700, 640) relies on.
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFFE53935);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image(picker, png.toByteArray())));
        ViewGroup tiles = picker.findViewById(R.id.wallpaper_list);
        // The picked image becomes a fourth tile at index 3, after the three tiles already there,
        // and is selected and shown once decoded.
        until(() -> tiles.getChildAt(3).isSelected() && tiles.getChildAt(3).isShown());
        assertTrue(picker.findViewById(R.id.set_wallpaper_button).isEnabled());

        // Choice 1 is the lock screen, so only FLAG_LOCK receives the bitmap.
        setWith(picker, 1);
        until(picker::isFinishing);
        WallpaperManager manager = WallpaperManager.getInstance(picker);
        Bitmap lock = shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK);
        assertEquals(1440, lock.getWidth());
        assertEquals(0xFFE53935, lock.getPixel(700, 640));
        assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void aPickedImageIsPannedInTheCropViewAndCutWhereItWasMoved() throws Exception {
        WallpaperPickerActivity picker = openFromTheOverview();
        picker.findViewById(R.id.pick_image_button).performClick();
        Intent pick = shadowOf(picker).getNextStartedActivityForResult().intent;
        // Scaled to the 1280-pixel wallpaper height, the 300-pixel-high photo becomes about 6827
        // pixels wide (1600 × 1280 / 300), far wider than the 1440-pixel wallpaper. Any crop
        // therefore takes only a slice of it.
        Bitmap photo = Bitmap.createBitmap(1600, 300, Bitmap.Config.ARGB_8888); // red left half, blue right half
        photo.eraseColor(0xFFE53935);
        android.graphics.Canvas right = new android.graphics.Canvas(photo);
        right.clipRect(800, 0, 1600, 300);
        right.drawColor(0xFF1E88E5);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image(picker, png.toByteArray())));
        ViewGroup tiles = picker.findViewById(R.id.wallpaper_list);
        until(() -> tiles.getChildAt(3).isSelected());

        // a drag to the left brings the picture's right end into sight
        long now = android.os.SystemClock.uptimeMillis();
        // Down, move and up share one timestamp. The move to x -9000 goes far beyond any pan
        // range, so the pan stops at the picture's right end.
        picker.cropView.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 700, 300, 0));
        picker.cropView.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_MOVE, -9000, 300, 0));
        picker.cropView.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, -9000, 300, 0));
        // getCrop maps the view onto the 1600 by 300 source. A right edge within 0.5 of 1600 means
        // the pan reached the end.
        assertEquals(1600f, picker.cropView.getCrop(1600, 300, picker.cropView.getWidth(), picker.cropView.getHeight()).right,
                0.5f);

        setWith(picker, 0);
        until(picker::isFinishing);
        Bitmap home = shadowOf(WallpaperManager.getInstance(picker)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(0xFF1E88E5, home.getPixel(5, 640)); // centred, the wallpaper's left half would be red
        // At a scale of 1280/300 ≈ 4.27, the 1440-pixel wallpaper spans about 338 source pixels,
        // roughly 1262 to 1600. That range lies inside the blue half from 800, so both edges, x 5
        // and x 1435, must be blue.
        assertEquals(0xFF1E88E5, home.getPixel(1435, 640));
    }

    @Test
    public void aPickedFileThatIsNoImageLosesItsTileAndSetsNothing() throws Exception {
        WallpaperPickerActivity picker = openFromTheOverview();
        picker.findViewById(R.id.pick_image_button).performClick();
        Intent pick = shadowOf(picker).getNextStartedActivityForResult().intent;
        // The bytes do not decode as an image.
        shadowOf(picker).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(image(picker, "not an image".getBytes())));
        ViewGroup tiles = picker.findViewById(R.id.wallpaper_list);
        // The failed tile is removed again, leaving the three starting tiles.
        until(() -> tiles.getChildCount() == 3);
        assertFalse(picker.findViewById(R.id.set_wallpaper_button).isEnabled());
        assertNull(shadowOf(WallpaperManager.getInstance(picker)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void anotherAppsWallpaperPickerIsATileThatStartsIt() {
        // Registers an exported activity in another package that handles ACTION_SET_WALLPAPER in
        // the default category, so the picker's activity query finds it when the picker opens.
        ActivityInfo other = new ActivityInfo();
        other.packageName = "com.example.wallpapers";
        other.name = "com.example.wallpapers.Picker";
        other.nonLocalizedLabel = "Wallpapers";
        other.exported = true;
        other.applicationInfo = new ApplicationInfo();
        other.applicationInfo.packageName = other.packageName;
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).addOrUpdateActivity(other);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SET_WALLPAPER);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager())
                .addIntentFilterForActivity(new ComponentName(other.packageName, other.name), filter);

        WallpaperPickerActivity picker = openFromTheOverview();
        ViewGroup tiles = picker.findViewById(R.id.wallpaper_list);
        // The other picker appears as a fourth tile after the three built-in ones.
        assertEquals(4, tiles.getChildCount());
        tiles.getChildAt(3).performClick();
        // Clicking it starts that activity for result with the picker's third-party request code
        // and with extras. The tile itself is not selected, since nothing is previewed.
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(WallpaperPickerActivity.PICK_WALLPAPER_THIRD_PARTY_ACTIVITY, started.requestCode);
        assertEquals(other.name, started.intent.getComponent().getClassName());
        assertNotNull(started.intent.getExtras());
        assertFalse(tiles.getChildAt(3).isSelected());
    }
}
