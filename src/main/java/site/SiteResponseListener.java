package site;

import com.welrovan.theme.store.MineTabActivity;
import com.welrovan.theme.store.ThemeTabActivity;
import com.welrovan.theme.store.WallpaperTabActivity;

import app.store.task.CompletionCallback;

/**
 * One of the store's shrunk multi-kind callbacks (missing from the first commit, written from its callers); kind picks
 * what {@link #activity} is and what a call does. Kind 6: the Mine screen's theme tab was tapped, so MineTabActivity shows its page 0; kind 7: the theme store's categories tab was tapped, so
 * ThemeTabActivity shows its page 1; kind 8: the wallpaper store's categories tab, so WallpaperTabActivity shows its
 * page 2. (The search screen's kind 2, the hot sites' answer, is the search part's.)
 */
public final class SiteResponseListener implements CompletionCallback {
    public final Object activity;
    public final int kind;

    public SiteResponseListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onComplete() {
        switch (kind) {
            case 6:
                ((MineTabActivity) activity).selectTab(0);
                break;
            case 7:
                ((ThemeTabActivity) activity).selectTab(1);
                break;
            case 8:
                ((WallpaperTabActivity) activity).selectPage(2);
                break;
            default:
                break;
        }
    }
}
