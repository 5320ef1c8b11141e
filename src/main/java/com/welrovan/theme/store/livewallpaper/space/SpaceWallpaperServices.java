/*
 * Live wallpaper service on the libGDX Android backend whose c override sets three flags on a new
 * AndroidApplicationConfiguration and passes it, with a SpaceApplicationListener bound to this
 * service, to the inherited b.
 */
package com.welrovan.theme.store.livewallpaper.space;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;

import scene.SpaceApplicationListener;

public class SpaceWallpaperServices extends AndroidLiveWallpaperService {
    @Override
    public final void c() {
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();

        config.e = true;
        config.f = false;
        config.h = true;

        b(new SpaceApplicationListener(this), config);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
