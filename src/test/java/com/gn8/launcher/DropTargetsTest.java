/*
 * Robolectric tests of the drop-target bar's remove, app-info and uninstall buttons, each reached
 * by dragging a desktop icon onto the button's centre. The target helper finds that centre by the
 * button's class, and the tests check the started intent, the icon's view and the favorites rows.
 */
package com.gn8.launcher;

import static com.gn8.launcher.DragAndDropTest.count;
import static com.gn8.launcher.DragAndDropTest.dragTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.provider.Settings;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import launcher.launcher.note.R;

@RunWith(RobolectricTestRunner.class)
public class DropTargetsTest {
    /** The centre of the drop-target bar's button of the class, in the drag layer's coordinates. */
    static float[] target(Launcher launcher, Class<? extends ButtonDropTarget> type) {
        DropTargetBar bar = launcher.findViewById(R.id.drop_target_bar);
        // The first child of the requested class is used; if none matches, the AssertionError
        // names the class.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (type.isInstance(bar.getChildAt(i))) {
                Rect r = new Rect();
                launcher.getDragLayer().getDescendantRectRelativeToSelf(bar.getChildAt(i), r);
                return new float[]{r.centerX(), r.centerY()};
            }
        }
        throw new AssertionError(type);
    }

    @Test
    public void removeTakesTheIconAwayAndAppInfoOpensTheAppsDetails() {
        LauncherTest.installApps(LauncherTest.APPS);
        Launcher launcher = LauncherTest.startLauncher();
        SQLiteDatabase db = LauncherAppState.getInstance(launcher).getLauncherProvider().getWritableDatabase();
        CellLayout page = (CellLayout) launcher.getWorkspace().getChildAt(0);

        // Dropping Phone on remove takes it off cell (2,0) and deletes its row.
        dragTo(launcher, page.getChildAt(2, 0), target(launcher, DeleteDropTarget.class), 0);
        assertNull(page.getChildAt(2, 0));
        assertEquals(0, count(db, "favorites", "title = 'Phone'"));

        View notes = page.getChildAt(1, 0);
        // App info starts the details screen for the package and leaves the icon visible in its
        // cell.
        dragTo(launcher, notes, target(launcher, InfoDropTarget.class), 0);
        Intent details = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:com.example.notes", details.getDataString());
        assertSame(notes, page.getChildAt(1, 0));
        assertEquals(View.VISIBLE, notes.getVisibility());
    }

    @Test
    public void uninstallAsksTheSystemAndTheIconComesBackWhenTheAppStays() {
        LauncherTest.installApps(LauncherTest.APPS);
        // The launcher is built through its own controller so the test can pause and resume it
        // later, with a model wait after setup.
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        LauncherTest.waitForModel();
        Launcher launcher = controller.get();
        CellLayout page = (CellLayout) launcher.getWorkspace().getChildAt(0);

        View music = page.getChildAt(0, 0);
        dragTo(launcher, music, target(launcher, UninstallDropTarget.class), 0);
        Intent uninstall = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("com.example.music", uninstall.getData().getSchemeSpecificPart());
        // While the uninstall screen is up the icon stays hidden.
        assertEquals(View.INVISIBLE, music.getVisibility());

        // The user backs out of the uninstall screen: the Launcher is back and the icon shows in its place.
        controller.pause().resume();
        assertEquals(View.VISIBLE, music.getVisibility());
        assertSame(music, page.getChildAt(0, 0));
    }
}
