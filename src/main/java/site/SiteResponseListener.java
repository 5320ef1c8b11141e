package site;

import com.welrovan.theme.store.MineTabActivity;
import com.welrovan.theme.store.ThemeTabActivity;
import com.welrovan.theme.store.WallpaperTabActivity;

import app.store.task.CompletionCallback;

/**
 * One of the store's merged tab-tap callbacks (missing from the first commit), chosen by kind: a tap on a tab of the
 * store's pages turns its pager to that page. Kind 6: the Mine screen's theme tab; 7: the theme screen's categories
 * tab; 8: the wallpaper screen's categories tab. (The first commit also names it ad.manager., app.common. and
 * app.sites.SiteResponseListener; the search's kind 2 comes with the search part.)
 */
public final class SiteResponseListener implements CompletionCallback {
    public final Object target;
    public final int kind;

    public SiteResponseListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onComplete() {
        switch (kind) {
            case 6:
                ((MineTabActivity) target).selectTab(0);
                break;
            case 7:
                ((ThemeTabActivity) target).selectTab(1);
                break;
            case 8:
                ((WallpaperTabActivity) target).selectPage(2);
                break;
            default:
                break;
        }
    }
}
