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

    private static void swipe(SlidingMenu menu, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        menu.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 300, 0));
        for (int step = 1; step <= 5; step++) {
            menu.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * step, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * step / 5, 300, 0));
        }
        menu.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, toX, 300, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void edgeSwipeOpensTheMenuAndBackOrHomeCloseIt() {
        Launcher launcher = LauncherTest.startLauncher();
        SlidingMenu menu = launcher.getSlidingMenu();
        menu.measure(1080, 1920);
        menu.layout(0, 0, 1080, 1920);

        swipe(menu, 500, 1000); // not from the edge: nothing opens
        assertFalse(menu.isMenuShowing());
        swipe(menu, 5, 800);
        assertTrue(menu.isMenuShowing());

        launcher.onBackPressed();
        assertFalse(menu.isMenuShowing());

        swipe(menu, 5, 800);
        assertTrue(menu.isMenuShowing());
        // Home: the system closes its dialogs for the home key, and Launcher$49 closes the menu
        launcher.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(menu.isMenuShowing());
    }

    static View favourite(SidebarContainerView panel, int position) {
        RecyclerView grid = panel.favoritesHolder.itemView.findViewById(R.id.sidebar_tool_collection);
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv);
    }

    /** The panel shows its cards and follows the settings (action_update_sidebar); a favourite picked in the app
     * picker (request 3003) is kept, shown and started by a tap. */
    @Test
    public void thePanelsCardsFollowTheSettingsAndAPickedFavouriteStarts() {
        LauncherTest.installApps(LauncherTest.APPS);
        Launcher launcher = LauncherTest.startLauncher();
        SidebarContainerView panel = launcher.mSidebar;
        assertNull(panel.loadingView);
        int cards = panel.listContainer.getChildCount();
        assertEquals(panel.listContainer, panel.batteryHolder.itemView.getParent());
        launcher.getSharedPreferences("sidebar_pref", 0).edit().putBoolean("showBatteryManage", false).commit();
        launcher.sendBroadcast(new Intent("action_update_sidebar").setPackage(launcher.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(cards - 1, panel.listContainer.getChildCount());
        assertNull(panel.batteryHolder.itemView.getParent());

        favourite(panel, 0).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(ChoseAppsActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(3003, picker.requestCode);
        ComponentName maps = new ComponentName("com.example.maps", "com.example.maps.MainActivity");
        ArrayList<ComponentName> chosen = new ArrayList<>();
        chosen.add(maps);
        shadowOf(launcher).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("extra_selected", chosen));
        assertEquals(maps.flattenToString() + ";;", launcher.getSharedPreferences("sidebar_pref", 0).getString("sidebar_favorites", null));
        favourite(panel, 0).performClick();
        assertEquals(maps, shadowOf(launcher).getNextStartedActivity().getComponent());
    }
}
