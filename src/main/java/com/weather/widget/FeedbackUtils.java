package com.weather.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.IOException;
import java.io.InputStream;

import com.welrovan.theme.store.livewallpaper.BackgroundWallpaperService;
import com.welrovan.theme.store.livewallpaper.wave.WaveLiveWallpaperService;

import imagesource.ImageLoadTask;
import launcher.launcher.note.R;

/**
 * Shared helpers: the style that each custom widget shows, kept by widget id in
 * "widget_cfg_pref_name" (BasicWidget reads it back), and the wallpaper picker's sizes and crop
 * prompt, the screen's size, and the store's live wallpapers: what each draws and the system's screen that sets it. An instance is an image that the picker reads (a resource or a uri): its size, its
 * rotation and a cropped, scaled copy.
 */
public abstract class FeedbackUtils {
    /** The screen's size in pixels and its density, as the store's grids and the wallpaper screens read them. */
    public static int screenWidth;
    public static int screenHeight;
    public static float density;
    /** The app's heap limit in KB: under about 1 GB the cropper reads pictures subsampled to the screen. */
    /** When the prime rating's free and no-ad offers were last tapped (-1: not since), and how often it was offered. */
    public static long firstClickTime = -1L;
    public static long noAdClickTime = -1L;
    public static int clickCount;
    /**
     * maxMemory is in bytes, so a 256 MB heap gives 262144 here.
     */
    public static int memoryLimit = (int) (Runtime.getRuntime().maxMemory() / 1024);

    static {
        // This runs at class load without a Context, so the fields hold the system display's
        // values before any initScreenSize call.
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        density = metrics.density;
    }

    /**
     * Only image sources subclass this; the static helpers need no instance.
     */
    protected FeedbackUtils() {
    }

    /** Lets the status bar show the screen's picture through it (the set screen draws under it). */
    public static void setStatusBar(Activity activity) {
        // setStatusBarColor needs API 21 or later.
        activity.getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);
    }

    /** Reads the screen's size and density again from {@code context}'s display. */
    public static void initScreenSize(Context context) {
        // Unlike the static block, this reads the context's own resources, so it follows that
        // context's configuration, such as a turned screen.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        density = metrics.density;
    }

    /**
     * The key is the prefix plus the id, e.g. widget 17 gives "pref_widget_type17". apply writes
     * to disk later, but readers in this process see the value at once.
     */
    public static void setWidgetType(Context context, int widgetId, String type) {
        context.getSharedPreferences("widget_cfg_pref_name", Context.MODE_PRIVATE).edit()
                .putString("pref_widget_type" + widgetId, type).apply();
    }

    /** Opens the image's bytes; each read opens them again. */
    protected abstract InputStream openStream() throws IOException;

    /** Degrees clockwise that the image is to be turned; 0 unless the source knows better. */
    public int getRotation(Context context) {
        return 0;
    }

    /** The image's size as stored, or null when it can't be read. */
    public Point getImageSize() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is read and no pixels are kept. decodeStream then returns null but fills
        // outWidth and outHeight.
        options.inJustDecodeBounds = true;
        try (InputStream in = openStream()) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | RuntimeException e) {
            return null;
        }
        // A source that doesn't decode leaves the sizes at -1, so it gives null as well.
        return options.outWidth > 0 && options.outHeight > 0 ? new Point(options.outWidth, options.outHeight) : null;
    }

    /** The part {@code crop} of the image turned by {@code rotation} (in turned coordinates), scaled to width x height. */
    public Bitmap getCroppedBitmap(int width, int height, RectF crop, int rotation) {
        // The stored size is needed for the scale below, and an unreadable image stops here.
        Point size = getImageSize();
        if (size == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // This picks the largest power of two that keeps the decoded crop at least width x height.
        // E.g. a 4000 x 3000 crop for 900 x 600 stops at 4, since 1000 x 750 still covers it and
        // 500 x 375 would not.
        while (crop.width() / (options.inSampleSize * 2) >= width && crop.height() / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        Bitmap full;
        try (InputStream in = openStream()) {
            full = BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | RuntimeException e) {
            return null;
        }
        if (full == null) {
            return null;
        }
        // Any multiple of 360, 0 included, skips the turned copy. -90 still turns.
        if (rotation % 360 != 0) {
            Matrix matrix = new Matrix();
            matrix.setRotate(rotation);
            full = Bitmap.createBitmap(full, 0, 0, full.getWidth(), full.getHeight(), matrix, true);
        }
        // This is the decoded and turned width over the stored side that now lies across. E.g.
        // 4000 x 3000 sampled by 4 and turned 90 is 750 x 1000, so the scale is 750 / 3000 = 0.25.
        float scale = full.getWidth() / (float) (rotation % 180 == 0 ? size.x : size.y);
        Rect from = new Rect(Math.round(crop.left * scale), Math.round(crop.top * scale),
                Math.round(crop.right * scale), Math.round(crop.bottom * scale));
        // Rounding can push the rect past the decoded bitmap's edge, so it is kept inside it.
        from.intersect(0, 0, full.getWidth(), full.getHeight());
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Filtering smooths the scaling. A crop whose shape differs from width:height is stretched
        // to fit.
        new Canvas(out).drawBitmap(full, from, new Rect(0, 0, width, height), new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }

    /** The wallpaper's size: the screen's height, and twice its width (at least the height) so that the pages can scroll it. */
    public static Point getDefaultWallpaperSize(Resources res, WindowManager windowManager) {
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        // getRealMetrics includes the system bars. Portrait and landscape give the same result
        // because the min and max are taken.
        int maxDim = Math.max(metrics.widthPixels, metrics.heightPixels);
        int minDim = Math.min(metrics.widthPixels, metrics.heightPixels);
        // E.g. 1080 x 2340 gives max(2160, 2340) x 2340 = 2340 x 2340.
        return new Point(Math.max(minDim * 2, maxDim), maxDim);
    }

    /** The largest rect of outWidth:outHeight's shape within inWidth x inHeight, centred (or at the left). */
    public static RectF getCropRect(int inWidth, int inHeight, int outWidth, int outHeight, boolean leftAligned) {
        // E.g. a 4000 x 3000 picture for a 2340 x 2340 wallpaper: the scale is min(1.71, 1.28) =
        // 1.28, which gives a 3000 x 3000 rect at left 500 (0 when left-aligned), top 0.
        float scale = Math.min(inWidth / (float) outWidth, inHeight / (float) outHeight);
        float width = outWidth * scale;
        float height = outHeight * scale;
        float left = leftAligned ? 0 : (inWidth - width) / 2f;
        float top = (inHeight - height) / 2f;
        return new RectF(left, top, left + width, top + height);
    }

    /** Asks where the wallpaper goes (home, lock or both), then sets it there; {@code onCancel} runs when nothing is chosen. */
    public static void executeTask(Activity activity, ImageLoadTask task, DialogInterface.OnCancelListener onCancel) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.wallpaper_instructions)
                .setItems(R.array.which_wallpaper_options, (dialog, which) -> {
                    // The indexes follow the order of which_wallpaper_options: 0 is home, 1 is
                    // lock, and anything else is both. Reordering the array changes where the
                    // wallpaper goes. These flags need API 24.
                    task.flags = which == 0 ? WallpaperManager.FLAG_SYSTEM
                            : which == 1 ? WallpaperManager.FLAG_LOCK
                            : WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK;
                    task.execute();
                })
                .setOnCancelListener(onCancel)
                .show();
    }

    /** Keeps {@code value} under {@code key} in the live wallpapers' prefs, where their services read it. */
    private static void putLiveWallpaper(Context context, String key, String value) {
        // The live wallpapers' services read this file, so it is opened multi-process. commit is
        // synchronous, so the value is on disk before any screen that starts a service opens.
        context.getApplicationContext().getSharedPreferences(BackgroundWallpaperService.PREFS, Context.MODE_MULTI_PROCESS)
                .edit().putString(key, value).commit();
    }

    /** The unpacked background that BezierWallpaperService draws. */
    public static void setBezierClockWallpaper(Context context, String background) {
        putLiveWallpaper(context, "bezier_clock_wallpaper_path", background);
    }

    /** The unpacked background that Clock2WallpaperService draws. */
    public static void setHypnoticClockWallpaper(Context context, String background) {
        putLiveWallpaper(context, "hypnotic_clock_wallpaper_path", background);
    }

    /** The unpacked background (under the app's external files) that ParticleWallpaperServices draws. */
    public static void setParticleWallpaper(Context context, String background) {
        putLiveWallpaper(context, "particle_wallpaper_path", background);
    }

    /** The unpacked background (under the app's external files) that XperiaZ01WallpaperServices draws. */
    public static void setXperiaZ01Wallpaper(Context context, String background) {
        putLiveWallpaper(context, "xperiaz01_wallpaper_path", background);
    }

    /** The unpacked background (under the app's external files) that XperiaZ02WallpaperServices draws. */
    public static void setXperiaZ02Wallpaper(Context context, String background) {
        putLiveWallpaper(context, "xperiaz02_wallpaper_path", background);
    }

    /** The unpacked background (under the app's external files) that XperiaZ03WallpaperServices draws. */
    public static void setXperiaZ03Wallpaper(Context context, String background) {
        putLiveWallpaper(context, "xperiaz03_wallpaper_path", background);
    }

    /** The space scene's unpacked folder (SpaceWallpaperServices; its scene is a stand-in). */
    public static void setSpaceWallpaper(Context context, String folder) {
        putLiveWallpaper(context, "space_wallpaper_path", folder);
    }

    /**
     * The water ripple's background and mask (under the app's external files), then the system's screen that sets
     * WaveLiveWallpaperService: its callers start nothing after it.
     */
    public static void setWaterRippleWallpaper(Context context, String background, String mask) {
        // Both paths are committed before the system screen opens, so the service reads the new
        // files when its engine starts.
        putLiveWallpaper(context, "water_ripple_wallpaper_path", background);
        putLiveWallpaper(context, "water_ripple_mask_path", mask);
        startLiveWallpaper(context, WaveLiveWallpaperService.class);
    }

    /** Whether the live wallpaper now set is the service {@code className}. */
    public static boolean isLiveWallpaperRunning(Context context, String className) {
        android.app.WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
        // There is no info while a static wallpaper is set. The service name is the full class
        // name, so className must be fully qualified too.
        return info != null && info.getServiceName().equals(className);
    }

    /** The weather in a weather answer ({"city", "id", "temp", "text"}); null for none or one that does not parse. */
    public static WeatherData parseWeather(String json) {
        // optString gives "" for a missing key, so a parsed answer has no null fields.
        if (json == null) {
            return null;
        }
        try {
            org.json.JSONObject object = new org.json.JSONObject(json);
            WeatherData data = new WeatherData();
            data.cityName = object.optString("city");
            data.cityId = object.optString("id");
            data.temperature = object.optString("temp");
            data.condition = object.optString("text");
            return data;
        } catch (org.json.JSONException e) {
            return null;
        }
    }

    /** Whether this app's service {@code className} runs. */
    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(Context context, String className) {
        android.app.ActivityManager manager = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE puts no cap on the list. Only the class name is compared, not the
        // package.
        for (android.app.ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (service.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    /** Opens the system's screen that previews and sets {@code service} as the live wallpaper (its chooser where there is none). */
    public static void startLiveWallpaper(Context context, Class<?> service) {
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(context, service));
        // Starting an activity from a context that isn't an Activity needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The chooser keeps the same flags. If it is missing too, its
            // ActivityNotFoundException reaches the caller.
            context.startActivity(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER).setFlags(intent.getFlags()));
        }
    }

    // The search screen's and the feedback screen's helpers: their files, the server's answers and
    // the feedback form's body.

    /** The file of that name in the app's cache folder (where the search screen keeps its hot words and top sites), null while there is none. */
    public static java.io.File getCacheFile(Context context, String name) {
        java.io.File file = new java.io.File(context.getCacheDir(), name);
        // A missing path and a folder both give null.
        return file.isFile() ? file : null;
    }

    /** Keeps {@code content} in the cache file of that name. */
    public static void writeFile(Context context, String content, String name) {
        writeFile(content, context.getCacheDir().getPath(), name);
    }

    /** The whole text of the file, null where it can't be read. */
    public static String readFileText(java.io.File file) {
        try {
            // java.nio.file needs API 26. A null file also gives null, because its
            // NullPointerException is caught.
            return new String(java.nio.file.Files.readAllBytes(file.toPath()), java.nio.charset.StandardCharsets.UTF_8);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** The folder of the feedback history of that product. */
    public static String getDataPath(Context context, String productName) {
        return new java.io.File(context.getFilesDir(), "feedback/" + productName).getPath();
    }

    /** Makes the folder and an empty file of that name where there is none. */
    public static void ensureFile(String dir, String name) {
        java.io.File file = new java.io.File(dir, name);
        try {
            // mkdirs and createNewFile return false when the folder or file already exists, and an
            // existing file keeps its content.
            file.getParentFile().mkdirs();
            file.createNewFile();
        } catch (IOException e) {
            // A failure is only printed; the caller isn't told.
            e.printStackTrace();
        }
    }

    public static String readFile(String dir, String name) {
        return readFileText(new java.io.File(dir, name));
    }

    public static void writeFile(String content, String dir, String name) {
        app.util2.FileUtils.writeText(new java.io.File(dir, name), content);
    }

    /** The id this install sends with its feedback, made once. */
    public static String getUid(Context context) {
        android.content.SharedPreferences prefs = context.getSharedPreferences("cache", Context.MODE_PRIVATE);
        String uid = prefs.getString("uid", null);
        if (uid == null) {
            // The id lasts until the app's data is cleared.
            uid = java.util.UUID.randomUUID().toString();
            prefs.edit().putString("uid", uid).apply();
        }
        return uid;
    }

    /** The form body that carries a JSON request: {@code data=<the JSON>}. */
    public static String encodeBody(String json) {
        try {
            // This is form encoding, e.g. {"a":1} becomes data=%7B%22a%22%3A1%7D, and spaces
            // become "+".
            return "data=" + java.net.URLEncoder.encode(json, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so this is never reached.
            throw new IllegalStateException(e);
        }
    }

    public static android.widget.Toast makeToast(Context context, int duration, String text) {
        return android.widget.Toast.makeText(context, text, duration);
    }

    /** The history's messages as the JSON array that CHATDATA.txt keeps. */
    public static org.json.JSONArray toJsonArray(java.util.List<feedback.FeedItem> items) {
        org.json.JSONArray array = new org.json.JSONArray();
        for (feedback.FeedItem item : items) {
            try {
                // An item whose put throws is left out, and the others stay.
                array.put(new org.json.JSONObject().put("content", item.content).put("time", item.time)
                        .put("type", item.type).put("read", item.read));
            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }
        }
        return array;
    }

    /**
     * The messages of a JSON array, as CHATDATA.txt keeps them or as the reply endpoint answers
     * them (a reply: type 1, not read yet); none where the text is no such array.
     */
    public static java.util.ArrayList<feedback.FeedItem> parseFeedback(String json) {
        java.util.ArrayList<feedback.FeedItem> items = new java.util.ArrayList<>();
        try {
            // The catch is outside the loop, so a bad element ends the list there, and the items
            // before it are kept.
            org.json.JSONArray array = new org.json.JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                org.json.JSONObject object = array.getJSONObject(i);
                feedback.FeedItem item = new feedback.FeedItem();
                item.content = object.optString("content");
                item.time = object.optLong("time");
                // The defaults mark a reply from the endpoint: type 1, unread. time is 0 when
                // absent.
                item.type = object.optInt("type", 1);
                item.read = object.optBoolean("read", false);
                items.add(item);
            }
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return items;
    }

    /** The search screen's hot words: a JSON array of {"word", "url"}, the url without its scheme. */
    public static java.util.ArrayList<com.example.search.model.HotWordInfo> parseHotWords(String json) {
        java.util.ArrayList<com.example.search.model.HotWordInfo> words = new java.util.ArrayList<>();
        try {
            org.json.JSONArray array = new org.json.JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                com.example.search.model.HotWordInfo word = new com.example.search.model.HotWordInfo();
                // A non-object element throws here and ends the list, as in parseFeedback.
                word.word = array.getJSONObject(i).optString("word");
                word.url = array.getJSONObject(i).optString("url");
                words.add(word);
            }
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return words;
    }

    /** The search screen's top sites: a JSON array of {"title", "url", "icon"}. */
    public static java.util.ArrayList<searchdata.SiteItem> parseTopSites(String json) {
        java.util.ArrayList<searchdata.SiteItem> sites = new java.util.ArrayList<>();
        try {
            org.json.JSONArray array = new org.json.JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                searchdata.SiteItem site = new searchdata.SiteItem();
                site.title = array.getJSONObject(i).optString("title");
                site.url = array.getJSONObject(i).optString("url");
                site.iconUrl = array.getJSONObject(i).optString("icon");
                sites.add(site);
            }
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return sites;
    }

    /** Opens the page in a browser; nothing happens where none can. */
    public static void openUrl(Context context, String url) {
        try {
            // Only ActivityNotFoundException is caught.
            context.startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    /** A corner of a shape outline as CornerPathShape.describe writes it: its radius, then its type. */
    public static String cornerToString(shapes.CornerRadius corner) {
        // The radius comes first, then the type, e.g. "8,1". The reader splits in this order.
        return corner.radius + "," + corner.type;
    }

    /** Whether icons take the icon shape: the icon-shape screen's all-icons switch (use_icon_shape), on until turned off. */
    public static boolean useCustomIconShape(Context context) {
        return store.IconOverrideStore.getInstance(context).getBoolean(
                store.IconOverrideStore.getPrefsName(context), "use_icon_shape", true);
    }

    /** The icon shape that the icon-shape screen shows: its choice (internal_icon_shape), else the setting's. */
    public static shapes.ShapeStyle getIconShape(Context context) {
        store.IconOverrideStore overrides = store.IconOverrideStore.getInstance(context);
        String prefs = store.IconOverrideStore.getPrefsName(context);
        return shapes.ShapeStyle.of(overrides.getString(prefs, "internal_icon_shape",
                overrides.getString(prefs, "pref_override_icon_shape", "")));
    }
}
