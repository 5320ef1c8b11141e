/*
 * Runs one of two jobs as an AsyncTask, and the job is fixed by which constructor built it. In
 * mode 0 the background step does no work, and onPostExecute then builds the THEME, WALLPAPER and
 * MINE tabs of the hosting store activity on the UI thread, styles their radio buttons and selects
 * the starting tab from the launch intent. In mode 1 the background step downloads three remote
 * JSON configs (two of them through a first request whose "data" field holds the list's URL) and
 * joins them into one list. onPostExecute then shuffles that list and installs it in a
 * LiveWallpaperTabView reached through a CompositeHandler. The two modes share only the mode and
 * host fields and the screen-shape flags kept in ThemeUtils.
 */
package app.store.task;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.MineTabActivity;
import com.welrovan.theme.store.NewThemeTabActivity;
import com.welrovan.theme.store.ThemeTabActivity;
import com.welrovan.theme.store.WallpaperTabActivity;
import com.welrovan.theme.store.livewallpaper.LiveWallpaperTabView;

import app.core.CompositeHandler;
import themefile.ThemeFileUtils;
import v4.ThemeUtils;
import wallpaper.store.WallpaperAdapter;
import wallpaper.store.WallpaperItem2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import launcher.launcher.note.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both callbacks cast host by mode: a KKStoreTabHostActivity in mode 0 and a CompositeHandler in
 * mode 1. A host of the other type fails with a ClassCastException in onPostExecute.
 */
public final class WallpaperListTask extends AsyncTask {

    public final int mode; // 0 = set up the store tabs, 1 = load the live wallpaper list.

    /**
     * Public and not final, so a caller can attach the mode 1 handler after construction but
     * before execute.
     */
    public Object host;

    /**
     * Mode 0: the activity passed here is the one whose tabs and radio group onPostExecute
     * configures.
     */
    public WallpaperListTask(KKStoreTabHostActivity activity) {
        this.mode = 0;
        this.host = activity;
    }

    /**
     * Mode 1 starts with no host. onPostExecute skips the list hand-off while host is null, so
     * whoever runs this must set host to a CompositeHandler over the live wallpaper view first.
     */
    public WallpaperListTask() {
        this.mode = 1;
        this.host = null;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        switch (mode) {
            case 0: {
                Integer[] formatTab = (Integer[]) params;
                return Boolean.FALSE;
            }

            default: {
                Void[] jsonto = (Void[]) params;
                // Collects the three sources in a fixed order. Each source is parsed in its own
                // try block, so one failing feed does not stop the next from loading.
                List<WallpaperItem2> allItem = new ArrayList<WallpaperItem2>();
                List<WallpaperItem2> wpbuyList = new ArrayList<WallpaperItem2>();

                // Items are appended as each entry is parsed, so a failure keeps what came before
                // it. For example, if the third entry lacks "wallpaper_preview", getString throws,
                // the first two items stay and the rest are skipped.
                try {
                    Bundle bundle = new Bundle();
                    String str = ThemeFileUtils.request("https://store-server.example/wp/livewpcfg.php?p=livewp", bundle);
                    JSONObject js = new JSONObject(str);
                    String sps = js.getString("data");
                    String wpjs = ThemeFileUtils.request(sps, new Bundle());

                    JSONObject jswp = new JSONObject(wpjs);
                    // getInt throws if "config_version" is missing or not numeric, and that
                    // discards this whole source before any entry is read.
                    int config_version = jswp.getInt("config_version");
                    JSONArray dataArray = jswp.getJSONArray("data");
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject dataObject = dataArray.getJSONObject(i);
                        String wallpaper_name = dataObject.getString("wallpaper_name");
                        String wallpaper_type = dataObject.getString("wallpaper_type");
                        // Only this source takes the item type from the server; the other two fix
                        // it in code.
                        WallpaperItem2 wallpaper = new WallpaperItem2(wallpaper_type, wallpaper_name);
                        String wallpaper_url = dataObject.getString("wallpaper_url");
                        wallpaper.url = wallpaper_url;
                        String wallpaper_preview = dataObject.getString("wallpaper_preview");
                        wallpaper.previewUrl = wallpaper_preview;
                        wpbuyList.add(wallpaper);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Same two-step lookup as the first source, but done with raw HttpURLConnection
                // calls and 8-second connect and read timeouts.
                List<WallpaperItem2> waterripple = new ArrayList<WallpaperItem2>();
                HttpURLConnection connection = null;
                try {
                    URL url = new URL("https://store-server.example/wp/get_waterripple_wp.php");
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("GET");
                    connection.setReadTimeout(8000);
                    connection.setConnectTimeout(8000);
                    // For an HTTP error status this throws an IOException, which the catch below
                    // logs, leaving waterripple empty.
                    InputStream in = connection.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                    StringBuilder response = new StringBuilder();
                    String line;
                    // readLine drops line breaks, so the body is joined into one string. That is
                    // harmless for JSON, where line breaks are only whitespace between tokens.
                    while ((line = reader.readLine()) != null) {
                        response.append(line);
                    }

                    reader.close();
                    in.close();
                    // The first connection is closed here because the variable is reassigned
                    // below, and the finally block only disconnects whichever connection it holds
                    // last.
                    connection.disconnect();
                    line = response.toString();
                    JSONObject jsonObject = new JSONObject(line);
                    String jsurl = jsonObject.getString("data");

                    connection = (HttpURLConnection) new URL(jsurl).openConnection();
                    connection.setConnectTimeout(8000);
                    connection.setReadTimeout(8000);
                    connection.setRequestMethod("GET");
                    InputStream inputStream = connection.getInputStream();
                    BufferedReader reader1 = new BufferedReader(new InputStreamReader(inputStream));
                    StringBuilder result = new StringBuilder();
                    String result_;
                    while ((result_ = reader1.readLine()) != null) {
                        result.append(result_);
                    }

                    reader1.close();
                    inputStream.close();
                    connection.disconnect();

                    JSONObject jsObj = new JSONObject(result.toString());
                    String config_version = jsObj.getString("config_version");
                    JSONArray jsonArray = jsObj.getJSONArray("data");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        String wallpaper_name = jsonObject1.getString("wallpaper_name");
                        // Each entry from this feed is tagged as a water-ripple wallpaper,
                        // whatever the feed says.
                        String type = "type_water_ripple_wallpaper";
                        WallpaperItem2 rippleItem = new WallpaperItem2(type, wallpaper_name);
                        String url_3 = jsonObject1.getString("wallpaper_url");
                        rippleItem.url = url_3;
                        String imghd = jsonObject1.getString("wallpaper_preview");
                        rippleItem.previewUrl = imghd;
                        String size = jsonObject1.getString("wallpaper_size");

                        try {
                            // Converts a byte count to megabytes with two decimals, so 3145728
                            // becomes 3.00. A non-numeric size is caught and does not stop the
                            // item from being added.
                            double wpsize1 = Double.parseDouble(size);
                            wpsize1 = wpsize1 / 1024;
                            wpsize1 = wpsize1 / 1024;
                            String wpsize = String.format("%.2f", wpsize1);
                        } catch (Exception ignored) {
                        }

                        // The item is added even when the size could not be parsed.
                        waterripple.add(rippleItem);
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Covers the exception paths, where the current connection may still be open.
                    // On the normal path it repeats a disconnect already made.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }

                // A single request here, with no second lookup; the list sits under the top-level
                // "video_wallpapers" key.
                List<WallpaperItem2> videoList = new ArrayList<WallpaperItem2>();
                try {
                    Bundle bundle = new Bundle();
                    String response = ThemeFileUtils.request("https://store-server.example/videowp/getcfg.txt", bundle);
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray videoWallpapersArray = jsonObject.getJSONArray("video_wallpapers");
                    for (int i = 0; i < videoWallpapersArray.length(); i++) {
                        JSONObject videoObject = videoWallpapersArray.getJSONObject(i);
                        String videoName = videoObject.getString("video_name");
                        String type = "type_video_wallpaper";
                        WallpaperItem2 videoItem = new WallpaperItem2(type, videoName);
                        // getInt makes "video_views" required: a missing value aborts the
                        // remaining entries. The two URLs are read with optString, so a missing
                        // key there does not.
                        int video_views = videoObject.getInt("video_views");
                        videoItem.views = video_views;
                        String thumbnailUrl = videoObject.optString("thumbnail_url");
                        videoItem.previewUrl = thumbnailUrl;
                        String videoUrl = videoObject.optString("video_url");
                        videoItem.videoUrl = videoUrl;

                        // Uri.encode leaves letters, digits and the listed characters alone and
                        // percent-encodes the rest. A space in "my clip.jpg" becomes %20, while
                        // ":/?&=" and existing "%" escapes are kept, so an already encoded URL is
                        // not encoded twice.
                        videoItem.previewUrl = Uri.encode(videoItem.previewUrl, "-![.:/,%?&=]");
                        videoItem.videoUrl = Uri.encode(videoItem.videoUrl, "-![.:/,%?&=]");
                        videoList.add(videoItem);
                    }

                    // Puts the last config entry first. This runs only if the loop finishes; after
                    // a parse error the partial list keeps config order.
                    Collections.reverse(videoList);
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }

                allItem.addAll(wpbuyList);
                allItem.addAll(waterripple);
                allItem.addAll(videoList);
                // The list returned is an ArrayList, which the mode 1 branch of onPostExecute
                // casts to directly.
                return allItem;
            }
        }
    }

    @Override
    public final void onPostExecute(Object object) {
        switch (mode) {
            case 0: {
                super.onPostExecute((Boolean) object);
                KKStoreTabHostActivity activity = (KKStoreTabHostActivity) host;
                activity.toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
                // The requested tab name may be null; the selection step at the end treats null as
                // THEME.
                activity.currentTab = activity.getIntent().getStringExtra("EXTRA_TAB_STRING");
                // The child position defaults to 0 and is forwarded only to the tab named in
                // EXTRA_TAB_STRING.
                int currentThemeChildPos = activity.getIntent().getIntExtra("EXTRA_TAB_CHILD_STRING", 0);

                activity.tabHost = activity.getTabHost();
                activity.tabHost.getTabWidget().setStripEnabled(false);

                // Package names containing "model" get NewThemeTabActivity, which receives no
                // child position even when THEME was requested.
                if (activity.getPackageName().contains("model")) {
                    activity.tabHost.addTab(activity.tabHost.newTabSpec("THEME").setIndicator("THEME").setContent(new Intent(activity, NewThemeTabActivity.class)));
                } else {
                    Intent themeIntent = new Intent(activity, ThemeTabActivity.class);
                    if (TextUtils.equals("THEME", activity.currentTab)) {
                        themeIntent.putExtra("EXTRA_CURRENT_THEME", currentThemeChildPos);
                    }
                    activity.tabHost.addTab(activity.tabHost.newTabSpec("THEME").setIndicator("THEME").setContent(themeIntent));
                }

                Intent wallpapersIntent = new Intent(activity, WallpaperTabActivity.class);
                if (TextUtils.equals("WALLPAPER", activity.currentTab)) {
                    wallpapersIntent.putExtra("EXTRA_CURRENT_THEME", currentThemeChildPos);
                }
                activity.tabHost.addTab(activity.tabHost.newTabSpec("WALLPAPER").setIndicator("WALLPAPER").setContent(wallpapersIntent));

                Intent localTabIntent = new Intent(activity, MineTabActivity.class);
                if (TextUtils.equals("MINE", activity.currentTab)) {
                    // MINE receives a fixed 1 instead of the child position from the intent.
                    localTabIntent.putExtra("EXTRA_CURRENT_THEME", 1);
                }
                activity.tabHost.addTab(activity.tabHost.newTabSpec("MINE").setIndicator("MINE").setContent(localTabIntent));

                activity.radioGroup = (RadioGroup) activity.findViewById(R.id.radio_group);

                // Detect a tall screen (aspect ratio >= 1.97) once; such screens get a taller tab bar.
                if (!ThemeUtils.screenChecked) {
                    // The flag is set before measuring, so the check runs once per process even
                    // when no WindowManager is available. Below Lollipop, isLongScreen stays
                    // false.
                    ThemeUtils.screenChecked = true;
                    ThemeUtils.isLongScreen = false;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        WindowManager windowManager = (WindowManager) activity.getSystemService("window");
                        if (windowManager != null) {
                            Display display = windowManager.getDefaultDisplay();
                            Point size = new Point();
                            display.getRealSize(size);
                            float shortSide;
                            float longSide;
                            if (size.x < size.y) {
                                shortSide = size.x;
                                longSide = size.y;
                            } else {
                                longSide = size.x;
                                shortSide = size.y;
                            }
                            // The long side is divided by the short side, so orientation does not
                            // matter. For example, 1080x2160 gives 2.0 and counts as tall, while
                            // 1080x1920 gives about 1.78 and does not.
                            if (longSide / shortSide >= 1.97F) {
                                ThemeUtils.isLongScreen = true;
                            }
                        }
                    }
                }
                if (ThemeUtils.isLongScreen) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.radioGroup.getLayoutParams();
                    params.height = (int) activity.getResources().getDimension(R.dimen.theme_tab_content_height);
                }

                // The listener is registered before the radioGroup.check calls at the end, so the
                // starting selection is delivered to it as well.
                activity.radioGroup.setOnCheckedChangeListener(new RadioCheckListener(this, 0));

                Resources res = activity.getResources();

                float iconSizeNew = res.getDimension(R.dimen.app_icon_size_new);
                float originDefaultSizeLarge = res.getDimension(R.dimen.app_icon_size_large_new);
                final int textPadding = ThemeUtils.dip2px(activity, 2.0f);
                // A ratio of two dimension resources that scales every tab icon; for example, 48
                // over 60 gives 0.8.
                activity.iconScale = iconSizeNew / originDefaultSizeLarge;

                RadioButton theme = (RadioButton) activity.findViewById(R.id.theme_tab);
                Drawable draw = res.getDrawable(R.drawable.theme_theme_tab_selector);
                // The winner style swaps in a different icon selector and a text-color selector.
                // If that XML fails to parse, the button keeps its default text color.
                if (activity.winnerStyle) {
                    draw = res.getDrawable(R.drawable.theme_theme_tab_selector_winner);
                    XmlResourceParser colors = activity.getResources().getXml(R.drawable.theme_theme_tab_textcolor_selector_winner);
                    try {
                        ColorStateList csl = ColorStateList.createFromXml(activity.getResources(), colors);
                        theme.setTextColor(csl);
                    } catch (Exception ignored) {
                    }
                } else {
                    // The cast requires the selector resource to inflate as a StateListDrawable,
                    // or it throws a ClassCastException here.
                    activity.applyTabTint((StateListDrawable) draw);
                }

                // The top edge is offset by textPadding while the bottom is the scaled height.
                // With a 60px icon, a 0.8 scale and a 4px padding, the bounds run from 4 to 48, so
                // the icon is drawn 44px tall.
                draw.setBounds(0, textPadding,
                        (int) (draw.getMinimumWidth() * activity.iconScale), (int) (draw.getMinimumHeight() * activity.iconScale));
                // setCompoundDrawables uses the bounds just set, unlike the intrinsic-bounds
                // variant, and places the icon above the label.
                theme.setCompoundDrawables(null, draw, null, null);

                // Same loading, styling and scaling as the theme tab, applied to the wallpaper
                // button.
                RadioButton wallpaper = (RadioButton) activity.findViewById(R.id.wallpaper_tab);
                Drawable wallpaperDraw = res.getDrawable(R.drawable.theme_wallpaper_tab_selector);
                if (activity.winnerStyle) {
                    wallpaperDraw = res.getDrawable(R.drawable.theme_wallpaper_tab_selector_winner);
                    XmlResourceParser colors = activity.getResources().getXml(R.drawable.theme_theme_tab_textcolor_selector_winner);
                    try {
                        ColorStateList csl = ColorStateList.createFromXml(activity.getResources(), colors);
                        wallpaper.setTextColor(csl);
                    } catch (Exception ignored) {
                    }
                } else {
                    activity.applyTabTint((StateListDrawable) wallpaperDraw);
                }
                wallpaperDraw.setBounds(0, textPadding,
                        (int) (wallpaperDraw.getMinimumWidth() * activity.iconScale), (int) (wallpaperDraw.getMinimumHeight() * activity.iconScale));
                wallpaper.setCompoundDrawables(null, wallpaperDraw, null, null);

                // Same steps again for the mine button. The winner style reuses the theme tab's
                // text-color selector for all three buttons.
                RadioButton mine = (RadioButton) activity.findViewById(R.id.mine_tab);
                Drawable mineDraw = res.getDrawable(R.drawable.theme_mine_tab_selector);
                if (activity.winnerStyle) {
                    mineDraw = res.getDrawable(R.drawable.theme_mine_tab_selector_winner);
                    XmlResourceParser colors = activity.getResources().getXml(R.drawable.theme_theme_tab_textcolor_selector_winner);
                    try {
                        ColorStateList csl = ColorStateList.createFromXml(activity.getResources(), colors);
                        mine.setTextColor(csl);
                    } catch (Exception ignored) {
                    }
                } else {
                    activity.applyTabTint((StateListDrawable) mineDraw);
                }
                mineDraw.setBounds(0, textPadding,
                        (int) (mineDraw.getMinimumWidth() * activity.iconScale), (int) (mineDraw.getMinimumHeight() * activity.iconScale));
                mine.setCompoundDrawables(null, mineDraw, null, null);

                // Checking a button here both highlights it and, through the listener set earlier,
                // reports the starting tab.
                if (activity.currentTab != null) {
                    if (TextUtils.equals(activity.currentTab, "WALLPAPER")) {
                        activity.radioGroup.check(R.id.wallpaper_tab);
                        activity.toolbar.setTitle(R.string.play_wallpaper_tab_title);
                    } else if (TextUtils.equals(activity.currentTab, "THEME")) {
                        activity.radioGroup.check(R.id.theme_tab);
                        activity.toolbar.setTitle(R.string.play_theme_tab_title);
                    } else {
                        // Any other non-null name, including "MINE", selects the mine tab and
                        // leaves the toolbar title unchanged.
                        activity.radioGroup.check(R.id.mine_tab);
                    }
                } else {
                    // With no tab requested, THEME is shown and titled as the default.
                    activity.radioGroup.check(R.id.theme_tab);
                    activity.toolbar.setTitle(R.string.play_theme_tab_title);
                }
                break;
            }

            default: {
                // Relies on doInBackground returning an ArrayList of WallpaperItem2.
                ArrayList<WallpaperItem2> wallpaperItemList = (ArrayList<WallpaperItem2>) object;
                super.onPostExecute(wallpaperItemList);
                CompositeHandler callback = (CompositeHandler) host;
                // A null host skips the hand-off, and the downloaded list is dropped.
                if (callback != null) {
                    LiveWallpaperTabView f = (LiveWallpaperTabView) callback.target;
                    f.items = wallpaperItemList;
                    if (wallpaperItemList.size() > 0) {
                        // Shuffles the list in place, so the grouping by source and the reversed
                        // video order from doInBackground do not reach the screen.
                        Collections.shuffle(f.items);
                    }
                    // A new adapter is built on every run, replacing any earlier one on the
                    // RecyclerView.
                    f.mAdapter = new WallpaperAdapter(f.getContext(), f.items);
                    f.recyclerView.setAdapter(f.mAdapter);
                }
                break;
            }
        }
    }

}
