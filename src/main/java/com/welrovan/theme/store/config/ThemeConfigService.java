package com.welrovan.theme.store.config;

import android.app.IntentService;
import android.content.Intent;
import android.preference.PreferenceManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import themefile.ThemeFileUtils;

/**
 * Background worker that downloads the theme config (the theme list) and the theme labels, keeps
 * them under ThemeFileUtils.basePath for the store's screens, records the config version and
 * announces the result with the ".action_theme_download_label" broadcast. WpaperConfigService does
 * the same for the wallpaper config.
 */
public class ThemeConfigService extends IntentService {
    /** Where the three config URLs (theme, wallpaper, tab labels) are asked for. */
    public static final String SERVICE_CONFIG_URL = "https://config.example/theme/service_cfg.json";

    /** 0 before any request, 1 while one runs, 2 when the config was loaded, 3 when it failed. */
    public static volatile int configState = 0;

    public ThemeConfigService() {
        // IntentService names its worker thread after this.
        super("ThemeConfigService");
    }

    /** The theme, wallpaper and tab config URLs, in that order; an entry is "" when it can't be had. */
    public static String[] fetchConfigUrls() {
        // The entries start as "" so that a failed fetch still yields three entries. optString
        // also gives "" for a missing key.
        String[] urls = {"", "", ""};
        try {
            JSONObject json = new JSONObject(download(SERVICE_CONFIG_URL));
            urls[0] = json.optString("theme_cfg_url");
            urls[1] = json.optString("wallpaper_cfg_url");
            urls[2] = json.optString("tab_cfg_url");
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return urls;
    }

    /** Copies the stream into the output and closes neither; returns the number of bytes copied. */
    public static int copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int total = 0;
        // The loop stops when read returns -1 at the end of the stream.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
            total += n;
        }
        return total;
    }

    /** The theme list kept by the last download ({"layer_themes":[…], "themes":[…]}), or null. */
    public static String getThemeList() {
        return readFile(new File(ThemeFileUtils.basePath, "theme_cfg_new"));
    }

    /** The theme labels kept by the last download ({"data":{"Style":[…], …}}), or null. */
    public static String getThemeLabels() {
        return readFile(new File(ThemeFileUtils.basePath, "theme_label_cfg"));
    }

    public static String getTempConfig() {
        // Returns the same kept list as getThemeList.
        return getThemeList();
    }

    public static String loadConfig() {
        return getThemeList();
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        // A null intent or any other action is ignored.
        if (intent == null || !"com.welrovan.theme.ACTION_GET_THEME_CONFIG".equals(intent.getAction())) {
            return;
        }
        // Other screens poll this state while the request runs.
        configState = 1;
        try {
            String[] urls = fetchConfigUrls();
            // An empty URL makes new URL throw MalformedURLException, an IOException, so the run
            // ends in state 3.
            String themes = download(urls[0]);
            // the version is read first, so a list that is not JSON is not kept
            int version = new JSONObject(themes).optInt("config_version", intent.getIntExtra("extra_theme_version", 0));
            String labels = download(urls[2]);
            // The labels are parsed only to reject text that is not JSON. Both downloads must
            // parse before either file is written, so a failure keeps the earlier files.
            new JSONObject(labels);
            writeFile(new File(ThemeFileUtils.basePath, "theme_cfg_new"), themes);
            writeFile(new File(ThemeFileUtils.basePath, "theme_label_cfg"), labels);
            // commit() writes at once, so the version is stored before the broadcast goes out.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("extra_theme_version", version).commit();
            configState = 2;
            Intent loaded = new Intent(".action_theme_download_label");
            loaded.setPackage(getPackageName());
            sendBroadcast(loaded);
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            // On failure nothing is broadcast; readers see state 3.
            configState = 3;
        }
    }

    private static String download(String url) throws IOException {
        try (InputStream in = new URL(url).openConnection().getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            copyStream(in, bytes);
            // The body is decoded as UTF-8 whatever charset the server names.
            return bytes.toString("UTF-8");
        }
    }

    private static void writeFile(File file, String text) throws IOException {
        // A failed mkdirs shows up as an IOException from FileOutputStream.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String readFile(File file) {
        // Returns null when nothing has been kept yet or the read fails.
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            copyStream(in, bytes);
            return bytes.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}
