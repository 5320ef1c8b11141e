/*
 * Exercises the wallpaper store's screens against the local StoreServer, which is started before
 * each test along with the storage paths and theme file helpers. servedWallpaper runs
 * WpaperConfigService on the test thread so the wallpaper config exists, then looks an item up by
 * name. bind builds and binds a RecyclerView holder, so a click can reach an item that was never
 * laid out. choose answers the latest which-screen dialog by position. Each test follows one flow
 * and checks the shadow WallpaperManager, the files under ThemeFileUtils.wallpaperPath, or the
 * shared preferences and intents the screens leave behind.
 */
package com.gn8.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.MineTabActivity;
import com.welrovan.theme.store.WallpaperCropperActivity;
import com.welrovan.theme.store.WallpaperEachCategoryActivity;
import com.welrovan.theme.store.WallpaperSetActivity;
import com.welrovan.theme.store.WallpaperTabActivity;
import com.welrovan.theme.store.config.WpaperConfigService;
import com.welrovan.theme.store.livewallpaper.LiveWallpaperTabView;
import com.welrovan.theme.store.livewallpaper.bezierclock.BezierWallpaperService;
import com.welrovan.theme.store.livewallpaper.gardelia.GardeLiaService;
import com.welrovan.theme.store.livewallpaper.gardelia.VideoPreviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import launcher.launcher.note.R;
import model.WallpaperItem2;
import storeserver.StoreServer;
import themefile.ThemeFileUtils;

/**
 * The wallpaper store's screens against the local store server: the WALLPAPER tab's latest and live
 * lists, setting and cropping a served wallpaper, a live wallpaper's download and a video wallpaper's.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperStoreTest {
    /**
     * The Robolectric application, used by every test as the context for services, preferences and
     * the wallpaper manager.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void openTheStore() {
        // The server starts before any screen is built, so their first requests reach it.
        StoreServer.start();
        KKStoreTabHostActivity.initStoragePaths(app); // as the store host and its tabs do
        ThemeFileUtils.init();
    }

    /** The served wallpaper of that name, as the WALLPAPER tab reads it from the config that WpaperConfigService keeps. */
    static WallpaperItem2 servedWallpaper(String name) {
        // handleIntent runs the service's work on the test thread. The config is therefore written
        // by the time getWallpaperJson reads it below.
        Robolectric.buildIntentService(WpaperConfigService.class, new Intent("com.kk.launcher.ACTION_GET_THEME_CONFIG"))
                .create().handleIntent();
        // Parsed items come back as Objects and are cast. The first item with a matching name is
        // returned.
        for (Object item : ThemeFileUtils.parseWallpapers(ThemeFileUtils.getWallpaperJson())) {
            if (name.equals(((WallpaperItem2) item).name)) {
                return (WallpaperItem2) item;
            }
        }
        // A name that is not served fails the test, with the name as the message.
        throw new AssertionError(name);
    }

    /** Binds the list's item at that position, as the list shows it. */
    static RecyclerView.ViewHolder bind(RecyclerView.Adapter adapter, RecyclerView parent, int position) {
        // The view type is taken from the position, so lists that mix item kinds get the matching
        // holder.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    /** Picks that item of the latest "which screen" dialog (home, lock, both). */
    static void choose(int which) {
        // Clicks the list row itself, so the dialog's item listener runs as for a tap; the
        // position also serves as the id.
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(null, which, which);
    }

    @Test
    public void theWallpaperTabListsTheServedLatestWallpapersAndOpensOne() throws Exception {
        WallpaperTabActivity tab = Robolectric.buildActivity(WallpaperTabActivity.class).setup().get();
        // The tab starts WpaperConfigService when it is created. Robolectric only records started
        // services, so the test catches that intent and runs the service by hand.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(WpaperConfigService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildIntentService(WpaperConfigService.class, service).create().handleIntent();
        // The latest list fills once the config has been handled, with two items in served order.
        WallpaperPickerTest.until(() -> tab.latestView.wallpapers.size() == 2);
        List<String> names = new ArrayList<>();
        for (Object item : tab.latestView.wallpapers) {
            names.add(((WallpaperItem2) item).name);
        }
        assertEquals(List.of("sea", "forest"), names);

        // Position 1 is "forest". The tap opens WallpaperSetActivity with the item in the
        // serializable "wallpaper_data" extra.
        bind(tab.latestView.adapter, tab.latestView.recyclerView, 1).itemView.performClick();
        Intent set = shadowOf(tab).getNextStartedActivity();
        assertEquals(WallpaperSetActivity.class.getName(), set.getComponent().getClassName());
        assertEquals("forest", ((WallpaperItem2) set.getSerializableExtra("wallpaper_data")).name);
    }

    @Test
    public void aServedWallpaperIsPreviewedSetOnTheHomeScreenAndSaved() throws Exception {
        WallpaperSetActivity set = Robolectric.buildActivity(WallpaperSetActivity.class,
                new Intent(app, WallpaperSetActivity.class).putExtra("wallpaper_data", servedWallpaper("sea"))).setup().get();
        // The preview counts as ready once the image view holds a BitmapDrawable, after the served
        // image has been fetched and decoded.
        WallpaperPickerTest.until(() -> set.largeImageView.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);

        set.findViewById(R.id.wallpaperset).performClick();
        // Entry 0 sets the home screen alone, so FLAG_LOCK stays empty.
        choose(0);
        WallpaperManager manager = WallpaperManager.getInstance(app);
        WallpaperPickerTest.until(() -> shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
        assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));
        // Setting also saves the wallpaper, and its thumbnail goes under thumb/ with the item's
        // name.
        WallpaperPickerTest.until(() -> new File(ThemeFileUtils.wallpaperPath, "thumb/sea.png").isFile());

        // Mine lists the saved wallpaper (after its photo picker entry); a tap opens the set screen on it again.
        MineTabActivity mine = Robolectric.buildActivity(MineTabActivity.class).setup().get();
        assertEquals(1, mine.wallpaperView.wallpaperItems.size());
        // Position 1 is the saved wallpaper, because position 0 is the photo picker entry.
        mine.wallpaperView.itemClickListener.onItemClick(mine.wallpaperView.photoGrid, null, 1, 1);
        Intent again = shadowOf(mine).getNextStartedActivity();
        assertEquals(WallpaperSetActivity.class.getName(), again.getComponent().getClassName());
        // Comparing canonical paths treats two spellings of the same file as equal.
        assertEquals(new File(ThemeFileUtils.wallpaperPath, "sea.jpg").getCanonicalPath(),
                new File(again.getData().getPath()).getCanonicalPath());

        // A long press offers to delete it: the picture and its thumbnail go, and Mine lists nothing.
        mine.wallpaperView.itemLongClickListener.onItemLongClick(mine.wallpaperView.photoGrid,
                mine.wallpaperView.gridAdapter.getView(1, null, mine.wallpaperView.photoGrid), 1, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the deletion's posted work before the files and the list are checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(new File(ThemeFileUtils.wallpaperPath, "sea.jpg").exists());
        assertFalse(new File(ThemeFileUtils.wallpaperPath, "thumb/sea.png").exists());
        assertEquals(0, mine.wallpaperView.wallpaperItems.size());
    }

    @Test
    public void minesPhotoPickerOpensThePickedPhotoThatIsSetOnBothScreens() throws Exception {
        File photo = new File(app.getCacheDir(), "photo.jpg");
        // Fetches a served picture from the store server into the cache, where it stands as the
        // user's photo.
        try (java.io.InputStream in = new java.net.URL("https://store-server.example/wallpaper/dusk.jpg").openStream()) {
            java.nio.file.Files.copy(in, photo.toPath());
        }
        MineTabActivity mine = Robolectric.buildActivity(MineTabActivity.class).setup().get();
        // Position 0 is the photo picker entry, which starts a picker for result.
        mine.wallpaperView.itemClickListener.onItemClick(mine.wallpaperView.photoGrid, null, 0, 0);
        Intent pick = shadowOf(mine).getNextStartedActivityForResult().intent;
        // Answering with a file URI makes Mine start the set screen with that URI.
        shadowOf(mine).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
        Intent set = shadowOf(mine).getNextStartedActivity();
        assertEquals(WallpaperSetActivity.class.getName(), set.getComponent().getClassName());

        WallpaperSetActivity screen = Robolectric.buildActivity(WallpaperSetActivity.class, set).setup().get();
        // The bitmap is present right after setup, so a file URI is decoded while the screen is
        // created.
        assertNotNull(screen.bitmap);
        screen.findViewById(R.id.wallpaperset).performClick();
        // Entry 2 sets both screens, so the test waits for both flags to hold a bitmap.
        choose(2);
        WallpaperManager manager = WallpaperManager.getInstance(app);
        WallpaperPickerTest.until(() -> shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM) != null
                && shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK) != null);
    }

    @Test
    public void aWallpaperCategoryListsItsServedWallpapersAndOpensOne() throws Exception {
        // Called only for its side effect: running the config service makes the categories and
        // their items available before the tab opens.
        servedWallpaper("sea");
        WallpaperTabActivity tab = Robolectric.buildActivity(WallpaperTabActivity.class).setup().get();
        tab.categoryView.onItemClick(tab.categoryView.gridView,
                tab.categoryView.adapter.getView(0, null, tab.categoryView.gridView), 0, 0);
        Intent intent = shadowOf(tab).getNextStartedActivity();
        // The category's name, not an item, travels under the same "wallpaper_data" key.
        assertEquals("Scenery", intent.getSerializableExtra("wallpaper_data"));

        WallpaperEachCategoryActivity category = Robolectric.buildActivity(WallpaperEachCategoryActivity.class, intent).setup().get();
        // "Scenery" holds two served wallpapers, and position 1 is "dusk".
        assertEquals(2, category.wallpapers.size());
        category.onItemClick(category.photoGrid, category.adapter.getView(1, null, category.photoGrid), 1, 1);
        Intent set = shadowOf(category).getNextStartedActivity();
        assertEquals(WallpaperSetActivity.class.getName(), set.getComponent().getClassName());
        assertEquals("dusk", ((WallpaperItem2) set.getSerializableExtra("wallpaper_data")).name);
    }

    /** The served forest, cropped and set where the set dialog's entry chooses; the manager that keeps it. */
    private WallpaperManager cropAndSet(int which) throws Exception {
        WallpaperCropperActivity crop = Robolectric.buildActivity(WallpaperCropperActivity.class,
                new Intent(app, WallpaperCropperActivity.class).putExtra("wallpaper_data", servedWallpaper("forest"))).setup().get();
        WallpaperPickerTest.until(() -> crop.previewBitmap != null);
        crop.findViewById(R.id.wallpaperset).performClick();
        choose(which);
        return WallpaperManager.getInstance(app);
    }

    @Test
    public void aServedWallpaperIsCroppedAndSetOnTheLockScreen() throws Exception {
        // Entry 1 sets the lock screen alone.
        WallpaperManager manager = cropAndSet(1);
        WallpaperPickerTest.until(() -> shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK) != null);
        assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void aServedWallpaperIsCroppedAndSetOnTheHomeScreenAlone() throws Exception {
        WallpaperManager manager = cropAndSet(0);
        WallpaperPickerTest.until(() -> shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
        assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));
    }

    @Test
    public void aCategoryOpenedBeforeTheConfigHasComeListsItsWallpapersOnceItComes() {
        // Opened before any config exists, the category shows nothing. Once servedWallpaper runs
        // the service, idling the main looper lets the open screen list both items without being
        // rebuilt.
        WallpaperEachCategoryActivity category = Robolectric.buildActivity(WallpaperEachCategoryActivity.class,
                new Intent(app, WallpaperEachCategoryActivity.class).putExtra("wallpaper_data", "Scenery")).setup().get();
        assertEquals(0, category.adapter.getCount());
        servedWallpaper("sea");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(2, category.adapter.getCount());
    }

    @Test
    public void aLiveWallpaperIsDownloadedUnpackedAndAppliedAndABrokenOneAppliesNothing() throws Exception {
        WallpaperTabActivity tab = Robolectric.buildActivity(WallpaperTabActivity.class).setup().get();
        LiveWallpaperTabView live = (LiveWallpaperTabView) tab.liveWallpaperView;
        // The live tab builds its adapter and loads its five items asynchronously, so both are
        // awaited.
        WallpaperPickerTest.until(() -> live.mAdapter != null && live.items.size() == 5);
        // The preferences where the live wallpaper's unpacked path is recorded; they must stay
        // empty after a failed download.
        SharedPreferences prefs = app.getSharedPreferences("live_wallpaper_shared_preferences", 0);

        // The "tide" download finishes without writing any preference or starting any activity,
        // which is the outcome the test expects of a broken package.
        live.mAdapter.onClick(bind(live.mAdapter, live.recyclerView, indexOf(live, "tide")).itemView.findViewById(R.id.iv_preview));
        WallpaperPickerTest.until(() -> live.mAdapter.downloadTask.getStatus() == android.os.AsyncTask.Status.FINISHED);
        assertTrue(prefs.getAll().isEmpty());
        assertNull(shadowOf(tab).getNextStartedActivity());

        live.mAdapter.onClick(bind(live.mAdapter, live.recyclerView, indexOf(live, "glow")).itemView.findViewById(R.id.iv_preview));
        // "glow" unpacks to a file whose path is stored under bezier_clock_wallpaper_path. The tab
        // then starts the live wallpaper change for BezierWallpaperService.
        WallpaperPickerTest.until(() -> prefs.contains("bezier_clock_wallpaper_path"));
        assertTrue(new File(prefs.getString("bezier_clock_wallpaper_path", null)).isFile());
        Intent apply = shadowOf(tab).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, apply.getAction());
        assertEquals(new ComponentName(app, BezierWallpaperService.class),
                apply.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }

    /**
     * Finds an item's position by name with a linear scan, throwing with the name if it is absent.
     * These items are wallpaper.store.WallpaperItem2, not the model.WallpaperItem2 used above.
     */
    static int indexOf(LiveWallpaperTabView live, String name) {
        for (int i = 0; i < live.items.size(); i++) {
            if (name.equals(((wallpaper.store.WallpaperItem2) live.items.get(i)).name)) {
                return i;
            }
        }
        throw new AssertionError(name);
    }

    @Test
    public void aVideoWallpaperIsDownloadedAndSet() throws Exception {
        WallpaperTabActivity tab = Robolectric.buildActivity(WallpaperTabActivity.class).setup().get();
        LiveWallpaperTabView live = (LiveWallpaperTabView) tab.liveWallpaperView;
        WallpaperPickerTest.until(() -> live.mAdapter != null && live.items.size() == 5);
        // "waves" is a video item, so the tap opens a preview screen instead of downloading.
        live.mAdapter.onClick(bind(live.mAdapter, live.recyclerView, indexOf(live, "waves")).itemView.findViewById(R.id.iv_preview));
        Intent preview = shadowOf(tab).getNextStartedActivity();
        assertEquals(VideoPreviewActivity.class.getName(), preview.getComponent().getClassName());

        VideoPreviewActivity video = Robolectric.buildActivity(VideoPreviewActivity.class, preview).setup().get();
        // The video is not ready before its download.
        assertFalse(video.videoReady);
        video.downloadButton.performClick();
        // The preview finishes once the download is done. It has then saved the file, stored its
        // path under video_path, and started the live wallpaper change for GardeLiaService.
        WallpaperPickerTest.until(video::isFinishing);
        assertTrue(new File(video.videoFilePath).isFile());
        assertEquals(video.videoFilePath,
                app.getSharedPreferences("video_path_name", 0).getString("video_path", null));
        Intent set = shadowOf(video).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, set.getAction());
        assertEquals(new ComponentName(app, GardeLiaService.class),
                set.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }
}
