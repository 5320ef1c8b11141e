package com.gn8.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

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
    @Test
    public void theFirstStartShowsTheGuideWhosePagesSaveTheirChoicesAndTheDesktopTakesThem() {
        RuntimeEnvironment.getApplication().getSharedPreferences("launcher.launcher.note_preferences", 0)
                .edit().remove("pref_is_first_run_welcome").commit();
        LauncherTest.installApps(LauncherTest.APPS);
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        LauncherTest.waitForModel();
        Launcher launcher = controller.get();
        assertEquals(View.GONE, launcher.mDragLayer.getVisibility());
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(QuickSettingActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<QuickSettingActivity> guide = Robolectric.buildActivity(QuickSettingActivity.class, intent).setup();
        QuickSettingActivity activity = guide.get();
        for (int page = 0; page < 4; page++) { // theme, drawer colour, drawer style, desktop
            activity.findViewById(R.id.quick_setting_next).performClick();
        }
        activity.findViewById(R.id.rb_large).performClick(); // icon size
        assertEquals(1.1f, LauncherUtils.getFloatCustomDefault(launcher, "ui_desktop_icon_scale"), 0.001f);
        activity.findViewById(R.id.quick_setting_next).performClick();
        activity.findViewById(R.id.dock_shape_rb_2).performClick(); // dock shape
        assertEquals(1, LauncherUtils.getIntCustomDefault(launcher, -1, "dock_item_shape"));
        activity.findViewById(R.id.quick_setting_next).performClick();
        activity.findViewById(R.id.above_radio).performClick(); // "set it now" on the default-launcher page
        activity.findViewById(R.id.quick_setting_next).performClick(); // done: the system's choice of home app
        assertEquals(android.provider.Settings.ACTION_HOME_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        guide.pause().stop().destroy();
        LauncherTest.waitForModel();

        assertFalse(prefs.CustomPrefsHelper.getIsFirstRunWelcome(launcher));
        assertEquals(View.VISIBLE, launcher.mDragLayer.getVisibility());
        controller.pause().stop().restart().start().resume();
        LauncherTest.waitForModel();
        BubbleTextView icon = (BubbleTextView) launcher.mHotseat.getChildAt(0, 0);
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
        guide.findViewById(R.id.right_select).performClick(); // the theme page's round icons
        LauncherTest.waitForModel();

        Bitmap icon = ((ShortcutInfo) launcher.mHotseat.getChildAt(0, 0).getTag()).iconBitmap;
        assertEquals(0, Color.alpha(icon.getPixel(icon.getWidth() / 10, icon.getWidth() / 10)));
    }
}
