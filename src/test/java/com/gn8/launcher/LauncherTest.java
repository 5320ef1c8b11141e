/*
 * Shared helpers and tests for the launcher's start, app launching, app locking, persistence,
 * package changes and overview mode under Robolectric. installApps registers fake launchable
 * activities with the shadow package manager, startLauncher brings up a Launcher, and waitForModel
 * drains the main and loader loopers so that binds are visible. The other test classes reuse these
 * helpers together with APPS. Tests read what was bound cell by cell from CellLayouts and check
 * persistence directly in the "favorites" table. With the seven APPS, the tests expect the first
 * four in the hotseat in order and the rest on the first desktop page, starting from its first
 * cell.
 */
package com.gn8.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;

import launcher.launcher.note.R;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    /**
     * Order matters: tests compare this array with the all-apps list and rely on its first four
     * going to the hotseat.
     */
    static final String[] APPS = {"Camera", "Clock", "Gallery", "Maps", "Music", "Notes", "Phone"};

    /** Installs an app with a launchable activity for each label, through Robolectric's package manager. */
    static void installApps(String... labels) {
        Context context = RuntimeEnvironment.getApplication();
        ShadowPackageManager pm = shadowOf(context.getPackageManager());
        for (String label : labels) {
            // For example, "Maps" becomes package com.example.maps with activity
            // com.example.maps.MainActivity; tests elsewhere build these same names to find or
            // remove an app.
            String pkg = "com.example." + label.toLowerCase();
            ActivityInfo activity = new ActivityInfo();
            activity.packageName = pkg;
            activity.name = pkg + ".MainActivity";
            activity.nonLocalizedLabel = label;
            activity.exported = true;
            activity.applicationInfo = new ApplicationInfo();
            activity.applicationInfo.packageName = pkg;
            pm.addOrUpdateActivity(activity);
            // The MAIN action with the LAUNCHER category is what makes the activity match a
            // launcher-app intent query in the package manager.
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            pm.addIntentFilterForActivity(new ComponentName(pkg, activity.name), filter);
        }
    }

    /** Starts the local store server (once) and the Launcher, and waits until its loader has bound the desktop and all apps. */
    static Launcher startLauncher() {
        storeserver.StoreServer.start(); // the store's hosts, served from stubs/storeserver/data
        // Each call builds a new Launcher activity. A second call in one test, as in the
        // persistence test, starts again over the same database.
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        // Waiting before get() means callers receive a Launcher whose desktop and app list are
        // already bound.
        waitForModel();
        return controller.get();
    }

    /** Lets the main thread hand its work to the loader's thread, that thread finish, and the binds run. */
    static void waitForModel() {
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(LauncherModel.getWorkerLooper()).idle();
        // Without this second main idle, the binds that the loader thread posted back would stay
        // queued, and the views would show nothing new.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads row by row, left to right (y outer, x inner), and skips empty cells, so the list is in
     * reading order. Every child must be a BubbleTextView; a folder in the layout would make the
     * cast throw.
     */
    static ArrayList<String> titles(CellLayout layout) {
        ArrayList<String> titles = new ArrayList<>();
        for (int y = 0; y < layout.getCountY(); y++) {
            for (int x = 0; x < layout.getCountX(); x++) {
                View child = layout.getChildAt(x, y);
                if (child != null) {
                    titles.add(((BubbleTextView) child).getText().toString());
                }
            }
        }
        return titles;
    }

    @Test
    public void startShowsTheInstalledAppsOnTheDesktopHotseatAndAllApps() {
        installApps(APPS);
        Launcher launcher = startLauncher();

        ArrayList<String> allApps = new ArrayList<>();
        for (AppInfo app : launcher.getAppsView().getApps()) {
            allApps.add(app.title.toString());
        }
        // All apps come in APPS order.
        assertEquals(java.util.Arrays.asList(APPS), allApps);
        assertEquals(java.util.Arrays.asList("Camera", "Clock", "Gallery", "Maps"), titles(launcher.mHotseat));
        assertEquals(java.util.Arrays.asList("Music", "Notes", "Phone"),
                titles((CellLayout) launcher.getWorkspace().getChildAt(0)));
        // Null means the progress bar is no longer in the view tree once loading has finished.
        assertEquals(null, launcher.mLauncherView.findViewById(R.id.desktop_progress_bar));

        // A negative swipe of 500 opens all apps, and back returns to the workspace.
        launcher.getWorkspace().onVerticalSwipe(-500);
        assertEquals(View.VISIBLE, launcher.getAppsView().getVisibility());
        launcher.onBackPressed();
        assertEquals(View.GONE, launcher.getAppsView().getVisibility());
        assertEquals(View.VISIBLE, launcher.getWorkspace().getVisibility());
    }

    @Test
    public void tapOnAnIconStartsThatApp() {
        installApps(APPS);
        Launcher launcher = startLauncher();

        // Hotseat cell (2,0) holds Gallery, the third of Camera, Clock, Gallery and Maps.
        launcher.mHotseat.getChildAt(2, 0).performClick();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(new ComponentName("com.example.gallery", "com.example.gallery.MainActivity"),
                started.getComponent());

        launcher.showAppsView(true, false);
        androidx.recyclerview.widget.RecyclerView list = launcher.getAppsView().getRecyclerView();
        // The RecyclerView is measured and laid out by hand so that view holders exist. Position 5
        // is Notes, the sixth entry of APPS.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        list.findViewHolderForAdapterPosition(5).itemView.performClick();
        assertEquals("com.example.notes", shadowOf(launcher).getNextStartedActivity().getComponent().getPackageName());

        // An app that went away unnoticed starts nothing; the user is told instead.
        shadowOf(launcher.getPackageManager()).removePackage("com.example.camera");
        // checkActivities(true) makes starting an unresolvable intent throw, as on a device. The
        // toast check then shows that the launcher handles that case and starts nothing.
        shadowOf(launcher.getApplication()).checkActivities(true);
        launcher.mHotseat.getChildAt(0, 0).performClick();
        assertEquals(null, shadowOf(launcher).getNextStartedActivity());
        assertEquals(launcher.getString(R.string.activity_not_found), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLockedAppStartsOnlyAfterTheRightPattern() {
        installApps(APPS);
        Context context = RuntimeEnvironment.getApplication();
        // The pattern and the locked-app list are stored before the start so the launcher has them
        // when it loads; each locked entry is "package/activity" followed by ';'.
        com.gn8.launcher.setting.LauncherPrefs.putString(context, "pref_common_change_unlock_pattern", "1235");
        com.gn8.launcher.setting.LauncherPrefs.putString(context, "pref_common_select_application",
                "com.example.gallery/com.example.gallery.MainActivity;");
        Launcher launcher = startLauncher();

        // A cancel of the pattern starts nothing; the right one starts the app.
        for (int result : new int[]{android.app.Activity.RESULT_CANCELED, android.app.Activity.RESULT_OK}) {
            launcher.mHotseat.getChildAt(2, 0).performClick();
            Intent unlock = shadowOf(launcher).getNextStartedActivity();
            assertEquals(com.gn8.launcher.locker.UnlockPatternActivity.class.getName(), unlock.getComponent().getClassName());
            // receiveResult delivers the result as if the unlock screen had finished, through the
            // launcher's onActivityResult.
            shadowOf(launcher).receiveResult(unlock, result, null);
        }
        assertEquals(new ComponentName("com.example.gallery", "com.example.gallery.MainActivity"),
                shadowOf(launcher).getNextStartedActivity().getComponent());
        // A single start of the app proves that the cancelled round started nothing and the
        // accepted one started Gallery only once.
        assertEquals(null, shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void firstRunPlacementIsKeptInTheDatabaseAndReadBackOnTheNextStart() {
        installApps(APPS);
        Launcher first = startLauncher();
        // The test opens the same database the provider writes, so its queries see the stored
        // placement directly.
        SQLiteDatabase db = LauncherAppState.getInstance(first).getLauncherProvider().getWritableDatabase();
        assertEquals(APPS.length, android.database.DatabaseUtils.queryNumEntries(db, "favorites"));
        // The four rows with container -101 match the four hotseat apps.
        assertEquals(4, android.database.DatabaseUtils.queryNumEntries(db, "favorites", "container = ?",
                new String[]{"-101"}));

        // Notes moves to the last cell of the first screen; the next start must show it there.
        db.execSQL("UPDATE favorites SET cellX = ?, cellY = ? WHERE title = ?", new Object[]{3, 4, "Notes"});
        // The second Launcher reads placements from the table instead of placing apps afresh; the
        // unchanged row count at the end shows that nothing was duplicated.
        Launcher second = startLauncher();
        CellLayout screen = (CellLayout) second.getWorkspace().getChildAt(0);
        View moved = screen.getChildAt(3, 4);
        assertNotNull(moved);
        assertEquals("Notes", ((BubbleTextView) moved).getText().toString());
        // Notes's old cell stays empty: the loader does not fill gaps on the page.
        assertTrue(screen.getChildAt(1, 0) == null);
        assertEquals(APPS.length, android.database.DatabaseUtils.queryNumEntries(db, "favorites"));
    }

    @Test
    public void anInstalledAppIsAddedAndARemovedOneTakenAwayEverywhere() {
        installApps(APPS);
        Launcher launcher = startLauncher();
        SQLiteDatabase db = LauncherAppState.getInstance(launcher).getLauncherProvider().getWritableDatabase();

        installApps("Weather");
        // The package-added broadcast is what the launcher reacts to, so it is sent by hand right
        // after the fake install.
        launcher.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.weather")));
        waitForModel();
        // Index APPS.length, which is 7, is the eighth and last entry, where the new app is
        // appended.
        assertEquals("Weather", launcher.getAppsView().getApps().get(APPS.length).title.toString());
        // Music, Notes and Phone take cellX 0, 1 and 2, so Weather gets the next free cell, cellX
        // 3, as the database check below confirms.
        assertEquals(java.util.Arrays.asList("Music", "Notes", "Phone", "Weather"),
                titles((CellLayout) launcher.getWorkspace().getChildAt(0)));
        assertEquals(1, android.database.DatabaseUtils.queryNumEntries(db, "favorites", "title = ? AND cellX = ?",
                new String[]{"Weather", "3"}));

        // The package is removed from the package manager before the broadcast, so the launcher's
        // check finds it gone.
        shadowOf(launcher.getPackageManager()).removePackage("com.example.clock");
        launcher.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.clock")));
        waitForModel();
        // The remaining hotseat apps keep their order, and no other app moves into Clock's place.
        assertEquals(java.util.Arrays.asList("Camera", "Gallery", "Maps"), titles(launcher.mHotseat));
        for (AppInfo app : launcher.getAppsView().getApps()) {
            assertTrue(!app.title.toString().equals("Clock"));
        }
        assertEquals(0, android.database.DatabaseUtils.queryNumEntries(db, "favorites", "title = ?",
                new String[]{"Clock"}));
    }

    @Test
    public void aNewAppWithNoFreeCellGetsANewScreenThatTheDesktopTurnsTo() {
        // Twenty-four apps fill the four hotseat cells and all twenty cells of the first page (4
        // columns by 5 rows, whose last cell is (3,4)).
        String[] apps = new String[24];
        for (int i = 0; i < apps.length; i++) {
            // Zero-padded names, App00 to App23, keep each label the same width and in the same
            // order as its number.
            apps[i] = String.format("App%02d", i);
        }
        installApps(apps);
        Launcher launcher = startLauncher();
        assertEquals(1, launcher.getWorkspace().getPageCount());

        installApps("Weather");
        launcher.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.weather")));
        waitForModel();
        // A twenty-fifth app has no free cell, so a second page is created and the workspace turns
        // to it at index 1.
        assertEquals(2, launcher.getWorkspace().getPageCount());
        assertEquals(1, launcher.getWorkspace().getCurrentPage());
        assertEquals(java.util.Arrays.asList("Weather"), titles((CellLayout) launcher.getWorkspace().getChildAt(1)));
    }

    @Test
    public void aLongPressOnTheDesktopOpensTheOverviewAndBackLeavesIt() {
        installApps(APPS);
        Launcher launcher = startLauncher();
        CellLayout page = (CellLayout) launcher.getWorkspace().getChildAt(0);

        // performLongClick returns true only if the page handled the long press.
        assertTrue(page.performLongClick());
        // Half a second lets the state animation finish before the scale is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals(Workspace.STATE_OVERVIEW, launcher.getWorkspace().mState);
        // In the overview, the workspace is shrunk to 0.7.
        assertEquals(0.7f, launcher.getWorkspace().getScaleX(), 0.001f);
        assertEquals(View.VISIBLE, launcher.mOverviewPanel.getVisibility());

        launcher.findViewById(R.id.wallpaper_button).performClick();
        // The wallpaper button starts an ACTION_SET_WALLPAPER intent rather than a specific app.
        assertEquals(Intent.ACTION_SET_WALLPAPER, shadowOf(launcher).getNextStartedActivity().getAction());

        launcher.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals(Workspace.STATE_NORMAL, launcher.getWorkspace().mState);
        assertEquals(1f, launcher.getWorkspace().getScaleX(), 0.001f);
        assertEquals(View.GONE, launcher.mOverviewPanel.getVisibility());
    }

    @Test
    public void aTapOnThePageInTheOverviewLeavesItOnThatPage() {
        installApps(APPS);
        Launcher launcher = startLauncher();
        Workspace workspace = launcher.getWorkspace();
        assertTrue(workspace.getChildAt(0).performLongClick());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));

        // The Workspace takes the overview's touches and hands the tap to the page (MultiActionClickListener kind 0).
        workspace.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        // Down and up at the same point, 10 ms apart, count as a tap rather than a move.
        workspace.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 50, 50, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals(Workspace.STATE_NORMAL, workspace.mState);
        // The workspace returns to normal on page 0, the page that was tapped.
        assertEquals(0, workspace.getCurrentPage());
    }
}
