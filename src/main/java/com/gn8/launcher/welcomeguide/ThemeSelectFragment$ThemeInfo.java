package com.gn8.launcher.welcomeguide;

/**
 * Missing from the first commit, written here: one theme of the welcome guide's theme page, its
 * title, its wallpaper, the theme package that applying it names and its preview picture's name.
 */
public final class ThemeSelectFragment$ThemeInfo {
    public final int titleId;
    /**
     * ThemeApplyTask compares wallpaperId with the three gradient drawables to choose the package
     * suffix.
     */
    public final int wallpaperId;
    public final String themePkg;
    public final String iconId;

    public ThemeSelectFragment$ThemeInfo(int titleId, int wallpaperId, String themePkg, String iconId) {
        this.titleId = titleId;
        this.wallpaperId = wallpaperId;
        this.themePkg = themePkg;
        this.iconId = iconId;
    }
}
