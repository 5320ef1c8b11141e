/*
 * Robolectric tests that drive the launcher's sidebar with simulated touches, clicks, broadcasts
 * and activity results, then check the menu's state, the intents started and the preferences
 * saved. Views and lists are measured and laid out by hand before use, because a RecyclerView
 * creates view holders only for laid-out positions. After each action the main looper is idled, so
 * posted work and delivered broadcasts finish before the asserts run. Each test starts its own
 * launcher through the shared helpers.
 */
package com.gn8.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.app.Activity;
import android.content.ComponentName;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.select.activities.ChoseAppsActivity;
import com.welrovan.sidebar.SidebarContainerView;

import java.util.ArrayList;

import org.robolectric.shadows.ShadowActivity;

import com.gn8.launcher.slidingmenu.lib.SlidingMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import launcher.launcher.note.R;
import org.robolectric.RobolectricTestRunner;

/** The Launcher's sliding menu, the sidebar's host: a swipe from the left edge opens it, Back and Home close it. */
@RunWith(RobolectricTestRunner.class)
public class SidebarHostTest {

    /**
     * Simulates a horizontal drag at y = 300: DOWN at fromX, then five MOVEs 20 ms apart at equal
     * fifths of the distance, then UP at toX after 120 ms. For example, swipe(menu, 5, 800) moves
     * through 164, 323, 482, 641 and 800.
     */
    private static void swipe(SlidingMenu menu, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        menu.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 300, 0));
        for (int step = 1; step <= 5; step++) {
            menu.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * step, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * step / 5, 300, 0));
        }
        menu.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, toX, 300, 0));
        // Runs whatever the gesture posted to the main looper, such as the settle after release,
        // before the caller reads isMenuShowing.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void edgeSwipeOpensTheMenuAndBackOrHomeCloseIt() {
        Launcher launcher = LauncherTest.startLauncher();
        SlidingMenu menu = launcher.getSlidingMenu();
        // Raw ints passed as MeasureSpecs decode as UNSPECIFIED mode with these sizes. The layout
        // then fixes the bounds, so the touch x values fall on a known width.
        menu.measure(1080, 1920);
        menu.layout(0, 0, 1080, 1920);

        swipe(menu, 500, 1000); // not from the edge: nothing opens
        assertFalse(menu.isMenuShowing());
        // Starting at x = 5 puts the DOWN inside the left edge, unlike the swipe above that starts
        // at 500.
        swipe(menu, 5, 800);
        assertTrue(menu.isMenuShowing());

        // Back must close an open menu.
        launcher.onBackPressed();
        assertFalse(menu.isMenuShowing());

        // The menu is reopened so the home-key path is checked from the open state on its own.
        swipe(menu, 5, 800);
        assertTrue(menu.isMenuShowing());
        // Home: the system closes its dialogs for the home key, and Launcher$49 closes the menu
        launcher.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(menu.isMenuShowing());
    }

    /**
     * Lays out the favourites grid inside the panel's favourites card and returns the iv view of
     * the item at position. findViewHolderForAdapterPosition returns null for a position with no
     * laid-out holder, which then throws here.
     */
    static View favourite(SidebarContainerView panel, int position) {
        RecyclerView grid = panel.favoritesHolder.itemView.findViewById(R.id.sidebar_tool_collection);
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv);
    }

    /** The panel shows its cards, whose taps open their screens or clean the memory, and follows the settings (action_update_sidebar); a
     * favourite picked in the app picker (request 3003) is kept, shown and started by a tap. */
    @Test
    public void thePanelsCardsFollowTheSettingsAndAPickedFavouriteStarts() throws Exception {
        LauncherTest.installApps(LauncherTest.APPS);
        Launcher launcher = LauncherTest.startLauncher();
        SidebarContainerView panel = launcher.mSidebar;
        // The started panel is expected to have no loading view.
        assertNull(panel.loadingView);
        // Card count before the settings change, so the change can be checked to remove exactly
        // one card.
        int cards = panel.listContainer.getChildCount();
        assertEquals(panel.listContainer, panel.batteryHolder.itemView.getParent());
        // The storage card opens the storage manager, the battery card the system's power usage.
        panel.storageHolder.rootView.performClick();
        assertEquals(com.welrovan.sidebar.StorageManageActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        panel.batteryHolder.rootView.performClick();
        assertEquals("android.intent.action.POWER_USAGE_SUMMARY", shadowOf(launcher).getNextStartedActivity().getAction());
        // The memory card's tap ends the other apps' background processes.
        android.app.ActivityManager am = (android.app.ActivityManager) launcher.getSystemService(android.content.Context.ACTIVITY_SERVICE);
        // A cached process of another package: a process the memory card's clean task is expected
        // to end.
        android.app.ActivityManager.RunningAppProcessInfo music = new android.app.ActivityManager.RunningAppProcessInfo(
                "com.example.music", 1, new String[]{"com.example.music"});
        music.importance = android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(am).setProcesses(java.util.Collections.singletonList(music));
        com.welrovan.sidebar.view.CleanupToolView memory = panel.memoryCleanHolder.cleanToolView;
        memory.performClick();
        // The clean runs as an AsyncTask, so the test waits until it reaches FINISHED before
        // checking the result.
        SearchTest.waitFor(() -> memory.cleanTask.getStatus() == android.os.AsyncTask.Status.FINISHED);
        // The shadow's getBackgroundPackage reports the package passed to killBackgroundProcesses.
        assertEquals("com.example.music", shadowOf(am).getBackgroundPackage());
        // commit writes synchronously, so the value is stored before the update broadcast is
        // handled.
        launcher.getSharedPreferences("sidebar_pref", 0).edit().putBoolean("showBatteryManage", false).commit();
        // setPackage limits delivery to the launcher's own package.
        launcher.sendBroadcast(new Intent("action_update_sidebar").setPackage(launcher.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(cards - 1, panel.listContainer.getChildCount());
        assertNull(panel.batteryHolder.itemView.getParent());

        // With no favourite saved yet, slot 0 opens the app picker.
        favourite(panel, 0).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(ChoseAppsActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(3003, picker.requestCode);
        ComponentName maps = new ComponentName("com.example.maps", "com.example.maps.MainActivity");
        ArrayList<ComponentName> chosen = new ArrayList<>();
        chosen.add(maps);
        // Delivers the picker's result to the launcher's onActivityResult, with a one-item list
        // under extra_selected.
        shadowOf(launcher).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("extra_selected", chosen));
        // Each favourite is stored as its flattened name followed by ";;". For one entry this
        // gives "com.example.maps/com.example.maps.MainActivity;;".
        assertEquals(maps.flattenToString() + ";;", launcher.getSharedPreferences("sidebar_pref", 0).getString("sidebar_favorites", null));
        // The grid is laid out again by favourite, so slot 0 now holds the picked app and a tap
        // starts it.
        favourite(panel, 0).performClick();
        assertEquals(maps, shadowOf(launcher).getNextStartedActivity().getComponent());
    }

    /** The Launcher, where the app may draw over other apps, with the sidebar's toolbox laid out. */
    static Launcher startWithToolbox() {
        // Grants the overlay permission before start, so the eye tool can take its overlay path.
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        Launcher launcher = LauncherTest.startLauncher();
        // Layout creates the holders for tool positions 0 to 4 that the tests look up.
        RecyclerView tools = launcher.mSidebar.toolboxHolder.toolList;
        tools.measure(1080, 1920);
        tools.layout(0, 0, 1080, 1920);
        return launcher;
    }

    /** A long press on the panel's eye tool opens the eye-protection screen; with protection on, a start time typed in
     * its clock is saved as HH:mm and shown. */
    @Test
    public void theEyeToolOpensTheScheduleWhoseStartTimeIsSaved() {
        Launcher launcher = startWithToolbox();
        RecyclerView tools = launcher.mSidebar.toolboxHolder.toolList;
        // Position 4 is the eye tool; the long press starts an activity instead of toggling the
        // filter.
        tools.findViewHolderForAdapterPosition(4).itemView.performLongClick();
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        // Robolectric only records the started intent, so the screen is built from that intent and
        // run through its lifecycle by hand.
        com.welrovan.sidebar.EyeProtectionActivity eye = org.robolectric.Robolectric.buildActivity(
                com.welrovan.sidebar.EyeProtectionActivity.class, intent).setup().get();
        // Protection is switched on first, because the start time is only handled with protection
        // on.
        eye.protectionSwitch.setChecked(true);
        eye.startTimeView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The time dialog is a DialogFragment tagged "time_set"; its decor view holds the Material
        // time picker.
        View picker = ((androidx.fragment.app.DialogFragment) eye.getSupportFragmentManager().findFragmentByTag("time_set"))
                .getDialog().getWindow().getDecorView();
        // The mode button switches the picker from the dial to keyboard input, which gives the
        // hour an EditText.
        picker.findViewById(com.google.android.material.R.id.material_timepicker_mode_button).performClick();
        android.widget.EditText hour = findEditText(picker.findViewById(com.google.android.material.R.id.material_hour_text_input));
        // Only the hour is typed; the minute stays 0, and the saved and shown value is zero-padded
        // to "07:00".
        hour.setText("7");
        picker.findViewById(com.google.android.material.R.id.material_timepicker_ok_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("07:00", android.preference.PreferenceManager.getDefaultSharedPreferences(eye)
                .getString("pref_protection_start_time", null));
        assertEquals("07:00", eye.startTimeText.getText().toString());
    }

    /**
     * Depth-first search that returns the first EditText found: the view itself, then its children
     * in order. It returns null when there is none. The loop condition rechecks instanceof, so a
     * leaf that is not a ViewGroup skips the loop.
     */
    static android.widget.EditText findEditText(View view) {
        if (view instanceof android.widget.EditText) {
            return (android.widget.EditText) view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            android.widget.EditText found = findEditText(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The toolbox's tools: the music player, the camera, the calculator and the sound settings open; the eye tool, where the app may draw
     * over other apps, turns the eye-protection filter on and off. */
    @Test
    public void theToolboxOpensItsToolsAndTogglesTheEyeFilter() {
        Launcher launcher = startWithToolbox();
        RecyclerView tools = launcher.mSidebar.toolboxHolder.toolList;
        // Expected intent per tool position 0 to 3. Music and calculator are category intents
        // carried in a selector; camera and sound are plain actions.
        String[] opened = {Intent.CATEGORY_APP_MUSIC, android.provider.MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA,
                Intent.CATEGORY_APP_CALCULATOR, android.provider.Settings.ACTION_SOUND_SETTINGS};
        for (int tool = 0; tool <= 3; tool++) {
            tools.findViewHolderForAdapterPosition(tool).itemView.performClick();
            Intent started = shadowOf(launcher).getNextStartedActivity();
            // Reads the selector's first category when there is a selector, and the action
            // otherwise.
            assertEquals(opened[tool], started.getSelector() == null ? started.getAction()
                    : started.getSelector().getCategories().iterator().next());
        }
        com.welrovan.sidebar.view.EyeProtectionFilter filter = com.welrovan.sidebar.view.EyeProtectionFilter.getInstance(launcher);
        // The first tap shows the filter and stores protection as enabled; the second tap reverses
        // both.
        tools.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertTrue(filter.isShowing());
        assertTrue(app.theme.LauncherUtils.isEyeProtectionEnabled(launcher));
        tools.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertFalse(filter.isShowing());
        assertFalse(app.theme.LauncherUtils.isEyeProtectionEnabled(launcher));
    }
}
