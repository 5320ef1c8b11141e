package blur;

/**
 * Told when the wallpaper that it blurs changed (WallpaperBlurManager).
 */
public interface BlurListener {
    /**
     * Called once for each wallpaper change; the blur is redone here.
     */
    void updateBlur();
}
