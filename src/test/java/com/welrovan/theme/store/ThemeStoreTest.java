/*
 * Robolectric tests of the theme store's network jobs, each run against a StoreServer that the
 * @Before method starts. The two config services run through handleIntent on the test thread, so
 * their saved preferences, files and broadcasts can be checked right afterwards. The votes that
 * IconTheme posts go out in the background and are waited for by polling the server's post log.
 * ThemeParseTask is run by calling doInBackground and onPostExecute directly.
 */
package com.welrovan.theme.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;



import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import com.welrovan.theme.store.config.ThemeConfigService;
import com.welrovan.theme.store.config.WpaperConfigService;
import model.ThemeItem;
import res.IconTheme;

import storeserver.StoreServer;
import themefile.ThemeFileUtils;
import tools.ThemeParseTask;

/** The theme store's jobs against the local store server (stubs/storeserver): its configs and the likes' votes. */
@RunWith(RobolectricTestRunner.class)
public class ThemeStoreTest {
    /**
     * The application context that every test uses for preferences, files and recorded broadcasts.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() {
        StoreServer.start();
    }

    @Test
    public void theThemeConfigIsFetchedKeptAndAnnounced() throws Exception {
        // The request carries version 1; afterwards the default preferences hold 3 under the same
        // key.
        Robolectric.buildIntentService(ThemeConfigService.class,
                new Intent("com.welrovan.theme.ACTION_GET_THEME_CONFIG").putExtra("extra_theme_version", 1))
                .create().handleIntent();

        // getThemeList returns the kept config as a JSON string whose themes array is read in
        // order; getThemeLabels returns another string whose Color list has four entries.
        JSONArray themes = new JSONObject(ThemeConfigService.getThemeList()).getJSONArray("themes");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < themes.length(); i++) {
            names.add(themes.getJSONObject(i).getString("theme_name"));
        }
        assertEquals(List.of("blue_sky", "green_leaf", "red_sunset", "purple_night"), names);
        assertEquals(4, new JSONObject(ThemeConfigService.getThemeLabels()).getJSONObject("data").getJSONArray("Color").length());
        assertEquals(2, ThemeConfigService.configState);
        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(app).getInt("extra_theme_version", 0));
        // Broadcasts sent through the application are recorded by its shadow, so the label
        // announcement can be found among them.
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> ".action_theme_download_label".equals(i.getAction())));
    }

    @Test
    public void theWallpaperConfigComesByTheUrlThatTheServiceConfigNames() {
        Robolectric.buildIntentService(WpaperConfigService.class, new Intent("com.kk.launcher.ACTION_GET_THEME_CONFIG"))
                .create().handleIntent();

        // The URL saved in store_pref_file is the one the service config names, and the fetched
        // config lands in wallpaper_cfg_new under ThemeFileUtils.basePath.
        assertEquals("https://wallpaper-config.example/theme_wallpaper/Wallpapers_cfg_cn.zip",
                app.getSharedPreferences("store_pref_file", 0).getString("wallpaper_cfg_url", null));
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(app).getInt("new_wallpaper_version", 0));
        assertTrue(new File(ThemeFileUtils.basePath, "wallpaper_cfg_new").isFile());
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> "com.welrovan.theme_WALLPAPER_ONLINE_ACTION".equals(i.getAction())));
    }

    @Test
    public void likesAndUnlikesAreCountedAsVotesForTheThemeOrTheThirdPartyTheme() throws InterruptedException {
        ThemeItem theme = new ThemeItem();
        theme.packageName = "com.welrovan.theme.green_leaf";
        theme.name = "green_leaf";
        ThemeItem thirdParty = new ThemeItem();
        thirdParty.thirdPartyName = "com.example.iconpack";
        // Baselines are read first because the server keeps votes and posts across calls, so the
        // checks count only this test's changes.
        int before = StoreServer.start().votes("green_leaf");
        int posts = StoreServer.start().posted("votes.example/vote.php").size();

        // Two likes and one unlike make a net gain of one for green_leaf, and the third-party like
        // is the fourth post. As they are posted in the background, the loop waits up to 100 × 100
        // ms for four new posts.
        IconTheme.setLikeNumAdd(theme);
        IconTheme.setLikeNumAdd(theme);
        IconTheme.setLikeNumMin(theme);
        IconTheme.setLikeNumAdd(thirdParty);
        for (int i = 0; i < 100 && StoreServer.start().posted("votes.example/vote.php").size() < posts + 4; i++) {
            Thread.sleep(100);
        }

        assertEquals(before + 1, StoreServer.start().votes("green_leaf"));
        assertEquals(1, StoreServer.start().votes("com.example.iconpack"));
        // Index posts + 3 picks the fourth new post, the third-party like, which names its class
        // as third_party_themes.
        assertTrue(StoreServer.start().posted("votes.example/vote.php").get(posts + 3).contains("class=third_party_themes"));
    }

    @Test
    public void aDownloadedThemeZipIsUnpackedAndAFailedOneLeavesNoThemeBehind() throws Exception {
        ThemeFileUtils.init();
        File zip = new File(ThemeFileUtils.themeDir, "blue_sky.zip");
        try (InputStream in = new URL("https://store-server.example/theme/zip/blue_sky.zip").openStream()) {
            Files.copy(in, zip.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        ThemeParseTask unpack = new ThemeParseTask(app, zip.getPath(), ThemeFileUtils.themeDir + "blue_sky/");
        // Calling doInBackground and then onPostExecute runs the task on the test thread without
        // any executor.
        unpack.onPostExecute(unpack.doInBackground());

        assertTrue(new File(ThemeFileUtils.themeDir, "blue_sky/wallpaper.png").isFile());
        // The installed-theme broadcast names the package com.welrovan.theme.blue_sky for the
        // theme unpacked into blue_sky/.
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "com.welrovan.themeaction_installed_theme".equals(i.getAction())
                && "com.welrovan.theme.blue_sky".equals(i.getStringExtra("extra_theme_package_name"))));

        // The server has no zip for purple_night: the download leaves an empty file, which unpacks to nothing.
        File failed = new File(ThemeFileUtils.themeDir, "purple_night.zip");
        // The file is made before the download. When openStream throws FileNotFoundException,
        // Files.copy never runs, and an empty zip is left to unpack.
        failed.createNewFile();
        try (InputStream in = new URL("https://store-server.example/theme/zip/purple_night.zip").openStream()) {
            Files.copy(in, failed.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (FileNotFoundException expected) {
        }
        ThemeParseTask unpackFailed = new ThemeParseTask(app, failed.getPath(), ThemeFileUtils.themeDir + "purple_night/");
        unpackFailed.onPostExecute(unpackFailed.doInBackground());

        // A zip that unpacks to nothing is deleted, and no purple_night folder stays behind.
        assertFalse(failed.exists());
        assertFalse(new File(ThemeFileUtils.themeDir, "purple_night").exists());
    }
}
