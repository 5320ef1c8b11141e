package task;

/**
 * A screen whose preview (com.welrovan.theme.store.TransformSetImageView) moves its slide bar; the preview reaches the
 * screen itself. (The first commit names it task. and store.WallpaperSetListener.)
 */
public interface WallpaperSetListener {
}
