/*
 * Covers the welcome guide that the launcher starts on its first run, and how each of the guide's
 * choices shows on the desktop. startFirstTime clears the first-run flag so the guide is started.
 * takeGuide walks its seven pages with one optional click per page, tears the guide down and
 * restarts the launcher so it reloads with the saved choices. Tests then check the drawer style,
 * drawer colour, search-bar desktop, dock shape, icon size, default-launcher step and round icon
 * theme.
 */
package com.gn8.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.gn8.launcher.welcomeguide.QuickSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import app.theme.LauncherUtils;
import launcher.launcher.note.R;

@RunWith(RobolectricTestRunner.class)
public class WelcomeGuideTest {
    /** The Launcher's first start, which shows the guide. */
    static ActivityController<Launcher> startFirstTime() {
        // With the flag removed, this start counts as the first one, and that is what makes the
        // launcher start the guide.
        RuntimeEnvironment.getApplication().getSharedPreferences("launcher.launcher.note_preferences", 0)
                .edit().remove("pref_is_first_run_welcome").commit();
        LauncherTest.installApps(LauncherTest.APPS);
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        LauncherTest.waitForModel();
        return controller;
    }

    /** Takes the guide's seven pages with a click on each (0 for none), then the Launcher comes back and reloads. */
    static Launcher takeGuide(ActivityController<Launcher> controller, int... clicks) {
        // The guide is built from the intent the launcher started, so it runs with the launcher's
        // own extras.
        ActivityController<QuickSettingActivity> guide = Robolectric.buildActivity(QuickSettingActivity.class,
                shadowOf(controller.get()).getNextStartedActivity()).setup();
        for (int page = 0; page < 7; page++) {
            // A zero, or a page past the last given id, only presses next. For example,
            // takeGuide(c, 0, 0, R.id.rb_normal) clicks only on the third page, the drawer style.
            if (page < clicks.length && clicks[page] != 0) {
                guide.get().findViewById(clicks[page]).performClick();
            }
            guide.get().findViewById(R.id.quick_setting_next).performClick();
        }
        // Destroying the guide and cycling the launcher from pause back to resume makes it reload
        // with the new choices. waitForModel lets that reload finish.
        guide.pause().stop().destroy();
        controller.pause().stop().restart().start().resume();
        LauncherTest.waitForModel();
        return controller.get();
    }

    @Test
    public void theHorizontalDrawerStyleShowsAllAppsInPagesOfRowsAndColumns() {
        Launcher launcher = takeGuide(startFirstTime(), 0, 0, R.id.rb_normal);
        // In the horizontal style the list is hidden and the paged view at child index 1 holds the
        // apps.
        assertEquals(View.GONE, launcher.getAppsView().getRecyclerView().getVisibility());
        PagedView pages = (PagedView) launcher.getAppsView().getChildAt(1);
        assertEquals(View.VISIBLE, pages.getVisibility());
        // All the test apps fit on one page.
        assertEquals(1, pages.getPageCount());
        // row by row: the sixth app, Notes, in the second row's second cell; a tap starts it
        ((CellLayout) pages.getChildAt(0)).getChildAt(1, 1).performClick();
        assertEquals("com.example.notes", shadowOf(launcher).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void theVerticalSectionDrawerStyleShowsEachFirstLetterOverItsApps() {
        Launcher launcher = takeGuide(startFirstTime(), 0, 0, R.id.rb_large);
        androidx.recyclerview.widget.RecyclerView list = launcher.getAppsView().getRecyclerView();
        // The list is measured and laid out by hand at 720 by 1280, so holders exist for the
        // positions read below.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        // C Camera Clock, G Gallery, M Maps Music, N Notes, P Phone
        assertEquals(12, list.getAdapter().getItemCount());
        View letter = list.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("G", ((TextView) letter).getText().toString());
        // The header spans the list's full 720-pixel width.
        assertEquals(720, letter.getWidth());
        assertEquals("Gallery", ((BubbleTextView) list.findViewHolderForAdapterPosition(4).itemView).getText().toString());
    }

    @Test
    public void theLightDrawerColourGivesAllAppsALightBackground() {
        // The second page's right option gives the light drawer colour.
        Launcher launcher = takeGuide(startFirstTime(), 0, R.id.right_select);
        assertEquals(launcher.getColor(R.color.all_apps_background_light),
                ((ColorDrawable) launcher.getAppsView().getBackground()).getColor());
    }

    @Test
    public void theSearchBarDesktopShowsTheSearchBarOnTheDockWithoutItsBackground() {
        ActivityController<Launcher> controller = startFirstTime();
        // Before the guide, the dock has its background, the search bar is hidden, and the
        // navigation bar colour is 0.
        assertNotNull(controller.get().mHotseat.getBackground());
        assertEquals(View.GONE, controller.get().findViewById(R.id.hotseat_search).getVisibility());
        assertEquals(0, controller.get().getWindow().getNavigationBarColor());
        // On a device with a navigation bar (Robolectric's has none) the search-bar desktop gives it the dock's background
        com.gn8.launcher.setting.LauncherPrefs.putBoolean(controller.get(), "ui_dock_navigation_bar_bg_enable", true);
        // The fourth page, the desktop page, takes its right option.
        Launcher launcher = takeGuide(controller, 0, 0, 0, R.id.right_select);
        assertNull(launcher.mHotseat.getBackground());
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.hotseat_search).getVisibility());
        assertEquals(0x66000000, launcher.getWindow().getNavigationBarColor());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theDockShapeCutsEachDockIconToTheShapeOfItsPlace() {
        // The sixth page, the dock shape page, takes its second option.
        Launcher launcher = takeGuide(startFirstTime(), 0, 0, 0, 0, 0, R.id.dock_shape_rb_2);
        // sShape2: a square first, then a circle
        BubbleTextView square = (BubbleTextView) launcher.mHotseat.getChildAt(0, 0);
        BubbleTextView circle = (BubbleTextView) launcher.mHotseat.getChildAt(1, 0);
        Bitmap icon = ((ShortcutInfo) circle.getTag()).iconBitmap;
        // A point one tenth in from the corner lies outside a circle inscribed in the icon. At
        // (0.1w, 0.1w) its distance from the centre is 0.4w × √2 ≈ 0.57w, more than the 0.5w
        // radius. A circular cut leaves that pixel transparent, while a square keeps it.
        int corner = icon.getWidth() / 10;
        // The stored icon bitmap is uncut; only the drawable shown in the dock carries the shape.
        assertTrue(Color.alpha(icon.getPixel(corner, corner)) > 0);
        assertEquals(0, Color.alpha(((BitmapDrawable) circle.getCompoundDrawables()[1]).getBitmap().getPixel(corner, corner)));
        assertTrue(Color.alpha(((BitmapDrawable) square.getCompoundDrawables()[1]).getBitmap().getPixel(corner, corner)) > 0);
    }

    @Test
    public void theFirstStartShowsTheGuideWhosePagesSaveTheirChoicesAndTheDesktopTakesThem() {
        RuntimeEnvironment.getApplication().getSharedPreferences("launcher.launcher.note_preferences", 0)
                .edit().remove("pref_is_first_run_welcome").commit();
        LauncherTest.installApps(LauncherTest.APPS);
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        LauncherTest.waitForModel();
        Launcher launcher = controller.get();
        // While the guide is shown on the first run, the desktop's drag layer is hidden.
        assertEquals(View.GONE, launcher.mDragLayer.getVisibility());
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(QuickSettingActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<QuickSettingActivity> guide = Robolectric.buildActivity(QuickSettingActivity.class, intent).setup();
        QuickSettingActivity activity = guide.get();
        // The first four pages are passed without a choice.
        for (int page = 0; page < 4; page++) { // theme, drawer colour, drawer style, desktop
            activity.findViewById(R.id.quick_setting_next).performClick();
        }
        activity.findViewById(R.id.rb_large).performClick(); // icon size
        // The icon size choice is stored at once, before next is pressed, as a scale of 1.1.
        assertEquals(1.1f, LauncherUtils.getFloatCustomDefault(launcher, "ui_desktop_icon_scale"), 0.001f);
        activity.findViewById(R.id.quick_setting_next).performClick();
        activity.findViewById(R.id.dock_shape_rb_2).performClick(); // dock shape
        // The dock shape choice is stored at once as 1; the -1 default shows a missing key.
        assertEquals(1, LauncherUtils.getIntCustomDefault(launcher, -1, "dock_item_shape"));
        activity.findViewById(R.id.quick_setting_next).performClick();
        activity.findViewById(R.id.above_radio).performClick(); // "set it now" on the default-launcher page
        activity.findViewById(R.id.quick_setting_next).performClick(); // done: the system's choice of home app
        // With "set it now" chosen, the last next opens the system's home app settings.
        assertEquals(android.provider.Settings.ACTION_HOME_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        // Destroying the guide alone, without restarting the launcher, is enough to clear the flag
        // and show the drag layer.
        guide.pause().stop().destroy();
        LauncherTest.waitForModel();

        assertFalse(prefs.CustomPrefsHelper.getIsFirstRunWelcome(launcher));
        assertEquals(View.VISIBLE, launcher.mDragLayer.getVisibility());
        controller.pause().stop().restart().start().resume();
        LauncherTest.waitForModel();
        BubbleTextView icon = (BubbleTextView) launcher.mHotseat.getChildAt(0, 0);
        // After the restart the dock icon is drawn at iconSizePx × 1.1, cut to an int; an
        // iconSizePx of 100 would give 110.
        assertEquals((int) (launcher.getDeviceProfile().iconSizePx * 1.1f), icon.getCompoundDrawables()[1].getBounds().width());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theGuidesRoundIconThemeCutsTheIconsRound() {
        RuntimeEnvironment.getApplication().getSharedPreferences("launcher.launcher.note_preferences", 0)
                .edit().remove("pref_is_first_run_welcome").commit();
        LauncherTest.installApps(LauncherTest.APPS);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        LauncherTest.waitForModel();
        QuickSettingActivity guide = Robolectric.buildActivity(QuickSettingActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        // A click on the theme page applies the theme without pressing next, and waitForModel lets
        // the icons reload.
        guide.findViewById(R.id.right_select).performClick(); // the theme page's round icons
        LauncherTest.waitForModel();

        Bitmap icon = ((ShortcutInfo) launcher.mHotseat.getChildAt(0, 0).getTag()).iconBitmap;
        // The same point, one tenth in from the corner, lies outside the inscribed circle, so a
        // round cut leaves it fully transparent.
        assertEquals(0, Color.alpha(icon.getPixel(icon.getWidth() / 10, icon.getWidth() / 10)));
    }
}
