/*
 * Robolectric tests that feed synthetic touch sequences to the workspace and check what each
 * desktop gesture starts. The targets are the settings' gesture page, the hidden-apps screen, all
 * apps, a chosen app, or a pattern unlock. event builds each MotionEvent with a time from the
 * mTime field, and doubleTap and twoFingers combine those events into taps and two-finger strokes.
 * Actions are changed through LauncherPrefs, the settings page or the hidden-apps screen, and the
 * started screens are read from the activity shadows. Some tests step the ActivityController
 * lifecycle by hand, so results and desktop visibility arrive at the points the launcher handles
 * them.
 */
package com.gn8.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.gn8.launcher.locker.UnlockPatternActivity;
import com.gn8.launcher.setting.LauncherPrefs;
import com.gn8.launcher.setting.SettingsActivity;
import com.welrovan.select.activities.ChoseAppsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import launcher.launcher.note.R;

@RunWith(RobolectricTestRunner.class)
public class GesturesTest {
    /**
     * Starts equal to the down time passed to obtain and rises 50 ms per event, so the first event
     * is at 1050.
     */
    private long mTime = 1000;

    /** A touch-screen event at the next moment, with one pointer for each pair of coordinates. */
    private void doubleTap(Workspace workspace) {
        // Two down/up pairs at one point: down 1050, up 1100, down 1150, up 1200. The second tap
        // begins 50 ms after the first ends.
        for (int i = 0; i < 2; i++) {
            workspace.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 360, 900));
            workspace.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 360, 900));
        }
    }

    /**
     * Builds one pointer per coordinate pair with ids 0, 1 and so on. The pair count is xy.length
     * / 2, so four values give two fingers.
     */
    private MotionEvent event(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        mTime += 50;
        // The down time stays 1000 for every event, while the event time is the advanced mTime.
        // The rest set zero meta, button, device, edge and flag values, precision 1, and a
        // touch-screen source.
        return MotionEvent.obtain(1000, mTime, action, count, properties, coords, 0, 0, 1, 1, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    /** Two fingers go down at from (x0, y0, x1, y1), move in steps to to, and lift. */
    private void twoFingers(View view, float[] from, float[] to) {
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, from[0], from[1]));
        // Pointer index 1 shifted into the index bits marks the second finger going down. All four
        // coordinates are passed, so the event has both pointers.
        view.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), from));
        float[] at = from.clone();
        for (int step = 1; step <= 8; step++) {
            for (int i = 0; i < 4; i++) {
                // Linear steps: finger 0's x from 100 to 300 is 200 at step 4 of 8.
                at[i] = from[i] + (to[i] - from[i]) * step / 8;
            }
            view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, at));
        }
        // The second finger lifts first, then ACTION_UP ends the stroke at the first finger's last
        // point.
        view.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), at));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, at[0], at[1]));
    }

    @Test
    public void desktopGesturesRunTheActionsThatTheSettingsChose() {
        LauncherTest.installApps(LauncherTest.APPS);
        Launcher launcher = LauncherTest.startLauncher();
        Workspace workspace = launcher.getWorkspace();

        // Double tap: settings at first, on its gestures page.
        doubleTap(workspace);
        Intent settings = shadowOf(launcher).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals("gueture", settings.getStringExtra("fragment_title"));

        // Pinching in opens settings too; a spread does nothing at first.
        twoFingers(workspace, new float[]{100, 600, 700, 600}, new float[]{300, 600, 500, 600});
        assertEquals(SettingsActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        twoFingers(workspace, new float[]{300, 600, 500, 600}, new float[]{100, 600, 700, 600});
        assertNull(shadowOf(launcher).getNextStartedActivity());

        // Two fingers shoved up open the hidden apps over a hidden desktop.
        twoFingers(workspace, new float[]{300, 900, 500, 900}, new float[]{300, 400, 500, 400});
        assertEquals(HideAppsShowActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.INVISIBLE, launcher.getDragLayer().getVisibility());

        // A clockwise rotation set to open all apps does; an anticlockwise one is left at nothing.
        LauncherPrefs.putString(launcher, "pref_gesture_two_fingers_rotate_cw", "5");
        // The pair's vector goes from (200, 0) to (142, 142) about the fixed centre (400, 600).
        // With y pointing down, that is a 45-degree clockwise turn with the span kept near 200.
        twoFingers(workspace, new float[]{300, 600, 500, 600}, new float[]{329, 529, 471, 671});
        assertEquals(View.VISIBLE, launcher.getAppsView().getVisibility());
        // Back closes all apps, so the GONE check below holds only if the anticlockwise turn
        // opened nothing.
        launcher.onBackPressed();
        // The mirror turn: the vector ends at (142, -142), anticlockwise.
        twoFingers(workspace, new float[]{300, 600, 500, 600}, new float[]{329, 671, 471, 529});
        assertEquals(View.GONE, launcher.getAppsView().getVisibility());
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void theHiddenAppsScreenSetsTheTwoFingerSwipeUpAndOffersTheSettings() {
        // The controller is kept so the launcher's lifecycle can be stepped after the hidden-apps
        // screen takes over.
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        Launcher launcher = controller.get();
        LauncherTest.waitForModel();
        Workspace workspace = launcher.getWorkspace();
        twoFingers(workspace, new float[]{300, 900, 500, 900}, new float[]{300, 400, 500, 400});
        Intent hidden = shadowOf(launcher).getNextStartedActivity();
        HideAppsShowActivity screen = Robolectric.buildActivity(HideAppsShowActivity.class, hidden).setup().get();
        // The screen's button row is the first child of the content root's first child. Index 0 is
        // the gesture button and 1 is the lock button.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);

        // The gesture button's dialog sets the two-finger swipe up, which the desktop then runs.
        buttons.getChildAt(0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the dialog's posted work run and show its toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.set_up_successful), ShadowToast.getTextOfLatestToast());
        controller.pause().stop().restart().start().resume(); // Back to the Launcher, which shows its desktop again
        assertEquals(View.VISIBLE, launcher.getDragLayer().getVisibility());
        // After the dialog, the same swipe up opens the gesture settings instead of the hidden
        // apps.
        twoFingers(workspace, new float[]{300, 900, 500, 900}, new float[]{300, 400, 500, 400});
        Intent settings = shadowOf(launcher).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals("gueture", settings.getStringExtra("fragment_title"));

        // The lock button's dialog opens the settings.
        buttons.getChildAt(1).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // These settings are started by the hidden-apps screen, so they are read from its shadow
        // and not the launcher's.
        assertEquals(SettingsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theGesturePageKeepsTheActionsAndTheAppChosenForEachGesture() {
        // With only these two installed, the picker's rows sort as Camera, Launcher, Maps.
        LauncherTest.installApps("Maps", "Camera");
        Launcher launcher = LauncherTest.startLauncher();
        Workspace workspace = launcher.getWorkspace();
        doubleTap(workspace);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        PreferenceFragment page = SettingsTest.page(settings);
        assertEquals(settings.getString(R.string.pref_gesture_title), settings.getTitle());
        ListPreference doubleTap = (ListPreference) page.findPreference("pref_gesture_desktop_double_tap");
        assertEquals("Gesture settings", doubleTap.getSummary().toString());

        // "open an app" asks the picker, and the double tap then starts the app chosen
        assertFalse(doubleTap.getOnPreferenceChangeListener().onPreferenceChange(doubleTap, "7"));
        ShadowActivity.IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();
        ChoseAppsActivity picker = Robolectric.buildActivity(ChoseAppsActivity.class, request.intent).setup().get();
        RecyclerView list = picker.findViewById(R.id.chose_apps_list);
        // A layout pass over a 1000 by 1000 area creates the rows that are clicked next.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(2).performClick(); // Camera, Launcher, Maps
        picker.findViewById(R.id.chose_apps_ok).performClick();
        // The picker's own result intent is handed back to settings as the answer to its request.
        shadowOf(settings).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("Open an app", doubleTap.getSummary().toString());
        doubleTap(workspace);
        assertEquals(SelectAppsTest.app("Maps"), shadowOf(launcher).getNextStartedActivity().getComponent());
    }

    @Test
    public void withTheLockTheRightPatternOpensTheHiddenAppsAndTheDesktopLockKeepsItsOwnRequest() {
        LauncherTest.installApps(LauncherTest.APPS);
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        Launcher launcher = controller.get();
        LauncherTest.waitForModel();
        LauncherPrefs.putBoolean(launcher, "pref_common_lock_hidden_app", true);
        // Turns on the lock for hidden apps with a stored pattern, so the swipe up asks for the
        // pattern first.
        LauncherPrefs.putString(launcher, "pref_common_change_unlock_pattern", "1235");
        twoFingers(launcher.getWorkspace(), new float[]{300, 900, 500, 900}, new float[]{300, 400, 500, 400});
        ShadowActivity.IntentForResult unlock = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(UnlockPatternActivity.class.getName(), unlock.intent.getComponent().getClassName());
        // 1101 is the request the hidden-apps unlock uses; the desktop lock below keeps a request
        // of its own.
        assertEquals(1101, unlock.requestCode);
        // Clearing ensures the next started activity is one the unlock result caused.
        shadowOf(launcher).clearNextStartedActivities();
        controller.pause().stop().restart().start(); // the result comes between the restart and the resume
        // Only the result code is given. An OK with no data counts as the right pattern.
        shadowOf(launcher).receiveResult(unlock.intent, Activity.RESULT_OK, null);
        controller.resume();
        assertEquals(HideAppsShowActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.INVISIBLE, launcher.getDragLayer().getVisibility());
        controller.pause().stop().restart().start().resume(); // back from the hidden apps
        assertEquals(View.VISIBLE, launcher.getDragLayer().getVisibility());

        // The locked desktop's search bar asks with a request of its own; the right pattern lets it be pressed and opens nothing.
        WidgetsTest.pickWidget(launcher, launcher.getString(R.string.search_widget_label));
        View bar = WidgetsTest.customWidgetAt(launcher, 0, 0, 1).findViewById(R.id.search_content);
        // The desktop lock is switched on after the search bar is placed, so placing it is not
        // blocked.
        LauncherPrefs.putBoolean(launcher, "ui_desktop_lock_desktop", true);
        // While the desktop is locked, the long press is refused and asks for the pattern instead.
        assertFalse(bar.performLongClick());
        unlock = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(UnlockPatternActivity.class.getName(), unlock.intent.getComponent().getClassName());
        shadowOf(launcher).clearNextStartedActivities();
        shadowOf(launcher).receiveResult(unlock.intent, Activity.RESULT_OK, null);
        // Unlike the hidden-apps request, an OK here starts nothing; it only lifts the lock, so
        // the long press then succeeds.
        assertNull(shadowOf(launcher).getNextStartedActivity());
        assertTrue(bar.performLongClick());
    }
}
