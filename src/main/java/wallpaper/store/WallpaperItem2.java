package wallpaper.store;

import com.welrovan.theme.store.KKStoreTabHostActivity;

import java.io.File;

public final class WallpaperItem2 {
    public final String name;
    public final String group;
    public final String thumbPath;
    public final String zipPath;
    public final String livePath;
    
    public String backgroundPath;
    public String maskPath;

    public String title;
    public String label;
    public String category;
    public int index;

    public WallpaperItem2(String group, String name) {
        this.name = name;
        this.group = group;
        
        final String s = File.separator;
        // Group and name are joined with no separator, e.g. group "particle" and name "a" give
        // ".../thumb/particlea.png".
        this.thumbPath = KKStoreTabHostActivity.storagePath + s + ".ThemePlay/wallpaper/thumb" + s + group + name + ".png";
        
        this.zipPath = KKStoreTabHostActivity.storagePath + s + ".ThemePlay/wallpaper/LiveWallpaper" + s + name + ".zip";
        this.livePath = KKStoreTabHostActivity.storagePath + s + ".ThemePlay/wallpaper/LiveWallpaper" + s + name;

        String liveWallpaperPath = ".ThemePlay/wallpaper/LiveWallpaper";

        // A null group throws NullPointerException here. Any group not listed leaves
        // backgroundPath and maskPath null.
        switch (group) {
            case "xperiaz01":
            case "xperiaz02":
            case "xperiaz03":
            case "particle":
                // This path has no storagePath prefix, unlike the clock groups below.
                backgroundPath = liveWallpaperPath + s + name + s + "background.jpg";
                break;
            case "hypnotic_clock":
            case "bezier_clock":
                backgroundPath = KKStoreTabHostActivity.storagePath + s + liveWallpaperPath + s + name + s + "background.jpg";
                break;
            case "type_water_ripple_wallpaper":
                backgroundPath = liveWallpaperPath + s + name + s + "background.png";
                // Only this group sets maskPath.
                maskPath = liveWallpaperPath + s + name + s + "mask.png";
                break;
        }
    }
}
