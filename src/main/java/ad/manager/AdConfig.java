/*
 * Holds the app-wide ad state. It parses the cached remote ad config into provider objects, orders
 * them by the configured source priority, preloads them on a main-thread handler, and picks and
 * shows an interstitial. initAdManager must run first: it builds the single instance, whose
 * constructor also refreshes a stale remote config, rolls the daily ad counters over and reads the
 * request, show and click limits from the damixgg_pref preferences. adSources holds every kept
 * provider in priority order, adsByPlace groups the same providers by placement, and adsByPid maps
 * each pid to its first provider. Instances made by the int constructor reuse adsByPid and
 * sourcePriority as a method-owner cache.
 */
package ad.manager;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.da.config.AdMobBean;
import com.da.config.activity.AppRecommendActivity;
import com.gn8.launcher.Launcher;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import app.ads.AdInitListener;
import app.ads.AdLoadTask;
import app.ads.AdProvider;
import app.ads.FbInterstitialAd;
import app.ads.ListAdProvider;
import app.ads.NoOpAdManager;
import cache.CacheConfig;
import app.core.CardComparator;
import prefs.CustomPrefsHelper;
import remote.AdIntervalConfig;
import remote.ConfigLoadTask;
import remote.RecommendApp;
import store.IconOverrideStore;
import app.store.task.BackgroundTask;
import analytics.AnalyticsLogger;
import task.BackgroundTaskRunner;
import util.ConnectivityMonitor;
import util.ConnectivityState;
import util.ConnectivityStateV21;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdConfig {

    /**
     * Set by initAdManager; getInstance only logs an error while it is still false.
     */
    public static boolean initCalled;
    /**
     * Set at the end of the Context constructor; until then getInstance hands out a NoOpAdManager.
     */
    public static boolean managerConstructed;
    public static AdConfig instance;
    public static boolean adsReady;
    public static boolean adsEnabled = true;
    /** Set when the screen went off while the app was in the background; no app-open ad shows then. */
    public static boolean screenOff;
    /** Whether the app-open ad is looked at when the app comes back to the front. */
    public static boolean startCheckEnabled = true;

    /**
     * Filled from the first context whose application context is an Application; later
     * constructions keep the value already stored.
     */
    public static Application application;

    /**
     * Cached once it is true, so isFromPlayStore then stops asking the package manager.
     */
    public static boolean fromPlayStore;

    // 广告点位值 -广告容器(包括不同页面 不同广告源 不同位置的同一种广告类型)
    public final HashMap adsByPlace;
    // 广告pid -首个使用该pid的广告源; 同时缓存方法签名对应的声明类
    public final HashMap adsByPid;

    // 广告源容器
    public final ArrayList adSources;

    // 广告请求/展示/点击最大值
    public static int maxRequests, maxShows, maxClicks;
    // 本地配置中 广告优先源
    public Object sourcePriority; // 广告源优先级
    /**
     * A LinkedList in the Context constructor and in the type 1 constructor; left null by other
     * types and by AdManagerPool.recycle.
     */
    public Serializable pendingItems;
    /**
     * Per instance; keeps loadAdConfig from initializing the mobile ads SDK a second time.
     */
    public boolean adsInitialized;
    /**
     * Main-looper handler shared by all instances and created by the Context constructor, so
     * preloadAds needs that constructor to have run before it posts loads.
     */
    public static Handler handler;

    public void requestAdsAtStartup(Launcher launcher) {
        if (adsByPlace.size() == 0) {
            try {
                loadAdConfig(launcher);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        SharedPreferences prefs = launcher.getSharedPreferences("damixgg_pref", 0);
        // A missing flag counts as true, so ads are preloaded unless the flag is stored as false.
        if (!prefs.contains("request_ad_at_startup_f") || prefs.getBoolean("request_ad_at_startup_f", true)) {
            preloadAds(launcher);
        }
    }

    /**
     * Loads are staggered across providers that are not ready, all with mode 1: the first goes at
     * 0 ms, the next at 2000 ms, then 4000 ms; ready providers do not take a slot.
     */
    public void preloadAds(Context context) {
        if (adsByPlace.size() == 0) {
            try {
                // 注意下面这个方法会重写记录sourcePriority广告优先级和adSources广告加载位
                loadAdConfig(context);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        if (adSources.size() > 0) {
            int delayIndex = 0;
            for (AdProvider provider : (ArrayList<AdProvider>) adSources) {
                if (!provider.isReady()) {
                    handler.postDelayed(new AdLoadTask(provider, context, 1), (delayIndex++) * 2000);
                }
            }
        }
    }

    /**
     * Type 1 sets the same fields as the Context constructor but has no side effects. Any other
     * type makes sourcePriority a StringBuilder, which addMethodOwner and AdManagerPool.recycle
     * cast to, and leaves pendingItems null.
     */
    public AdConfig(int type) {
        switch (type) {
            case 1:
                adsByPlace = new HashMap();
                adsByPid = new HashMap();
                adSources = new ArrayList();
                sourcePriority = "0";
                pendingItems = new LinkedList();
                return;
            default:
                adSources = new ArrayList();
                adsByPlace = new HashMap();
                adsByPid = new HashMap();
                sourcePriority = new StringBuilder(128);
                return;
        }
    }

    public AdConfig(Context context) {
        adsByPlace = new HashMap();
        adsByPid = new HashMap();
        adSources = new ArrayList();
        sourcePriority = "0";
        pendingItems = new LinkedList();

        if (application == null) {
            Context appContext = context.getApplicationContext();
            if (appContext instanceof Application) {
                application = (Application) appContext;
            }
        }

        int cacheFlag = CacheConfig.flag;
        final Context applicationContext = context.getApplicationContext();

        SharedPreferences prefs = context.getSharedPreferences("damixgg_pref", 0);
        // -1 when no request was ever recorded, which makes the age test below true.
        long lastReqTimes = prefs.getLong("last_req_times", -1);

        File externalCacheDir = context.getExternalCacheDir();
        // Without external storage the config refresh check is skipped entirely.
        if (externalCacheDir != null) {
            File cacheDir = new File(externalCacheDir, "da_cache");
            // da_mix.json不存在或最新请求时间超过12小时时重新拉取配置
            if (!new File(cacheDir, "da_mix.json").exists() || System.currentTimeMillis() - lastReqTimes > 43200000L) {
                CustomPrefsHelper.execute(new ConfigLoadTask(applicationContext, 0), null);
            }
        }

        // Each construction replaces the shared handler with a new one.
        handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new BackgroundTask(1), 5000);

        // adsByPlace was just created empty, so this load always runs here.
        if (adsByPlace.size() == 0) {
            try {
                loadAdConfig(context);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }

        // Created once per process; API 21 and up get ConnectivityStateV21.
        if (AnalyticsLogger.connectivityMonitor == null) {
            ConnectivityMonitor monitor;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                monitor = new ConnectivityStateV21();
            } else {
                monitor = new ConnectivityState();
            }
            AnalyticsLogger.connectivityMonitor = monitor;
            monitor.start(context);
        }

        // 跨天时上报前一天的广告统计并清零
        SharedPreferences pref = context.getSharedPreferences("damixgg_pref", 0);
        int lastDay = pref.getInt("upload_current_day", 0);
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // DAY_OF_YEAR starts at 1, so 0 means no day was stored yet, and the first run only
        // records today.
        if (lastDay == 0) {
            IconOverrideStore.getInstance(context).saveInt(today, "damixgg_pref", "upload_current_day");
        } else if (today != lastDay) {
            AnalyticsLogger.logEvent(context, "ad_req_filled_para", String.valueOf(pref.getInt("daily_req_ad_filled", 0)));
            AnalyticsLogger.logEvent(context, "ad_req_no_filled_para", String.valueOf(pref.getInt("daily_req_ad_no_filled", 0)));
            AnalyticsLogger.logEvent(context, "ad_show_para", String.valueOf(pref.getInt("daily_show_ad", 0)));
            AnalyticsLogger.logEvent(context, "ad_click_para", String.valueOf(pref.getInt("daily_click_ad", 0)));
            IconOverrideStore store = IconOverrideStore.getInstance(context);
            store.putInt(today, "damixgg_pref", "upload_current_day");
            store.remove("damixgg_pref", "daily_click_ad");
            store.remove("damixgg_pref", "daily_show_ad");
            store.remove("damixgg_pref", "daily_req_ad_no_filled");
            store.remove("damixgg_pref", "daily_req_ad_filled");
            store.commit("damixgg_pref");
        }

        // The limits fall back to 200 requests, 80 shows and 20 clicks when their keys are absent.
        maxRequests = context.getSharedPreferences("damixgg_pref", 0).contains("ad_req_max") ?
                context.getSharedPreferences("damixgg_pref", 0).getInt("ad_req_max", 200) : 200;
        maxShows = context.getSharedPreferences("damixgg_pref", 0).contains("ad_show_max") ?
                context.getSharedPreferences("damixgg_pref", 0).getInt("ad_show_max", 80) : 80;
        maxClicks = context.getSharedPreferences("damixgg_pref", 0).contains("ad_click_max") ?
                context.getSharedPreferences("damixgg_pref", 0).getInt("ad_click_max", 20) : 20;

        // Primes the fromPlayStore cache.
        isFromPlayStore(context);
        managerConstructed = true;
    }


    /**
     * Before any construction, it returns a new NoOpAdManager on every call and stores nothing.
     * Afterwards it builds the instance lazily, and a build that throws also yields an unstored
     * NoOpAdManager.
     */
    public static AdConfig getInstance(Context context) {
        if (!initCalled) {
            Log.e("AdBean", "需要先调用initAdManager方法");
            Log.e("AdBean", "需要先调用initAdManager方法");
            Log.e("AdBean", "需要先调用initAdManager方法");
            Log.e("AdBean", "需要先调用initAdManager方法");
            Log.e("AdBean", "需要先调用initAdManager方法");
        }
        if (!managerConstructed)
            return new NoOpAdManager();
        if (instance == null) {
            try {
                instance = new AdConfig(context);
            } catch (Exception ex) {
                return new NoOpAdManager();
            }
        }
        return instance;
    }

    /**
     * Builds the live manager once, at the start of the program, so that getInstance returns it.
     */
    public static void initAdManager(Context context) {
        initCalled = true;
        if (instance == null) {
            instance = new AdConfig(context);
        }
    }

    /** Ads are requested only while they are on and the device is online. */
    public static boolean isAdAllowed(Context context) {
        return adsEnabled && context != null && AnalyticsLogger.isConnected();
    }

    /**
     * Returns 0 for a null context or an absent key.
     */
    public static int getPrefCounter(Context context, String str) {
        if (context == null) {
            return 0;
        }
        return context.getSharedPreferences("damixgg_pref", 0).getInt(str, 0);
    }

    /**
     * Writes the stored value plus one, so an absent key becomes 1.
     */
    public static void incrementPrefCounter(Application context, String str) {
        if (context == null) {
            return;
        }
        SharedPreferences pref = context.getSharedPreferences("damixgg_pref", 0);
        int pre = pref.getInt(str, 0);
        IconOverrideStore.getInstance(context).saveInt(pre + 1, "damixgg_pref", str);
    }

    /**
     * Only a true result is cached; a false result or a failed lookup is checked again on the next
     * call.
     */
    public static boolean isFromPlayStore(Context context) {
        if (fromPlayStore) {
            return true;
        }
        try {
           String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
            // True only when the installer package name equals the fixed store package; a null
            // installer gives false.
            fromPlayStore = TextUtils.equals(installerPackageName, "com.android.vending");
        } catch (Exception ex) {
        }
        return fromPlayStore;
    }

    // 以"方法名>类名"为key记录方法的声明类, 已记录的类不是其父类时保留原记录并返回false
    public boolean addMethodOwner(Method method, Class type) {
        // Reuses the StringBuilder in sourcePriority, so this works only on instances from the int
        // constructor with a type other than 1. Example: key run>Foo holds A; a method declared in
        // B, a subclass of A, replaces it and returns true, while one declared in an unrelated
        // class C restores A and returns false. With no previous entry it returns true.
        StringBuilder keyBuilder = (StringBuilder) sourcePriority;
        keyBuilder.setLength(0);
        String key = keyBuilder.append(method.getName()).append('>').append(type.getName()).toString();
        Class declaringClass = method.getDeclaringClass();
        HashMap owners = this.adsByPid;
        Class previous = (Class) owners.put(key, declaringClass);
        if (previous != null && !previous.isAssignableFrom(declaringClass)) {
            owners.put(key, previous);
            return false;
        }
        return true;
    }

    // 获取广告源
    public AdProvider selectInterstitial(Context context) {
        AdProvider result = null;
        // Returns null when there are no providers or when AdIntervalConfig.canShowAd refuses.
        if (adSources.size() <= 0 || !AdIntervalConfig.canShowAd(context)) {
            return result;
        }

        int weight = 1;//广告源序列(用作handler延迟启动时间)
        AdProvider zmobProvider = null;
        // The first ready admob or fb interstitial is returned at once. Every provider passed on
        // the way is scheduled again, zmob with mode 0 and the rest with mode 1. A ready zmob
        // provider is remembered instead (the last one wins) and does not advance weight, so [fb
        // not ready, zmob ready, admob not ready] posts loads at 2000 ms and 4000 ms.
        for (int index = 0; index < adSources.size(); index++) {
            AdProvider provider = (AdProvider) adSources.get(index);
            if (TextUtils.equals(provider.adSource, "zmob")) {
                if (provider.isReady()) {
                    zmobProvider = provider;
                    continue;
                }
                if (handler != null) {
                    handler.postDelayed(new AdLoadTask(provider, context, 0), weight * 2000);
                }
            } else {
                if ((TextUtils.equals(provider.adSource, "admob") || TextUtils.equals(provider.adSource, "fb"))
                        && TextUtils.equals(provider.adType, "interstitial") && provider.isReady()) {
                    return provider;
                }
                if (handler != null) {
                    handler.postDelayed(new AdLoadTask(provider, context, 1), weight * 2000L);
                }
            }
            weight++;
        }
        if (zmobProvider == null) {
            return null;
        }
        // With the default factor 20, a ready zmob provider is returned with a 1 in 20 chance; a
        // factor of 0 or less never returns it.
        int randomFactor = context.getSharedPreferences("damixgg_pref", 0).getInt("ad_ourapp_showout_ramdon_factor", 20);
        if (randomFactor <= 0 || new Random().nextInt(randomFactor) != 0) {
            return result;
        }
        return zmobProvider;
    }

    /**
     * 获取广告配置 加载到adSources和adsByPlace里面
     */
    public void loadAdConfig(Context context) throws JSONException {
        // Starts a config load task, then reads whatever JSON AdIntervalConfig.configJson holds at
        // that moment, under its lock.
        BackgroundTaskRunner.execute(new ConfigLoadTask(context, 1));

        String jsonStr;
        synchronized (AdIntervalConfig.lock) {
            jsonStr = AdIntervalConfig.configJson;
        }

        // The SDK is initialized only when AdMobBean.DEBUG is true, and at most once per instance.
        if (!adsInitialized) {
            boolean initAdMob = AdMobBean.DEBUG;
            if (initAdMob) {
                MobileAds.initialize(context.getApplicationContext(), new AdInitListener());
                adsInitialized = true;
            }
        }

        if (!TextUtils.isEmpty(jsonStr)) {
            JSONObject json = new JSONObject(jsonStr);
            sourcePriority = json.optString("ad_priority_source");
            // ad_priority_source取值: 0 / admob / fb / admob_fb / fb_admob

            String content_v2 = json.optString("vo");
            if (TextUtils.isEmpty(content_v2))
                content_v2 = json.optString("ads_v3");
            if (TextUtils.isEmpty(content_v2))
                content_v2 = json.optString("ads_v2");
            if (TextUtils.isEmpty(content_v2))
                content_v2 = json.optString("ads");
            if (TextUtils.isEmpty(content_v2))
                return;
            JSONArray array = new JSONArray(content_v2);

            for (int index = 0; index < array.length(); index++) {
                JSONObject obj = array.optJSONObject(index);

                if (obj != null) {
                    String adPlace = obj.optString("ad_place");
                    String adSource = obj.optString("ad_source");
                    String adType = obj.optString("ad_type");
                    String adPid = obj.optString("ad_pid");

                    obj.optInt("ad_req_tongyi", 1);
                    String adPid2 = obj.optString("ad_pid_2");

                    // For admob every underscore becomes a slash, for example a_b_c becomes a/b/c.
                    if (TextUtils.equals(adSource, "admob")) {
                        adPid = adPid.replace("_", "/");
                        adPid2 = adPid2.replace("_", "/");
                    }

                    AdProvider provider;
                    // For zmob, ad_pid must parse as an int, which becomes index, and entries
                    // that do not parse are skipped. Empty place or type is not rejected here,
                    // unlike for other sources.
                    if (TextUtils.equals(adSource, "zmob")) {
                        provider = new ListAdProvider();
                        provider.placementId = adPid;
                        try {
                            ((ListAdProvider) provider).index = Integer.parseInt(adPid);
                        } catch (Exception e) {
                            provider = null;
                        }
                        if (provider == null) {
                            continue;
                        }
                        provider.adSource = adSource;
                        provider.scene = adPlace;
                        provider.adType = adType;
                    } else {
                        if (TextUtils.isEmpty(adSource) ||
                                TextUtils.isEmpty(adPid) ||
                                TextUtils.isEmpty(adPlace) ||
                                TextUtils.isEmpty(adType) ||
                                TextUtils.equals(adPid, "0")) {
                            continue;
                        }
                        // Sources other than admob, fb and zmob produce no provider and are
                        // dropped.
                        if (TextUtils.equals(adSource, "admob")) {
                            provider = new AdMobBean();
                        } else if (TextUtils.equals(adSource, "fb")) {
                            provider = new FbInterstitialAd();
                        } else {
                            provider = null;
                        }

                        if (provider == null) {
                            continue;
                        }
                        provider.placementId = adPid;
                        // A second pid becomes the label only when it is set and is not "0".
                        if (!TextUtils.isEmpty(adPid2) && !TextUtils.equals(adPid2, "0")) {
                            provider.label = adPid2;
                        }
                        provider.adSource = adSource;
                        provider.scene = adPlace;
                        provider.setAdType(adType);
                    }

                    // Banner and native banner types are dropped for every source, zmob included.
                    if (provider == null || TextUtils.equals("banner", provider.adType) || TextUtils.equals("native_banner", provider.adType))
                        continue;

                    final String packageName = context.getPackageName();
                    // For this fixed set of package names, fb entries are dropped.
                    if (TextUtils.equals(packageName, "launcher.super.p.launcher") ||
                            TextUtils.equals(packageName, "com.s9launcher.galaxy.launcher") ||
                            TextUtils.equals(packageName, "com.s10launcher.galaxy.launcher") ||
                            TextUtils.equals(packageName, "com.model.x.launcher") ||
                            TextUtils.equals(packageName, "com.model.s10.launcher") ||
                            TextUtils.equals(packageName, "com.model.creative.launcher")) {
                        if (TextUtils.equals("fb", provider.adSource)) {
                            continue;
                        }
                    }

                    // app_open entries are kept only in the process whose name equals the package
                    // name. A null process list leaves the name null and drops the entry. A null
                    // ActivityManager keeps it, and so does an exception during the lookup.
                    if (TextUtils.equals("app_open", provider.adType)) {
                        try {
                            String processName = null;
                            int pid = android.os.Process.myPid();
                            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                            if (manager == null) {
                                processName = context.getPackageName();
                            } else {
                                List<ActivityManager.RunningAppProcessInfo> infoList = manager.getRunningAppProcesses();
                                if (infoList != null) {
                                    for (ActivityManager.RunningAppProcessInfo info : infoList) {
                                        if (info.pid == pid) {
                                            processName = info.processName;
                                            break;
                                        }
                                    }
                                }
                            }
                            if (!TextUtils.equals(processName, context.getPackageName())) {
                                continue;
                            }
                        } catch (Exception e) {
                        }
                    }

                    // Each kept provider goes into both adSources and adsByPlace, so when callers
                    // find adsByPlace empty, adSources is empty too; nothing here clears either
                    // list before appending.
                    adSources.add(provider);

                    // 同一pid已有广告源时记为fallback, 否则登记到adsByPid
                    AdProvider existing = (AdProvider) this.adsByPid.get(provider.placementId);
                    if (existing != null) {
                        provider.fallback = existing;
                    } else {
                        this.adsByPid.put(provider.placementId, provider);
                    }

                    ArrayList<AdProvider> provides = (ArrayList<AdProvider>) adsByPlace.get(adPlace);
                    if (provides == null) {
                        provides = new ArrayList<>();
                        adsByPlace.put(adPlace, provides);
                    }
                    provides.add(provider);
                }
            }
        }
        // Reordering needs at least two providers and a priority other than "0"; any other
        // priority value keeps config order.
        int priority = adSources.size();
        if (priority > 1 && !TextUtils.equals((String) sourcePriority, "0")) {
            if (TextUtils.equals((String) sourcePriority, "admob") || TextUtils.equals((String) sourcePriority, "fb")) {
                // 若是单一源(admob)或(fb)  则adSources里面的广告源按(admob)或(fb)优先级排序
                Collections.sort(adSources, new CardComparator(this, 1));
            } else if (TextUtils.equals((String) sourcePriority, "admob_fb") || TextUtils.equals((String) sourcePriority, "fb_admob")) {

                // Interleaves by position. With admob [A1, A2], fb [F1] and other [Z], admob_fb
                // gives A1, F1, A2, Z and fb_admob gives F1, A1, A2, Z; other sources always come
                // last, in config order.
                boolean adMobFirst = TextUtils.equals((String) sourcePriority, "admob_fb");

                // admob广告源容器(广告源中该位为admob广告源)
                ArrayList<AdProvider> admobSrcs = new ArrayList<>();
                // fb广告源容器(广告源中该位为fb广告源)
                ArrayList<AdProvider> fbSrcs = new ArrayList<>();
                // 其他广告源容器(广告源中该位为非admob/fb广告源)
                ArrayList<AdProvider> otherSrcs = new ArrayList<>();

                for (int i = 0; i < adSources.size(); i++) {
                    AdProvider source = (AdProvider) adSources.get(i);
                    if (TextUtils.equals("fb", source.adSource)) {
                        fbSrcs.add(source);
                    } else if (TextUtils.equals("admob", source.adSource)) {
                        admobSrcs.add(source);
                    } else {
                        otherSrcs.add(source);
                    }
                }
                // The list is emptied only after every provider has been copied into one of the
                // three groups.
                adSources.clear();

                for (int x = 0; x < Math.max(admobSrcs.size(), fbSrcs.size()); x++) {
                    if (adMobFirst) {
                        if (x < admobSrcs.size()) {
                            adSources.add(admobSrcs.get(x));
                        }
                        if (x < fbSrcs.size()) {
                            adSources.add(fbSrcs.get(x));
                        }
                    } else {
                        if (x < fbSrcs.size()) {
                            adSources.add(fbSrcs.get(x));
                        }
                        if (x < admobSrcs.size()) {
                            adSources.add(admobSrcs.get(x));
                        }
                    }
                }

                adSources.addAll(otherSrcs);
            }
        }
    }

    /**
     * With no provider given it falls back to selectInterstitial. The show count in
     * AdIntervalConfig advances only when a branch reaches its break, never on an early return.
     */
    public void showAd(AdProvider provider, Activity activity, ViewGroup bannerContainer) {
        if (provider == null) {
            provider = selectInterstitial(activity);
        }
        Objects.toString(provider);
        if (provider == null) {
            return;
        }
        switch (provider.adSource) {
            case "zmob":
                ListAdProvider dAListAdBean = (ListAdProvider) provider;
                // zmob returns early on a null container; the chosen app goes to
                // AppRecommendActivity in the extra_data extra.
                if (bannerContainer == null) {
                    return;
                }
                ArrayList<RecommendApp> arrayList = dAListAdBean.ads;
                // An empty app list or an index of 0 or less shows nothing.
                if (arrayList.size() <= 0 || dAListAdBean.index <= 0) {
                    return;
                }
                Random random = new Random();
                // Picks among the first min(index, size) apps. For example, index 3 with
                // 10 apps gives index 0 to 2. The checks above prevent nextInt(0).
                int appIndex = random.nextInt(Math.min(dAListAdBean.index, arrayList.size()));
                RecommendApp entity = appIndex < arrayList.size() ? arrayList.get(appIndex) : arrayList.get(0);
                int RequestCode_AppRecommend = AppRecommendActivity.requestCode;
                Intent intent = new Intent(activity, AppRecommendActivity.class);
                intent.setFlags(268435456);
                intent.putExtra("extra_data", entity);
                activity.startActivity(intent);
                break;

            case "fb":
                if (!TextUtils.equals("interstitial", provider.adType)) {
                    return;
                }
                Object obj = provider.getAd();
                // fb shows only when getAd returns a com.facebook.ads.InterstitialAd; anything
                // else, null included, returns without counting.
                if (!(obj instanceof com.facebook.ads.InterstitialAd)) {
                    return;
                }
                com.facebook.ads.InterstitialAd adShow = (com.facebook.ads.InterstitialAd) obj;
                adShow.show();
                break;

            case "admob":
                // admob shows only interstitials, and a null ad returns without counting.
                if (!"interstitial".equals(provider.adType)) {
                    return;
                }
                // Show the interstitial ad.
                InterstitialAd mInterstitialAd = (InterstitialAd) provider.getAd();
                // 插屏广告为空时不展示
                if (mInterstitialAd == null) {
                    return;
                }
                mInterstitialAd.show(activity);
                break;

            default:
                return;
        }
        // 调用自带广告次数统计功能加+1
        AdIntervalConfig.onAdShown(activity);
    }

}
