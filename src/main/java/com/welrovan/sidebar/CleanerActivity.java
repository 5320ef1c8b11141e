package com.welrovan.sidebar;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.io.File;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;

import launcher.launcher.note.R;

/**
 * The uninstaller: the apps that the user installed, largest first; the toolbar's menu sorts them by size, name or
 * install date (SortMenuListener), a row ticks an app, its info icon opens the app's details, and the button
 * uninstalls the ticked apps through the system. The storage manager's "manage apps" row reaches it.
 */
public class CleanerActivity extends AppCompatActivity {
    public final ArrayList<AppInfo2> mAppsListItem = new ArrayList<>();
    public UninstallListAdapter mInstallAdapter;
    /**
     * Bound to the main looper, so posted work may touch the list and adapter.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private HandlerThread mLoaderThread;
    private SidebarHandler mLoader;

    /** The handler of the main thread, to which the icon loader posts the list's refresh. */
    public static Handler getHandler(CleanerActivity activity) {
        return activity.mHandler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cleaner_activity);
        Toolbar toolbar = findViewById(R.id.cleaner_toolbar);
        toolbar.setTitle(R.string.cleaner_title);
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(v -> finish());
        toolbar.inflateMenu(R.menu.cleaner_sort);
        toolbar.setOnMenuItemClickListener(new SortMenuListener(this));
        mInstallAdapter = new UninstallListAdapter(this);
        ((ListView) findViewById(R.id.cleaner_list)).setAdapter(mInstallAdapter);
        findViewById(R.id.cleaner_uninstall).setOnClickListener(new UninstallClickListener(this));
        // Icons and labels load on this thread, one message per app, away from the main thread.
        mLoaderThread = new HandlerThread("cleaner-icons");
        mLoaderThread.start();
        mLoader = new SidebarHandler(this, mLoaderThread.getLooper());
        loadApps();
    }

    /** Back from the system's uninstaller: the list is read again. */
    @Override
    protected void onRestart() {
        super.onRestart();
        loadApps();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Quitting drops the messages still queued, so icons of apps not yet reached never load.
        mLoaderThread.quit();
    }

    /** The launchable apps that are not part of the system, with their size and install date; icons and labels load after. */
    public void loadApps() {
        PackageManager pm = getPackageManager();
        // onRestart calls this again, so the old rows go first or each reload would add them
        // twice.
        mAppsListItem.clear();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        for (ResolveInfo info : pm.queryIntentActivities(launcher, 0)) {
            ApplicationInfo app = info.activityInfo.applicationInfo;
            // System apps and this app itself are left out.
            if ((app.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || app.packageName.equals(getPackageName())) {
                continue;
            }
            AppInfo2 appInfo = new AppInfo2();
            appInfo.resolveInfo = info;
            appInfo.packageName = app.packageName;
            // The package name stands in until the loader sets the real label; sorting by name
            // before then orders by package.
            appInfo.label = app.packageName;
            appInfo.size = app.sourceDir == null ? 0 : new File(app.sourceDir).length();
            try {
                appInfo.installDate = pm.getPackageInfo(app.packageName, 0).firstInstallTime;
            } catch (PackageManager.NameNotFoundException e) {
                // The package can vanish between the query and this lookup.
                appInfo.installDate = 0L;
            }
            mAppsListItem.add(appInfo);
            // what 0, obj the row the loader fills in.
            mLoader.obtainMessage(0, appInfo).sendToTarget();
        }
        // Sorted before the notify so the first draw is already largest first.
        sortByCodeSize(mAppsListItem);
        mInstallAdapter.notifyDataSetChanged();
    }

    public void sortByCodeSize(ArrayList<AppInfo2> apps) {
        Collections.sort(apps, new SizeDescComparator());
    }

    public void sortByInstallDate(ArrayList<AppInfo2> apps) {
        Collections.sort(apps, new AppListComparator(0));
    }

    public void sortByName(ArrayList<AppInfo2> apps) {
        Collator collator = Collator.getInstance();
        // Collator gives the locale's alphabetical order instead of raw char codes.
        Collections.sort(apps, (a, b) -> collator.compare(a.label, b.label));
    }

    /** Asks the system to uninstall the package. */
    public void uninstallAPK(String packageName) {
        // Only asks; the user confirms in the system dialog, and returning here runs onRestart,
        // which reloads.
        startActivity(new Intent(Intent.ACTION_DELETE, Uri.fromParts("package", packageName, null)));
    }
}
