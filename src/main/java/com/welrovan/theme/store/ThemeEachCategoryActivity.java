/*
 * Lists the store themes of one category, named by the "wallpaper_data" extra, in a grid. In
 * onCreate, loadThemes synchronously parses the cached store config into themes, and a
 * ThemeListAdapter is then built over that list. A receiver for theme installed and uninstalled
 * actions is registered last. onDestroy clears the list, releases the adapter and unregisters the
 * receiver.
 */
package com.welrovan.theme.store;

import model.ThemeItem;
import app.store.task.ThemeListAdapter;

import android.app.ProgressDialog;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.welrovan.theme.store.config.ThemeConfigService;
import com.weather.widget.ThemeBroadcastReceiver;

import res.IconTheme;
import themefile.ThemeFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Random;

import launcher.launcher.note.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class ThemeEachCategoryActivity extends AppCompatActivity implements View.OnClickListener {
    public static final int DEFAULT_INT = 0;
    /**
     * The last config text read; it stays null when loading failed.
     */
    public String configJson;
    public String categoryName;
    public TextView titleText;
    public ThemeBroadcastReceiver receiver;
    public ThemeListAdapter adapter;
    public LinearLayout finishButton;
    public ProgressDialog loadingDialog;
    public final Handler handler = new Handler();
    public GridView gridView;
    public ArrayList themes;
    /**
     * Running position given to each kept theme across both config arrays; loadThemes never resets
     * it.
     */
    public int nextThemeIndex = 0;

    @Override
    public void onClick(View onClickEvent) {
        if (onClickEvent.getId() == R.id.finish_icon) {
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        ThemeFileUtils.init();
        super.onCreate(bundle);
        setContentView(R.layout.theme_each_category_activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorAccent));
        }
        finishButton = findViewById(R.id.finish_icon);
        titleText = findViewById(R.id.wallpaper_each_category_title_text);
        gridView = findViewById(R.id.photo_grid);
        // This extra is the category name compared against each theme's first category.
        categoryName = (String) getIntent().getSerializableExtra("wallpaper_data");
        titleText.setText(categoryName);
        // Themes are loaded before the adapter is created over the same list object.
        loadThemes();
        finishButton.setOnClickListener(this);
        // Any earlier adapter is released before it is replaced; on a first create there is none.
        ThemeListAdapter currentAdapter = this.adapter;
        if (currentAdapter != null) {
            currentAdapter.release();
        }
        this.adapter = new ThemeListAdapter(this, themes);
        gridView.setNumColumns(getResources().getInteger(R.integer.theme_grid_columns_online));
        gridView.setAdapter(adapter);
        // Registered as not exported, so only broadcasts from this app reach the receiver.
        receiver = new ThemeBroadcastReceiver(this, 4);
        IntentFilter intentFilter = new IntentFilter("com.welrovan.themeaction_uninstalled_theme");
        intentFilter.addAction("com.welrovan.themeaction_installed_theme");
        ContextCompat.registerReceiver(
                this,
                receiver,
                intentFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * An existing list is cleared in place rather than replaced, so anything already holding it
     * sees the new contents.
     */
    public final void loadThemes() {
        ArrayList list = this.themes;
        if (list != null) {
            list.clear();
        } else {
            this.themes = new ArrayList();
        }
        this.configJson = null;
        // Any failure while loading the config leaves configJson null and the list empty.
        try {
            String loadfromCacheOnly = ThemeConfigService.loadConfig();
            this.configJson = loadfromCacheOnly;
        } catch (Exception e) {
        }

        if (configJson != null) {
            ArrayList items = new ArrayList();
            try {

                JSONObject rootObject = new JSONObject(configJson);
                // "layer_themes" is optional and parsed first, then the required "themes" array. A
                // missing "themes", or a missing "category_name" in any item, throws and is caught
                // below. That leaves the list empty, because category filtering only runs after
                // both arrays are parsed.
                JSONArray bannersArray = rootObject.optJSONArray("layer_themes");
                if (bannersArray != null && bannersArray.length() > 0) {
                    for (int i = 0; i < bannersArray.length(); i++) {
                        JSONObject themeJsonObject = bannersArray.getJSONObject(i);
                        ThemeItem themeItem = new ThemeItem();
                        ArrayList categoryNames = themeItem.categories;
                        ArrayList mpreviews = themeItem.previews;
                        themeItem.name = themeJsonObject.optString("theme_name");
                        themeItem.themeDir = ThemeFileUtils.themeDir;
                        themeItem.zipSize = themeJsonObject.optDouble("zip_size");
                        themeItem.themeId = themeJsonObject.optInt("theme_id");
                        themeItem.likeCount = themeJsonObject.optInt("theme_like");
                        // prime_tag 1 marks a theme as prime, and one fixed host package marks
                        // every theme prime.
                        themeItem.isPrime = themeJsonObject.optInt("prime_tag") == 1;
                        if ("launcher.mi.launcher.v2".equals(getPackageName())) {
                            themeItem.isPrime = true;
                        }
                        mpreviews.clear();
                        JSONArray previewsJsonArray = themeJsonObject.optJSONArray("theme_preview");
                        if (previewsJsonArray != null) {
                            for (int j = 0; j < previewsJsonArray.length(); j++) {
                                String previewUrl = previewsJsonArray.getString(j);
                                int defaultIndex = IconTheme.defaultIndex;
                                // Uri.encode keeps the listed characters as they are and
                                // percent-encodes the rest; for example, a space becomes %20.
                                mpreviews.add(Uri.encode(previewUrl, "-![.:/,%?&=]"));
                            }
                        }

                        if (!mpreviews.isEmpty()) {
                            // An empty preview array leaves the preview URL unset.
                            themeItem.previewUrl = (String) mpreviews.get(0);
                        }
                        categoryNames.clear();
                        JSONArray categoryNamesJsonArray = themeJsonObject.getJSONArray("category_name");
                        for (int k = 0; k < categoryNamesJsonArray.length(); k++) {
                            categoryNames.add(categoryNamesJsonArray.getString(k));
                        }
                        if (!categoryNames.isEmpty()) {
                            // Only the first category name goes into category, and that is the
                            // value the filter below compares.
                            themeItem.category = (String) categoryNames.get(0);
                        }
                        themeItem.newHotTag = themeJsonObject.optInt("new_hot_tag");
                        String encodedZipUrl = themeJsonObject.optString("zip_url");
                        int defaultIndex = IconTheme.defaultIndex;
                        themeItem.zipUrl = Uri.encode(encodedZipUrl, "-![.:/,%?&=]");
                        themeItem.downloadable = true;
                        themeItem.packageName = "com.welrovan.theme." + themeItem.name;
                        // The folder name is the part after the 19-character "com.welrovan.theme."
                        // prefix, i.e. the theme name; already-downloaded themes are skipped.
                        if (new File(themeItem.themeDir + themeItem.packageName.substring(19)).exists()) {
                            continue;
                        }
                        // Skipped themes take no number: with three layer themes kept, the first
                        // kept entry of "themes" gets position 3.
                        themeItem.position = nextThemeIndex++;
                        items.add(themeItem);
                    }
                }
                JSONArray themesArray = rootObject.getJSONArray("themes");
                for (int i = 0; i < themesArray.length(); i++) {
                    JSONObject themeJsonObject = themesArray.getJSONObject(i);
                    ThemeItem themeItem = new ThemeItem();
                    ArrayList categoryNames = themeItem.categories;
                    ArrayList mpreviews = themeItem.previews;
                    themeItem.name = themeJsonObject.optString("theme_name");
                    themeItem.themeDir = ThemeFileUtils.themeDir;
                    themeItem.zipSize = themeJsonObject.optDouble("zip_size");
                    themeItem.themeId = themeJsonObject.optInt("theme_id");
                    themeItem.likeCount = themeJsonObject.optInt("theme_like");
                    themeItem.isPrime = themeJsonObject.optInt("prime_tag") == 1;
                    if ("launcher.mi.launcher.v2".equals(getPackageName())) {
                        themeItem.isPrime = true;
                    }
                    mpreviews.clear();
                    JSONArray previewsJsonArray = themeJsonObject.optJSONArray("theme_preview");
                    if (previewsJsonArray != null) {
                        for (int j = 0; j < previewsJsonArray.length(); j++) {
                            String previewUrl = previewsJsonArray.getString(j);
                            int defaultIndex = IconTheme.defaultIndex;
                            mpreviews.add(Uri.encode(previewUrl, "-![.:/,%?&=]"));
                        }
                    }

                    if (!mpreviews.isEmpty()) {
                        themeItem.previewUrl = (String) mpreviews.get(0);
                    }
                    categoryNames.clear();
                    JSONArray categoryNamesJsonArray = themeJsonObject.getJSONArray("category_name");
                    for (int k = 0; k < categoryNamesJsonArray.length(); k++) {
                        categoryNames.add(categoryNamesJsonArray.getString(k));
                    }
                    if (!categoryNames.isEmpty()) {
                        themeItem.category = (String) categoryNames.get(0);
                    }
                    themeItem.newHotTag = themeJsonObject.optInt("new_hot_tag");
                    String encodedZipUrl = themeJsonObject.optString("zip_url");
                    int defaultIndex = IconTheme.defaultIndex;
                    themeItem.zipUrl = Uri.encode(encodedZipUrl, "-![.:/,%?&=]");
                    themeItem.downloadable = true;
                    themeItem.packageName = "com.welrovan.theme." + themeItem.name;
                    if (new File(themeItem.themeDir + themeItem.packageName.substring(19)).exists()) {
                        continue;
                    }
                    themeItem.position = nextThemeIndex++;
                    items.add(themeItem);
                }
                Iterator i = items.iterator();
                while (i.hasNext()) {
                    ThemeItem t = (ThemeItem) i.next();
                    // Matching ignores case and trims only the extra, so an extra of " Cute "
                    // matches a first category of "cute", while a category with stray spaces does
                    // not match.
                    if (t.category != null && t.category.equalsIgnoreCase(this.categoryName.trim())) {
                        themes.add(t);
                    }
                }
                // nextInt(4) returns 0 one time in four on average, so the order is shuffled on
                // about a quarter of the loads.
                if (new Random().nextInt(4) == 0) {
                    Collections.shuffle(themes);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The list is cleared and the adapter released before the receiver registered in onCreate
        // is unregistered.
        ArrayList list = this.themes;
        if (list != null) {
            list.clear();
        }
        ThemeListAdapter currentAdapter = this.adapter;
        if (currentAdapter != null) {
            currentAdapter.release();
        }
        unregisterReceiver(receiver);
    }
}
