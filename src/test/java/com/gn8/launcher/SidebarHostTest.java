package com.gn8.launcher;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.gn8.launcher.slidingmenu.lib.SlidingMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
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
        // the panel is still out of the build: a plain view stands for it
        menu.setMenu(new FrameLayout(launcher));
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
}
