package site;

import android.app.Activity;
import android.text.TextUtils;

import com.weather.widget.FeedbackUtils;
import com.welrovan.theme.store.MineTabActivity;
import com.welrovan.theme.store.ThemeTabActivity;
import com.welrovan.theme.store.WallpaperTabActivity;

import app.callback.Listener;
import app.core.ActionRunnable;
import app.store.task.CompletionCallback;

/**
 * Kind 2: takes the search screen's top sites from the network (HotDataLoader), keeps them in
 * TopSites.txt and has ActionRunnable kind 1 show them. Kinds 6, 7 and 8: a store tab's click,
 * which shows that tab's page (the mine screen's themes, the theme store's categories, the
 * wallpaper store's categories).
 */
public final class SiteResponseListener implements Listener, CompletionCallback {
    public final Object activity;
    public final int kind;

    public SiteResponseListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void back(String response) {
        if (!TextUtils.isEmpty(response)) {
            FeedbackUtils.writeFile((Activity) activity, response, "TopSites.txt");
        }
        ((Activity) activity).runOnUiThread(new ActionRunnable(this, 1));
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
            default:
                ((WallpaperTabActivity) activity).selectPage(2);
                break;
        }
    }
}
