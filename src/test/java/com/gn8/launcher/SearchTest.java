/*
 * Checks the search screen reached from the home screen's search widget: its recent-app, hot-word
 * and top-site cards, the engine choice, the card order and the app filter while typing.
 * openSearch is the shared way in. waitFor polls loads that run off the main thread, and row
 * forces a layout so that a list's view holders exist before they are tapped. Hot words and sites
 * come from the StoreServer, and the tests check both what a tap starts and what a later screen
 * reads back from cache or preferences. The last test calls the search module's
 * DataBinderMapperImpl directly with untagged and wrongly tagged views.
 */
package com.gn8.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.recent.SearchTipsAppViewHolder;

import com.example.search.CardManager;
import com.example.search.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import databinding.CardManagerBinder;
import databinding.RecentAppsBinder;
import databinding.SearchBinder;
import databinding.TopSitesBinder;

import launcher.launcher.note.R;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /** A tap on the home screen's search bar opens the search screen. */
    static SearchActivity openSearch() {
        // Installs the shared app set before the start so that the launcher loads it.
        LauncherTest.installApps(LauncherTest.APPS);
        Launcher launcher = LauncherTest.startLauncher();
        // The search bar is a widget here: it is picked by its label, then looked up where it was
        // placed and tapped.
        WidgetsTest.pickWidget(launcher, launcher.getString(R.string.search_widget_label));
        WidgetsTest.customWidgetAt(launcher, 0, 0, 1).findViewById(R.id.search_content).performClick();
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        // The search screen is built from the intent that the launcher started, so any extras it
        // carried reach it.
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    /** Idles the main thread until the loads that run off it are done. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of a 50 ms sleep, about ten seconds in all; the sleep gives background
        // threads real time, and the idle then runs what they posted to the paused main looper.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checks again after the loop, so a load that never finishes fails here rather than later.
        assertTrue(done.getAsBoolean());
    }

    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // A RecyclerView creates its rows only in layout, so without this measure and layout,
        // findViewHolderForAdapterPosition finds nothing; the raw ints act as MeasureSpecs with
        // mode UNSPECIFIED.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** The cards fill: a tap on a recent app starts it; the hot words and top sites come from hotlist.example and a
     * tap opens one's page; a second screen soon after reads them from the cache without asking again. */
    @Test
    public void theCardsShowTheRecentAppsAndTheServersHotWordsAndSites() throws Exception {
        SearchActivity search = openSearch();
        // The wait ends once three hot words and two top sites have arrived.
        waitFor(() -> search.hotWordCount == 3 && search.topSitesAdapter.getItemCount() == 2);
        // Comparing components rather than whole intents ignores any flags or extras on the
        // started intent.
        row(search.recentAppsBinding.appList, 0).itemView.performClick();
        assertEquals(search.recentApps.get(0).intent.getComponent(), shadowOf(search).getNextStartedActivity().getComponent());
        // The hot-word list is statusBinding.contentView; its first row opens the word's page as
        // the data string of the started intent.
        row(search.statusBinding.contentView, 0).itemView.performClick();
        assertEquals("http://hotlist.example/hot/aurora", shadowOf(search).getNextStartedActivity().getDataString());
        // The second top site is checked by its title text before the tap opens its page.
        RecyclerView.ViewHolder cnn = row(search.topSitesBinding.siteList, 1);
        assertEquals("CNN", ((TextView) cnn.itemView.findViewById(R.id.top_sites_title)).getText().toString());
        cnn.itemView.performClick();
        assertEquals("https://hotlist.example/sites/cnn", shadowOf(search).getNextStartedActivity().getDataString());

        // start() gives the running server whose recorded posts are counted; the sum over both
        // endpoints before the second screen opens is the baseline.
        storeserver.StoreServer server = storeserver.StoreServer.start();
        int asked = server.posted("hotlist.example/hot/gethotword.php").size()
                + server.posted("hotlist.example/hot/gethotsite.php").size();
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The second screen gets the same counts, and the unchanged post total shows it read them
        // from the cache that the first screen wrote.
        waitFor(() -> again.hotWordCount == 3 && again.topSitesAdapter.getItemCount() == 2);
        assertEquals(asked, server.posted("hotlist.example/hot/gethotword.php").size()
                + server.posted("hotlist.example/hot/gethotsite.php").size());
    }

    /** Hot words cached on another day are asked for again. */
    @Test
    public void hotWordsCachedOnAnotherDayAreFetchedAgain() throws Exception {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // Seeds the hot-word cache file with one word and stamps its time on a past day, so the
        // cache exists but is stale.
        com.weather.widget.FeedbackUtils.writeFile(app, "[{\"word\":\"Eclipse\",\"url\":\"//hotlist.example/e\"}]", "HotWord.txt");
        android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("hotwords_time", "2017-01-01 10:00:00").commit();
        SearchActivity search = openSearch();
        waitFor(() -> search.hotWordCount == 3);
        // The first word is the fetched one, not the cached Eclipse, so the stale cache was
        // replaced.
        assertEquals("Northern lights", ((com.example.search.model.HotWordInfo) search.hotWords.get(0)).word);
    }

    static List<String> cardTitles(SearchActivity search) {
        // Each card in card_container is a ViewGroup whose first child is its title TextView; the
        // casts fail if a card is laid out otherwise.
        ViewGroup container = search.findViewById(R.id.card_container);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            titles.add(((TextView) ((ViewGroup) container.getChildAt(i)).getChildAt(0)).getText().toString());
        }
        return titles;
    }

    @Test
    public void theChosenEngineIsKeptAndEnterRunsTheQueryOnIt() {
        SearchActivity search = openSearch();
        // The style button opens the engine panel; choosing rb_2 stores its key under engine_style
        // in the engine_style preference file.
        search.findViewById(R.id.top_search_style).performClick();
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_engine).getVisibility());
        search.findViewById(R.id.rb_2).performClick();
        assertEquals("bing", search.getSharedPreferences("engine_style", 0).getString("engine_style", null));

        // An empty query runs nothing; Enter runs the typed one on the chosen engine.
        TextView input = search.findViewById(R.id.top_content);
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertNull(shadowOf(search).getNextStartedActivity());
        // The typed text is trimmed and its inner space encoded: " red fox " becomes red%20fox in
        // the query.
        input.setText(" red fox ");
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Intent web = shadowOf(search).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://www.bing.com/search?q=red%20fox", web.getDataString());

        // The next search screen starts on the engine chosen last.
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The top_search button runs the query just as Enter does, on the engine read back from
        // preferences.
        again.<TextView>findViewById(R.id.top_content).setText("owl");
        again.findViewById(R.id.top_search).performClick();
        assertEquals("https://www.bing.com/search?q=owl", shadowOf(again).getNextStartedActivity().getDataString());
    }

    @Test
    public void theCardManagersOrderIsShownAndKept() {
        SearchActivity search = openSearch();
        // The default order, shown before any change.
        assertEquals(Arrays.asList("Recent apps", "Hot words", "Top sites"), cardTitles(search));
        // The screen and its cards are bound through the search module's mapper.
        assertTrue(search.binding instanceof SearchBinder);
        ViewGroup container = search.findViewById(R.id.card_container);
        // Each card's root carries its binding under the dataBinding tag, which is how the
        // concrete binder class is checked.
        assertTrue(container.getChildAt(0).getTag(R.id.dataBinding) instanceof RecentAppsBinder);
        assertTrue(container.getChildAt(2).getTag(R.id.dataBinding) instanceof TopSitesBinder);

        search.findViewById(R.id.top_search_setting).performClick();
        // The manager is started for a result and gets the current order as the list extra of card
        // keys.
        Intent intent = shadowOf(search).getNextStartedActivityForResult().intent;
        assertEquals(CardManager.class.getName(), intent.getComponent().getClassName());
        assertEquals(Arrays.asList("recent", "hot_word", "hot_site"), intent.getStringArrayListExtra("list"));

        // In the card manager the top sites go first and the hot words off.
        CardManager manager = Robolectric.buildActivity(CardManager.class, intent).setup().get();
        assertTrue(manager.binding instanceof CardManagerBinder);
        // Moving index 2 to the front gives hot_site, recent, hot_word; disabling index 2 then
        // turns the hot words off, which leaves Top sites, then Recent apps.
        manager.cards.add(0, manager.cards.remove(2));
        manager.cards.get(2).enabled = false;
        // The manager's result is read after finish and delivered to the search screen through
        // receiveResult.
        manager.finish();
        shadowOf(search).receiveResult(intent, Activity.RESULT_OK, shadowOf(manager).getResultIntent());
        assertEquals(Arrays.asList("Top sites", "Recent apps"), cardTitles(search));

        // A later search screen reads the saved order back.
        assertEquals(Arrays.asList("Top sites", "Recent apps"),
                cardTitles(Robolectric.buildActivity(SearchActivity.class).setup().get()));
    }

    /** Typing a query shows the apps whose label holds it, in any case, instead of the cards; clearing it brings the cards back. */
    @Test
    public void aTypedQueryFiltersTheApps() {
        SearchActivity search = openSearch();
        TextView input = search.findViewById(R.id.top_content);
        // The match ignores case: CA finds Camera, but neither Clock nor Music.
        input.setText("CA");
        List<String> tips = new ArrayList<>();
        for (com.welrovan.sidebar.AppInfo2 app : search.searchTips) {
            tips.add(app.label);
        }
        assertTrue(tips.contains("Camera"));
        assertTrue(!tips.contains("Clock") && !tips.contains("Music"));
        // While tips show, the result list is visible and the home cards are gone.
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_result).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.home).getVisibility());
        // A tap on a tip starts its app.
        ((SearchTipsAppViewHolder) row(search.findViewById(R.id.search_result), tips.indexOf("Camera"))).iconButton.performClick();
        // The tip is found by its label's index in searchTips, and its icon button starts Camera's
        // main activity.
        assertEquals(new ComponentName("com.example.camera", "com.example.camera.MainActivity"),
                shadowOf(search).getNextStartedActivity().getComponent());

        // After 200 ms the fade-in has ended at full alpha.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(1f, search.findViewById(R.id.search_result).getAlpha(), 0f);

        // A blank query empties the tips at once and shows the cards, but the result list goes
        // only after its fade.
        input.setText(" ");
        assertTrue(search.searchTips.isEmpty());
        assertEquals(View.VISIBLE, search.findViewById(R.id.home).getVisibility());
        // the results fade out, then are gone
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.GONE, search.findViewById(R.id.search_result).getVisibility());
        // The clear button empties the query.
        input.setText("ma");
        // The delete button clears the field, and the cards show again just as for a blank query.
        search.findViewById(R.id.top_search_delete).performClick();
        assertEquals("", input.getText().toString());
        assertEquals(View.VISIBLE, search.findViewById(R.id.home).getVisibility());
    }

    /** The search module's mapper refuses a bound layout whose root has no tag or another layout's tag. */
    @Test
    public void theSearchMapperRefusesAWrongTag() {
        com.example.search.DataBinderMapperImpl mapper = new com.example.search.DataBinderMapperImpl();
        View view = new View(org.robolectric.RuntimeEnvironment.getApplication());
        // For this layout the mapper gives null rather than an error, even with an untagged view.
        assertNull(mapper.getDataBinder(null, view, R.layout.card_manager_item));
        // AssertionError is an Error, not a RuntimeException, so the catch below cannot swallow it
        // if no exception is thrown.
        try {
            mapper.getDataBinder(null, view, R.layout.search);
            throw new AssertionError("no tag taken");
        } catch (RuntimeException expected) {
            assertEquals("view must have a tag", expected.getMessage());
        }
        // A tag that names another layout is refused with IllegalArgumentException.
        view.setTag("layout/hot_word_0");
        try {
            mapper.getDataBinder(null, view, R.layout.search);
            throw new AssertionError("another layout's tag taken");
        } catch (IllegalArgumentException expected) {
        }
    }
}
