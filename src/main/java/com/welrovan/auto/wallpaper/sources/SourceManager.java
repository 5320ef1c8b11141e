package com.welrovan.auto.wallpaper.sources;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.welrovan.auto.wallpaper.settings.Prefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The auto-wallpaper module's artwork source (written for its callers): the gallery's photos, kept in order in
 * Prefs, and the one shown now ({@link #KEY_CURRENT}), which the wallpaper and the art detail screen follow.
 */
public final class SourceManager {
    /** The command that asks the source for its next artwork (ArtDetailFragment's Next). */
    public static final int NEXT_ARTWORK = 1001;
    public static final String KEY_CURRENT = "current_artwork";
    static final String KEY_PHOTOS = "gallery_photos";

    private SourceManager() {
    }

    /**
     * Sends a command to the source, which answers later on the main thread, as a source service does: the next
     * artwork becomes the current one (after the last photo the first; nothing while the gallery is empty).
     */
    public static void sendAction(Context context, int id) {
        if (id != NEXT_ARTWORK) {
            return;
        }
        SharedPreferences prefs = Prefs.getSharedPreferences(context);
        new Handler(Looper.getMainLooper()).post(() -> {
            List<String> photos = photos(prefs);
            if (!photos.isEmpty()) {
                int next = (photos.indexOf(prefs.getString(KEY_CURRENT, null)) + 1) % photos.size();
                prefs.edit().putString(KEY_CURRENT, photos.get(next)).commit();
            }
        });
    }

    /** The artwork shown now, null while the gallery is empty. */
    public static Uri getCurrentArtwork(Context context) {
        String current = Prefs.getSharedPreferences(context).getString(KEY_CURRENT, null);
        return current == null ? null : Uri.parse(current);
    }

    public static List<String> getPhotos(Context context) {
        return photos(Prefs.getSharedPreferences(context));
    }

    /** Adds the photos that the gallery is not showing yet; the first becomes the artwork if there is none. */
    public static void addPhotos(Context context, List<Uri> uris) {
        SharedPreferences prefs = Prefs.getSharedPreferences(context);
        List<String> photos = photos(prefs);
        for (Uri uri : uris) {
            if (!photos.contains(uri.toString())) {
                photos.add(uri.toString());
            }
        }
        SharedPreferences.Editor editor = prefs.edit().putString(KEY_PHOTOS, TextUtils.join("\n", photos));
        if (!photos.isEmpty() && prefs.getString(KEY_CURRENT, null) == null) {
            editor.putString(KEY_CURRENT, photos.get(0));
        }
        editor.commit();
    }

    private static List<String> photos(SharedPreferences prefs) {
        String saved = prefs.getString(KEY_PHOTOS, "");
        return saved.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(saved.split("\n")));
    }
}
