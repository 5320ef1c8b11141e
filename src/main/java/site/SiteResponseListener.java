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
 * One of the shrunk multi-kind callbacks (missing from the first commit, written from its callers); kind picks what
 * {@link #activity} is and what a call does. Kind 2: the search screen's top sites came from the network
 * (HotDataLoader): they are kept in the cache file TopSites.txt and ActionRunnable kind 1 shows them. Kinds
 * 6, 7 and 8: a store tab was tapped, so the mine screen shows its themes (page 0), the theme store its categories
 * (page 1), the wallpaper store its categories (page 2).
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
        // An empty answer leaves the cache as it is, yet the runnable still runs and shows
        // whatever is cached.
        if (!TextUtils.isEmpty(response)) {
            // Kind 2 needs an Activity here, else this throws ClassCastException.
            FeedbackUtils.writeFile((Activity) activity, response, "TopSites.txt");
        }
        ((Activity) activity).runOnUiThread(new ActionRunnable(this, 1));
    }

    @Override
    public void onComplete() {
        // Each kind needs its matching tab activity. Any other kind ignores completion.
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
