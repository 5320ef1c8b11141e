/*
 * Runs one of three jobs for the search screen, picked by mode. Mode 0 runs on the UI thread to
 * show the home scroll view and hand the loaded top sites to their adapter, and mode 1 stores the
 * hot word count in default preferences. Any other mode loads hot words and top sites, first from
 * cache files and otherwise over HTTP through BackgroundTaskRunner, and posts mode 0 or other
 * runnables back to the UI thread once data is ready.
 */
package app.core;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;

import com.example.search.SearchActivity;
import com.weather.widget.FeedbackUtils;

import task.BackgroundTaskRunner;
import network.HttpRequest;
import app.recent.SiteListAdapter;
import site.SiteResponseListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class HotDataLoader implements Runnable {
    public final SearchActivity activity;
    public final int mode;
    public HotDataLoader(SearchActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                SearchActivity activity = this.activity;
                activity.searchViewHolder.homeScroll.setVisibility(View.VISIBLE);
                SiteListAdapter listAdapter = (SiteListAdapter) activity.topSitesAdapter;
                // The adapter gets the activity's list itself, so it must already be filled, as
                // the default branch does before posting this mode.
                listAdapter.items = activity.topSites;
                listAdapter.notifyDataSetChanged();
                break;
            }
            case 1: {
                SearchActivity activity = this.activity;
                int hotworkCount = activity.hotWordCount;
                // commit writes synchronously, so the count is on disk when run returns.
                PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("count_hotwords", hotworkCount).commit();
                break;
            }
            default: {
                SearchActivity activity = this.activity;
                String hotWords = null;
                // Hot words are skipped without a search engine, and when extras exist but carry
                // an empty country.
                if(activity.searchEngine != null) {
                    Bundle extras = activity.extras;
                    if(extras == null || !TextUtils.isEmpty(extras.getString("country"))) {
                        File file = FeedbackUtils.getCacheFile(activity, "HotWord.txt");
                        if(file != null) {
                            hotWords = FeedbackUtils.readFileText(file);
                        }
                        // Both times share one pattern so they can be split on space, dash and
                        // colon below; with no saved time the fallback value is compared instead.
                        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
                        String lastTime = PreferenceManager.getDefaultSharedPreferences(activity).getString("hotwords_time", "2017-01-01 00:00:00");
                        boolean isNewTime = true;
                        boolean isCache = false;
                        // cached hot words are reused on the same day when hour and minute are close to the last fetch
                        if(!TextUtils.isEmpty(hotWords)) {
                            try {
                                String[] time1 = now.split(" ");
                                String[] time2 = lastTime.split(" ");
                                String[] parts1 = time1[0].split("-");
                                String[] parts2 = time2[0].split("-");
                                // Any differing year, month or day part clears isNewTime, so cache
                                // reuse needs the same calendar day.
                                for(int i = 0; i < parts1.length; i++) {
                                    int j = Integer.parseInt(parts1[i]);
                                    int k = Integer.parseInt(parts2[i]);
                                    if(j != k) {
                                        isNewTime = false;
                                        break;
                                    }
                                }
                                if(isNewTime) {
                                    parts1 = time1[1].split(":");
                                    parts2 = time2[1].split(":");
                                    int hour1 = Integer.parseInt(parts1[0]);
                                    int hour2 = Integer.parseInt(parts2[0]);
                                    // Hour and minute differences are checked separately: 14:30
                                    // against 13:29 gives 1 and 1, so the cache is used, while
                                    // 14:30 against 14:20 gives a minute difference of 10 and a
                                    // fetch.
                                    if(hour1 - hour2 <= 2) {
                                        int minute1 = Integer.parseInt(parts1[1]);
                                        int minute2 = Integer.parseInt(parts2[1]);
                                        if(minute1 - minute2 <= 2) {
                                            isCache = true;
                                        }
                                    }
                                }
                            } catch(Exception e) {
                                // unreadable times keep the cached hot words
                                isCache = true;
                            }
                        }
                        if(isCache) {
                            activity.hotWords = FeedbackUtils.parseHotWords(hotWords);
                            // Parsed words are stored on the activity before ActionRunnable is
                            // posted, so the UI step can read them.
                            activity.runOnUiThread(new ActionRunnable(activity, 0));
                        } else {
                            try {
                                // The UI runnable is posted before the request starts; the
                                // response goes to CallbackTask together with the current extras.
                                activity.runOnUiThread(new UiTaskRunnable(activity, 0));
                                Bundle extras2 = activity.extras;
                                CallbackTask callbackTask = new CallbackTask(activity, activity,0);
                                BackgroundTaskRunner.execute(new HttpRequest("https://hotlist.example/hot/gethotword.php", extras2, callbackTask));
                            } catch(Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // Top sites need the view holder, so without it the job ends after the hot word
                // part.
                if(activity.searchViewHolder == null) {
                    break;
                }
                try {
                    String sites = null;
                    File file = FeedbackUtils.getCacheFile(activity, "TopSites.txt");
                    if(file != null) {
                        sites = FeedbackUtils.readFileText(file);
                    }
                    // Cached sites are parsed and shown through mode 0; an empty or missing cache
                    // file triggers a request with an empty Bundle, answered to
                    // SiteResponseListener.
                    if(!TextUtils.isEmpty(sites)) {
                        activity.topSites = FeedbackUtils.parseTopSites(sites);
                        activity.runOnUiThread(new HotDataLoader(activity, 0));
                    } else {
                        Bundle bundle = new Bundle();
                        SiteResponseListener listener = new SiteResponseListener(activity, 2);
                        BackgroundTaskRunner.execute(new HttpRequest("https://hotlist.example/hot/gethotsite.php", bundle, listener));
                    }
                } catch(Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
