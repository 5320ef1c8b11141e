package com.example.search;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.EngineStyleListener;
import app.core.HotDataLoader;
import app.core.SearchActivityRef;
import app.core.SearchKeyListener;
import app.core.SearchScrollListener;
import app.core.SearchViewHolder;
import app.core.VisibilityAnimatorListener;
import app.recent.HotWordAdapter;
import app.recent.RecentAppsAdapter;
import app.recent.SearchTipsAdapter;
import app.recent.SiteListAdapter;

import com.welrovan.sidebar.AppInfo2;

import databinding.HotWordBinder;
import databinding.RecentAppsBinder;
import databinding.SearchBinder;
import databinding.TopSitesBinder;

import feedback.FaqClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import launcher.launcher.note.R;

/**
 * The search screen, opened by Launcher.startSearch: the query field, the engine choice
 * (EngineStyleListener, saved as engine_style), Enter or the search button running the query on
 * that engine, and the cards in the order that the card manager saved (card/search_card_list):
 * recent apps, hot words and top sites. As a query is typed, the launchable apps whose label holds
 * it are the query's app tips, shown instead of the cards.
 */
public class SearchActivity extends AppCompatActivity {
    /**
     * Request code for the card manager; onActivityResult takes the new card list only under this
     * code.
     */
    static final int REQUEST_CARDS = 1;
    /** The values EngineStyleListener saves, their radio buttons and their query urls, in the same order. */
    static final String[] ENGINES = {"google", "bing", "yahoo", "yadex", "duckduckgo", "baidu"};
    /**
     * engineIndex() indexes ENGINES, ENGINE_BUTTONS and ENGINE_URLS alike, so the three arrays
     * must keep the same length and order.
     */
    static final int[] ENGINE_BUTTONS = {R.id.rb_1, R.id.rb_2, R.id.rb_3, R.id.rb_4, R.id.rb_5, R.id.rb_6};
    static final String[] ENGINE_URLS = {"https://www.google.com/search?q=", "https://www.bing.com/search?q=",
            "https://search.yahoo.com/search?p=", "https://yandex.com/search/?text=", "https://duckduckgo.com/?q=",
            "https://www.baidu.com/s?wd="};

    public SearchBinder binding;
    public SearchViewHolder searchViewHolder;
    public EditText searchInput;
    public ImageView engineImage;
    public SharedPreferences engineStylePrefs;
    /** The enabled cards' keys, in the order they show. */
    public ArrayList<String> cards;
    /** The typed query as the app tips match it, in any case; null before the first query. */
    public static Pattern pattern;
    public Context context;
    public Bundle extras;
    /** The chosen engine's name (engine_style). */
    public String searchEngine;
    public RecentAppsBinder recentAppsBinding;
    /** The hot-word card: its loading view, turned by loadingAnimator while the hot words load, and its list. */
    public HotWordBinder statusBinding;
    public ObjectAnimator loadingAnimator;
    public TopSitesBinder topSitesBinding;
    /** Hot words (HotWordInfo) and top sites (SiteItem), as HotDataLoader reads them from the cache or the network. */
    public ArrayList hotWords = new ArrayList();
    public ArrayList topSites = new ArrayList();
    public int hotWordCount;
    public RecyclerView.Adapter topSitesAdapter;
    public SearchTipsAdapter searchTipsAdapter;
    /** The launchable apps; the latest installed or updated first (the recent apps card shows the first ones). */
    public ArrayList<AppInfo2> apps = new ArrayList<>();
    public ArrayList<AppInfo2> recentApps = new ArrayList<>();
    public ArrayList<AppInfo2> searchTips = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        extras = getIntent().getExtras();
        binding = DataBindingUtil.setContentView(this, R.layout.search);
        searchViewHolder = new SearchViewHolder(findViewById(R.id.search_container));
        searchInput = searchViewHolder.searchInput;
        searchInput.setOnKeyListener(new SearchKeyListener(this));
        searchViewHolder.searchButton.setOnClickListener(v -> search());
        ((RecyclerView) searchViewHolder.searchResult).addOnScrollListener(new SearchScrollListener(this));

        engineImage = findViewById(R.id.top_search_style);
        RadioGroup engines = (RadioGroup) searchViewHolder.searchEngine;
        engineImage.setOnClickListener(v -> engines.setVisibility(engines.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        engines.setOnCheckedChangeListener(new EngineStyleListener(this));
        // The listener is set before this call, so EngineStyleListener also hears the restored
        // choice.
        engines.check(ENGINE_BUTTONS[engineIndex()]);
        searchEngine = ENGINES[engineIndex()];
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }
        });

        searchViewHolder.settingButton.setOnClickListener(v -> startActivityForResult(
                new Intent(this, CardManager.class).putStringArrayListExtra("list", cards), REQUEST_CARDS));
        String saved = getSharedPreferences("card", Context.MODE_PRIVATE).getString("search_card_list", null);
        // TextUtils.split keeps the empty piece after the last ';', so "recent;hot_word;hot_site;"
        // gives four keys, the last one "".
        cards = new ArrayList<>(Arrays.asList(TextUtils.split(saved == null ? "recent;hot_word;hot_site;" : saved, ";")));
        // The empty key must go, because showCards shows any key other than recent and hot_word as
        // the top-sites card.
        cards.remove("");
        LayoutInflater inflater = LayoutInflater.from(this);
        recentAppsBinding = DataBindingUtil.inflate(inflater, R.layout.recent_apps, searchViewHolder.cardContainer, false);
        statusBinding = DataBindingUtil.inflate(inflater, R.layout.hot_word, searchViewHolder.cardContainer, false);
        topSitesBinding = DataBindingUtil.inflate(inflater, R.layout.top_sites, searchViewHolder.cardContainer, false);
        binding.hotWordLayout = statusBinding.getRoot();
        // One turn of the loading view takes 800 ms and repeats until refreshViews cancels it.
        loadingAnimator = ObjectAnimator.ofFloat(statusBinding.loadingView, "rotation", 0f, 360f);
        loadingAnimator.setDuration(800);
        loadingAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // This needs the three card bindings inflated above.
        showCards();
        // This must run before the recent-apps list gets its adapter below, so recentApps is
        // already filled.
        loadApps();
        // The cards' and the app tips' lists; the hot words' comes with them (refreshViews).
        SiteListAdapter sites = new SiteListAdapter(this, topSites);
        sites.searchRef = new SearchActivityRef(this);
        topSitesAdapter = sites;
        showList(topSitesBinding.siteList, sites);
        showList(recentAppsBinding.appList, new RecentAppsAdapter(this, recentApps, false));
        searchTipsAdapter = new SearchTipsAdapter(searchTips, this, false);
        showList((RecyclerView) searchViewHolder.searchResult, searchTipsAdapter);
        searchViewHolder.deleteButton.setOnClickListener(new FaqClickListener(this, 1));
        // The hot words and top sites, from the cache or hotlist.example.
        task.BackgroundTaskRunner.execute(new HotDataLoader(this, 2));
    }

    void showList(RecyclerView list, RecyclerView.Adapter adapter) {
        // Every list on this screen is a four-column grid.
        list.setLayoutManager(new GridLayoutManager(this, 4));
        list.setAdapter(adapter);
    }

    int engineIndex() {
        // A saved name not in ENGINES gives -1, which becomes 0, the first engine.
        int index = Arrays.asList(ENGINES).indexOf(getSharedPreferences("engine_style", 0).getString("engine_style", ENGINES[0]));
        return Math.max(index, 0);
    }

    /** Puts the enabled cards into the card container, in order. */
    void showCards() {
        // A view can have only one parent, so the old cards must be taken out before they are
        // added again.
        searchViewHolder.cardContainer.removeAllViews();
        for (String key : cards) {
            // Each key may appear only once: adding the same card root twice throws
            // IllegalStateException.
            searchViewHolder.cardContainer.addView(key.equals("recent") ? recentAppsBinding.getRoot()
                    : key.equals("hot_word") ? statusBinding.getRoot() : topSitesBinding.getRoot());
        }
    }

    /** Lists the launchable apps but the launcher itself, the latest installed or updated first; the first eight are the recent apps. */
    void loadApps() {
        PackageManager pm = getPackageManager();
        // An app with several launcher activities gives several entries.
        List<ResolveInfo> infos = pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
        HashMap<AppInfo2, Long> updated = new HashMap<>();
        for (ResolveInfo info : infos) {
            // The launcher's own activities are never offered.
            if (info.activityInfo.packageName.equals(getPackageName())) {
                continue;
            }
            AppInfo2 app = new AppInfo2();
            app.label = String.valueOf(info.loadLabel(pm));
            app.icon = info.loadIcon(pm);
            app.intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName(info.activityInfo.packageName, info.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                updated.put(app, pm.getPackageInfo(info.activityInfo.packageName, 0).lastUpdateTime);
            } catch (PackageManager.NameNotFoundException e) {
                // Without package info the app counts as never updated, so it sorts last.
                updated.put(app, 0L);
            }
            apps.add(app);
        }
        // This sorts newest first: b's time is compared to a's.
        apps.sort((a, b) -> Long.compare(updated.get(b), updated.get(a)));
        // There are at most eight recent apps, or fewer when fewer apps exist.
        recentApps.addAll(apps.subList(0, Math.min(8, apps.size())));
    }

    /** The apps whose label holds the query become the app tips, shown instead of the cards; an empty query shows the cards again. */
    public void filter(String query) {
        // A query of only spaces counts as empty and shows the cards.
        query = query.trim();
        searchTips.clear();
        boolean empty = query.isEmpty();
        if (!empty) {
            // Pattern.quote makes characters such as "." or "+" match literally, so any typed text
            // compiles.
            pattern = Pattern.compile(Pattern.quote(query), Pattern.CASE_INSENSITIVE);
            for (AppInfo2 app : apps) {
                if (pattern.matcher(app.label).find()) {
                    searchTips.add(app);
                }
            }
        }
        binding.hintView.setVisibility(empty ? View.VISIBLE : View.GONE);
        // the results fade in and out; VisibilityAnimatorListener leaves them shown or gone at the end
        RecyclerView results = (RecyclerView) binding.resultView;
        // A running fade is stopped so that its end listener cannot undo the state set here.
        results.animate().cancel();
        // The results fade in from alpha 0 only when they were hidden; if they are already shown,
        // they keep their current alpha.
        if (!empty && results.getVisibility() != View.VISIBLE) {
            results.setAlpha(0f);
            results.setVisibility(View.VISIBLE);
        }
        results.animate().alpha(empty ? 0f : 1f).setDuration(150)
                .setListener(new VisibilityAnimatorListener(results, !empty));
        searchTipsAdapter.notifyDataSetChanged();
    }

    /** The hot words are in: the card stops loading and shows them. */
    public void refreshViews() {
        loadingAnimator.cancel();
        statusBinding.loadingView.setVisibility(View.GONE);
        statusBinding.contentView.setVisibility(View.VISIBLE);
        hotWordCount = hotWords.size();
        HotWordAdapter words = new HotWordAdapter(this, hotWords);
        words.listener = new SearchActivityRef(this);
        // Each call builds a new adapter over hotWords.
        showList(statusBinding.contentView, words);
    }

    /** Runs the typed query on the chosen engine; an empty query does nothing. */
    public void search() {
        // Spaces around the query are dropped; a query of only spaces counts as empty.
        String query = searchInput.getText().toString().trim();
        if (query.isEmpty()) {
            return;
        }
        try {
            // The engine is read from preferences at each search, not from searchEngine.
            // Uri.encode turns "a b&c" into "a%20b%26c", so the query stays one parameter.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ENGINE_URLS[engineIndex()] + Uri.encode(query))));
        } catch (ActivityNotFoundException e) {
            // With no app to open the page, the failure is only logged.
            e.printStackTrace();
        }
    }

    public static void hideKeyboard(SearchActivity activity) {
        View focus = activity.getCurrentFocus();
        // With no focused view there is no window token and no keyboard to hide.
        if (focus != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled card manager, or one that returns no data, leaves the cards as they were.
        if (requestCode == REQUEST_CARDS && resultCode == Activity.RESULT_OK && data != null) {
            cards = data.getStringArrayListExtra("list");
            showCards();
        }
    }
}
