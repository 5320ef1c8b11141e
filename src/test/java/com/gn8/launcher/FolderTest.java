/*
 * Robolectric tests of desktop folders: one made by holding an icon over another, filled by a
 * drop, emptied by drags out, and shrunk by an uninstall. Each test checks both the views on the
 * first CellLayout page and the matching favorites rows in the launcher provider's database. It
 * does so through DragAndDropTest's dragTo, cellCenter and count helpers. The asserts show
 * LauncherTest.APPS puts Music, Notes and Phone in cells (0,0), (1,0) and (2,0), which every test
 * relies on. open is the shared way into a folder.
 */
package com.gn8.launcher;

import static com.gn8.launcher.DragAndDropTest.cellCenter;
import static com.gn8.launcher.DragAndDropTest.count;
import static com.gn8.launcher.DragAndDropTest.dragTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;

import com.gn8.launcher.folder.Folder;
import com.gn8.launcher.folder.FolderIcon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FolderTest {
    /**
     * Assumes the view's tag is a ShortcutInfo, which holds for both desktop icons and folder
     * items here.
     */
    static String title(View view) {
        return ((ShortcutInfo) view.getTag()).title.toString();
    }

    static Folder open(Launcher launcher, FolderIcon icon) {
        icon.performClick();
        // Idles 100 ms of virtual time so the posted open work runs before the folder view is
        // looked up. The lookup gives null if nothing opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return (Folder) AbstractFloatingView.getOpenView(AbstractFloatingView.TYPE_FOLDER, launcher);
    }

    @Test
    public void anIconHeldOverAnotherMakesAFolderThatIsKeptOpensAndLaunches() {
        LauncherTest.installApps(LauncherTest.APPS);
        Launcher launcher = LauncherTest.startLauncher();
        SQLiteDatabase db = LauncherAppState.getInstance(launcher).getLauncherProvider().getWritableDatabase();
        CellLayout page = (CellLayout) launcher.getWorkspace().getChildAt(0);

        // The last argument, 600, is the hold over Music that turns the pair into a folder. A drop
        // onto an existing folder passes 0.
        dragTo(launcher, page.getChildAt(1, 0), cellCenter(launcher, page, 0, 0), 600);
        FolderIcon icon = (FolderIcon) page.getChildAt(0, 0);
        assertEquals(1, count(db, "favorites", "itemType = 2 AND container = -100 AND cellX = 0 AND cellY = 0"));
        long folderId = icon.getFolderInfo().id;
        // Both apps' rows now name the folder's id as their container.
        assertEquals(2, count(db, "favorites", "container = ? AND title IN ('Music', 'Notes')", folderId));
        assertNull(page.getChildAt(1, 0));

        // Read back on the next start, the folder opens and a tap on an app in it starts the app.
        launcher = LauncherTest.startLauncher();
        page = (CellLayout) launcher.getWorkspace().getChildAt(0);
        icon = (FolderIcon) page.getChildAt(0, 0);
        assertEquals(2, icon.getFolderInfo().contents.size());
        Folder folder = open(launcher, icon);
        // Music, the icon that was held over, stays first; Notes follows it.
        assertEquals("Music", title(folder.getItemViews().get(0)));
        folder.getItemViews().get(1).performClick();
        assertEquals("com.example.notes", shadowOf(launcher).getNextStartedActivity().getComponent().getPackageName());
        // Back closes the open folder, which the null lookup then confirms.
        launcher.onBackPressed();
        assertNull(AbstractFloatingView.getOpenView(AbstractFloatingView.TYPE_FOLDER, launcher));

        // An icon dropped on the folder's icon goes in.
        dragTo(launcher, page.getChildAt(2, 0), cellCenter(launcher, page, 0, 0), 0);
        assertEquals(3, icon.getFolderInfo().contents.size());
        // Phone's row gets cellX 2, after the two items already in the folder.
        assertEquals(1, count(db, "favorites", "container = ? AND title = 'Phone' AND cellX = 2", folderId));
    }

    @Test
    public void iconsDraggedOutLeaveTheFolderWhichGivesWayToItsLastApp() {
        LauncherTest.installApps(LauncherTest.APPS);
        Launcher launcher = LauncherTest.startLauncher();
        SQLiteDatabase db = LauncherAppState.getInstance(launcher).getLauncherProvider().getWritableDatabase();
        CellLayout page = (CellLayout) launcher.getWorkspace().getChildAt(0);
        dragTo(launcher, page.getChildAt(1, 0), cellCenter(launcher, page, 0, 0), 600);
        dragTo(launcher, page.getChildAt(2, 0), cellCenter(launcher, page, 0, 0), 0);
        FolderIcon icon = (FolderIcon) page.getChildAt(0, 0);

        Folder folder = open(launcher, icon);
        // Cell (3,4) is empty, so Notes lands there as a desktop icon.
        dragTo(launcher, folder.getItemViews().get(1), cellCenter(launcher, page, 3, 4), 0);
        assertEquals("Notes", title(page.getChildAt(3, 4)));
        assertEquals(2, icon.getFolderInfo().contents.size());
        assertEquals(1, count(db, "favorites", "title = 'Notes' AND container = -100 AND cellX = 3 AND cellY = 4"));

        folder = open(launcher, icon);
        // Dragging Phone out leaves a single app, so the folder gives way to Music at its cell.
        // The icon is detached, and no folder row remains in the database.
        dragTo(launcher, folder.getItemViews().get(1), cellCenter(launcher, page, 2, 2), 0);
        assertEquals("Phone", title(page.getChildAt(2, 2)));
        assertEquals("Music", title(page.getChildAt(0, 0)));
        assertTrue(icon.getParent() == null);
        assertEquals(0, count(db, "favorites", "itemType = 2"));
        assertEquals(1, count(db, "favorites", "title = 'Music' AND container = -100 AND cellX = 0 AND cellY = 0"));
        assertSame(page, page.getChildAt(0, 0).getParent());
    }

    @Test
    public void anAppRemovedFromTheDeviceLeavesItsFolderAndTheDatabase() {
        LauncherTest.installApps(LauncherTest.APPS);
        Launcher launcher = LauncherTest.startLauncher();
        SQLiteDatabase db = LauncherAppState.getInstance(launcher).getLauncherProvider().getWritableDatabase();
        CellLayout page = (CellLayout) launcher.getWorkspace().getChildAt(0);
        dragTo(launcher, page.getChildAt(1, 0), cellCenter(launcher, page, 0, 0), 600);
        dragTo(launcher, page.getChildAt(2, 0), cellCenter(launcher, page, 0, 0), 0);
        FolderIcon icon = (FolderIcon) page.getChildAt(0, 0);

        // Removes Notes from the shadow package manager and sends the removal broadcast.
        // waitForModel then lets the model's background update finish.
        shadowOf(launcher.getPackageManager()).removePackage("com.example.notes");
        launcher.sendBroadcast(new android.content.Intent(android.content.Intent.ACTION_PACKAGE_REMOVED,
                android.net.Uri.parse("package:com.example.notes")));
        LauncherTest.waitForModel();
        // The folder stays, with Music and Phone, and still owns exactly their two rows.
        assertEquals(2, icon.getFolderInfo().contents.size());
        assertEquals(0, count(db, "favorites", "title = 'Notes'"));
        assertEquals(2, count(db, "favorites", "container = ?", icon.getFolderInfo().id));
    }
}
