package model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One wallpaper of the store's wallpaper config (ThemeFileUtils.parseWallpapers): its key, category, tags, whether it
 * is among the latest, its image and thumbnail urls and, once saved, its file. Passed to the set and crop screens as
 * the "wallpaper_data" extra. (The first commit names it model.WallpaperItem2 and app.theme.WallpaperItem2.)
 */
public class WallpaperItem2 implements Serializable {
    /**
     * Every field but the transient buffer goes along when the item is passed as the
     * wallpaper_data extra.
     */
    public String id;
    public String name;
    public String title;
    public String category;
    /**
     * tags starts as an empty list, not null.
     */
    public ArrayList<String> tags = new ArrayList<>();
    public boolean latest;
    public String imageUrl;
    public String thumbnailUrl;
    public String localPath;
    public String filePath;
    /** What a grid keeps of the item while it shows (released by WallpaperAdapter2.clearItems). */
    public transient Object buffer;
    public boolean recycled;
    public int count;
    public boolean flag;
    public String extra;
    public String tag;
}
