/*
 * Drives the theme store's screens against the local StoreServer, checking what each one lists,
 * starts, stores or broadcasts. servedTheme reads the served config through
 * ThemeLatestView.parseThemes to get a ThemeItem as the list holds it, and fetchConfig runs
 * ThemeConfigService on the test thread so the config is stored before the next step. Work that
 * runs in the background is awaited with WallpaperPickerTest.until or LauncherTest.waitForModel.
 * The tests share state through ThemeFileUtils' theme folder, the default shared preferences and
 * the broadcasts recorded on the application's shadow.
 */
package com.gn8.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.MotionEvent;
import android.widget.TextView;

import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.MineTabActivity;
import com.welrovan.theme.store.MineThemeView;
import com.welrovan.theme.store.ThemeApplyActivity;
import com.welrovan.theme.store.ThemeDownloadActivity;
import com.welrovan.theme.store.ThemeEachCategoryActivity;
import com.welrovan.theme.store.ThemeLatestView;
import com.welrovan.theme.store.ThemeTabActivity;
import com.welrovan.theme.store.config.ThemeConfigService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import launcher.launcher.note.R;
import model.ThemeItem;
import storeserver.StoreServer;
import themefile.ThemeFileUtils;
import tools.ThemeParseTask;

/**
 * The theme store's screens against the local store server: the store host from the overview's theme
 * button, the theme tab's list, likes, the download page, Mine and one category. Robolectric can't run the host's
 * embedded tab activities (its ActivityThread.startActivityNow fails), so each tab's screen is started with the
 * intent that the host gives it.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeStoreScreensTest {
    /**
     * The application's shadow records the services, activities and broadcasts the screens start,
     * and it is the context the preference checks read.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The store's themes as the theme tab lists them (ThemeLatestView.parseThemes of the served config). */
    static ThemeItem servedTheme(String name) throws Exception {
        // parseThemes fills an untyped list, so the elements are cast to ThemeItem when read.
        ArrayList themes = new ArrayList();
        try (InputStream in = new URL("https://store-server.example/theme/themes_cfg.json").openStream()) {
            ThemeLatestView.parseThemes(new String(in.readAllBytes(), StandardCharsets.UTF_8), themes);
        }
        for (Object theme : themes) {
            if (name.equals(((ThemeItem) theme).name)) {
                return (ThemeItem) theme;
            }
        }
        // A missing theme fails the test with its name as the message.
        throw new AssertionError(name);
    }

    /** Runs the theme config service with the intent that the theme tab starts it with. */
    static void fetchConfig(Intent service) {
        // handleIntent runs the service's onHandleIntent on the calling thread, so the config is
        // fetched and stored before this returns.
        Robolectric.buildIntentService(ThemeConfigService.class, service).create().handleIntent();
    }

    @Test
    public void theOverviewsThemeButtonOpensTheStoreOnItsThemeTab() throws Exception {
        LauncherTest.installApps(LauncherTest.APPS);
        Launcher launcher = LauncherTest.startLauncher();
        // A long press on the first page opens the overview, which holds the theme button.
        assertTrue(((CellLayout) launcher.getWorkspace().getChildAt(0)).performLongClick());
        // The main looper runs 500 ms of posted work so the overview is shown before its button is
        // clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        launcher.findViewById(R.id.theme_button).performClick();
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(KKStoreTabHostActivity.class.getName(), intent.getComponent().getClassName());

        KKStoreTabHostActivity store = Robolectric.buildActivity(KKStoreTabHostActivity.class, intent).setup().get();
        // A checked id of -1 means no tab is selected yet, so the wait ends once the host has
        // built its radio group and picked a tab.
        WallpaperPickerTest.until(() -> store.radioGroup != null && store.radioGroup.getCheckedRadioButtonId() != -1);
        assertEquals("THEME", store.tabHost.getCurrentTabTag());
        assertEquals(R.id.theme_tab, store.radioGroup.getCheckedRadioButtonId());
        assertEquals(store.getString(R.string.play_theme_tab_title), store.toolbar.getTitle().toString());

        // Each tab button switches the tab host and the toolbar title together.
        store.findViewById(R.id.wallpaper_tab).performClick();
        assertEquals("WALLPAPER", store.tabHost.getCurrentTabTag());
        assertEquals(store.getString(R.string.play_wallpaper_tab_title), store.toolbar.getTitle().toString());
        store.findViewById(R.id.mine_tab).performClick();
        assertEquals("MINE", store.tabHost.getCurrentTabTag());
    }

    @Test
    public void theThemeTabListsTheServedThemesCountsALikeAndOpensAThemesPage() throws Exception {
        StoreServer server = StoreServer.start();
        // Creating the tab starts ThemeConfigService; the next started service is that intent,
        // which fetchConfig then runs.
        ThemeTabActivity tab = Robolectric.buildActivity(ThemeTabActivity.class).setup().get();
        fetchConfig(shadowOf(app).getNextStartedService());
        // The served config holds four themes, so the list is complete once four are loaded.
        WallpaperPickerTest.until(() -> tab.latestView.themes.size() == 4);
        List<String> names = new ArrayList<>();
        for (Object theme : tab.latestView.themes) {
            names.add(((ThemeItem) theme).name);
        }
        assertEquals(List.of("blue_sky", "green_leaf", "red_sunset", "purple_night"), names);

        // Position 1 builds the cell for green_leaf, the second theme in the served order.
        View cell = tab.latestView.adapter.getView(1, null, tab.latestView.gridView);
        int votes = server.votes("green_leaf");
        cell.findViewById(R.id.theme_like).performClick();
        // The cell shows the new like count at once, before the server has counted the vote.
        assertEquals("8", ((TextView) cell.findViewById(R.id.theme_like_num)).getText().toString());
        // The vote reaches the server off the test thread, so this polls for at most 100 x 50 ms =
        // 5 s until the server's count changes.
        for (int i = 0; i < 100 && server.votes("green_leaf") == votes; i++) {
            Thread.sleep(50);
        }
        assertEquals(votes + 1, server.votes("green_leaf"));

        // Tapping the picture opens the download page with the ThemeItem passed as the
        // "theme_data" extra.
        cell.findViewById(R.id.image_view).performClick();
        Intent page = shadowOf(tab).getNextStartedActivity();
        assertEquals(ThemeDownloadActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("green_leaf", ((ThemeItem) page.getSerializableExtra("theme_data")).name);

        // the last cell, "more themes", turns to the categories page
        tab.latestView.adapter.getView(4, null, tab.latestView.gridView).findViewById(R.id.image_view).performClick();
        // Page 1 of the pager is the categories page.
        assertEquals(1, tab.viewPager.getCurrentItem());
    }

    @Test
    public void aServedThemeIsDownloadedUnpackedAndAppliedToTheDesktop() throws Exception {
        LauncherTest.installApps(LauncherTest.APPS);
        LauncherTest.startLauncher();
        ThemeDownloadActivity page = Robolectric.buildActivity(ThemeDownloadActivity.class,
                new Intent(app, ThemeDownloadActivity.class).putExtra("theme_data", servedTheme("blue_sky"))).setup().get();

        // The first tap downloads and unpacks the theme; state 2 together with the installed
        // broadcast marks it as ready to apply.
        page.downloadButton.performClick();
        WallpaperPickerTest.until(() -> page.downloadButton.state == 2 && shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> "com.welrovan.themeaction_installed_theme".equals(i.getAction())));
        assertTrue(new File(ThemeFileUtils.themeDir, "blue_sky/wallpaper.png").isFile());

        // a shape picked on the page's icon-shape screen (request 414) goes with the apply
        page.onActivityResult(414, Activity.RESULT_OK, new Intent().putExtra("EXTRA_THEME_ICONSHAPE", "Circle"));
        // With the theme installed, the same button now applies it, and the page finishes
        // afterwards.
        page.downloadButton.performClick();
        WallpaperPickerTest.until(page::isFinishing);
        assertEquals("com.welrovan.theme.blue_sky",
                PreferenceManager.getDefaultSharedPreferences(app).getString("pref_theme_package_name", null));
        assertEquals("Circle", PreferenceManager.getDefaultSharedPreferences(app).getString("pref_override_icon_shape", null));
        // Applying also sets the theme's wallpaper, which the wallpaper manager's shadow records.
        WallpaperPickerTest.until(() -> shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
        LauncherTest.waitForModel(); // the Launcher's reload after the apply ends within the test
    }

    @Test
    public void aFailedThemeDownloadLeavesNoThemeBehindAndOffersTheDownloadAgain() throws Exception {
        StoreServer.start();
        ThemeDownloadActivity page = Robolectric.buildActivity(ThemeDownloadActivity.class,
                new Intent(app, ThemeDownloadActivity.class).putExtra("theme_data", servedTheme("purple_night"))).setup().get();
        // The download goes to a zip named after the theme in the theme folder, which must be gone
        // after the failure.
        File zip = new File(ThemeFileUtils.themeDir, "purple_night.zip");

        page.downloadButton.performClick();
        // State 0 is the button's initial download state; reaching it with no zip left shows the
        // failed download was cleaned up.
        WallpaperPickerTest.until(() -> page.downloadButton.state == 0 && !zip.exists());
        assertFalse(new File(ThemeFileUtils.themeDir, "purple_night").exists());
        assertFalse(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> "com.welrovan.themeaction_installed_theme".equals(i.getAction())));

        // the next tap downloads again and applies nothing
        page.downloadButton.performClick();
        // State 1 is set at once by the tap, while the new download runs.
        assertEquals(1, page.downloadButton.state);
        WallpaperPickerTest.until(() -> page.downloadButton.state == 0);
        // The apply action is the application's package name plus ".ACTION_APPLY_THEME"; none may
        // be sent after a failed download.
        assertFalse(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> (app.getPackageName() + ".ACTION_APPLY_THEME").equals(i.getAction())));
    }

    @Test
    public void mineListsADownloadedThemeWhosePageAppliesAndDeletesIt() throws Exception {
        LauncherTest.installApps(LauncherTest.APPS);
        LauncherTest.startLauncher();
        // The config is fetched directly with the service's action, since no theme tab is open
        // here.
        fetchConfig(new Intent("com.welrovan.theme.ACTION_GET_THEME_CONFIG"));
        // init prepares the theme folder before the zip is copied into it.
        ThemeFileUtils.init();
        File zip = new File(ThemeFileUtils.themeDir, "blue_sky.zip");
        // Copying the served zip into the theme folder stands where a finished download would have
        // put it.
        try (InputStream in = new URL("https://store-server.example/theme/zip/blue_sky.zip").openStream()) {
            java.nio.file.Files.copy(in, zip.toPath());
        }
        // Mine is open, behind another screen, while the theme is unpacked; it lists the theme when it comes back.
        org.robolectric.android.controller.ActivityController<MineTabActivity> shown =
                Robolectric.buildActivity(MineTabActivity.class).setup().pause().stop();
        MineTabActivity mine = shown.get();
        MineThemeView themes = (MineThemeView) mine.themeView;
        ThemeParseTask unpack = new ThemeParseTask(app, zip.getPath(), ThemeFileUtils.themeDir + "blue_sky/");
        // The parse task's two steps run in order on the test thread, unpacking the zip into the
        // theme's folder without an executor.
        unpack.onPostExecute(unpack.doInBackground());
        // Idling the main looper delivers whatever the unpack posted while Mine was stopped.
        shadowOf(Looper.getMainLooper()).idle();
        // Bringing Mine back to the front is what makes it refresh its list.
        shown.restart().start().resume();
        WallpaperPickerTest.until(() -> themes.mThemeDataList.stream().anyMatch(t -> "blue_sky".equals(((ThemeItem) t).name)));
        int position = 0;
        // The loop ends on the first entry named blue_sky; the wait above guarantees such an entry
        // exists.
        while (!"blue_sky".equals(((ThemeItem) themes.mThemeDataList.get(position)).name)) {
            position++;
        }
        // Tapping the theme's picture opens its apply page.
        MineThemeView.getAdapter(themes).getView(position, null, null).findViewById(R.id.mine_theme_pic).performClick();
        Intent intent = shadowOf(mine).getNextStartedActivity();
        assertEquals(ThemeApplyActivity.class.getName(), intent.getComponent().getClassName());

        ThemeApplyActivity page = Robolectric.buildActivity(ThemeApplyActivity.class, intent).setup().get();
        // A shape result from the icon-shape screen is sent before the apply, so it is stored with
        // the theme.
        page.onActivityResult(414, Activity.RESULT_OK, new Intent().putExtra("EXTRA_THEME_ICONSHAPE", "Squircle"));
        page.downloadButton.performClick();
        WallpaperPickerTest.until(page::isFinishing);
        LauncherTest.waitForModel();
        assertEquals("com.welrovan.theme.blue_sky",
                PreferenceManager.getDefaultSharedPreferences(app).getString("pref_theme_package_name", null));
        assertEquals("Squircle", PreferenceManager.getDefaultSharedPreferences(app).getString("pref_override_icon_shape", null));

        // A second apply page built from the same intent is used to delete the now-applied theme.
        ThemeApplyActivity again = Robolectric.buildActivity(ThemeApplyActivity.class, intent).setup().get();
        again.deleteButton.performClick();
        // Deleting removes the unpacked folder and sends the uninstalled-theme broadcast.
        WallpaperPickerTest.until(() -> !new File(ThemeFileUtils.themeDir, "blue_sky").exists());
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> "com.welrovan.themeaction_uninstalled_theme".equals(i.getAction())));
    }

    @Test
    public void mineListsAnInstalledIconPackThatAppliesAndUninstalls() throws Exception {
        LauncherTest.installApps(LauncherTest.APPS);
        LauncherTest.startLauncher();
        ComponentName pack = new ComponentName("com.example.iconpack", "com.example.iconpack.Icons");
        // Registering an activity with the "org.adw.launcher.THEMES" filter makes the package show
        // up as an icon pack, which Mine lists first.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(pack);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(pack, new IntentFilter("org.adw.launcher.THEMES"));
        MineTabActivity mine = Robolectric.buildActivity(MineTabActivity.class).setup().get();
        assertEquals("com.example.iconpack", ((ThemeItem) mine.iconPackView.items.get(0)).packageName);

        // A tap opens a choice dialog; choosing entry 0 applies the pack.
        mine.iconPackView.onItemClick(mine.iconPackView.gridView, null, 0, 0);
        WallpaperStoreTest.choose(0);
        // The main looper runs 200 ms of posted work so the apply reaches the Launcher before
        // waitForModel.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        LauncherTest.waitForModel();
        assertEquals("com.example.iconpack",
                PreferenceManager.getDefaultSharedPreferences(app).getString("pref_theme_package_name", null));

        mine.iconPackView.onItemClick(mine.iconPackView.gridView, null, 0, 0);
        // Entry 1 of the same dialog uninstalls, by starting ACTION_DELETE on the pack's package
        // URI.
        WallpaperStoreTest.choose(1);
        Intent uninstall = shadowOf(mine).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.example.iconpack", uninstall.getDataString());
    }

    @Test
    public void aCategoryOfTheThemeTabListsItsThemes() throws Exception {
        StoreServer.start();
        ThemeTabActivity tab = Robolectric.buildActivity(ThemeTabActivity.class).setup().get();
        fetchConfig(shadowOf(app).getNextStartedService());
        // Position 2 of the category grid is the "Simple" category, as the check below confirms.
        View simple = tab.categoryView.adapter.getView(2, null, tab.categoryView.gridView);
        tab.categoryView.onItemClick(tab.categoryView.gridView, simple, 2, 2);
        Intent intent = shadowOf(tab).getNextStartedActivity();
        // The category name is carried in the "wallpaper_data" extra.
        assertEquals("Simple", intent.getSerializableExtra("wallpaper_data"));

        ThemeEachCategoryActivity category = Robolectric.buildActivity(ThemeEachCategoryActivity.class, intent).setup().get();
        List<String> names = new ArrayList<>();
        for (Object theme : category.themes) {
            names.add(((ThemeItem) theme).name);
        }
        assertTrue(names.contains("blue_sky"));
        // Only themes filed under Simple are listed: blue_sky is, green_leaf is not.
        assertFalse(names.contains("green_leaf"));
    }

    /** One theme of the kept list has no preview or category: the themes after it are still listed, on the latest tab and in a category. */
    @Test
    public void aThemeWithNoPreviewOrCategoryLeavesTheOthersListed() throws Exception {
        StoreServer.start();
        ThemeTabActivity tab = Robolectric.buildActivity(ThemeTabActivity.class).setup().get();
        fetchConfig(shadowOf(app).getNextStartedService());
        // fetchConfig keeps the served theme list in this file, which the latest tab and the
        // category pages read.
        File kept = new File(ThemeFileUtils.basePath, "theme_cfg_new");
        org.json.JSONObject list = new org.json.JSONObject(new String(java.nio.file.Files.readAllBytes(kept.toPath()), StandardCharsets.UTF_8));
        // The bare theme, with empty preview and category arrays, is put first so every served
        // theme comes after it.
        org.json.JSONArray themes = new org.json.JSONArray().put(new org.json.JSONObject().put("theme_name", "bare")
                .put("theme_preview", new org.json.JSONArray()).put("category_name", new org.json.JSONArray()));
        for (int i = 0; i < list.getJSONArray("themes").length(); i++) {
            themes.put(list.getJSONArray("themes").get(i));
        }
        // The file is rewritten with the bare theme followed by the served ones.
        java.nio.file.Files.write(kept.toPath(), list.put("themes", themes).toString().getBytes(StandardCharsets.UTF_8));

        tab.latestView.loadLatestThemes();
        // Four served themes plus the bare one make five, so none after the bare entry were
        // dropped.
        WallpaperPickerTest.until(() -> tab.latestView.themes.size() == 5);
        Intent simple = new Intent(app, ThemeEachCategoryActivity.class).putExtra("wallpaper_data", "Simple");
        List<String> names = new ArrayList<>();
        for (Object theme : Robolectric.buildActivity(ThemeEachCategoryActivity.class, simple).setup().get().themes) {
            names.add(((ThemeItem) theme).name);
        }
        // The category page reads the same rewritten file and must still list blue_sky.
        assertTrue(names.contains("blue_sky"));
    }

    @Test
    public void aTapOrALongPressOnATabOfTheThemeTabShowsItsPage() {
        ThemeTabActivity tab = Robolectric.buildActivity(ThemeTabActivity.class).setup().get();
        // Child 1 of the indicator is the categories tab; its inner view receives the touches.
        View categories = tab.indicatorLayout.getChildAt(1).findViewById(R.id.theme_tab_rv);
        long t = SystemClock.uptimeMillis();
        categories.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // A down and an up 50 ms apart make a tap, which turns the pager to page 1.
        categories.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(1, tab.viewPager.getCurrentItem());

        // a long press (RippleGestureListener) goes to the latest themes again
        View latest = tab.indicatorLayout.getChildAt(0).findViewById(R.id.theme_tab_rv);
        t = SystemClock.uptimeMillis();
        // The down is left without an up; idling one second passes the long-press delay, and the
        // long press turns the pager back to page 0.
        latest.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, tab.viewPager.getCurrentItem());
    }
}
