package com.badlogic.gdx;

/**
 * Stand-in for libGDX's ApplicationListener (the game engine is not rebuilt here, see the README): the type of the
 * scene that a live wallpaper service hands to the engine. It has no members that the first commit calls.
 */
public interface ApplicationListener {
}
