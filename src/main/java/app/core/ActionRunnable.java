/*
 * Runs one of several unrelated jobs, picked by kind, on the object held in target. The
 * constructor stores the pair, and run() casts target to the type its case expects, so a kind
 * paired with the wrong object fails with a ClassCastException. The jobs are: refreshing the
 * search screen, loading cached top sites into their list, reporting a billing connection result,
 * refreshing an adapter or view, finding installed theme packages and copying their wallpapers to
 * files, loading an ad, draining a reference queue, and filling the later pages of an app picker.
 * The only state a job uses is what it reaches through target, and the thread is whatever the
 * caller runs it on.
 */
package app.core;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.billingclient.api.i0_2;
import com.android.billingclient.api.j0_2;
import com.android.billingclient.api.l0_2;
import com.example.search.SearchActivity;
import com.welrovan.select.activities.SelectAppsActivity;
import com.welrovan.select.view.PageLayout;
import com.welrovan.sidebar.CleanerActivity;
import com.welrovan.sidebar.SidebarHandler;
import com.welrovan.theme.store.RippleView;
import com.welrovan.theme.store.MineWallpaperView;
import com.weather.widget.FeedbackUtils;
import app.cache.ResourceReference;
import app.cache.TaskQueue;
import ad.manager.AdConfig;
import site.SiteResponseListener;
import appinfo.AppEntry;
import app.recent.SiteListAdapter;
import model.ThemeItem;
import themefile.ThemeFileUtils;
import launcher.select.ItemCheckClickListener;
import app.ads.InterstitialFullScreenCallback;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Pattern;

import launcher.launcher.note.R;

public final class ActionRunnable implements Runnable {
    // Selects which task run() performs.
    public final int kind;
    /**
     * The object the chosen job works on. Its runtime type must match the cast in the case for
     * kind.
     */
    public final Object target;

    /**
     * The target comes first and the kind second, which is the reverse of UiTaskRunnable's field
     * order in some callers' eyes, so keep the argument order straight.
     */
    public ActionRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                SearchActivity searchActivity = (SearchActivity) this.target;
                Pattern pattern = SearchActivity.pattern;
                searchActivity.refreshViews();
                return;
            case 1:
                SiteResponseListener searchTask = (SiteResponseListener) this.target;
                // Reads TopSites.txt from the activity's cache. When there is no file, sites stays
                // null, isEmpty is true, and the container is hidden without parsing anything.
                File file = FeedbackUtils.getCacheFile((SearchActivity) searchTask.activity, "TopSites.txt");
                String sites = null;
                if (file != null) {
                    sites = FeedbackUtils.readFileText(file);
                }
                boolean empty = TextUtils.isEmpty(sites);
                SearchActivity searchActivity2 = (SearchActivity) searchTask.activity;
                if (empty) {
                    searchActivity2.topSitesBinding.container.setVisibility(8);
                    return;
                }
                searchActivity2.topSitesBinding.container.setVisibility(0);
                // The parsed list is stored on the activity and handed to the adapter as the same
                // list object, so both see one set of items once notifyDataSetChanged runs.
                searchActivity2.topSites = FeedbackUtils.parseTopSites(sites);
                SiteListAdapter siteListAdapter = (SiteListAdapter) searchActivity2.topSitesAdapter;
                siteListAdapter.items = searchActivity2.topSites;
                siteListAdapter.notifyDataSetChanged();
                return;
            case 2:
                i0_2 serviceConnection = (i0_2) this.target;
                // Clears two fields on d first. The same result object is then passed to d.l,
                // wrapped by j0_2.a, and after that to a(), in that order.
                serviceConnection.d.a = 0;
                serviceConnection.d.g = null;
                com.android.billingclient.api.i_2 result = l0_2.m;
                serviceConnection.d.l(j0_2.a(24, 6, result));
                serviceConnection.a(result);
                return;
            case 3:
                // target is a SidebarHandler whose own target is the CleanerActivity. When the
                // adapter is still null, nothing is refreshed.
                BaseAdapter baseAdapter = ((CleanerActivity) ((SidebarHandler) this.target).target).mInstallAdapter;
                if (baseAdapter != null) {
                    baseAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 4:
                ((RippleView) this.target).invalidate();
                return;
            case 5:
                MineWallpaperView mineView = (MineWallpaperView) this.target;
                // The list is cleared or created before it is filled, so repeated runs do not pile
                // up entries from earlier scans.
                ArrayList list = mineView.cachedItems;
                if (list != null) {
                    list.clear();
                } else {
                    mineView.cachedItems = new ArrayList();
                }
                // Five intent queries each pass their resolved activities to
                // collectResolvedPackages with the same PackageManager. An Exception or
                // OutOfMemoryError stops the remaining queries but keeps what has been collected,
                // and the copy loop below still runs.
                try {
                    PackageManager packageManager = mineView.activity.getPackageManager();
                    mineView.collectResolvedPackages(packageManager, packageManager.queryIntentActivities(new Intent("com.gau.go.launcherex.theme"), 0));
                    mineView.collectResolvedPackages(packageManager, packageManager.queryIntentActivities(new Intent("org.adw.launcher.THEMES"), 0));
                    mineView.collectResolvedPackages(packageManager, packageManager.queryIntentActivities(new Intent("com.oplus.launcher.themes"), 0));
                    Intent intent = new Intent("android.intent.action.MAIN");
                    intent.addCategory("com.fede.launcher.THEME_ICONPACK");
                    mineView.collectResolvedPackages(packageManager, packageManager.queryIntentActivities(intent, 0));
                    Intent intent2 = new Intent("android.intent.action.MAIN");
                    intent2.addCategory("com.anddoes.launcher.THEME");
                    mineView.collectResolvedPackages(packageManager, packageManager.queryIntentActivities(intent2, 0));
                } catch (Exception | OutOfMemoryError unused) {
                }
                // cachedItems was set non-null above, so the iterator is always available, even
                // when every query failed.
                Iterator it = mineView.cachedItems.iterator();
                while (it.hasNext()) {
                    ThemeItem next = (ThemeItem) it.next();
                    InputStream inputStream = null;
                    BufferedOutputStream bufferedOutputStream = null;
                    FileOutputStream fileOutputStream = null;
                    try {
                        // The package's resources are opened, a string named theme_wallpaper is
                        // looked up, and its value is used as the name of a drawable.
                        // getIdentifier returns 0 when a name is not found, so a missing string or
                        // drawable skips the item without writing a file.
                        Resources res = mineView.activity.createPackageContext(next.packageName, 2).getResources();
                        int identifier = res.getIdentifier("theme_wallpaper", "string", next.packageName);
                        if (identifier > 0) {
                            int identifier2 = res.getIdentifier(res.getString(identifier), "drawable", next.packageName);
                            if (identifier2 > 0) {
                                inputStream = res.openRawResource(identifier2);
                                // The output file at previewPath is created or overwritten for
                                // each item that has a wallpaper.
                                fileOutputStream = new FileOutputStream(new File(next.previewPath));
                                bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
                                // Copies the theme's wallpaper resource into the local wallpaper file.
                                while (inputStream.available() >= 1024) {
                                    // This first loop copies a single byte per pass while at least
                                    // 1024 bytes report as available. The second loop then copies
                                    // the rest until read returns -1, so the two loops together
                                    // copy the whole stream.
                                    bufferedOutputStream.write(inputStream.read());
                                }
                                while (true) {
                                    int i = inputStream.read();
                                    if (i == -1) {
                                        break;
                                    } else {
                                        bufferedOutputStream.write(i);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A failure for one item is printed, and the loop moves on to the next
                        // item.
                        e.printStackTrace();
                    } finally {
                        // All three streams are closed in the finally block. Closing the buffered
                        // stream flushes its pending bytes into the file stream before that stream
                        // is closed.
                        ThemeFileUtils.closeInputStream(inputStream);
                        ThemeFileUtils.closeOutputStream(bufferedOutputStream);
                        ThemeFileUtils.closeOutputStream(fileOutputStream);
                    }
                }
                return;
            case 6:
                ((RippleView) this.target).invalidate();
                return;
            case 7:
                ((com.welrovan.theme.store.RippleView) this.target).invalidate();
                return;
            case 8:
                ((InterstitialFullScreenCallback) this.target).bean.loadAd(AdConfig.application);
                return;
            case 9:
                // Blocks on the reference queue and cleans up each reference as it comes in; this
                // case returns only when interrupted, so it must run on its own thread.
                TaskQueue taskQueue = (TaskQueue) this.target;
                // This call throws a NullPointerException right away when taskQueue is null,
                // before the blocking loop starts.
                taskQueue.getClass();
                while (true) {
                    try {
                        // remove() blocks until the garbage collector enqueues a reference. Each
                        // reference is then passed to cleanup one at a time.
                        taskQueue.cleanup((ResourceReference) taskQueue.referenceQueue.remove());
                    } catch (InterruptedException unused2) {
                        // The interrupt flag is set again and the loop ends, so an interrupt
                        // stops this thread.
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            default:
                ArrayList allApps = SelectAppsActivity.allApps;
                SelectAppsActivity appsActivity = (SelectAppsActivity) this.target;
                // When the activity is finishing, no pages are filled.
                if (appsActivity.isFinishing()) {
                    return;
                }
                int rows = appsActivity.rowCount;
                int columns = appsActivity.columnCount;
                // The first page is already filled, so start with the apps of the second page.
                int index = rows * columns;
                DisplayMetrics displayMetrics = appsActivity.getResources().getDisplayMetrics();
                int minSize = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
                // Pages start at child 1. Each page gets up to rowCount × columnCount cells while
                // apps remain, so pages after the last app stay empty. For example, with 25 apps
                // and 20 cells a page, page 1 gets 5 apps.
                for (int page = 1; page < appsActivity.pagedView.getChildCount(); page++) {
                    PageLayout pageContainer = (PageLayout) appsActivity.pagedView.getChildAt(page);
                    if (pageContainer != null) {
                        int cell = 0;
                        while (cell < appsActivity.rowCount * appsActivity.columnCount && index < SelectAppsActivity.allApps.size()) {
                            AppEntry appEntry = (AppEntry) SelectAppsActivity.allApps.get(index);
                            View itemView = LayoutInflater.from(appsActivity).inflate(R.layout.app_select_apps_item, pageContainer, false);
                            ImageView imageView = (ImageView) itemView.findViewById(R.id.app_select_item_check);
                            ImageView imageView2 = (ImageView) itemView.findViewById(R.id.app_select_item_iv);
                            TextView textView = (TextView) itemView.findViewById(R.id.app_select_item_tv);
                            // Every item is a square a quarter of the shorter screen edge,
                            // whatever the column count. For example, a 1080×2340 screen gives 270
                            // px.
                            int itemSize = minSize / 4;
                            int columnCount = appsActivity.columnCount;
                            // The cell index is turned into a grid position. With 4 columns, cell
                            // 6 goes to column 2, row 1.
                            PageLayout.LayoutParams layoutParams = new PageLayout.LayoutParams(cell % columnCount, cell / columnCount);
                            layoutParams.height = itemSize;
                            layoutParams.width = itemSize;
                            // The view is measured at exactly itemSize in both directions before
                            // it is added to the page.
                            itemView.measure(View.MeasureSpec.makeMeasureSpec(itemSize, 1073741824), View.MeasureSpec.makeMeasureSpec(itemSize, 1073741824));
                            // The tag keeps the AppEntry on the view, so code that gets the view
                            // can reach its app.
                            itemView.setTag(appEntry);
                            // The check icon shows the entry's current checked flag when the view
                            // is built.
                            imageView.setImageResource(appEntry.checked ? R.drawable.app_check : R.drawable.app_uncheck);
                            imageView2.setImageBitmap(appEntry.icon);
                            textView.setText(appEntry.title);
                            // The listener receives the activity, the entry and its check image
                            // view.
                            itemView.setOnClickListener(new ItemCheckClickListener(appsActivity, appEntry, imageView));
                            pageContainer.addView(itemView, layoutParams);
                            cell++;
                            index++;
                        }
                    }
                }
                return;
        }
    }
}
