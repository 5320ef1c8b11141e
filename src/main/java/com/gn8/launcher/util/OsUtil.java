/*
 * Static helpers for a launcher app: opening Play Store pages with a fallback, copying and
 * deleting file trees, unpacking zipped theme assets, reading a ranked package list from a zipped
 * JSON asset, choosing and showing an interstitial ad, and process and permission queries. Some
 * results are cached in static fields (the version name and the package check), so the first call
 * that resolves them decides them for the life of the process. upZipInternalTheme calls
 * deleteFolder to clear its target before extracting. Both store methods start their intents
 * through MyStartActivity, which retries once with a new-task flag.
 */
package com.gn8.launcher.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Toast;

import com.gn8.launcher.Launcher;
import com.gn8.launcher.LauncherApplication;
import com.gn8.launcher.Utilities;
import com.gn8.launcher.setting.LauncherPrefs;
import com.ironsource.mediationsdk.IronSource;
import com.welrovan.sidebar.view.PermissionHelper;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipInputStream;

import app.ads2.IronSourceAdsHelper;

import launcher.launcher.note.R;

import analytics.AnalyticsLogger;

import ad.manager.AdConfig;

import org.json.JSONObject;

import remote.AdIntervalConfig;

import prefs.CustomPrefsHelper;

import app.ads.AdProvider;

import app.util2.FileUtils;

/**
 * Has only static members, and is declared abstract so it cannot be instantiated directly.
 */
public abstract class OsUtil {

    private static int InstallCheck = -1;
    public static boolean sSmartRefreshDesktop;
    /**
     * Cache for getVersionName; "unknown" marks it as unresolved, so a failed lookup is tried
     * again on the next call.
     */
    private static String sVersionName = "unknown";

    private static int TEST_PRIME = -1;

    public static String THEME_FILE_PATH = "/.ThemePlay/";
    /**
     * Stays -1 until cs8s first runs, then becomes 1 for a matching package or 0 otherwise, and is
     * never reset.
     */
    private static int packageCheckState = -1;

    /**
     * Tries the intent as given; if startActivity throws anything, adds FLAG_ACTIVITY_NEW_TASK and
     * tries once more. Returns false only when that retry throws ActivityNotFoundException; any
     * other exception from the retry reaches the caller.
     */
    private static boolean MyStartActivity(Activity act, Intent intent) {
        boolean mySuc = true;
        try {
            act.startActivity(intent);
        } catch (Exception e) {
            try {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                act.startActivity(intent);
            } catch (ActivityNotFoundException e1) {
                mySuc = false;
            }
        }
        return mySuc;
    }

    /**
     * Public entry to the recursive copyFile; files already present at the destination are kept as
     * they are, not overwritten.
     */
    public static void copyFileOrDirectory(File f1, File f) {
        copyFile(f1, f);
    }

    /**
     * Runs a one-time prefs data migration guarded by the "migrate_android_11" flag. It returns
     * early when the flag is already true, when on Android M or later the PermissionHelper state
     * is not 0, or when the stored primary version falls outside the build-specific bounds. The
     * flag is written only after runMigration returns, so a skipped run is attempted again on the
     * next call.
     */
    public static void checkMigrate11(final Activity act) {
        boolean isMigrated;
        try {
            // A value of another type under this key makes the typed read throw; the catch then
            // overwrites the key with true, which skips the migration for good.
            isMigrated = LauncherPrefs.getBooleanCustomDefault(act, "migrate_android_11", false);
        } catch (ClassCastException e) {
            //noinspection deprecation
            PreferenceManager.getDefaultSharedPreferences(act).edit()
                    .remove("migrate_android_11")
                    .putBoolean("migrate_android_11", true).commit();
            return;
        }
        if (isMigrated) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final boolean permissionGranted;
            // Large screens and other devices use different PermissionHelper checks; both treat 0
            // as granted.
            if (AnalyticsLogger.isLargeScreen(act)) {
                permissionGranted = PermissionHelper.getPermissionState(act) == 0;
            } else {
                permissionGranted = PermissionHelper.getPermissionStateLegacy(act) == 0;
            }
            if (!permissionGranted) {
                return;
            }
        }

        final int version_code = PreferenceManager.getDefaultSharedPreferences(act).getInt("key_primary_version", -1);
        // Only stored versions 1 to 106 pass; -1 means none was stored. For example a stored 80
        // passes here and then migrates on an O or P launcher build, but not on a GN8 build, whose
        // bound is 72.
        if (version_code > 0 && version_code < 107) {
            if ((Utilities.IS_O_LAUNCHER && version_code <= 111)
                    || (Utilities.IS_P_LAUNCHER && version_code <= 97)
                    || (Utilities.IS_GN8_LAUNCHER && version_code <= 72)
                    || (Utilities.IS_GS8_LAUNCHER && version_code <= 14)) {
                // need perform migration
                CustomPrefsHelper.runMigration(new CustomPrefsHelper.MigrationPathHelper() {
                    @Override
                    public String get(int landscape) {
                        // Maps each index passed by runMigration to a subfolder of the data
                        // folder; any index other than 0, 1 or 2 falls to the home screen folder.
                        String basePath = FileUtils.getParentPlayFolderPath() +
                                File.separator + act.getString(R.string.gn8_data_folder) + "/";
                        switch (landscape) {
                            case 0:
                                return basePath + "sidebar/";
                            case 1:
                                return basePath + "shortcutandwidget/";
                            case 2:
                                return basePath + "launcher_common/";
                            default:
                                return basePath + "launcher_homescreen/";
                        }
                    }
                }, new CharacterParser(1));
                LauncherPrefs.putBoolean(act, "migrate_android_11", true);
            }
        }
    }

    /**
     * Recursive copy: a directory is created if missing and each child copied in turn; a regular
     * file is copied through a 256 KB buffer only when the destination does not exist yet. An
     * IOException is printed and only that file is abandoned.
     */
    private static void copyFile(File src, File dst) {
        if (src.isDirectory()) {
            if (!dst.exists()) {
                dst.mkdirs();
                src.toString();
                dst.toString();
            }
            File[] files = src.listFiles();

            // listFiles returns null when the directory cannot be read; the copy then ends with
            // the created, empty directory.
            if (files == null) return;

            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                copyFile(file, new File(dst, file.getName()));
            }
        } else if (!dst.exists()) {
            try {
                // createNewFile returns false if the file appeared in the meantime, and then
                // nothing is written.
                if (dst.createNewFile()) {
                    FileInputStream in = new FileInputStream(src);
                    FileOutputStream out = new FileOutputStream(dst);

                    byte[] buffer = new byte[256 * 1024];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                    src.toString();
                    dst.toString();
                    in.close();
                    out.flush();
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reports whether the app's package name, with dots removed and reversed, equals one of six
     * fixed strings. The answer is worked out on the first call and cached in packageCheckState,
     * so later calls ignore the activity passed in.
     */
    public static boolean cs8s(Activity act) {
        if (packageCheckState == -1) {
            String pkgName = act.getPackageName().replace(".", "");
            String reverse = new StringBuffer(pkgName).reverse().toString();
            if (TextUtils.equals(reverse, "oerorehcnualmoc")
                    || TextUtils.equals(reverse, "rehcnualsyxalag02srehcnualmoc")
                    || TextUtils.equals(reverse, "rehcnualprehcnualmoc")
                    || TextUtils.equals(reverse, "31diordnarehcnualmoc")
                    || TextUtils.equals(reverse, "xallaraprehcnualmoc")
                    || TextUtils.equals(reverse, "etonrehcnualrehcnual")) {
                packageCheckState = 1;
            } else {
                packageCheckState = 0;
            }
        }
        return packageCheckState > 0;
    }

    /**
     * Deletes the tree depth-first: files are removed, subfolders recurse, then the emptied folder
     * itself is deleted. A missing path does nothing, and every exception is swallowed with delete
     * results ignored, so a partial delete gives no signal. A plain file path also works, since
     * listFiles returns null for it and the final delete removes it.
     */
    public static void deleteFolder(String folderPath) {
        try {
            //删除完里面所有内容
            File myFilePath = new File(folderPath);
            if (!myFilePath.exists()) return;

            try {
                File f = new File(folderPath);
                File[] files = f.listFiles();// 列出所有文件
                if (null != files) {
                    for (File file : files) {
                        if (file.isFile()) {
                            file.delete();
                        } else {
                            deleteFolder(file.getAbsolutePath());
                        }
                    }
                }
            } catch (Exception e) {
            }
            //删除文件夹
            myFilePath.delete();
        } catch (Exception e) {
        }
    }

    public static String getBasePath() {
        // ROOT_PATH is joined by File.separator and then a name that starts with a slash; the two
        // adjacent slashes resolve the same as one.
        return LauncherApplication.ROOT_PATH + File.separator + "/launcher_gn8";
    }

    /**
     * @param componentNames componentNames string split with ";"
     * @return array list of component names
     */
    public static ArrayList getComponentNameList(String componentNames) {
        ArrayList list = new ArrayList();
        // An empty string gives an empty list; a null argument throws NullPointerException.
        if (!componentNames.equals("")) {
            String splitNamespace[] = componentNames.split(";");
            for (int i = 0; i < splitNamespace.length; i++) {
                // Empty pieces from doubled separators are skipped, so "a/.B;;c/.D" yields two
                // entries. A piece without '/' makes unflattenFromString return null, and that
                // null is still added.
                if (!splitNamespace[i].equals("") && !splitNamespace[i].equals(";"))
                    list.add(ComponentName.unflattenFromString(splitNamespace[i]));
            }
        }
        return list;
    }

    /**
     * Records first-run state: only when no default version is stored yet, it stores 107 and saves
     * the current time as the install time; later calls change nothing.
     */
    public static void getDefaultVersion(Context context) {
        int version = LauncherPrefs.getIntCustomDefault(context, -1, "key_default_primary_version");
        if (version == -1) {
            LauncherPrefs.putInt(context, 107, "key_default_primary_version");
            long currentTime = System.currentTimeMillis();
            //noinspection deprecation
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putLong("key_current_version_install_time", currentTime).commit();
        }
    }

    /**
     * Once a real name is cached it is returned directly; otherwise PackageManager is asked on
     * each call, and any failure or a null versionName leaves "unknown", which the caller
     * receives.
     */
    public static String getVersionName(Context context) {
        if (sVersionName != null && !sVersionName.equals("unknown")) {
            return sVersionName;
        }

        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 1);
            if (packageInfo != null) {
                sVersionName = packageInfo.versionName;
            }
        } catch (Throwable e) {
        }

        if (sVersionName == null) {
            sVersionName = "unknown";
        }
        return sVersionName;
    }

    /**
     * First tries the market URI pinned to the Play Store package; if that cannot start, falls
     * back to the web details URL, opened by the resolved handler or, when none resolves, through
     * a chooser. A toast appears only when both attempts fail.
     */
    public static void gotoGooglePlay(Activity act, String pkg) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + pkg));
        intent.setPackage("com.android.vending");// your market
        if (!MyStartActivity(act, intent)) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id="
                    + pkg));
            intent.setPackage(null);
            ComponentName cn = intent.resolveActivity(act.getPackageManager());
            if (cn != null) {
                intent.setComponent(cn);
            } else {
                intent = Intent.createChooser(intent, "");
            }
            if (!MyStartActivity(act, intent)) {
                Toast.makeText(act, act.getString(R.string.no_google_play_toast), Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }
    /**
     * Opens the given URL, pinning it to the Play Store package only when that package has a
     * launch intent, so otherwise any handler may take it. There is no second URL to fall back on,
     * only the toast.
     */
    public static void gotoGooglePlayByUrl(Activity act, String urlPkg) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        PackageManager manager = act.getPackageManager();
        if (manager != null && manager.getLaunchIntentForPackage("com.android.vending") != null) {
            intent.setPackage("com.android.vending");
        }

        intent.setData(Uri.parse(urlPkg));
        if (!MyStartActivity(act, intent)) {
            Toast.makeText(act, act.getString(R.string.no_google_play_toast), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * 判断是否开启了usage sats 权限
     */
    public static boolean hasUsageStatsPermission(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // Reads the usage-stats app-op for this app's uid; only MODE_ALLOWED counts, so a default,
        // ignored or errored mode returns false.
        return appOps.checkOpNoThrow("android:get_usage_stats", Process.myUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }

    public static boolean isInstalledPackage(Context context, String pkgName) {
        // Any exception, such as NameNotFoundException for an absent package, counts as not
        // installed.
        try {
            context.getPackageManager().getPackageInfo(pkgName,
                    PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Reads the zipped asset rank_100, joining every line of every file entry, decoded as GBK,
     * into one JSON string. It takes the keys under the device's upper-case country code, then
     * appends keys under "CN" that are not already present, so the local order comes first. Any
     * exception stops parsing and returns what was gathered, which is empty if the country entry
     * is absent; a null context or missing asset also gives an empty list.
     */
    public static ArrayList readAssetsRankPkgFile(Context context) {
        ArrayList rankPkgList = new ArrayList();
        if (context == null) return rankPkgList;
        AssetManager manager = context.getAssets();
        if (manager == null) return rankPkgList;
        InputStream rawInputStream = null;
        StringBuffer rawStringBuffer = new StringBuffer();
        try {
            rawInputStream = manager.open("rank_100");
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (rawInputStream == null) return rankPkgList;
        try {
            ZipInputStream zis = new ZipInputStream(rawInputStream);
            ZipEntry zipEntry;
            while ((zipEntry = zis.getNextEntry()) != null) {
                if (zipEntry.isDirectory()) {
                    continue;
                }
                BufferedReader bufr = new BufferedReader(new InputStreamReader(zis, "GBK"));
                String line = null;
                while ((line = bufr.readLine()) != null) {
                    rawStringBuffer.append(line);
                }

            }
            String jsonStr = new String(rawStringBuffer);

            String cc = null;
            if (TextUtils.isEmpty(cc)) {
                cc = Locale.getDefault().getCountry().toLowerCase();
            }
            if (cc == null) {
                cc = "error";
            }
            // Keys in the asset are upper case, so a locale country of "de" looks up "DE".
            cc = cc.toUpperCase();

            if (!TextUtils.isEmpty(jsonStr)) {
                JSONObject loaded = new JSONObject(jsonStr);
                JSONObject jsonObject = loaded.optJSONObject(cc);
                Iterator<String> it = jsonObject.keys();
                while (it.hasNext()) {
                    String rawKey = it.next();
                    rankPkgList.add(rawKey);
                }
                JSONObject cnList = loaded.optJSONObject("CN");
                Iterator<String> cnit = cnList.keys();
                while (cnit.hasNext()) {
                    String cnKey = cnit.next();
                    // Skipping keys already taken keeps each package once, at its country rank.
                    if (!rankPkgList.contains(cnKey)) {
                        rankPkgList.add(cnKey);
                    }
                }

            }


        } catch (Exception e) {
            return rankPkgList;
        }
        return rankPkgList;
    }


    /**
     * Returns true regardless of the context passed.
     */
    public static boolean isPrimeUser(Context context) {
        return true;
    }

    /**
     * For a non-premium user in portrait, chooses an interstitial source by rotating a queue held
     * in AdConfig, then shows it. The queue is seeded on first use from sourcePriority: "admob"
     * first when the configured source starts with admob, otherwise "facebook" first.
     */
    public static void showPremiumDialog(Activity context, String pos) {
        boolean shownInter = false;
        AdProvider provider = null;

        if (!isPrimeUser(context)
                && context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            provider = AdConfig.getInstance(context).selectInterstitial(context);
            AdConfig config = AdConfig.getInstance(context);
            boolean useAdmob = true;
            // Locked so concurrent callers neither seed the queue twice nor take the same head.
            synchronized (config.pendingItems) {
                LinkedList queue = (LinkedList) config.pendingItems;
                // fill the rotation queue, preferring the configured source first
                if (queue.size() == 0) {
                    String source = (String) config.sourcePriority;
                    if (!TextUtils.isEmpty(source) && source.startsWith("admob")) {
                        queue.addFirst("admob");
                        queue.addLast("facebook");
                    } else {
                        queue.addFirst("facebook");
                        queue.addLast("admob");
                    }
                }
                if (AnalyticsLogger.isNotEmpty(queue)) {
                    // The head moves to the tail on each call: seeded [admob, facebook], the first
                    // call picks admob and leaves [facebook, admob], so the next picks facebook.
                    String next = (String) queue.poll();
                    queue.addLast(next);
                    useAdmob = TextUtils.equals(next, "admob");
                }
            }
            // On the admob turn an AdConfig provider is preferred with IronSource as fallback; on
            // the other turn IronSource is tried first, counting only a ready, uncapped
            // interstitial, with AdConfig as fallback.
            if (useAdmob) {
                provider = AdConfig.getInstance(context).selectInterstitial(context);
                if (provider == null) {
                    shownInter = IronSource.isInterstitialReady()
                            && !IronSource.isInterstitialPlacementCapped(null);
                }
            } else {
                shownInter = IronSource.isInterstitialReady()
                        && !IronSource.isInterstitialPlacementCapped(null);
                if (!shownInter) {
                    provider = AdConfig.getInstance(context).selectInterstitial(context);
                }
            }
        }

        // When neither source is available nothing is shown and no event is logged.
        if (shownInter || provider != null) {
            final ViewGroup dtr = (ViewGroup) context.getWindow().getDecorView();

            // In the Launcher a loading layout is shown first and the ad follows 500 ms later on
            // the decor view's queue; other activities show it at once. Either way onAdShown is
            // called right after the show call.
            if (context instanceof Launcher) {
                ((Launcher) context).showChayeLoadingLayout();

                final AdProvider finalProvider = provider;
                dtr.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (finalProvider != null) {
                            AdConfig.getInstance(context).showAd(finalProvider, context, dtr);
                        } else {
                            IronSourceAdsHelper.showInterstitialIfReady();
                        }

                        AdIntervalConfig.onAdShown(context);
                    }
                }, 500);
            } else {
                if (provider != null) {
                    AdConfig.getInstance(context).showAd(provider, context, dtr);
                } else {
                    IronSourceAdsHelper.showInterstitialIfReady();
                }
                AdIntervalConfig.onAdShown(context);
            }

            // The event is logged as soon as an ad is chosen, before the delayed show has run in
            // the Launcher case.
            if (!TextUtils.isEmpty(pos)) {
                Themes.onEvent(context, "ad_popup", pos);
            }
        }
    }


    /**
     * Extracts a zip from assets into desFile, first deleting any existing contents so the folder
     * holds only this archive. An asset that cannot be opened returns before anything is deleted.
     * Zip, I/O and argument errors are printed and end extraction, keeping files already written.
     */
    public static void upZipInternalTheme(Context context, String assetsFile, File desFile) {
        AssetManager manager = context.getAssets();
        if (manager == null) return;
        InputStream rawInputStream = null;

        try {
            rawInputStream = manager.open(assetsFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (rawInputStream == null) return;

        if (desFile.exists()) {
            deleteFolder(desFile.getAbsolutePath());
        }
        desFile.mkdirs();
        ZipInputStream Zin = null;
        try {
            Zin = new ZipInputStream(rawInputStream);
            ZipEntry entry;
            while ((entry = Zin.getNextEntry()) != null) {
                File desFile1 = new File(desFile, entry.getName());
                try {
                    // Entries whose canonical path does not start with the destination path are
                    // skipped rather than written outside it.
                    String canonicalDestinationPath = desFile1.getCanonicalPath();
                    if (!canonicalDestinationPath.startsWith(desFile.getPath())) {
                        throw new SecurityException("Found Zip Path Traversal Vulnerability with " + canonicalDestinationPath);
                    }
                } catch (SecurityException e) {
                    continue;
                }
                if (entry.isDirectory()) continue;
                // Entries may arrive without their directory entries, so parent folders are
                // created on demand.
                if (!desFile1.getParentFile().exists()) {
                    desFile1.getParentFile().mkdirs();
                }

                FileOutputStream FOut = new FileOutputStream(desFile1);
                int thisEntry;

                long nLen = entry.getSize();
                thisEntry = 0;
                int bufferSize = 8192;
                byte[] inComing = new byte[bufferSize];

                // read on a ZipInputStream returns -1 at the end of the current entry, so this
                // loop copies exactly one entry.
                while ((thisEntry = Zin.read(inComing)) > 0) {
                    FOut.write(inComing, 0, thisEntry);
                }

                FOut.flush();
                FOut.close();

            }

        } catch (ZipException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            if (Zin != null) {
                try {
                    Zin.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * On Android 9 and later uses the platform call; earlier, finds this pid among the running
     * processes. Returns null when that list is null or has no match.
     */
    @TargetApi(Build.VERSION_CODES.P)
    public static String getProcessName(Context context) {
        if (Utilities.ATLEAST_P) {  // WOW, after release 9.0 ,give us an api
            return Application.getProcessName();
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = activityManager.getRunningAppProcesses();
        if (runningProcesses == null) {
            return null;
        }

        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : runningProcesses) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }

    /**
     * True only when this process is listed with foreground or foreground-service importance; a
     * missing service or a null list gives false.
     */
    public static boolean isForegroundProcess(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        if (activityManager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();

        if (processInfos == null) {
            return false;
        }

        for (int i = 0; i < processInfos.size(); i++) {
            ActivityManager.RunningAppProcessInfo appProcess = processInfos.get(i);
            if (appProcess.pid == android.os.Process.myPid()) {
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        || appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND_SERVICE) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void killSelf(Context context) {
        // The analytics agent is notified first because nothing runs after killProcess ends this
        // process.
        MobclickAgent.onKillProcess(context);
        Process.killProcess(Process.myPid());
    }

}
