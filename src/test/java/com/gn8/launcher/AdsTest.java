package com.gn8.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.da.config.AdMobBean;
import com.da.config.activity.AppRecommendActivity;
import com.gn8.launcher.util.OsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Calendar;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import ad.manager.AdConfig;
import analytics.AnalyticsLogger;
import app.ads.AdProvider;
import app.ads.ListAdProvider;
import remote.AdIntervalConfig;
import remote.ConfigLoadTask;
import remote.RecommendApp;
import launcher.launcher.note.R;
import task.BackgroundTaskRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private Context context;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        prefs = context.getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE);
        AdConfig.instance = null;
        AdConfig.managerConstructed = false;
        AdConfig.application = null;
        AdIntervalConfig.configJson = "";
    }

    private void writeConfig(String json) throws Exception {
        File file = ConfigLoadTask.getConfigFile(context);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** Waits until the background jobs queued so far (the config read, the recommended apps) are done. */
    private static void waitForBackgroundTasks() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        BackgroundTaskRunner.execute(done::countDown);
        done.await(10, TimeUnit.SECONDS);
    }

    @Test
    public void theStartBuildsTheConfiguredProvidersWhoseLoadsFailAsNothingFills() throws Exception {
        writeConfig("{\"ad_priority_source\":\"fb\",\"ads\":["
                + "{\"ad_place\":\"home\",\"ad_source\":\"admob\",\"ad_type\":\"interstitial\",\"ad_pid\":\"ca-app-pub-1_2\"},"
                + "{\"ad_place\":\"home\",\"ad_source\":\"fb\",\"ad_type\":\"interstitial\",\"ad_pid\":\"123_456\"},"
                + "{\"ad_place\":\"home\",\"ad_source\":\"unknown\",\"ad_type\":\"interstitial\",\"ad_pid\":\"7\"}]}");
        LauncherTest.startLauncher();
        // The first start reads the cached config in the background; the next start builds the providers.
        waitForBackgroundTasks();
        Launcher launcher = LauncherTest.startLauncher();

        AdConfig config = AdConfig.getInstance(launcher);
        assertEquals(2, config.adSources.size());
        AdProvider fb = (AdProvider) config.adSources.get(0);
        AdProvider admob = (AdProvider) config.adSources.get(1);
        assertEquals("fb", fb.adSource);
        assertEquals("ca-app-pub-1/2", admob.placementId);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("fail", admob.loadState);
        assertEquals(1, AdConfig.getPrefCounter(launcher, "daily_req_ad_no_filled"));
        // Facebook loads only where its app is installed.
        assertEquals("none", fb.loadState);
        assertNull(config.selectInterstitial(launcher));
    }

    @Test
    public void comingBackToTheAppAsksForAnAppOpenAdAgainWhenNoneIsReady() throws Exception {
        writeConfig("{\"ads\":[{\"ad_place\":\"open\",\"ad_source\":\"admob\",\"ad_type\":\"app_open\",\"ad_pid\":\"unit\"}]}");
        prefs.edit().putInt("ad_interval", 0).apply();
        new ConfigLoadTask(context, 1).run();
        // The system starts the manifest's providers with the process; Robolectric leaves it to the test.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class,
                "launcher.launcher.note.androidx-startup");
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        AdMobBean bean = (AdMobBean) AdConfig.getInstance(context).adSources.get(0);
        assertEquals("fail", bean.loadState);
        int requests = AdConfig.getPrefCounter(context, "daily_req_ad_no_filled");

        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        controller.start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(requests + 1, AdConfig.getPrefCounter(context, "daily_req_ad_no_filled"));
    }

    @Test
    public void anAdMobLoadStopsOnlyWhenRequestsShowsAndClicksAllPassTheirDailyCaps() {
        AdConfig.initAdManager(context);
        AdMobBean bean = new AdMobBean();
        bean.placementId = "unit";
        prefs.edit().putInt("daily_req_ad_no_filled", AdConfig.maxRequests + 1)
                .putInt("daily_show_ad", AdConfig.maxShows + 1).apply();
        bean.loadAd(context);
        assertEquals("loading", bean.loadState);

        AdMobBean capped = new AdMobBean();
        capped.placementId = "unit";
        prefs.edit().putInt("daily_click_ad", AdConfig.maxClicks + 1).apply();
        capped.loadAd(context);
        assertEquals("none", capped.loadState);
    }

    @Test
    public void theHouseAdOpensTheRecommendedAppOnlyOutsideTheIntervalAndNeverForAPrimeUser() throws Exception {
        writeConfig("{\"ads\":[{\"ad_place\":\"home\",\"ad_source\":\"zmob\",\"ad_type\":\"interstitial\",\"ad_pid\":\"3\"}],"
                + "\"recommend_data\":[{\"appname\":\"Weather\",\"pkgname\":\"com.example.weather\","
                + "\"app_description\":\"Forecasts\",\"tracklink\":\"\"}]}");
        prefs.edit().putInt("ad_ourapp_showout_ramdon_factor", 1).apply();
        new ConfigLoadTask(context, 1).run();
        Launcher launcher = LauncherTest.startLauncher();
        AdConfig config = AdConfig.getInstance(launcher);
        ListAdProvider house = (ListAdProvider) config.adSources.get(0);
        house.loadAd(launcher);
        waitForBackgroundTasks();
        house.loadAd(launcher);
        assertSame(house, config.selectInterstitial(launcher));

        // Prime users (all users, as the first commit has it) see no ad.
        OsUtil.showPremiumDialog(launcher, "test");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(launcher).getNextStartedActivity());

        config.showAd(null, launcher, (ViewGroup) launcher.getWindow().getDecorView());
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(AppRecommendActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("com.example.weather", ((RecommendApp) started.getSerializableExtra("extra_data")).packageName);
        // The next ad waits for the interval.
        assertNull(config.selectInterstitial(launcher));
    }

    @Test
    public void theRecommendScreenShowsTheAppAndItsInstallButtonOpensTheStore() {
        Intent intent = new Intent(context, AppRecommendActivity.class).putExtra("extra_data",
                new RecommendApp("Weather", "", "com.example.weather", "", "Forecasts", ""));
        AppRecommendActivity screen = Robolectric.buildActivity(AppRecommendActivity.class, intent).setup().get();
        assertEquals("Weather", ((TextView) screen.findViewById(R.id.recommend_name)).getText().toString());

        screen.findViewById(R.id.recommend_install).performClick();
        assertEquals("market://details?id=com.example.weather",
                shadowOf(screen).getNextStartedActivity().getData().toString());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theNativeAdTemplatesInflateToTheirBindings() {
        android.view.LayoutInflater inflater = android.view.LayoutInflater.from(context);
        assertTrue(androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.gnt_ad_native_layout, null, false)
                instanceof app.binding.NativeAdBinding);
        assertTrue(androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.gnt_medium_template_view, null,
                false) instanceof app.binding.MediumTemplateBinding);
    }

    @Test
    public void theNewsPageShowsItsFailureViewAsNoNewsCome() {
        com.gn8.ad.NewsAdActivity news = Robolectric.buildActivity(com.gn8.ad.NewsAdActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.view.View.GONE, news.progressBar.getVisibility());
        assertEquals(android.view.View.VISIBLE, news.failView.getVisibility());
    }

    /** The network monitor that the ad manager starts tells its listeners as the network goes and comes, and so
     * does the broadcast one of systems before API 21. */
    @Test
    public void theNetworkMonitorsTellTheirListenersOfAChange() {
        AnalyticsLogger.connectivityMonitor = null;
        new AdConfig(context);
        int[] told = {0};
        util.ConnectivityMonitor monitor = AnalyticsLogger.connectivityMonitor;
        monitor.listeners.add((util.ConnectivityListener) () -> told[0]++);
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        shadowOf(manager).setActiveNetworkInfo(null);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks()) {
            callback.onLost(null);
            assertFalse(monitor.connected);
            callback.onAvailable(null);
        }
        assertEquals(2, told[0]);

        util.ConnectivityState state = new util.ConnectivityState();
        state.start(context);
        state.listeners.add((util.ConnectivityListener) () -> told[0]++);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(state.connected);
        assertEquals(3, told[0]);
    }

    @Test
    public void aNewDayResetsTheDailyCounters() {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        prefs.edit().putInt("upload_current_day", today == 1 ? 2 : today - 1).putInt("daily_show_ad", 5)
                .putInt("daily_req_ad_filled", 9).apply();
        new AdConfig(context);
        assertEquals(0, AdConfig.getPrefCounter(context, "daily_show_ad"));
        assertEquals(0, AdConfig.getPrefCounter(context, "daily_req_ad_filled"));
        assertEquals(today, prefs.getInt("upload_current_day", 0));
    }
}
