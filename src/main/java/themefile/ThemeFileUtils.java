package themefile;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.util.HashMap;

/**
 * The folder of the unzipped themes, the colour measures that pick an icon's back, and the folder of the wallpapers
 * set from the store.
 */
public final class ThemeFileUtils {
    /** The app's files folder (set as the app starts): the store's config files are kept here. */
    public static String basePath = Environment.getDataDirectory().getPath() + "/data/launcher.launcher.note/files";
    /** Each theme is unzipped into a folder of its file name here (in basePath, set as the app starts). */
    public static String themeDir = basePath + "/theme/";
    /** The store's saved wallpapers (KKStoreTabHostActivity sets it beside themeDir). */
    public static String wallpaperPath = themeDir + "/wallpaper/";
    /** When the user last tapped a rate-for-prime button (billing.RatingClickListener), in ms. */
    public static long lastRatingTime;

    /**
     * Static helpers only.
     */
    private ThemeFileUtils() {
    }

    public static android.widget.Toast makeToast(android.content.Context context, int resId, int duration) {
        return android.widget.Toast.makeText(context, resId, duration);
    }

    /**
     * Writes {@code bitmap} as a png named {@code name} into the saved wallpapers' thumbnails ({@link #wallpaperPath}
     * thumb/, beside the live wallpapers' thumbnails; the picture itself is name.jpg in wallpaperPath); an existing file
     * stays unless {@code overwrite}.
     */
    public static void saveBitmap(Bitmap bitmap, String name, boolean overwrite) {
        File file = new File(wallpaperPath + "thumb/", name);
        // A null bitmap, or an existing file without overwrite, writes nothing.
        if (bitmap == null || file.exists() && !overwrite) {
            return;
        }
        // The thumb folder is made before the open. A failed open or write is only logged.
        file.getParentFile().mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            // PNG is lossless, so the quality 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }
    }

    public static void closeOutputStream(java.io.OutputStream out) {
        closeQuietly(out);
    }

    public static void closeInputStream(java.io.InputStream in) {
        closeQuietly(in);
    }

    /**
     * Null is ignored. A failed close is logged, never thrown.
     */
    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
    }

    /** The store's other form: the duration first, then the text itself. */
    public static android.widget.Toast makeToast(android.content.Context context, int duration, String text) {
        return android.widget.Toast.makeText(context, text, duration);
    }

    /** Makes the themes' folder (themeDir) where it is missing, before a store screen reads or unzips into it. */
    public static void init() {
        // An existing folder is fine; the result of mkdirs is not checked.
        new File(themeDir).mkdirs();
    }

    /** Deletes the file at that path, if there is one. */
    public static void deleteFile(String path) {
        // A null path is ignored. A missing file or failed delete goes unnoticed.
        if (path != null) {
            new File(path).delete();
        }
    }

    /** Deletes the folder at that path with everything in it. */
    public static void deleteFolder(String path) {
        com.gn8.launcher.util.OsUtil.deleteFolder(path);
    }

    /** The picture of that resource, scaled down by a power of two to about width x height; null if it has none. */
    public static Bitmap decodeResource(android.content.res.Resources res, int resId, int width, int height) {
        android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
        // The first pass reads the size only, no pixels.
        options.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = sampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        try {
            return android.graphics.BitmapFactory.decodeResource(res, resId, options);
        } catch (Exception e) {
            // Decoding failures come back as null rather than throwing.
            return null;
        }
    }

    /** The picture in that file, scaled down by a power of two to about width x height; null if it can't be read. */
    public static Bitmap decodeFile(int width, int height, String path) {
        android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        // Null for a missing or unreadable file.
        return android.graphics.BitmapFactory.decodeFile(path, options);
    }

    private static int sampleSize(android.graphics.BitmapFactory.Options options, int width, int height) {
        int sample = 1;
        // Doubles while the next step still covers the target. 4000 x 3000 to 1000 x 700 gives 4
        // (1000 x 750), never below the target. A target of 0 keeps 1.
        while (width > 0 && height > 0 && options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        return sample;
    }

    /** Shows the picture as the view's background. */
    public static void setBackground(Bitmap bitmap, android.view.View view) {
        view.setBackground(new android.graphics.drawable.BitmapDrawable(view.getResources(), bitmap));
    }

    public static boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }

    /** Whether the screen is going away, so that its rows' clicks are no longer taken. */
    public static boolean isActivityBlocked(android.app.Activity activity) {
        // Either state counts, so clicks during finish() are dropped too.
        return activity.isFinishing() || activity.isDestroyed();
    }

    /** The average colour of the bitmap's opaque pixels (alpha over 128), as RGB. */
    public static int averageColor(Bitmap bitmap) {
        long r = 0, g = 0, b = 0, n = 0;
        for (int pixel : pixels(bitmap)) {
            // The unsigned shift gives alpha 0..255. Half-transparent pixels (128 or less) are
            // left out.
            if ((pixel >>> 24) > 128) {
                r += (pixel >> 16) & 0xFF;
                g += (pixel >> 8) & 0xFF;
                b += pixel & 0xFF;
                n++;
            }
        }
        // The top byte is 0, so add alpha before drawing this colour. No opaque pixels gives 0.
        // Each channel's average is truncated.
        return n == 0 ? 0 : (int) (r / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
    }

    /** The most frequent colour of the bitmap's opaque pixels, as RGB. */
    public static int findColor(Bitmap bitmap) {
        HashMap<Integer, Integer> counts = new HashMap<>();
        int best = 0, bestCount = 0;
        for (int pixel : pixels(bitmap)) {
            if ((pixel >>> 24) > 128) {
                int rgb = pixel & 0xFFFFFF;
                // merge returns the new count. On a tie, the colour that reached the count first
                // wins.
                int count = counts.merge(rgb, 1, Integer::sum);
                if (count > bestCount) {
                    best = rgb;
                    bestCount = count;
                }
            }
        }
        // 0 when no pixel is opaque.
        return best;
    }

    private static int[] pixels(Bitmap bitmap) {
        // One int per pixel: a 1000 x 1000 bitmap takes 4 MB here.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    /**
     * Starts 1000 ms back, so the very first click is always taken.
     */
    private static long sLastClickTime = -1000;

    /** Whether a click comes within half a second of the last one taken, and so is a double tap to skip. */
    public static boolean shouldSkipClick(android.content.Context context) {
        long now = android.os.SystemClock.elapsedRealtime();
        // A skipped click leaves the time alone, so the half second runs from the last click
        // taken.
        if (now - sLastClickTime < 500) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }

    /**
     * The app's public key for the purchases that the billing client hands on. The first commit holds none, so
     * no purchase verifies.
     */
    private static final String PURCHASE_PUBLIC_KEY = null;

    /** Whether the purchase's JSON carries a valid signature of the app's key (SHA1withRSA over base64). */
    public static boolean verifyPurchase(String json, String signature) throws java.io.IOException {
        // Missing json, key or signature gives false without throwing.
        if (android.text.TextUtils.isEmpty(json) || android.text.TextUtils.isEmpty(PURCHASE_PUBLIC_KEY)
                || android.text.TextUtils.isEmpty(signature)) {
            android.util.Log.w("ThemeFileUtils", "Purchase verification failed: missing data.");
            return false;
        }
        try {
            java.security.PublicKey key = java.security.KeyFactory.getInstance("RSA").generatePublic(
                    new java.security.spec.X509EncodedKeySpec(android.util.Base64.decode(PURCHASE_PUBLIC_KEY, 0)));
            java.security.Signature verifier = java.security.Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            // The platform default charset, UTF-8 on Android.
            verifier.update(json.getBytes());
            return verifier.verify(android.util.Base64.decode(signature, 0));
        } catch (IllegalArgumentException | java.security.GeneralSecurityException e) {
            // A bad key or bad base64 becomes an IOException; a wrong signature only returns
            // false.
            throw new java.io.IOException("Invalid key or signature: " + e);
        }
    }

    /** Keeps the yearly price that the billing client reported, which the prime screen shows on its next start. */
    public static void savePrice(android.content.Context context, String price) {
        // Kept in the default settings file, where the prime screen reads it.
        store.IconOverrideStore.getInstance(context).putString(store.IconOverrideStore.getPrefsName(context),
                "pref_year_sub_price", price);
    }

    public static void debugLog(Object message) {
        android.util.Log.d("ThemeFileUtils", String.valueOf(message));
    }

    /** The thumbnails of the saved wallpapers and of the downloaded live wallpapers (wallpaperPath thumb/), newest first. */
    public static java.util.ArrayList<String> getWallpaperPaths() {
        java.util.ArrayList<String> paths = new java.util.ArrayList<>();
        File[] files = new File(wallpaperPath + "thumb/").listFiles();
        if (files != null) {
            // Newest first by modification time.
            java.util.Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            for (File file : files) {
                // Subfolders are skipped.
                if (file.isFile()) {
                    paths.add(file.getPath());
                }
            }
        }
        // A missing folder gives an empty list.
        return paths;
    }

    /** Deletes the saved wallpaper of that file name (in wallpaperPath), if there is one. */
    public static void deleteFileIfExists(String name) {
        new File(wallpaperPath, name).delete();
    }

    /** Deletes the saved wallpapers' thumbnail of that file name (in wallpaperPath thumb/). */
    public static void deleteTempFile(String name) {
        new File(wallpaperPath + "thumb/", name).delete();
    }

    /** Gets the url, the bundle's values added as its query, and gives the answer's text. */
    public static String request(String url, android.os.Bundle params) throws java.io.IOException {
        StringBuilder query = new StringBuilder(url);
        for (String key : params.keySet()) {
            // The first key adds '?' unless the url has one; later keys add '&'. A null value is
            // sent as "null". The keys come in no fixed order.
            query.append(query.indexOf("?") < 0 ? '?' : '&').append(java.net.URLEncoder.encode(key, "UTF-8")).append('=')
                    .append(java.net.URLEncoder.encode(String.valueOf(params.get(key)), "UTF-8"));
        }
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(query.toString()).openConnection();
        // Ten seconds each to connect and to read.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        // An error status makes getInputStream throw IOException.
        try (java.io.InputStream in = connection.getInputStream()) {
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read gives -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            // Decoded as UTF-8 whatever charset the server names.
            return bytes.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    /** The wallpaper config that WpaperConfigService last fetched (basePath/wallpaper_cfg_new), or null. */
    public static String getWallpaperJson() {
        try {
            // A missing file gives null. java.nio.file needs API 26.
            return new String(java.nio.file.Files.readAllBytes(new File(basePath, "wallpaper_cfg_new").toPath()), "UTF-8");
        } catch (java.io.IOException e) {
            return null;
        }
    }

    /**
     * The wallpapers of the config's "wallpapers" list: each has an "id", "name", "category", "tags", "latest" (shown
     * on the latest tab), "url" (the picture) and "preview" (its thumbnail). A broken config gives what was read before.
     */
    public static java.util.ArrayList parseWallpapers(String json) {
        java.util.ArrayList<model.WallpaperItem2> items = new java.util.ArrayList<>();
        try {
            // A config without "wallpapers" throws here and gives an empty list.
            org.json.JSONArray array = new org.json.JSONObject(json).getJSONArray("wallpapers");
            for (int i = 0; i < array.length(); i++) {
                org.json.JSONObject object = array.getJSONObject(i);
                model.WallpaperItem2 item = new model.WallpaperItem2();
                // "id" and "url" are required. An entry lacking either stops the parse, keeping
                // the entries before it.
                item.id = object.getString("id");
                // Without a name, name and title take the id.
                item.name = item.title = object.optString("name", item.id);
                item.category = object.optString("category", "");
                org.json.JSONArray tags = object.optJSONArray("tags");
                for (int j = 0; tags != null && j < tags.length(); j++) {
                    item.tags.add(tags.getString(j));
                }
                // A missing "latest" counts as false.
                item.latest = object.optBoolean("latest");
                item.imageUrl = object.getString("url");
                // Without a preview, the thumbnail is the full picture.
                item.thumbnailUrl = object.optString("preview", item.imageUrl);
                items.add(item);
            }
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return items;
    }

    /** Appends an activity's event (1 resumed, 2 paused) and its time in front (ms) to the usage module's time log in basePath. */
    public static void recordActivityEvent(long timeMillis, String activityName, long foregroundTime, int eventType) {
        File log = new File(basePath, "use_time.log");
        log.getParentFile().mkdirs();
        // Appends one line per event, as "time type foreground name", e.g. "1700 2 5300 Main".
        try (java.io.FileWriter out = new java.io.FileWriter(log, true)) {
            out.write(timeMillis + " " + eventType + " " + foregroundTime + " " + activityName + "\n");
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }
    }
}
