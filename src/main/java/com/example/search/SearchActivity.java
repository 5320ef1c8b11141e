package com.example.search;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.core.EngineStyleListener;
import app.core.SearchKeyListener;
import app.core.SearchScrollListener;
import app.core.SearchViewHolder;

import databinding.SearchBinder;

import java.util.ArrayList;
import java.util.Arrays;

import launcher.launcher.note.R;

/**
 * The search screen, opened by Launcher.startSearch: the query field, the engine choice
 * (EngineStyleListener, saved as engine_style), Enter or the search button running the query on
 * that engine, and the cards in the order that the card manager saved (card/search_card_list).
 */
public class SearchActivity extends AppCompatActivity {
    static final int REQUEST_CARDS = 1;
    /** The values EngineStyleListener saves, their radio buttons and their query urls, in the same order. */
    static final String[] ENGINES = {"google", "bing", "yahoo", "yadex", "duckduckgo", "baidu"};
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        engines.check(ENGINE_BUTTONS[engineIndex()]);

        searchViewHolder.settingButton.setOnClickListener(v -> startActivityForResult(
                new Intent(this, CardManager.class).putStringArrayListExtra("list", cards), REQUEST_CARDS));
        String saved = getSharedPreferences("card", Context.MODE_PRIVATE).getString("search_card_list", null);
        cards = new ArrayList<>(Arrays.asList(TextUtils.split(saved == null ? "recent;hot_word;hot_site;" : saved, ";")));
        cards.remove("");
        showCards();
    }

    int engineIndex() {
        int index = Arrays.asList(ENGINES).indexOf(getSharedPreferences("engine_style", 0).getString("engine_style", ENGINES[0]));
        return Math.max(index, 0);
    }

    /** Puts the enabled cards into the card container, in order. */
    void showCards() {
        searchViewHolder.cardContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (String key : cards) {
            int layout = key.equals("recent") ? R.layout.recent_apps : key.equals("hot_word") ? R.layout.hot_word : R.layout.top_sites;
            DataBindingUtil.inflate(inflater, layout, searchViewHolder.cardContainer, true);
        }
    }

    /** Runs the typed query on the chosen engine; an empty query does nothing. */
    public void search() {
        String query = searchInput.getText().toString().trim();
        if (query.isEmpty()) {
            return;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ENGINE_URLS[engineIndex()] + Uri.encode(query))));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void hideKeyboard(SearchActivity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CARDS && resultCode == Activity.RESULT_OK && data != null) {
            cards = data.getStringArrayListExtra("list");
            showCards();
        }
    }
}
