/*
 * Holds a wallpaper entry's file path, package name and title.
 */
package app.store.task;

public final class WallpaperItem2 {
    public String filePath;
    public String packageName;
    public String title;
}
