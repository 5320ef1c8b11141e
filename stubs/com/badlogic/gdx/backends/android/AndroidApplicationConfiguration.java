package com.badlogic.gdx.backends.android;

/**
 * Stand-in for libGDX's Android configuration (the game engine is not rebuilt here, see the README): only the three
 * switches, under the shrunk names, that SpaceWallpaperServices sets. Nothing reads them.
 */
public class AndroidApplicationConfiguration {
    public boolean e;
    public boolean f;
    public boolean h;
}
