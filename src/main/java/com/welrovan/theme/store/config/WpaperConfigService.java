/*
 * Downloads the wallpaper configuration archive when asked by intent, pulls its text entry out and
 * publishes the result. onHandleIntent gets an address from getWallpaperConfigUrl. That method
 * either reuses a recent https URL from the "store_pref_file" preferences or fetches fresh theme,
 * wallpaper and tab URLs from ThemeConfigService and stores them with a timestamp. The archive is
 * cached as wallpaper.zip in the cache directory and read by readConfigFromZip. Its
 * "config_version" goes into the default preferences, then the raw text is written to a file and a
 * package-local broadcast is sent.
 */
package com.welrovan.theme.store.config;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import org.json.JSONException;
import org.json.JSONObject;

import themefile.ThemeFileUtils;

/**
 * Intents are handled one at a time on the IntentService worker thread, so the blocking network
 * and file work in onHandleIntent stays off the main thread.
 */
public class WpaperConfigService extends IntentService {
    public static final int NO_VERSION = 0;


    public WpaperConfigService() {
        super("WpaperConfigService");
    }

    /**
     * The cached URL is reused only if it contains "https" and was stored less than 172,800,000 ms
     * (2 × 24 × 60 × 60 × 1000) ago. With the default timestamp of -1 the difference is the whole
     * current time, so a URL with no stored timestamp is never reused. Otherwise element 1 of
     * fetchConfigUrls is returned, so that array needs at least three elements.
     */
    public final String getWallpaperConfigUrl() {
        String url = null;
        SharedPreferences sharedPreferences =
                getSharedPreferences("store_pref_file", Context.MODE_MULTI_PROCESS);
        String last_url = sharedPreferences.getString("wallpaper_cfg_url", "");
        if (!TextUtils.isEmpty(last_url)) {
            long currentTime = System.currentTimeMillis();
            long requestTime =
                    sharedPreferences.getLong("last_req_service_cfg", -1);
            // a cached https URL is reused for two days
            if (last_url.contains("https") && (currentTime - requestTime) < 2 * 24 * 60 * 60 * 1000) {
                return last_url;
            }
        }
        // url is still null here, so this branch runs whenever the cached URL was not returned
        // early.
        if (TextUtils.isEmpty(url)) {
            String[] array = ThemeConfigService.fetchConfigUrls();
            url = array[1];
            String theme_url = array[0];
            String tabUrl = array[2];
            // commit writes all three URLs and the new request time synchronously, so the next
            // call already sees the fresh timestamp.
            sharedPreferences.edit()
                    .putString("theme_cfg_url", theme_url)
                    .putString("wallpaper_cfg_url", url)
                    .putString("tab_cfg_url", tabUrl)
                    .putLong("last_req_service_cfg", System.currentTimeMillis())
                    .commit();
        }
        return url;
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (!"com.kk.launcher.ACTION_GET_THEME_CONFIG".equals(action)) {
            return;
        }

        try {
            int now_wallpaper_version = intent.getIntExtra("new_wallpaper_version", 0);

            String config_content = "";
            String configUrl = getWallpaperConfigUrl();

            if (TextUtils.isEmpty(configUrl)) {
                configUrl = "https://wallpaper-config.example/"
                        + "theme_wallpaper/"
                        + "Wallpapers_cfg_cn.zip";
            }

            URL url = new URL(configUrl);
            try {
                java.net.URLConnection urlc = url.openConnection();
                File file = new File(getCacheDir()
                        + File.separator + "wallpaper" + ".zip");
                if (urlc != null) {
                    // getContentLength is -1 when the server sends no length, which never equals a
                    // file size, so the archive is fetched again in that case.
                    int length = urlc.getContentLength();
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    long localLength = 0L;
                    if (file.exists()) {
                        FileInputStream inStream = new FileInputStream(file);
                        // available() on a freshly opened FileInputStream serves as the cached
                        // zip's size; a file created just above gives 0.
                        localLength = inStream.available();
                        inStream.close();
                    }
                    // the cached zip is kept when its size matches the remote one
                    if (!file.exists() || length != localLength) {
                        FileOutputStream outStream = new FileOutputStream(file);
                        ThemeConfigService.copyStream(urlc.getInputStream(), outStream);
                        if (0 != length && length != -1) {
                            Log.e("WpaperConfigService", "Download incomplete bytesCopied="
                                    + 0 + ", length" + length);
                        }
                        outStream.close();
                    }
                }
                // The zip is read whether or not it was downloaded, so a cached copy of matching
                // size is parsed with no transfer. If opening the connection throws,
                // config_content stays empty and the method returns below.
                config_content = readConfigFromZip(file);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (config_content == null || config_content.length() == 0) {
                return;
            }

            // If the text is not JSON or lacks "config_version", version 0 is stored, but the text
            // is still saved and the broadcast still sent.
            int new_wallpaper_version = 0;
            try {
                JSONObject json_obj = new JSONObject(config_content);
                new_wallpaper_version = json_obj.getInt("config_version");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            PreferenceManager.getDefaultSharedPreferences(this)
                    .edit()
                    .putInt("new_wallpaper_version", new_wallpaper_version)
                    .commit();

            try {
                // FileOutputStream truncates any earlier wallpaper_cfg_new, and getBytes encodes
                // with the platform default charset.
                File config_file = new File(ThemeFileUtils.basePath + "/wallpaper_cfg_new");
                FileOutputStream fos = new FileOutputStream(config_file);
                fos.write(config_content.getBytes());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // setPackage limits delivery to receivers in this app's own package.
            Intent intent1 = new Intent();
            intent1.setAction("com.welrovan.theme_WALLPAPER_ONLINE_ACTION");
            intent1.setPackage(getPackageName());
            getApplication().sendBroadcast(intent1);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the text of the last entry ending in "Wallpapers_cfg_cn.txt" or
     * "Wallpapers_cfg_foreign.txt", or "" when none matches. readLine drops line breaks, so
     * "{\"a\":1,\n\"b\":2}" comes back as "{\"a\":1,\"b\":2}". After a zip, I/O or argument error,
     * whatever was read so far is returned.
     */
    public static String readConfigFromZip(File file) {
        String response = "";
        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(file);
            for (Enumeration<? extends ZipEntry> itr = zipfile.entries(); itr.hasMoreElements(); ) {
                ZipEntry entry = itr.nextElement();
                if (entry.isDirectory()) {
                    continue;
                }
                String fileName = entry.getName();
                try {
                    // Each file entry is resolved against the zip's own directory. If its
                    // canonical path falls outside it, or resolving fails, the method returns ""
                    // and discards any text already read.
                    String parent = file.getParentFile().getCanonicalPath();
                    String fullPath = new File(parent, fileName).getCanonicalPath();
                    if (!fullPath.startsWith(parent)) {
                        throw new SecurityException("Found Zip Path Traversal Vulnerability with " + fullPath);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
                if (!fileName.endsWith("Wallpapers_cfg_cn.txt") && !fileName.endsWith("Wallpapers_cfg_foreign.txt")) {
                    continue;
                }
                InputStream in = zipfile.getInputStream(entry);
                if (in != null) {
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                    StringBuffer buffer = new StringBuffer();
                    String line;
                    while ((line = bufferedReader.readLine()) != null) {
                        buffer.append(line);
                    }
                    response = buffer.toString();
                }
            }
        } catch (ZipException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } finally {
            // finally closes the ZipFile on every path, including that early return.
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return response;
    }
}
