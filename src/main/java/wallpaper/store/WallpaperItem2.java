/*
 * Describes one wallpaper item and derives its local file paths from the group and name given to
 * the constructor. The thumbnail, zip and unpacked-folder paths sit under
 * KKStoreTabHostActivity.storagePath. The resource and extra paths depend on the group. Fields
 * such as url, title, category and index stay unset here for callers to fill in.
 */
package wallpaper.store;

import com.welrovan.theme.store.KKStoreTabHostActivity;

import java.io.File;

public final class WallpaperItem2 {
    public final String name;
    public final String type;
    public final String thumbPath;
    public final String spacePath;
    public final String spaceName;
    
    public String resourcePath;
    public String extraPath;

    /** The zip to download, the preview picture, the video (video wallpapers) and how often it was watched. */
    public String url;
    public String previewUrl;
    public String videoUrl;
    public int views;

    public String title;
    public String label;
    public String category;
    public int index;

    public WallpaperItem2(String group, String name) {
        this.name = name;
        this.type = group;
        
        final String s = File.separator;
        // Group and name are joined with no separator: group "particle" and name "abc" give
        // ".../thumb/particleabc.png".
        this.thumbPath = KKStoreTabHostActivity.storagePath + s + ".ThemePlay/wallpaper/thumb" + s + group + name + ".png";
        
        this.spacePath = KKStoreTabHostActivity.storagePath + s + ".ThemePlay/wallpaper/LiveWallpaper" + s + name + ".zip";
        // The same path as spacePath without ".zip", naming the folder the zip unpacks to.
        this.spaceName = KKStoreTabHostActivity.storagePath + s + ".ThemePlay/wallpaper/LiveWallpaper" + s + name;

        String liveWallpaperPath = ".ThemePlay/wallpaper/LiveWallpaper";

        // A null group throws NullPointerException here. Any group not listed leaves
        // resourcePath and extraPath null.
        switch (group) {
            case "xperiaz01":
            case "xperiaz02":
            case "xperiaz03":
            case "particle":
                // This path is relative and has no storagePath prefix, unlike the clock groups
                // below.
                resourcePath = liveWallpaperPath + s + name + s + "background.jpg";
                break;
            case "hypnotic_clock":
            case "bezier_clock":
                // Prefixed with storagePath, so for name "n" it ends in
                // ".ThemePlay/wallpaper/LiveWallpaper/n/background.jpg".
                resourcePath = KKStoreTabHostActivity.storagePath + s + liveWallpaperPath + s + name + s + "background.jpg";
                break;
            case "type_water_ripple_wallpaper":
                resourcePath = liveWallpaperPath + s + name + s + "background.png";
                // Only this group sets extraPath.
                extraPath = liveWallpaperPath + s + name + s + "mask.png";
                break;
        }
    }
}
