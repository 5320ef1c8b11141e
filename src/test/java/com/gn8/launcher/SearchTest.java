package com.gn8.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.search.CardManager;
import com.example.search.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import databinding.CardManagerBinder;
import databinding.RecentAppsBinder;
import databinding.SearchBinder;
import databinding.TopSitesBinder;

import launcher.launcher.note.R;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /** A tap on the home screen's search bar opens the search screen. */
    static SearchActivity openSearch() {
        LauncherTest.installApps(LauncherTest.APPS);
        Launcher launcher = LauncherTest.startLauncher();
        WidgetsTest.pickWidget(launcher, launcher.getString(R.string.search_widget_label));
        WidgetsTest.customWidgetAt(launcher, 0, 0, 1).findViewById(R.id.search_content).performClick();
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    static List<String> cardTitles(SearchActivity search) {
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
        search.findViewById(R.id.top_search_style).performClick();
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_engine).getVisibility());
        search.findViewById(R.id.rb_2).performClick();
        assertEquals("bing", search.getSharedPreferences("engine_style", 0).getString("engine_style", null));

        // An empty query runs nothing; Enter runs the typed one on the chosen engine.
        TextView input = search.findViewById(R.id.top_content);
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertNull(shadowOf(search).getNextStartedActivity());
        input.setText(" red fox ");
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Intent web = shadowOf(search).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://www.bing.com/search?q=red%20fox", web.getDataString());

        // The next search screen starts on the engine chosen last.
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        again.<TextView>findViewById(R.id.top_content).setText("owl");
        again.findViewById(R.id.top_search).performClick();
        assertEquals("https://www.bing.com/search?q=owl", shadowOf(again).getNextStartedActivity().getDataString());
    }

    @Test
    public void theCardManagersOrderIsShownAndKept() {
        SearchActivity search = openSearch();
        assertEquals(Arrays.asList("Recent apps", "Hot words", "Top sites"), cardTitles(search));
        // The screen and its cards are bound through the search module's mapper.
        assertTrue(search.binding instanceof SearchBinder);
        ViewGroup container = search.findViewById(R.id.card_container);
        assertTrue(container.getChildAt(0).getTag(R.id.dataBinding) instanceof RecentAppsBinder);
        assertTrue(container.getChildAt(2).getTag(R.id.dataBinding) instanceof TopSitesBinder);

        search.findViewById(R.id.top_search_setting).performClick();
        Intent intent = shadowOf(search).getNextStartedActivityForResult().intent;
        assertEquals(CardManager.class.getName(), intent.getComponent().getClassName());
        assertEquals(Arrays.asList("recent", "hot_word", "hot_site"), intent.getStringArrayListExtra("list"));

        // In the card manager the top sites go first and the hot words off.
        CardManager manager = Robolectric.buildActivity(CardManager.class, intent).setup().get();
        assertTrue(manager.binding instanceof CardManagerBinder);
        manager.cards.add(0, manager.cards.remove(2));
        manager.cards.get(2).enabled = false;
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
        input.setText("CA");
        List<String> tips = new ArrayList<>();
        for (com.welrovan.sidebar.AppInfo2 app : search.searchTips) {
            tips.add(app.label);
        }
        assertTrue(tips.contains("Camera"));
        assertTrue(!tips.contains("Clock") && !tips.contains("Music"));
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_result).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.home).getVisibility());

        input.setText(" ");
        assertTrue(search.searchTips.isEmpty());
        assertEquals(View.VISIBLE, search.findViewById(R.id.home).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.search_result).getVisibility());
    }

    /** The search module's mapper refuses a bound layout whose root has no tag or another layout's tag. */
    @Test
    public void theSearchMapperRefusesAWrongTag() {
        com.example.search.DataBinderMapperImpl mapper = new com.example.search.DataBinderMapperImpl();
        View view = new View(org.robolectric.RuntimeEnvironment.getApplication());
        assertNull(mapper.getDataBinder(null, view, R.layout.card_manager_item));
        try {
            mapper.getDataBinder(null, view, R.layout.search);
            throw new AssertionError("no tag taken");
        } catch (RuntimeException expected) {
            assertEquals("view must have a tag", expected.getMessage());
        }
        view.setTag("layout/hot_word_0");
        try {
            mapper.getDataBinder(null, view, R.layout.search);
            throw new AssertionError("another layout's tag taken");
        } catch (IllegalArgumentException expected) {
        }
    }
}
