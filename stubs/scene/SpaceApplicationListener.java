package scene;

import android.content.Context;

import com.badlogic.gdx.ApplicationListener;

/**
 * Stand-in for the space live wallpaper's scene, which the first commit lacks and which runs on the libGDX engine
 * (not rebuilt here, see the README): SpaceWallpaperServices creates it and hands it to the engine's stand-in; it
 * draws nothing.
 */
public class SpaceApplicationListener implements ApplicationListener {
    public final Context context;

    public SpaceApplicationListener(Context context) {
        this.context = context;
    }
}
