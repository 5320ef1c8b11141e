/*
 * Robolectric test that drives StorageManageActivity from its stats to the screens its views open.
 * Shadow StatFs figures and launcher activities registered with the shadow package manager feed
 * the activity's background stats task, whose result reaches the views once the main looper is
 * idled. The test then follows the installed-apps button into CleanerActivity, and the ring into
 * the storage settings, whose result makes the stats be read again.
 */
package com.welrovan.sidebar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.os.Environment;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

import launcher.launcher.note.R;

@RunWith(RobolectricTestRunner.class)
public class StorageManageTest {

    /**
     * Registers an exported activity named pkg + ".Main" and gives it an intent filter of the
     * action and category, so package-manager queries and intent resolution find it.
     */
    static void addActivity(android.content.Context context, String pkg, String action, String category) {
        ActivityInfo info = new ActivityInfo();
        info.packageName = pkg;
        info.name = pkg + ".Main";
        info.exported = true;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(context.getPackageManager()).addOrUpdateActivity(info);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(category);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(new ComponentName(pkg, info.name), filter);
    }

    /**
     * Writes the given number of zero bytes to apk and points the package's sourceDir, and that of
     * each of its activities, at the file, so a size read from it is that number. The package must
     * already be registered, as addActivity does.
     */
    static void setSize(android.content.Context context, String pkg, java.io.File apk, int bytes) throws java.io.IOException {
        java.nio.file.Files.write(apk.toPath(), new byte[bytes]);
        android.content.pm.PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(pkg);
        info.applicationInfo.sourceDir = apk.getPath();
        for (ActivityInfo activity : info.activities) {
            activity.applicationInfo.sourceDir = apk.getPath();
        }
    }

    /**
     * Gives the package names in the order CleanerActivity holds its list, which is the order the
     * assertions compare.
     */
    static java.util.List<String> packages(CleanerActivity cleaner) {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (AppInfo2 info : cleaner.mAppsListItem) {
            names.add(info.packageName);
        }
        return names;
    }

    /** Waits for StorageStatsTask's background work and its onPostExecute. */
    static void waitForStats(StorageManageActivity activity, String appsText) throws InterruptedException {
        // Polls up to 200 times, 10 ms apart, idling the main looper each time so onPostExecute
        // can run. On timeout it returns without failing and leaves the check to the caller.
        for (int i = 0; i < 200 && !appsText.equals(activity.installedAppView.getText().toString()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void showsFreeSpaceAppCountAndRingAndItsRowsOpenTheSystemScreens() throws Exception {
        String data = Environment.getDataDirectory().getAbsolutePath();
        // Registers 1000 blocks in all, with 250 free and 250 available. That leaves 750 of 1000
        // used, and 75 percent of 360 degrees is the sweep of 270 checked below.
        ShadowStatFs.registerStats(data, 1000, 250, 250);
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        addActivity(app, "com.example.a", Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER);
        addActivity(app, "com.example.b", Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER);
        // The expected count is queried rather than fixed at 2, since further launcher activities,
        // such as the app's own, may be registered.
        int apps = app.getPackageManager().queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0).size();
        StorageManageActivity activity = Robolectric.buildActivity(StorageManageActivity.class).setup().get();
        waitForStats(activity, apps + " apps installed");

        // For the free-space check below, 250 × 4096 = 1,024,000 bytes is about 0.00095 GiB, which
        // the pattern ###0.0 shows as 0.0.
        assertEquals(apps + " apps installed", activity.installedAppView.getText().toString());
        // 250 free blocks of 4096 bytes
        assertEquals(new java.text.DecimalFormat("###0.0").format(250 * 4096 / 1024.0 / 1024.0 / 1024.0),
                activity.availableSpaceView.getText().toString());
        assertEquals(270, activity.circleDrawable.sweepAngle);

        // the installed-apps button opens the uninstaller (package storage), which lists the user's apps largest first
        java.io.File dir = app.getCacheDir();
        // b's file is 100 bytes and a's is 10, so the largest-first list is b then a, and sorting
        // by name turns it into a then b.
        setSize(app, "com.example.a", new java.io.File(dir, "a.apk"), 10);
        setSize(app, "com.example.b", new java.io.File(dir, "b.apk"), 100);
        activity.findViewById(R.id.sidebar_uninstalled_app).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult storage = shadowOf(activity).getNextStartedActivityForResult();
        // Resolving the started intent confirms that it targets CleanerActivity before the test
        // builds that activity from it.
        assertEquals(CleanerActivity.class.getName(), app.getPackageManager().resolveActivity(storage.intent, 0).activityInfo.name);
        CleanerActivity cleaner = Robolectric.buildActivity(CleanerActivity.class, storage.intent).setup().get();
        assertEquals(java.util.Arrays.asList("com.example.b", "com.example.a"), packages(cleaner));
        // its menu sorts them by name
        ((androidx.appcompat.widget.Toolbar) cleaner.findViewById(R.id.cleaner_toolbar)).getMenu()
                .performIdentifierAction(R.id.action_sort_by_app_name, 0);
        assertEquals(java.util.Arrays.asList("com.example.a", "com.example.b"), packages(cleaner));

        // the storage settings answer: the ring opens them for result 1, and the stats are read again on return
        addActivity(activity, "com.android.settings", "android.settings.INTERNAL_STORAGE_SETTINGS", Intent.CATEGORY_DEFAULT);
        activity.circleView.performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("android.settings.INTERNAL_STORAGE_SETTINGS", started.intent.getAction());
        assertEquals(1, started.requestCode);
        // On return the stats are read afresh. 500 of 1000 blocks free is half used, a sweep of
        // 180, which the loop below waits for in the same way as waitForStats.
        ShadowStatFs.registerStats(data, 1000, 500, 500);
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        for (int i = 0; i < 200 && activity.circleDrawable.sweepAngle != 180; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(180, activity.circleDrawable.sweepAngle);

        // The toolbar's first child is taken to be its navigation button; clicking it should
        // finish the activity.
        activity.toolbar.getChildAt(0).performClick(); // the back arrow
        assertTrue(activity.isFinishing());
    }
}
