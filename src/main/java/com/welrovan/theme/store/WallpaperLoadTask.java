package com.welrovan.theme.store;

import android.os.AsyncTask;

import util.ThemeUtils;

/**
 * Sets the wallpaper of a theme applied on the Mine page from its file (missing from the first commit, written for
 * MineThemeView), off the main thread, then lets the page close its applying dialog.
 */
public final class WallpaperLoadTask extends AsyncTask<String, Void, Void> {
    public final MineThemeView view;

    public WallpaperLoadTask(MineThemeView view) {
        this.view = view;
    }

    @Override
    public Void doInBackground(String... paths) {
        // Runs on a worker thread; paths[0] is the wallpaper file.
        ThemeUtils.applyWallpaper(view.getContext(), paths[0]);
        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        // Runs on the main thread, where the page can close its dialog.
        view.onApplyFinished();
    }
}
