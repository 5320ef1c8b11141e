/*
 * Robolectric tests that follow an icon shape from the theme page's shape button, through the
 * shape-setting screen, and back to the page as an activity result. When the user agrees to apply
 * the theme, they follow it further into the stored override and the launcher's redrawn icon
 * bitmaps. Each activity is built by hand: the intent the page started is replayed into a new
 * IconShapeSettingActivity, and the screen's result intent is passed back into the page's
 * onActivityResult with request 414, so the test itself carries data in both directions. Shape
 * effects are checked by pixel alpha at a point a tenth of the width in from a corner and at the
 * centre, which needs native graphics mode. Tests that touch the desktop first install the shared
 * app list and start the Launcher, then wait for the model after every step that reloads icons.
 */
package com.gn8.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.extra.iconshape.activity.IconShapeSettingActivity;
import com.welrovan.theme.store.ThemeApplyActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import launcher.launcher.note.R;
import model.ThemeItem;
import store.IconOverrideStore;

@RunWith(RobolectricTestRunner.class)
public class IconShapeTest {

    /** The theme page of an icon-pack theme, which the store opens with the theme's data. */
    private static ThemeApplyActivity themePage(String name, String packageName) {
        ThemeItem theme = new ThemeItem();
        theme.name = name;
        theme.packageName = packageName;
        // setup() runs create, start and resume, so the page's views, such as
        // changeIconShapeButton, exist when this returns; the ThemeItem reaches the page only as
        // the "theme_data" extra.
        return Robolectric.buildActivity(ThemeApplyActivity.class, new Intent().putExtra("theme_data", theme)).setup().get();
    }

    @Test
    public void theThemePageOpensTheShapeScreenWhichKeepsTheShapeAndHandsItBack() {
        ThemeApplyActivity page = themePage("Round", "com.oro.launcher.o.round");
        // the page's icon-shape button (BatteryClickListener kind 2) asks for request 414
        page.changeIconShapeButton.performClick();
        // The request code is what tells this start apart from a plain startActivity, and it is
        // the code the page expects back in onActivityResult.
        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(414, started.requestCode);
        // Resolving the intent through the package manager checks that it really maps to the shape
        // screen, rather than only checking that some intent was sent.
        ResolveInfo info = page.getPackageManager().resolveActivity(started.intent, 0);
        assertEquals(IconShapeSettingActivity.class.getName(), info.activityInfo.name);
        // The screen is built from the very intent the page sent, so any extras the page attached
        // reach it as on a device.
        IconShapeSettingActivity screen = Robolectric.buildActivity(IconShapeSettingActivity.class, started.intent).setup().get();
        RadioButton circle = screen.findViewById(R.id.shape_circle);
        assertEquals("Circle", circle.getText().toString());
        // Before any click, "None" is the checked choice.
        assertTrue(((RadioButton) screen.findViewById(R.id.shape_none)).isChecked());

        circle.performClick();
        assertTrue(circle.isChecked());
        assertFalse(((RadioButton) screen.findViewById(R.id.shape_none)).isChecked());
        // The store is read with the screen's own prefs name, so the keys checked here are the
        // ones the screen writes.
        IconOverrideStore store = IconOverrideStore.getInstance(screen);
        // the shape is the screen's choice; the settings' shape waits for the theme to be applied with it
        assertEquals("Circle", store.getString(IconOverrideStore.getPrefsName(screen), "internal_icon_shape", ""));
        assertEquals("", store.getString(IconOverrideStore.getPrefsName(screen), "pref_override_icon_shape", ""));

        SwitchCompat allIcons = screen.findViewById(R.id.icon_theme_masking);
        // The all-icons switch starts on. The read below defaults to true, so the assert passes
        // only if a false value was really written after the click.
        assertTrue(allIcons.isChecked());
        allIcons.performClick();
        assertFalse(store.getBoolean(IconOverrideStore.getPrefsName(screen), "use_icon_shape", true));
        // The screen has already set its result before back is pressed, so the result intent
        // reflects the latest shape and switch state.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("Circle", result.getStringExtra("EXTRA_THEME_ICONSHAPE"));
        // With true as the default, this passes only if the extra is present and false.
        assertFalse(result.getBooleanExtra("EXTRA_THEME_ICONSHAPE_FILL_ALL", true));

        screen.findViewById(R.id.back).performClick();
        assertTrue(screen.isFinishing());
        // The result is passed by hand with 414, the same code the page asked for, because the two
        // activities are not linked by Robolectric here.
        page.onActivityResult(414, Activity.RESULT_OK, result);
        assertEquals("Circle", page.selectedIconShape);
        // At this point the page only holds the choice in selectedIconShape and fillAllIcons;
        // nothing has been applied yet.
        assertFalse(page.fillAllIcons);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theChosenShapeCutsThePreviewIcons() {
        IconShapeSettingActivity screen = Robolectric.buildActivity(IconShapeSettingActivity.class).setup().get();
        screen.findViewById(R.id.shape_square).performClick();
        // Index 1 of getCompoundDrawables is the top drawable (left, top, right, bottom), where
        // the preview icon sits above its label.
        Bitmap square = ((BitmapDrawable) screen.iconViews.get(0).getCompoundDrawables()[1]).getBitmap();
        screen.findViewById(R.id.shape_circle).performClick();
        Bitmap circle = ((BitmapDrawable) screen.iconViews.get(0).getCompoundDrawables()[1]).getBitmap();
        // For a 192-pixel bitmap, corner is 19. Point (19,19) lies inside a square, but it is
        // about 109 pixels from the centre (96,96), outside a circle of radius 96, so only the
        // circle makes it transparent.
        int corner = square.getWidth() / 10;
        // the corner that the square keeps is cut off by the circle; the middle stays
        assertEquals(0xff, Color.alpha(square.getPixel(corner, corner)));
        assertEquals(0, Color.alpha(circle.getPixel(corner, corner)));
        // An equal centre pixel shows that the shape only masks the icon and leaves its inside
        // unchanged.
        assertEquals(square.getPixel(circle.getWidth() / 2, circle.getHeight() / 2), circle.getPixel(circle.getWidth() / 2, circle.getHeight() / 2));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theChosenShapeRedrawsTheDesktopsIconsWhenTheThemeIsApplied() {
        LauncherTest.installApps(LauncherTest.APPS);
        Launcher launcher = LauncherTest.startLauncher();
        // The bitmap is captured before any theme work, as the reference for the uncut corner and
        // the kept lower-right area.
        Bitmap before = ((ShortcutInfo) LauncherModel.sBgDataModel.workspaceItems.get(0)).iconBitmap;
        ThemeApplyActivity page = themePage("Teardrop", "com.oro.launcher.o.teardrop");
        page.changeIconShapeButton.performClick();
        IconShapeSettingActivity screen = Robolectric.buildActivity(IconShapeSettingActivity.class,
                shadowOf(page).getNextStartedActivityForResult().intent).setup().get();
        screen.findViewById(R.id.shape_teardrop).performClick();
        page.onActivityResult(414, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        // leaving the page asks whether to apply the shape; OK applies the theme, and WallpaperApplyTask2 sends it
        // with the shape to the Launcher
        page.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling one second runs the apply work posted by the dialog and any delayed tasks;
        // waitForModel then lets the resulting reload reach the loader thread and come back as
        // binds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        LauncherTest.waitForModel();

        // The shape reaches the launcher as a broadcast that uses the same extra name as the
        // screen's result intent.
        assertTrue(shadowOf(launcher.getApplication()).getBroadcastIntents().stream().anyMatch(i ->
                "Teardrop".equals(i.getStringExtra("EXTRA_THEME_ICONSHAPE"))));
        Bitmap after = ((ShortcutInfo) LauncherModel.sBgDataModel.workspaceItems.get(0)).iconBitmap;
        // For a 192-wide icon, near is 19 and far is 172, two points that mirror each other across
        // the centre: top-left and lower-right.
        int near = after.getWidth() / 10, far = after.getWidth() - 1 - near;
        // a teardrop: the round corners are cut off, the lower right one is kept
        assertTrue(Color.alpha(before.getPixel(near, near)) > 0);
        assertEquals(0, Color.alpha(after.getPixel(near, near)));
        assertEquals(before.getPixel(far, far), after.getPixel(far, far));
        // The all-apps list is checked as well, so the shape must reach every loaded icon, not
        // just the desktop's.
        assertEquals(0, Color.alpha(launcher.getAppsView().getApps().get(0).iconBitmap.getPixel(near, near)));
    }

    /** Teardrop picked on the icon-shape screen of a theme page (with all icons turned off first, if asked), and the
     *  page left with the given answer to "apply the new icon shape?"; the preview's first icon is given back. */
    private static Bitmap pickTeardropAndLeave(ThemeApplyActivity page, boolean allIconsOff, int answer) {
        page.changeIconShapeButton.performClick();
        IconShapeSettingActivity screen = Robolectric.buildActivity(IconShapeSettingActivity.class,
                shadowOf(page).getNextStartedActivityForResult().intent).setup().get();
        if (allIconsOff) {
            // The switch is turned off before the shape is picked, so the result intent carries
            // fill-all false together with Teardrop.
            screen.findViewById(R.id.icon_theme_masking).performClick();
        }
        screen.findViewById(R.id.shape_teardrop).performClick();
        page.onActivityResult(414, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        page.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(answer).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        LauncherTest.waitForModel();
        // The bitmap is read only after the dialog and the waits, so it shows the preview as it
        // stands once the page has been left.
        return ((BitmapDrawable) screen.iconViews.get(0).getCompoundDrawables()[1]).getBitmap();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aShapeRefusedOnTheThemePageNeverReachesTheIcons() {
        LauncherTest.installApps(LauncherTest.APPS);
        LauncherTest.startLauncher();
        pickTeardropAndLeave(themePage("Teardrop", "com.oro.launcher.o.teardrop"), false, DialogInterface.BUTTON_NEGATIVE);
        // If the reload still yields an uncut corner, the refusal stored nothing that the loader
        // reads.
        Launcher.onThemeApplied(); // the icons are loaded again
        LauncherTest.waitForModel();
        Bitmap icon = ((ShortcutInfo) LauncherModel.sBgDataModel.workspaceItems.get(0)).iconBitmap;
        // An alpha above zero at the near-corner point means the teardrop's cut was not applied.
        assertTrue(Color.alpha(icon.getPixel(icon.getWidth() / 10, icon.getWidth() / 10)) > 0);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void withAllIconsOffNeitherThePreviewNorTheDesktopTakesTheAppliedShape() {
        LauncherTest.installApps(LauncherTest.APPS);
        Launcher launcher = LauncherTest.startLauncher();
        Bitmap preview = pickTeardropAndLeave(themePage("Teardrop", "com.oro.launcher.o.teardrop"), true, DialogInterface.BUTTON_POSITIVE);
        // The applied shape is still stored as the override; only the all-icons switch keeps it
        // off the icons.
        assertEquals("Teardrop", IconOverrideStore.getInstance(launcher).getString(IconOverrideStore.getPrefsName(launcher), "pref_override_icon_shape", ""));
        Bitmap icon = ((ShortcutInfo) LauncherModel.sBgDataModel.workspaceItems.get(0)).iconBitmap;
        // Both the screen's preview and the desktop icon keep their top-left corner.
        assertTrue(Color.alpha(preview.getPixel(preview.getWidth() / 10, preview.getWidth() / 10)) > 0);
        assertTrue(Color.alpha(icon.getPixel(icon.getWidth() / 10, icon.getWidth() / 10)) > 0);
    }
}
