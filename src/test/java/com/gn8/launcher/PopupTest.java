/*
 * Tests long-press popups on desktop icons and folders, reusing the touch and drag helpers from
 * DragAndDropTest and the app setup from LauncherTest. longPress sends a real down, the long
 * click, and then an up at the same point, so the drag layer sees a press without a move and the
 * popup stays open. labels and click walk the popup's first child, whose children are the entries
 * as TextViews. Results are checked both on the views and in the favorites table through count.
 */
package com.gn8.launcher;

import static com.gn8.launcher.DragAndDropTest.cellCenter;
import static com.gn8.launcher.DragAndDropTest.count;
import static com.gn8.launcher.DragAndDropTest.dragTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.gn8.launcher.folder.FolderIcon;
import com.gn8.launcher.popup.PopupContainerWithArrow;
import com.welrovan.editlib.EditInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PopupTest {
    /** A long press on the icon, without a move, opens its popup. */
    static PopupContainerWithArrow longPress(Launcher launcher, View icon) {
        android.graphics.Rect r = new android.graphics.Rect();
        // The rect is in drag-layer coordinates, so the touches land on the icon's centre.
        launcher.getDragLayer().getDescendantRectRelativeToSelf(icon, r);
        DragAndDropTest.touch(launcher, android.view.MotionEvent.ACTION_DOWN, r.centerX(), r.centerY());
        icon.performLongClick();
        DragAndDropTest.touch(launcher, android.view.MotionEvent.ACTION_UP, r.centerX(), r.centerY());
        // Null is returned if no action popup is open.
        return (PopupContainerWithArrow) AbstractFloatingView.getOpenView(AbstractFloatingView.TYPE_ACTION_POPUP, launcher);
    }

    static ArrayList<String> labels(PopupContainerWithArrow popup) {
        ArrayList<String> labels = new ArrayList<>();
        ViewGroup entries = (ViewGroup) popup.getChildAt(0);
        for (int i = 0; i < entries.getChildCount(); i++) {
            labels.add(((TextView) entries.getChildAt(i)).getText().toString());
        }
        return labels;
    }

    static void click(PopupContainerWithArrow popup, String label) {
        ViewGroup entries = (ViewGroup) popup.getChildAt(0);
        for (int i = 0; i < entries.getChildCount(); i++) {
            if (((TextView) entries.getChildAt(i)).getText().toString().equals(label)) {
                entries.getChildAt(i).performClick();
                return;
            }
        }
        // A missing label fails the test, and the label appears in the message.
        throw new AssertionError(label);
    }

    @Test
    public void thePopupOpensAppInfoAndRemovesTheIcon() {
        LauncherTest.installApps(LauncherTest.APPS);
        Launcher launcher = LauncherTest.startLauncher();
        SQLiteDatabase db = LauncherAppState.getInstance(launcher).getLauncherProvider().getWritableDatabase();
        CellLayout page = (CellLayout) launcher.getWorkspace().getChildAt(0);

        // Notes sits at (1,0) on the first page, after Music.
        View notes = page.getChildAt(1, 0);
        PopupContainerWithArrow popup = longPress(launcher, notes);
        assertEquals(java.util.Arrays.asList("App info", "Remove", "Uninstall", "Edit icon"), labels(popup));
        // Opening the popup starts no drag, so the icon stays visible.
        assertEquals(View.VISIBLE, notes.getVisibility());
        click(popup, "App info");
        Intent details = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:com.example.notes", details.getDataString());

        click(longPress(launcher, notes), "Remove");
        LauncherTest.waitForModel();
        assertNull(page.getChildAt(1, 0));
        // ~0 sets every type bit, so null means no floating view of any kind is left open after
        // Remove.
        assertNull(AbstractFloatingView.getOpenView(~0, launcher));
        assertEquals(0, count(db, "favorites", "title = 'Notes'"));
    }

    @Test
    public void editIconRetitlesTheIconAndAFolderExpandsAndCollapses() {
        LauncherTest.installApps(LauncherTest.APPS);
        Launcher launcher = LauncherTest.startLauncher();
        SQLiteDatabase db = LauncherAppState.getInstance(launcher).getLauncherProvider().getWritableDatabase();
        CellLayout page = (CellLayout) launcher.getWorkspace().getChildAt(0);

        // Cell (2,0) holds Phone, which the edit retitles.
        click(longPress(launcher, page.getChildAt(2, 0)), "Edit icon");
        Intent edit = shadowOf(launcher).getNextStartedActivity();
        assertEquals(EditInfoActivity.class.getName(), edit.getComponent().getClassName());
        EditInfoActivity editor = Robolectric.buildActivity(EditInfoActivity.class, edit).setup().get();
        ((EditText) editor.findViewById(android.R.id.edit)).setText("Calls");
        editor.findViewById(android.R.id.button1).performClick();
        // The main looper runs the editor's result first; waitForModel then carries the change
        // through the loader.
        shadowOf(Looper.getMainLooper()).idle();
        LauncherTest.waitForModel();
        assertEquals("Calls", ((BubbleTextView) page.getChildAt(2, 0)).getText().toString());
        assertEquals(1, count(db, "favorites", "title = 'Calls'"));

        // Dropping Notes onto Music at (0,0) makes a folder in that cell.
        dragTo(launcher, page.getChildAt(1, 0), cellCenter(launcher, page, 0, 0), 600);
        FolderIcon folder = (FolderIcon) page.getChildAt(0, 0);
        PopupContainerWithArrow popup = longPress(launcher, folder);
        // A folder's popup offers only the expand entry.
        assertEquals(java.util.Arrays.asList("Expand 3×3"), labels(popup));
        click(popup, "Expand 3×3");
        LauncherTest.waitForModel();
        // The folder needs its 3 by 3 cells free: Calls is in the way.
        assertEquals(1, folder.getFolderInfo().spanX);

        // Moving Calls to the last cell, (3,4), frees the 3 by 3 block from (0,0) to (2,2) that
        // the folder needs.
        dragTo(launcher, page.getChildAt(2, 0), cellCenter(launcher, page, 3, 4), 0);
        click(longPress(launcher, folder), "Expand 3×3");
        LauncherTest.waitForModel();
        assertEquals(3, folder.getFolderInfo().spanX);
        // The new span is written to the database, not only to the view's info.
        assertEquals(1, count(db, "favorites", "itemType = 2 AND spanX = 3 AND spanY = 3"));
        // Once the folder is expanded, its popup entry becomes "Collapse", which restores the 1 by
        // 1 span in the table.
        click(longPress(launcher, folder), "Collapse");
        LauncherTest.waitForModel();
        assertEquals(1, count(db, "favorites", "itemType = 2 AND spanX = 1 AND spanY = 1"));
    }
}
