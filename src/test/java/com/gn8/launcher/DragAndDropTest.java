/*
 * Robolectric tests of dragging icons and widgets, plus the helpers other test classes use to
 * drag: touch sends one event to the DragLayer, cellCenter turns a cell into drag-layer
 * coordinates, dragTo plays a whole drag, and count counts database rows. dragTo goes down, long
 * click to pick up, a small move, a move to the target, an optional hold, a final move and up,
 * then idles and waits for the model. The tests check where views end up, the page count, and the
 * rows in "favorites" and "workspaceScreens".
 */
package com.gn8.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.gn8.launcher.dragndrop.DragLayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import launcher.launcher.note.R;

@RunWith(RobolectricTestRunner.class)
public class DragAndDropTest {
    /** Sends one touch to the drag layer at the point, in its coordinates. */
    static void touch(Launcher launcher, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant, with no meta keys.
        MotionEvent ev = MotionEvent.obtain(now, now, action, x, y, 0);
        launcher.getDragLayer().dispatchTouchEvent(ev);
        // The event goes back to the MotionEvent pool once the drag layer has handled it.
        ev.recycle();
    }

    /** The centre of the cell of the layout, in the drag layer's coordinates. */
    static float[] cellCenter(Launcher launcher, CellLayout layout, int cellX, int cellY) {
        Rect r = new Rect();
        launcher.getDragLayer().getDescendantRectRelativeToSelf(layout, r);
        // With the layout 400 px wide starting at 0 and 4 columns, cellX 1 gives 0 + 1.5 * 400 / 4
        // = 150.
        return new float[]{r.left + (cellX + 0.5f) * r.width() / layout.getCountX(),
                r.top + (cellY + 0.5f) * r.height() / layout.getCountY()};
    }

    /** A long press on the icon picks it up; the finger then moves to the point and lets go there. */
    static void dragTo(Launcher launcher, View icon, float[] to, long holdMillis) {
        DragLayer dragLayer = launcher.getDragLayer();
        Rect from = new Rect();
        dragLayer.getDescendantRectRelativeToSelf(icon, from);
        // The down event comes first so the drag layer has a touch point when the long click picks
        // the icon up.
        touch(launcher, MotionEvent.ACTION_DOWN, from.centerX(), from.centerY());
        icon.performLongClick();
        touch(launcher, MotionEvent.ACTION_MOVE, from.centerX() + 1, from.centerY() + 1);
        touch(launcher, MotionEvent.ACTION_MOVE, to[0], to[1]);
        // The finger rests at the target for holdMillis of main-looper time; callers here pass 600
        // where the hold matters, as for a new folder or turning to the next screen, and 0
        // otherwise.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMillis));
        touch(launcher, MotionEvent.ACTION_MOVE, to[0], to[1]);
        touch(launcher, MotionEvent.ACTION_UP, to[0], to[1]);
        // One more second lets drop animations finish before the model wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        LauncherTest.waitForModel();
    }

    /**
     * Converts each argument with String.valueOf, since queryNumEntries takes string selection
     * arguments: -100 becomes "-100"; a null where counts every row.
     */
    static long count(SQLiteDatabase db, String table, String where, Object... args) {
        String[] strings = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            strings[i] = String.valueOf(args[i]);
        }
        return DatabaseUtils.queryNumEntries(db, table, where, strings);
    }

    @Test
    public void aDraggedIconStaysWhereItIsDroppedOnTheDesktopOrTheHotseatAndTheDatabaseKeepsIt() {
        LauncherTest.installApps(LauncherTest.APPS);
        Launcher launcher = LauncherTest.startLauncher();
        SQLiteDatabase db = LauncherAppState.getInstance(launcher).getLauncherProvider().getWritableDatabase();
        Workspace workspace = launcher.getWorkspace();
        CellLayout page = (CellLayout) workspace.getChildAt(0);

        // While it is dragged an extra empty screen waits at the end; it goes when the drag ends.
        View maps = launcher.mHotseat.getChildAt(3, 0);
        // Maps goes from the hotseat (3,0) to desktop cell (3,2); the database stores container
        // -100 for the desktop and -101 for the hotseat.
        dragTo(launcher, maps, cellCenter(launcher, page, 3, 2), 0);
        assertSame(maps, page.getChildAt(3, 2));
        assertEquals(View.VISIBLE, maps.getVisibility());
        // One page only: the extra screen shown during the drag is gone.
        assertEquals(1, workspace.getPageCount());
        assertEquals(1, count(db, "favorites", "title = ? AND container = ? AND screen = 0 AND cellX = 3 AND cellY = 2",
                "Maps", -100));

        View music = page.getChildAt(0, 0);
        dragTo(launcher, music, cellCenter(launcher, launcher.mHotseat, 3, 0), 0);
        assertSame(music, launcher.mHotseat.getChildAt(3, 0));
        assertEquals(1, count(db, "favorites", "title = ? AND container = ? AND cellX = 3", "Music", -101));

        // Dropped on a taken cell, the icon takes the nearest free one.
        View notes = page.getChildAt(1, 0);
        // Notes is dropped on Phone's cell (2,0); both are expected to end where they started,
        // Notes at (1,0) and Phone at (2,0).
        dragTo(launcher, notes, cellCenter(launcher, page, 2, 0), 0);
        assertSame(notes, page.getChildAt(1, 0));
        assertEquals("Phone", ((BubbleTextView) page.getChildAt(2, 0)).getText().toString());
    }

    @Test
    public void aDropOnTheExtraScreenMakesANewScreenThatGoesWhenItIsEmptyAgain() {
        LauncherTest.installApps(LauncherTest.APPS);
        Launcher launcher = LauncherTest.startLauncher();
        SQLiteDatabase db = LauncherAppState.getInstance(launcher).getLauncherProvider().getWritableDatabase();
        Workspace workspace = launcher.getWorkspace();
        CellLayout page = (CellLayout) workspace.getChildAt(0);

        // Held at the right side, the desktop turns to the extra empty screen, where the icon is dropped.
        View phone = page.getChildAt(2, 0);
        Rect pages = new Rect();
        launcher.getDragLayer().getDescendantRectRelativeToSelf(workspace, pages);
        // Two pixels inside the right edge of the workspace, held 600 ms, turns to the extra
        // screen, where Phone lands.
        dragTo(launcher, phone, new float[]{pages.right - 2, pages.centerY()}, 600);
        assertEquals(2, workspace.getPageCount());
        assertSame(phone.getParent(), workspace.getChildAt(1));
        // The new screen also gets a row in workspaceScreens, making 2.
        assertEquals(2, count(db, "workspaceScreens", null));
        assertEquals(1, count(db, "favorites", "title = ? AND screen = 1", "Phone"));

        // Taken back to the first screen, it leaves the second one empty, which goes from the desktop and the database.
        workspace.snapToPage(1);
        // The snap is given a second to settle before the drag starts from page 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Held at the left edge, the drag turns back to the first screen, which leaves the second
        // empty.
        dragTo(launcher, phone, new float[]{pages.left + 2, pages.centerY()}, 600);
        assertEquals(1, workspace.getPageCount());
        assertSame(page, phone.getParent());
        assertEquals(1, count(db, "workspaceScreens", null));
        assertEquals(1, count(db, "favorites", "title = ? AND screen = 0", "Phone"));
    }

    @Test
    public void aWidgetDraggedFromTheWidgetsListIsBoundWhereItIsDroppedAndKept() {
        LauncherTest.installApps(LauncherTest.APPS);
        WidgetsTest.installProvider();
        Launcher launcher = LauncherTest.startLauncher();
        // Binding is allowed and the next widget id fixed at 9, so the drop can bind and the
        // assertions can find the widget by that id.
        shadowOf(android.appwidget.AppWidgetManager.getInstance(launcher)).setAllowedToBindAppWidgets(true);
        shadowOf(launcher.appWidgetHost).setAppWidgetIdToAllocate(9);
        SQLiteDatabase db = LauncherAppState.getInstance(launcher).getLauncherProvider().getWritableDatabase();
        Workspace workspace = launcher.getWorkspace();
        CellLayout page = (CellLayout) workspace.getChildAt(0);
        launcher.findViewById(R.id.widget_button).performClick();
        LauncherTest.waitForModel();
        // The list's second child is the row that is dragged.
        View row = ((android.view.ViewGroup) launcher.mWidgetsView.getContentView()).getChildAt(1);

        // Let go over the hotseat, which takes no widget, the list comes back.
        dragTo(launcher, row, cellCenter(launcher, launcher.mHotseat, 1, 0), 0);
        assertEquals(View.VISIBLE, launcher.mWidgetsView.getVisibility());
        assertEquals(Workspace.STATE_NORMAL, workspace.mState);

        dragTo(launcher, row, cellCenter(launcher, page, 1, 2), 0);
        android.appwidget.AppWidgetHostView widget = WidgetsTest.widgetAt(launcher, 0, 1, 2);
        assertEquals(9, widget.getAppWidgetId());
        // The widget is kept as a favorites row of item type 4 with id 9 at cell (1,2).
        assertEquals(1, count(db, "favorites", "itemType = 4 AND appWidgetId = 9 AND cellX = 1 AND cellY = 2"));
        assertEquals(View.GONE, launcher.mWidgetsView.getVisibility());
        assertEquals(Workspace.STATE_NORMAL, workspace.mState);
        assertEquals(1, workspace.getPageCount());
    }
}
