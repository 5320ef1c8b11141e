/*
 * Tests the paged app picker SelectAppsActivity and the list picker ChoseAppsActivity. Apps are
 * installed and, for the paged picker, also registered with LauncherApps, and AsyncTasks run
 * inline so that the list is loaded during setup. Because the paged picker's list is static, and
 * so is AppEntry's cache, both are reset before and after every test; within one test a second
 * opening reuses the loaded list. The tests check paging, the chosen-count title, the returned
 * selection, package filtering, cancel, and the pinyin order of a Chinese label.
 */
package com.gn8.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.welrovan.select.activities.ChoseAppsActivity;
import com.welrovan.select.activities.SelectAppsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;

import appinfo.AppEntry;
import launcher.launcher.note.R;

@RunWith(RobolectricTestRunner.class)
public class SelectAppsTest {
    static ComponentName app(String label) {
        // The lowercased label gives the package and its MainActivity: AppB becomes
        // com.example.appb/com.example.appb.MainActivity.
        String pkg = "com.example." + label.toLowerCase();
        return new ComponentName(pkg, pkg + ".MainActivity");
    }

    static ActivityController<SelectAppsActivity> open(Intent intent) {
        ActivityController<SelectAppsActivity> controller = Robolectric.buildActivity(SelectAppsActivity.class, intent).setup();
        // A second of main-looper time lets whatever the picker posts while loading run before the
        // test reads it.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        return controller;
    }

    /** The pickers' app lists are static: each test starts and leaves them empty. */
    @org.junit.Before
    @org.junit.After
    public void forgetTheLoadedApps() {
        // Clearing both means no test sees apps loaded by the one before it.
        SelectAppsActivity.allApps = null;
        AppEntry.allAppsCache.clear();
    }

    @Test
    public void thePickerFillsItsLaterPagesCountsTheChosenAndReturnsThem() throws Exception {
        String[] labels = new String[24];
        for (int i = 0; i < labels.length; i++) {
            // 'A' + i over 24 labels gives AppA through AppX.
            labels[i] = "App" + (char) ('A' + i);
        }
        LauncherTest.installApps(labels);
        android.content.Context context = RuntimeEnvironment.getApplication();
        android.os.UserHandle me = android.os.Process.myUserHandle();
        for (String label : labels) { // the picker lists the apps through LauncherApps
            // Each installed activity is also added to the LauncherApps shadow for the current
            // user.
            shadowOf((android.content.pm.LauncherApps) context.getSystemService(android.content.Context.LAUNCHER_APPS_SERVICE))
                    .addActivity(me, app.device.LauncherAppsProviderTest.launcherActivity(context, me,
                            context.getPackageManager().getActivityInfo(app(label), 0)));
        }
        // Robolectric's paused AsyncTask executor is replaced by one that runs each task on the
        // calling thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // the apps load at once
        ArrayList<ComponentName> selected = new ArrayList<>();
        selected.add(app("AppB"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectAppsActivity.class)
                .putExtra("extra_title", "Pick").putParcelableArrayListExtra("extra_selected", selected);
        SelectAppsActivity picker = open(intent).get();

        // the chosen first, 20 a page, 4 on the second
        assertEquals("Pick (1/24)", picker.titleView.getText().toString());
        assertEquals(2, picker.pagedView.getChildCount());
        ViewGroup second = (ViewGroup) picker.pagedView.getChildAt(1);
        assertEquals(4, second.getChildCount());
        assertEquals(app("AppX"), ((AppEntry) second.getChildAt(3).getTag()).componentName);
        // The tap chooses AppX, which raises the count to 2.
        second.getChildAt(3).performClick();
        assertEquals("Pick (2/24)", picker.titleView.getText().toString());
        picker.findViewById(R.id.app_select_ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        ArrayList<ComponentName> result = shadowOf(picker).getResultIntent().getParcelableArrayListExtra("extra_selected");
        // The result lists the choices in the order they were made, with the preselected one
        // first.
        assertEquals(java.util.Arrays.asList(app("AppB"), app("AppX")), result);

        // opened again it keeps the loaded list, less the packages filtered, with this opening's choice;
        // Cancel returns nothing
        SelectAppsActivity again = open(intent.putExtra("extra_filter_pkgs", "com.example.appc;")).get();
        assertEquals("Pick (1/23)", again.titleView.getText().toString());
        again.findViewById(R.id.app_select_cancel).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
        // Cancel sets RESULT_CANCELED and leaves no result intent.
        assertNull(shadowOf(again).getResultIntent());
    }

    @Test
    public void theListPickerSpellsChineseLabelsInPinyinForItsOrderAndItsRulerLetters() {
        // Three labels, one of them in Chinese characters; the launcher itself is listed as well.
        LauncherTest.installApps("Maps", "\u5fae\u4fe1", "Zoo"); // 微信, weixin
        ChoseAppsActivity picker = Robolectric.buildActivity(ChoseAppsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChoseAppsActivity.class)).setup().get();
        // Launcher, Maps, weixin, Zoo
        assertEquals("\u5fae\u4fe1", picker.allApps.get(2).title);
        // letterIndex maps a ruler letter to the first list position under it, so W points at
        // position 2, where the Chinese label sorts.
        assertEquals(Integer.valueOf(2), picker.letterIndex.get("W"));
    }
}
