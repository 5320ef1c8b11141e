/*
 * Lists downloadable themes and lets the user narrow them by tag labels. `onCreate` asks
 * `ThemeConfigService` to fetch config and then, on the same thread, parses the tag groups and
 * theme list from JSON it reads back from that service. It builds a theme grid and a horizontal
 * bar of selected tags, and starts a background `HandlerThread` whose handler receives filter
 * messages. `themeItems` is the list the grid adapter is given, while `allThemes` keeps the full
 * unfiltered set that `onClick` restores when a selected tag is removed. `onDestroy` clears
 * `themeItems`, quits the thread and unregisters the receiver that `onCreate` registered.
 */
package com.welrovan.theme.store;

import app.launcher.ui.ClickListener;
import app.launcher.ui.EventReceiver;
import app.store.task.WindowAlphaHandler;
import feedback.FeedbackLoadTask;
import feedback.MessageDispatchHandler;
import com.welrovan.sidebar.BatteryClickListener;
import app.store.task.ThemeListAdapter;
import adapter.ThemeLabelAdapter;
import model.ThemeItem;
import themefile.ThemeFileUtils;
import util.ThemeUtils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.theme.store.config.ThemeConfigService;
import com.welrovan.theme.store.util.FlowLayout;

import java.io.File;
import java.util.ArrayList;

import launcher.launcher.note.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewThemeTabActivity extends AppCompatActivity implements View.OnClickListener {
    public static final int DEFAULT_FLAG = 0;
    public String selectedShape;
    public String selectedStyle;
    public String selectedLife;
    public String selectedColor;
    public LinearLayout rootLayout;
    public RecyclerView labelRecycler;
    public LinearLayout labelLayout;
    public ImageView filterIcon;
    public GridView themeGrid;
    public ObjectAnimator scaleXAnimator;
    public ObjectAnimator scaleYAnimator;
    public ArrayList styleTags;
    public ArrayList shapeTags;
    public ArrayList colorTags;
    public ArrayList lifeTags;
    public ArrayList selectedTags;
    public ThemeLabelAdapter labelAdapter;
    public ThemeListAdapter gridAdapter;
    public LinearLayout noResultLayout;
    /**
     * Running position counter that is only ever incremented. It is not reset when `loadThemeList`
     * runs again, so positions keep rising across reloads.
     */
    public int labelCounter = 0;
    public ArrayList themeItems;
    public ArrayList allThemes;
    public EventReceiver labelReceiver;
    public final MessageDispatchHandler filterClickListener = new MessageDispatchHandler(this, 2);
    public HandlerThread filterThread;
    public FeedbackLoadTask filterHandler;
    public final WindowAlphaHandler themeRefreshListener = new WindowAlphaHandler(this);

    /**
     * Keeps the array order; an empty `JSONArray` yields an empty list.
     */
    public static ArrayList parseStringArray(JSONArray arr) throws JSONException {
        ArrayList<String> result = new ArrayList<String>();
        for (int i = 0; i < arr.length(); i++) {
            String item = arr.getString(i);
            result.add(item);
        }
        return result;
    }

    /**
     * If the service throws or returns null, this returns early and leaves the four tag lists as
     * they were (empty after `onCreate`).
     */
    public final void loadThemeConfig() {
        String content = null;
        try {
            content = ThemeConfigService.getThemeLabels();
        } catch (Exception e) {
        }
        if (content == null) {
            return;
        }

        try {
            JSONObject json = new JSONObject(content);
            JSONObject data = json.getJSONObject("data");

            // All four arrays are fetched before any field is assigned. If any key is missing, the
            // `JSONException` leaves every tag list unchanged instead of updating only some of
            // them.
            JSONArray style = data.getJSONArray("Style");
            JSONArray shape = data.getJSONArray("Shape");
            JSONArray color = data.getJSONArray("Color");
            JSONArray life = data.getJSONArray("Life");
            styleTags = parseStringArray(style);
            shapeTags = parseStringArray(shape);
            colorTags = parseStringArray(color);
            lifeTags = parseStringArray(life);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses both theme arrays into a local list and appends to `themeItems` only after both loops
     * finish. A parse failure anywhere therefore leaves `themeItems` empty (it was cleared first)
     * and `allThemes` untouched.
     */
    public final void loadThemeList() {
        ThemeItem localItem;
        if (themeItems.size() != 0) {
            themeItems.clear();
        }

        String themeString = null;
        try {
            themeString = ThemeConfigService.getThemeList();
        } catch (Exception e) {
        }
        if (themeString == null) {
            return;
        }

        try {
            JSONObject json = new JSONObject(themeString);
            //layer theme
            JSONArray layerThemes = json.optJSONArray("layer_themes");
            ArrayList<ThemeItem> list = new ArrayList<ThemeItem>();
            if (layerThemes != null && layerThemes.length() > 0) {
                for (int j = 0; j < layerThemes.length(); ++j) {

                    JSONObject theme = layerThemes.getJSONObject(j);
                    ThemeItem localTheme = new ThemeItem();
                    ArrayList categories = localTheme.categories;
                    ArrayList tags = localTheme.tagList;
                    ArrayList previewList = localTheme.previews;
                    localTheme.name = theme.optString("theme_name", "");
                    localTheme.themeDir = ThemeFileUtils.themeDir;
                    localTheme.themeId = theme.optInt("theme_id");
                    localTheme.likeCount = theme.optInt("theme_like");
                    localTheme.zipSize = theme.optDouble("zip_size");
                    // Only a "prime_tag" of exactly 1 sets `isPrime`; a missing key reads as 0.
                    localTheme.isPrime = theme.optInt("prime_tag") == 1;
                    // When the running app's package name equals this specific ID, every theme is
                    // marked prime regardless of the tag.
                    if (this.getPackageName().equals("launcher.mi.launcher.v2")) {
                        localTheme.isPrime = true;
                    }

                    previewList.clear();
                    JSONArray previews = theme.optJSONArray("theme_preview");
                    String strUrl;
                    if (previews != null) {
                        for (int i = 0; i < previews.length(); ++i) {
                            strUrl = previews.getString(i);
                            previewList.add(Uri.encode(strUrl, "-![.:/,%?&=]"));
                        }
                    }
                    // `previewUrl` takes the first preview; with no previews it keeps
                    // `ThemeItem`'s default.
                    if (previewList != null && !previewList.isEmpty()) {
                        localTheme.previewUrl = (String) previewList.get(0);
                    }

                    categories.clear();
                    JSONArray categoryArr = theme.getJSONArray("category_name");
                    for (int i = 0; i < categoryArr.length(); ++i) {
                        String categoryName = categoryArr.getString(i);
                        categories.add(categoryName);
                    }

                    if (categories != null && !categories.isEmpty()) {
                        // The first category becomes the item's primary category.
                        localTheme.category = (String) categories.get(0);
                    }

                    tags.clear();
                    JSONArray tagArr = theme.getJSONArray("tag_category");
                    for (int i = 0; i < tagArr.length(); ++i) {
                        String tagName = tagArr.getString(i);
                        tags.add(tagName);
                    }

                    localTheme.zipUrl = Uri.encode(theme.optString("zip_url", ""), "-![.:/,%?&=]");
                    localTheme.downloadable = true;
                    localTheme.packageName = "com.welrovan.theme." + localTheme.name;
                    // strip the "com.welrovan.theme." prefix
                    String name = localTheme.packageName.substring(19);
                    File file = new File(localTheme.themeDir + name);
                    if (!file.exists()) {
                        // Only themes with no folder under `themeDir` are listed. Each one gets
                        // the current counter value as its position before the counter is
                        // incremented, e.g. 0, 1, 2 for the first three.
                        localTheme.position = labelCounter++;
                        list.add(localTheme);
                    }
                }
            }

            // Unlike "layer_themes", "themes" is required: `getJSONArray` throws when it is
            // missing and the whole load ends in the catch.
            JSONArray themes = json.getJSONArray("themes");
            for (int i = 0; i < themes.length(); ++i) {
                JSONObject theme = themes.getJSONObject(i);
                localItem = new ThemeItem();
                ArrayList categories = localItem.categories;
                ArrayList tags = localItem.tagList;
                ArrayList previewList = localItem.previews;
                localItem.name = theme.optString("theme_name", "");
                localItem.themeDir = ThemeFileUtils.themeDir;
                localItem.themeId = theme.optInt("theme_id");
                localItem.likeCount = theme.optInt("theme_like");
                localItem.zipSize = theme.optDouble("zip_size");
                localItem.isPrime = theme.optInt("prime_tag") == 1;
                if (this.getPackageName().equals("launcher.mi.launcher.v2")) {
                    localItem.isPrime = true;
                }

                previewList.clear();
                JSONArray previews = theme.optJSONArray("theme_preview");
                String strUrl;
                if (previews != null) {
                    for (int j = 0; j < previews.length(); ++j) {
                        strUrl = previews.getString(j);
                        previewList.add(Uri.encode(strUrl, "-![.:/,%?&=]"));
                    }
                }
                if (previewList != null && !previewList.isEmpty()) {
                    localItem.previewUrl = (String) previewList.get(0);
                }

                categories.clear();
                JSONArray categoryArr = theme.getJSONArray("category_name");
                for (int j = 0; j < categoryArr.length(); ++j) {
                    String categoryName = categoryArr.getString(j);
                    categories.add(categoryName);
                }

                if (categories != null && !categories.isEmpty()) {
                    localItem.category = (String) categories.get(0);
                }

                tags.clear();
                JSONArray tagArr = theme.getJSONArray("tag_category");
                for (int j = 0; j < tagArr.length(); ++j) {
                    String tagName = tagArr.getString(j);
                    tags.add(tagName);
                }

                localItem.zipUrl = Uri.encode(theme.optString("zip_url", ""), "-![.:/,%?&=]");
                localItem.downloadable = true;
                localItem.packageName = "com.welrovan.theme." + localItem.name;
                // 19 is the length of the prefix prepended on the previous line, so this recovers
                // the theme name that is checked on disk.
                String name = localItem.packageName.substring(19);
                File file = new File(localItem.themeDir + name);
                if (!file.exists()) {
                    localItem.position = labelCounter++;
                    list.add(localItem);
                }
            }
            for (ThemeItem item : list) {
                themeItems.add(item);
            }
            // `allThemes` is refreshed as a full copy so that later filtering of `themeItems` can
            // be undone.
            allThemes.clear();
            allThemes.addAll(themeItems);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates one single-line `TextView` per entry of `textList` in `flowLayout`, replacing any
     * previous children. `flowLayout` must be non-null because labels are added to it
     * unconditionally. `selectText`, when given, must be a decimal child index.
     */
    public final void buildFilterLabels(ArrayList textList, FlowLayout flowLayout, String selectText) {

        int paddingLeft = (int) getResources().getDimension(R.dimen.new_theme_label_padding_left);
        int paddingTop = (int) getResources().getDimension(R.dimen.new_theme_label_padding_top);
        int margin = (int) getResources().getDimension(R.dimen.new_theme_label_margins);
        // -2 is `WRAP_CONTENT`. The single params object is shared by every label, with margins
        // only on the right and bottom to space them apart.
        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        params.setMargins(0, 0, margin, margin);
        if (flowLayout != null) {
            flowLayout.removeAllViews();
        }

        for (int i = 0; i < textList.size(); ++i) {
            TextView labelView = new TextView(this);
            labelView.setTextSize(14f);
            labelView.setText((CharSequence) textList.get(i));
            labelView.setMaxEms(10);
            labelView.setSingleLine();
            labelView.setTextColor(Color.rgb(66, 66, 66));
            labelView.setPadding(paddingLeft, paddingTop, paddingLeft, paddingTop);
            labelView.setLayoutParams(params);
            labelView.setBackgroundResource(R.drawable.new_theme_filter_selector);
            // Staggers the pop-in: label 0 animates for 600 ms, label 3 for 840 ms.
            int duration = i * 80 + 600;
            // With three evenly spaced values the label grows from 0 to full size in the first
            // half of the duration and then holds. The animator fields end up referring to the
            // last label's animators.
            this.scaleXAnimator = ObjectAnimator.ofFloat(labelView, "scaleX", new float[]{0f, 1f, 1f});
            this.scaleYAnimator = ObjectAnimator.ofFloat(labelView, "scaleY", new float[]{0f, 1f, 1f});
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(this.scaleXAnimator).with(this.scaleYAnimator);
            animatorSet.setDuration(((long) duration));
            animatorSet.start();
            // The listener receives the layout and this label's index, which matches the index
            // format `selectText` uses.
            labelView.setOnClickListener(new ClickListener(flowLayout, i, 1));
            flowLayout.addView(labelView);
        }

        if (selectText != null) {
            // `selectText` "2", for example, highlights the third label. A non-numeric value
            // throws `NumberFormatException`, and an index past the end gives a null view.
            TextView selectedView = (TextView) flowLayout.getChildAt(Integer.valueOf(selectText));
            selectedView.setSelected(true);
            selectedView.setTextColor(flowLayout.getResources().getColor(R.color.new_theme_primary_color));
        }
    }

    @Override
    public void onClick(View view) {
        // Only the delete icon is handled. Its tag must be an Integer index into `selectedTags`,
        // and the cast unboxes it.
        if (view.getId() == R.id.iv_new_theme_delete) {
            int position = (int) view.getTag();
            // `ArrayList.remove(int)` removes by position, not by value.
            this.selectedTags.remove(position);
            RecyclerView.Adapter adapter = labelAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // The grid list is first reset to every theme. With no tags left it is shown as-is;
            // otherwise a message with what 6 goes to the background handler for the remaining
            // tags.
            this.themeItems.clear();
            this.themeItems.addAll(this.allThemes);
            int labelCount = this.selectedTags.size();
            if (labelCount == 0) {
                this.themeGrid.setVisibility(View.VISIBLE);
                this.noResultLayout.setVisibility(View.GONE);
                this.labelLayout.setVisibility(View.GONE);
                BaseAdapter gridBaseAdapter = this.gridAdapter;
                if (gridBaseAdapter != null) {
                    gridBaseAdapter.notifyDataSetChanged();
                }
            } else {
                Message message = Message.obtain();
                message.what = 6;
                this.filterHandler.sendMessage(message);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_theme_tab_activity);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(this);
        // The stored version is passed to the service and defaults to 0 when nothing has been
        // saved.
        int version = preference.getInt("extra_theme_version", 0);
        Intent service = new Intent(this, ThemeConfigService.class);
        service.setAction("com.welrovan.theme.ACTION_GET_THEME_CONFIG");
        service.putExtra("extra_theme_version", version);
        startService(service);
        // The network check comes after `startService`, so the service request is sent even when
        // offline.
        if (!ThemeUtils.isNetworkConnected(getApplicationContext())) {
            ThemeFileUtils.makeToast(getApplicationContext(), R.string.network_error, Toast.LENGTH_LONG).show();
            this.finish();
        }

        WindowManager manager = getWindowManager();
        Display display = manager.getDefaultDisplay();
        DisplayMetrics size = new DisplayMetrics();
        display.getMetrics(size);
        int width = display.getWidth();
        int height = display.getHeight();
        Math.sqrt(((height * height + width * width)));
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(null);
        }

        // The lists are created before `loadThemeConfig` and `loadThemeList` run, so a failed load
        // leaves them empty rather than null.
        selectedTags = new ArrayList<>();
        colorTags = new ArrayList<>();
        shapeTags = new ArrayList<>();
        styleTags = new ArrayList<>();
        lifeTags = new ArrayList();
        if (themeItems != null) {
            themeItems.clear();
        } else {
            themeItems = new ArrayList<>();
        }
        if (allThemes != null) {
            allThemes.clear();
        } else {
            allThemes = new ArrayList<>();
        }
        // Both loads run on the calling thread immediately after `startService`, reading whatever
        // the service returns at that moment.
        loadThemeConfig();
        loadThemeList();

        rootLayout = (LinearLayout) findViewById(R.id.ll_new_theme_activity);
        labelRecycler = (RecyclerView) findViewById(R.id.rv_theme_label);
        labelLayout = (LinearLayout) findViewById(R.id.ll_label);
        filterIcon = (ImageView) findViewById(R.id.iv_theme_label_filter);
        themeGrid = (GridView) findViewById(R.id.grid_view);
        noResultLayout = (LinearLayout) findViewById(R.id.ll_theme_filter_no_result);
        // The adapter is given the same `themeItems` instance that `onClick` later clears and
        // refills before calling `notifyDataSetChanged`.
        gridAdapter = new ThemeListAdapter(this, themeItems);
        themeGrid.setNumColumns(getResources().getInteger(R.integer.theme_grid_columns_latest));
        themeGrid.setAdapter(gridAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        labelRecycler.setLayoutManager(linearLayoutManager);
        labelRecycler.setNestedScrollingEnabled(false);
        // This activity is passed as the click listener, which is how delete-icon clicks reach
        // `onClick`.
        labelAdapter = new ThemeLabelAdapter(this, selectedTags, this);
        labelRecycler.setAdapter(labelAdapter);
        filterIcon.setOnClickListener(new BatteryClickListener(this, 1));
        // The thread is started before `getLooper`, which blocks until the looper exists, so the
        // handler can bind to it.
        filterThread = new HandlerThread("themeFilterThread");
        filterThread.start();
        filterHandler = new FeedbackLoadTask(this, filterThread.getLooper());
        labelReceiver = new EventReceiver(this, 4);
        IntentFilter labelFilter = new IntentFilter(".action_theme_download_label");
        labelFilter.addAction("com.welrovan.themeaction_uninstalled_theme");
        // Registered without export, so only in-app broadcasts of these two actions reach
        // `labelReceiver`.
        ContextCompat.registerReceiver(this, labelReceiver, labelFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }


    @Override
    public final void onDestroy() {
        ArrayList themeItems = this.themeItems;
        if (themeItems != null) {
            themeItems.clear();
        }
        // `quit` stops the filter looper and drops any filter messages still queued.
        this.filterThread.quit();
        this.unregisterReceiver(labelReceiver);
        super.onDestroy();
    }
}
