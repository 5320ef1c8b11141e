/*
 * Exercises the Launcher's theme-apply and edit-icon receiver by sending the broadcasts the app
 * itself sends, then calling LauncherTest.waitForModel so the checks run after the receiver's
 * background work ends. Results are read back from several places: default shared preferences, the
 * favorites table of the launcher provider's database, the icon override store and its icon files,
 * and the views of a newly started Launcher. Each test installs LauncherTest.APPS and starts a
 * Launcher first. editIcon reaches the same edit through the long-press popup and the
 * EditInfoActivity screen instead of a broadcast.
 */
package com.gn8.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.welrovan.editlib.EditInfoActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import store.IconOverrideStore;
import themefile.ThemeFileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The Launcher's theme-apply / edit-icon receiver (Launcher$48), reached by broadcasts as the app sends them. */
@RunWith(RobolectricTestRunner.class)
public class ThemeReceiverTest {
    @Test
    public void applyingAThemeStoresItsSettingsAndAnswersThatItIsApplied() {
        LauncherTest.installApps(LauncherTest.APPS);
        Launcher launcher = LauncherTest.startLauncher();
        // The theme package is sent with a trailing "_2", and the stored package name checked
        // below is expected without that suffix.
        launcher.sendBroadcast(new Intent("launcher.launcher.note.ACTION_APPLY_THEME")
                .putExtra("EXTRA_THEME_PKG", "com.oro.launcher.wallpaper_adapter_gradient_samsung_2")
                .putExtra("EXTRA_THEME_NAME", "Gradient").putExtra("EXTRA_THEME_FILE_NAME", "gradient2"));
        LauncherTest.waitForModel();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(launcher);
        assertEquals("com.oro.launcher.wallpaper_adapter_gradient_samsung", prefs.getString("pref_theme_package_name", null));
        assertEquals("gradient2", prefs.getString("theme_file_name", null));
        assertEquals("Gradient", prefs.getString("pref_theme_app_name", null));
        // The default of -2 makes a missing key fail the check rather than match the expected 1.
        assertEquals(1, prefs.getInt("dock_item_shape", -2));
        assertEquals("Use system default", prefs.getString("pref_override_icon_shape", null));
        // The receiver answers the apply with a finish broadcast, which the application's shadow
        // records.
        assertTrue(shadowOf(launcher.getApplication()).getBroadcastIntents().stream().anyMatch(
                i -> "launcher.launcher.note_THEME_APPLY_FINISH_ACTION".equals(i.getAction())));
    }

    @Test
    public void editingADesktopIconRetitlesItAndSavesItInTheDatabase() {
        LauncherTest.installApps(LauncherTest.APPS);
        Launcher launcher = LauncherTest.startLauncher();
        // The first desktop item of the background model is the icon edited here; its id ties the
        // broadcast to one favorites row.
        ItemInfo item = LauncherModel.sBgDataModel.workspaceItems.get(0);
        launcher.sendBroadcast(new Intent("_editinfo_action").putExtra("icon_id", item.id)
                .putExtra("icon_title", "Renamed")
                .putExtra("icon_bitmap", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))
                .putExtra("component_name", item.getTargetComponent()));
        LauncherTest.waitForModel();

        // getViewForId takes an int, so the item's long id is narrowed; the view must show the new
        // title after the model work ends.
        assertEquals("Renamed", launcher.mWorkspace.getViewForId((int) item.id).getText().toString());
        SQLiteDatabase db = LauncherAppState.getInstance(launcher).getLauncherProvider().getReadableDatabase();
        // The row must keep itemType 1 and carry the new title; exactly one matching row is
        // expected.
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "favorites", "_id = ? AND title = ? AND itemType = 1",
                new String[]{String.valueOf(item.id), "Renamed"}));

        // The next start shows the edited icon; a second edit still keeps the type it had at first.
        Launcher second = LauncherTest.startLauncher();
        assertEquals("Renamed", second.mWorkspace.getViewForId((int) item.id).getText().toString());
        second.sendBroadcast(new Intent("_editinfo_action").putExtra("icon_id", item.id)
                .putExtra("icon_title", "Again")
                .putExtra("icon_bitmap", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))
                .putExtra("component_name", item.getTargetComponent()));
        LauncherTest.waitForModel();
        // After the second edit the row must hold the newer title and an appWidgetId of 0.
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "favorites", "_id = ? AND title = ? AND appWidgetId = 0",
                new String[]{String.valueOf(item.id), "Again"}));
    }

    @Test
    public void anEditedDrawerIconKeepsItsPictureAndTitleThroughAReloadAndAResetForgetsThem() {
        LauncherTest.installApps(LauncherTest.APPS);
        Launcher launcher = LauncherTest.startLauncher();
        ItemInfo item = LauncherModel.sBgDataModel.workspaceItems.get(0);
        ComponentName component = item.getTargetComponent();
        // Custom icons are keyed as "package_class"; the same key names the icon file and the
        // entry in the icon override store.
        String key = component.getPackageName() + "_" + component.getClassName();
        // An icon_id of -1 points at no desktop row, so the edit applies to the app's drawer entry
        // through its component.
        launcher.sendBroadcast(new Intent("_editinfo_action").putExtra("icon_id", -1L)
                .putExtra("icon_title", "Mine")
                .putExtra("icon_bitmap", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))
                .putExtra("component_name", component));
        LauncherTest.waitForModel();

        File icon = new File(LauncherApplication.ROOT_PATH + "/.changeicon", key);
        // A non-empty file shows that the sent bitmap was written to the custom icon folder.
        assertTrue(icon.length() > 0);
        assertEquals("Mine", IconOverrideStore.getInstance(launcher).getString("change_icon", key, null));
        // the icons are loaded again (as when a theme is applied): the edited one keeps its title and blank picture
        Launcher.onThemeApplied();
        LauncherTest.waitForModel();
        int edited = 0;
        for (AppInfo app : launcher.getAppsView().getApps()) {
            if (app.componentName.equals(component)) {
                assertEquals("Mine", app.title.toString());
                // The 8x8 bitmap sent above is fully transparent, so its centre pixel reads 0 once
                // it has replaced the app's own icon.
                assertEquals(0, app.iconBitmap.getPixel(app.iconBitmap.getWidth() / 2, app.iconBitmap.getHeight() / 2));
                edited++;
            }
        }
        // The component must appear exactly once in all apps, so the loop's checks ran once and no
        // duplicate entry was added.
        assertEquals(1, edited);

        // With isReset set, the edit removes the custom picture and title instead of storing the
        // sent ones.
        launcher.sendBroadcast(new Intent("_editinfo_action").putExtra("icon_id", item.id)
                .putExtra("icon_title", "Reset").putExtra("isReset", true)
                .putExtra("icon_bitmap", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))
                .putExtra("component_name", component));
        LauncherTest.waitForModel();
        assertFalse(icon.exists());
        assertEquals(null, IconOverrideStore.getInstance(launcher).getString("change_icon", key, null));
    }

    /** Edit icon on the icon at (2, 0) of the first page, with its screen's button pressed (after a new title, if given). */
    private static void editIcon(Launcher launcher, String title, int button) {
        // The icon at cell (2, 0) of the first page is the one the tests below edit.
        CellLayout page = (CellLayout) launcher.getWorkspace().getChildAt(0);
        // A long press opens the icon's popup, whose "Edit icon" entry starts the editor activity.
        PopupTest.click(PopupTest.longPress(launcher, page.getChildAt(2, 0)), "Edit icon");
        // The editor is built from the intent the Launcher just started, so it receives the same
        // extras as on a device.
        EditInfoActivity editor = Robolectric.buildActivity(EditInfoActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        if (title != null) {
            ((EditText) editor.findViewById(android.R.id.edit)).setText(title);
        }
        // In these tests button1 saves the typed title and button2 resets the icon; waitForModel
        // lets the resulting database write finish.
        editor.findViewById(button).performClick();
        LauncherTest.waitForModel();
    }

    @Test
    public void resetGivesARetitledDesktopIconItsAppsOwnTitleBack() {
        LauncherTest.installApps(LauncherTest.APPS);
        Launcher launcher = LauncherTest.startLauncher();
        BubbleTextView icon = (BubbleTextView) ((CellLayout) launcher.getWorkspace().getChildAt(0)).getChildAt(2, 0);
        // The app's own title is kept so the reset can be checked against it.
        String own = icon.getText().toString();
        editIcon(launcher, "Needle", android.R.id.button1);
        assertEquals("Needle", icon.getText().toString());

        editIcon(launcher, null, android.R.id.button2);
        assertEquals(own, icon.getText().toString());
        SQLiteDatabase db = LauncherAppState.getInstance(launcher).getLauncherProvider().getReadableDatabase();
        // After the reset the favorites row must hold the app's own title again, not "Needle".
        assertEquals(1, DragAndDropTest.count(db, "favorites", "_id = ? AND title = ?", ((ItemInfo) icon.getTag()).id, own));
    }

    @Test
    public void anAppRetitledInAllAppsKeepsItsTitleInANewLauncher() {
        LauncherTest.installApps(LauncherTest.APPS);
        Launcher launcher = LauncherTest.startLauncher();
        AppInfo app = launcher.getAppsView().getApps().get(0);
        // An icon_id of -1 retitles the app in all apps rather than a desktop row.
        launcher.sendBroadcast(new Intent("_editinfo_action").putExtra("icon_id", -1L).putExtra("icon_title", "Needle")
                .putExtra("icon_bitmap", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))
                .putExtra("component_name", app.componentName));
        LauncherTest.waitForModel();

        Launcher second = LauncherTest.startLauncher();
        // The second Launcher loads its apps afresh, so the title must come from stored state;
        // contentEquals compares it with the CharSequence title.
        assertTrue(second.getAppsView().getApps().stream().anyMatch(a ->
                a.componentName.equals(app.componentName) && "Needle".contentEquals(a.title)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void applyingAStoreThemeDrawsEveryAppsIconOnTheThemesBack() throws Exception {
        LauncherTest.installApps(LauncherTest.APPS);
        Launcher launcher = LauncherTest.startLauncher();
        // the theme as the store unzips it: blue_sky.zip of the local store server holds a blue iconback.png
        File dir = new File(ThemeFileUtils.themeDir, "blue_sky");
        // The theme folder is filled the way the store fills it, so the apply finds its files
        // locally.
        dir.mkdirs();
        try (InputStream in = new URL("https://store-server.example/theme/zip/blue_sky.zip").openStream();
             ZipInputStream zip = new ZipInputStream(in)) {
            // Each zip entry is written under its own name, flat in the theme folder.
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                try (FileOutputStream out = new FileOutputStream(new File(dir, entry.getName()))) {
                    zip.transferTo(out);
                }
            }
        }
        assertTrue(LauncherModel.sBgDataModel.workspaceItems.get(0) instanceof ShortcutInfo);
        // The first desktop icon's corner pixel is recorded so the test can show that the apply
        // changed it.
        int before = ((ShortcutInfo) LauncherModel.sBgDataModel.workspaceItems.get(0)).iconBitmap.getPixel(0, 0);

        launcher.sendBroadcast(new Intent("launcher.launcher.note.ACTION_APPLY_THEME")
                .putExtra("EXTRA_THEME_PKG", "com.welrovan.theme.blue_sky")
                .putExtra("EXTRA_THEME_NAME", "blue_sky").putExtra("EXTRA_THEME_FILE_NAME", "blue_sky"));
        LauncherTest.waitForModel();

        // The corner pixel must differ before the apply, so the checks below cannot pass on an
        // unchanged icon.
        assertTrue(before != 0xFF216FD6);
        // The corner pixel of every desktop item and every all-apps icon must now show the colour
        // of the theme's icon back.
        for (ItemInfo item : LauncherModel.sBgDataModel.workspaceItems) {
            assertEquals(0xFF216FD6, ((ShortcutInfo) item).iconBitmap.getPixel(0, 0));
        }
        for (AppInfo app : launcher.getAppsView().getApps()) {
            assertEquals(0xFF216FD6, app.iconBitmap.getPixel(0, 0));
        }
    }
}
