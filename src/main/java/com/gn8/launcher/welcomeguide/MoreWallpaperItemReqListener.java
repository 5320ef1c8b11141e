package com.gn8.launcher.welcomeguide;

/**
 * Marks a page that waits for the guide's extra wallpapers (WallpaperSelectFragment.addMoreWallpaperItems); when
 * they come, each one waiting is told through WallpaperSelectFragment.onAddMore.
 */
public interface MoreWallpaperItemReqListener {
}
