/*
 * Shows a horizontal, page-snapping carousel of wallpaper cards and tracks which one the user
 * picks. The cards are the built-in resource entries first, then the downloaded items appended
 * after them, and one selection index spans both lists. When the user settles on position 4 and no
 * downloaded cards are shown yet, the fragment either takes the items already in the shared static
 * list or joins a static listener set. addMoreWallpaperItems fetches a JSON config in the
 * background, parses up to five items into that shared list, and calls onAddMore on each waiting
 * fragment, which copies the items and notifies the adapter on the UI thread. A loading view stays
 * visible until a shared static flag turns true, checked once a second.
 */
package com.gn8.launcher.welcomeguide;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gn8.launcher.Utilities;
import com.gn8.launcher.databinding.WallpaperSelectItemLayoutBinding;
import com.gn8.launcher.databinding.WallpaperSelectLayoutBinding;
import com.google.android.material.imageview.ShapeableImageView;
import com.welrovan.sidebar.SettingsClickListener;
import com.liveeffectlib.wallpaper.WallpaperItem;
import com.parallax.compat.LiveWallpaperDisplayView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import launcher.launcher.note.R;

import analytics.AnalyticsLogger;
import task.BackgroundTaskRunner;
import network.HttpRequest;
import app.callback.Listener;

import org.json.JSONArray;
import org.json.JSONObject;

public class WallpaperSelectFragment extends Fragment implements MoreWallpaperItemReqListener {

    /**
     * Shared by every fragment instance and guarded by synchronizing on the list itself; it stays
     * empty until a download has been parsed, and addMoreWallpaperItems only fetches while it is
     * empty.
     */
    public static final ArrayList<WallpaperItem> sWallpaperItems = new ArrayList<>();
    /**
     * Fragments waiting for downloaded items, guarded by synchronizing on this set; the download
     * callback casts each entry to WallpaperSelectFragment before calling onAddMore.
     */
    private static final HashSet<MoreWallpaperItemReqListener> sListener = new HashSet<>();

    /**
     * Built-in cards, which always occupy adapter positions 0 to size-1.
     */
    private final ArrayList<WallpaperInfo> wallpaperInfoList = new ArrayList<>();
    /**
     * Downloaded cards, which occupy the adapter positions after the built-in cards.
     */
    private final ArrayList<WallpaperItem> wallpaperCfgInfoList = new ArrayList<>();
    private Adapter adapter;

    WallpaperSelectLayoutBinding binding;
    /**
     * Adapter position of the chosen card across both lists, or -1 while nothing is chosen.
     */
    private int selected = -1;

    private LiveWallpaperDisplayView displayView;
    /**
     * A one-element array, so the flag can change while the field stays final; checkProgress hides
     * the loading view once element 0 is true.
     */
    public static final Boolean[] wallpaperCopyState = {false};

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public WallpaperSelectFragment() {

    }

    /**
     * Re-posts itself on the loading view every 1000 ms until the flag is true, then hides the
     * view; polling stops once the fragment is no longer added, so a detached fragment does not
     * keep scheduling checks.
     */
    private void checkProgress() {
        if (wallpaperCopyState[0]) {
            binding.loading.setVisibility(View.GONE);
        } else {
            if (isAdded())
                binding.loading.postDelayed(() -> checkProgress(), 1000);
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public final static HashMap<String, WallpaperItem> wallpaperInfos = new HashMap<>();

    /**
     * Starts at most one fetch at a time only in the sense that it checks whether the shared list
     * is empty; the request runs through BackgroundTaskRunner, and the callback ignores an empty
     * body.
     */
    public static void addMoreWallpaperItems(Context context) {
        // nothing to do once the extra items have been loaded
        if (!AnalyticsLogger.isNotEmpty(sWallpaperItems)) {
            if (TextUtils.isEmpty("")) {
                Bundle bundle = new Bundle();
                Listener callback = new Listener() {
                    @Override
                    public final void back(String str) {
                        if (!TextUtils.isEmpty(str)) {
                            // The body is parsed into a local list first, so the shared lock is
                            // held only for the append and not for the JSON parsing.
                            final ArrayList<WallpaperItem> temp = new ArrayList<>();
                            parseWallpaperCfg(str, temp);
                            synchronized (sWallpaperItems) {
                                sWallpaperItems.addAll(temp);
                            }
                            // The scroll listener registers fragments under this same lock, so a
                            // fragment is never added to the set while it is being iterated.
                            synchronized (getListeners()) {
                                HashSet<MoreWallpaperItemReqListener> listeners = getListeners();
                                for (MoreWallpaperItemReqListener listener : listeners) {
                                    ((WallpaperSelectFragment) listener).onAddMore();
                                }
                            }
                        }
                    }
                };
                // The request is built with an empty Bundle, and the body it receives is delivered
                // to back().
                BackgroundTaskRunner.execute(new HttpRequest("https://config.example/wp/guide/parallax.txt", bundle, callback));
            } else {
                final ArrayList<WallpaperItem> temp = new ArrayList<>();
                parseWallpaperCfg("", temp);
                synchronized (sWallpaperItems) {
                    sWallpaperItems.addAll(temp);
                }
                synchronized (sListener) {
                    for (MoreWallpaperItemReqListener listener : sListener) {
                        ((WallpaperSelectFragment) listener).onAddMore();
                    }
                }

            }
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding must be set before the Adapter is built, because the Adapter constructor
        // reads binding.selectTheme to adjust its margin.
        binding = DataBindingUtil.inflate(inflater, R.layout.wallpaper_select_layout, container, false);
        wallpaperInfoList.clear();
        // Only on this build flag are the five built-in cards added; otherwise the carousel starts
        // with no cards until downloaded items arrive.
        if (Utilities.IS_PARALLAX_LAUNCHER) {
            wallpaperInfoList.add(new WallpaperInfo("Blue mountain", R.string.android_wallpaper_preview_name_1, R.drawable.wallpaper_preview_blue_mountain));
            wallpaperInfoList.add(new WallpaperInfo("Sunset mountains", R.string.android_wallpaper_preview_name_2, R.drawable.wallpaper_preview_sunset_mountains));
            wallpaperInfoList.add(new WallpaperInfo("Spring park", R.string.android_wallpaper_preview_name_3, R.drawable.wallpaper_preview_spring_park));
            wallpaperInfoList.add(new WallpaperInfo("Snowtown", R.string.android_wallpaper_preview_name_4, R.drawable.wallpaper_preview_snowtown));
            wallpaperInfoList.add(new WallpaperInfo("Glowing dee", R.string.android_wallpaper_preview_name_5, R.drawable.wallpaper_preview_glowing_dee));
        }
        // The Adapter constructor installs the layout manager, itself as the adapter, and the
        // spacing decoration on the RecyclerView.
        adapter = new Adapter(this, binding.selectRv);
        PagerSnapHelper helper = new PagerSnapHelper();
        // The snap helper centres one card per fling, and findSnapView below reports which card
        // that is.
        helper.attachToRecyclerView(binding.selectRv);
        binding.selectRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(@NonNull RecyclerView recyclerView, int i, int i1) {
                super.onScrolled(recyclerView, i, i1);
            }

            @Override
            public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The check runs only once scrolling has settled, so a fling that passes position
                // 4 without stopping there does not trigger a request.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View snapView = helper.findSnapView(recyclerView.getLayoutManager());
                    if (snapView != null) {
                        int pos = recyclerView.getChildAdapterPosition(snapView);
                        // Position 4 is the fifth card, which is the last built-in card when the
                        // five resource entries are present.
                        if (pos == 4) {
                            //request more item
                            if (getWallpaperCfgInfoList(WallpaperSelectFragment.this).size() == 0) {
                                synchronized (sWallpaperItems) {
                                    // The shared-list lock is held across this check and the
                                    // registration, so a download callback cannot append between
                                    // them and miss this fragment.
                                    if (AnalyticsLogger.isNotEmpty(sWallpaperItems)) {
                                        WallpaperSelectFragment.this.onAddMore();
                                    } else {
                                        synchronized (getListeners()) {
                                            getListeners().add(WallpaperSelectFragment.this);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
        // The host activity must implement View.OnClickListener; otherwise this cast throws
        // ClassCastException.
        View.OnClickListener gotoListener = (View.OnClickListener) getActivity();
        binding.themeSelectGoto.setOnClickListener(gotoListener);
        binding.styleToast.setOnClickListener(new SettingsClickListener(this, 3));
        // Starts polling the copy flag as soon as the view exists.
        checkProgress();
        return binding.getRoot();
    }

    /**
     * Maps the selection index onto the combined order: with 5 built-in cards, selected 6 returns
     * downloaded item 1. The result is a WallpaperInfo or a WallpaperItem, and it is null when
     * nothing is selected or the index is past both lists.
     */
    public final Object getWallpaperSelected() {
        if (selected < 0) return null;
        if (selected < wallpaperInfoList.size()) {
            return wallpaperInfoList.get(selected);
        } else if ((selected - wallpaperInfoList.size() < wallpaperCfgInfoList.size())) {
            return wallpaperCfgInfoList.get(selected - wallpaperInfoList.size());
        }
        return null;
    }

    /**
     * Stores the preview view supplied by the caller.
     */
    public final void setPreviewView(LiveWallpaperDisplayView displayView) {
        this.displayView = displayView;
    }

    /**
     * This can run on the background thread that delivers the download callback. The items are
     * copied under the shared lock, and the list is changed and the adapter notified on the UI
     * thread. If the fragment is detached, the items are still copied and the notify is skipped.
     */
    public final void onAddMore() {
        final ArrayList<WallpaperItem> items;
        synchronized (sWallpaperItems) {
            items = new ArrayList<>(sWallpaperItems);
        }
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                wallpaperCfgInfoList.addAll(items);
                notifyWallpaperListChanged(this);
            });
        } else {
            synchronized (wallpaperCfgInfoList) {
                wallpaperCfgInfoList.addAll(items);
            }
        }
    }


    /**
     * Static access to the listener set, used by the download callback and the scroll listener,
     * which synchronize on what it returns.
     */
    final static HashSet<MoreWallpaperItemReqListener> getListeners() {
        return sListener;
    }

    /**
     * Appends to out and never clears it. A missing name, url or preview, or any other JSON error,
     * ends parsing silently, but items already added are kept.
     */
    public static void parseWallpaperCfg(String str, ArrayList<WallpaperItem> out) {
        try {
            JSONArray arr = new JSONArray(str);
            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = arr.getJSONObject(i);
                String name = obj.getString("name");
                WallpaperItem item = new WallpaperItem(name);
                String url = obj.getString("url");
                String preview = obj.getString("preview");
                int version = obj.optInt("version", 0);
                long size = obj.optLong("size", 0);
                int download = obj.optInt("downloads", 0);
                int upvote = obj.optInt("upvote", 0);
                int type = obj.optInt("type", 0);
                String category = obj.optString("category", "");
                String category_cn = obj.optString("category_cn", "");
                String hd_wallpaper = obj.optString("hd_wallpaper", "");
                long hd_wallpaper_size = obj.optLong("hd_wallpaper_size", 0);
                // Only a value of exactly 1 marks the item as prime; a missing key or any other
                // value gives false.
                boolean prime = obj.optInt("prime", 0) == 1;
                int cfg_version = obj.optInt("cfg_version", 1);
                // A missing cfg_version counts as 1; entries above 3 are skipped before any of
                // their fields are stored.
                if (cfg_version > 3) continue;
                String[] tab = null;
                JSONArray tabJsonArr = obj.optJSONArray("tab");
                // An absent or empty tab array leaves tab as null rather than a zero-length array;
                // tab_cn below follows the same rule.
                if (tabJsonArr != null && tabJsonArr.length() > 0) {
                    tab = new String[tabJsonArr.length()];
                    for (int j = 0; j < tabJsonArr.length(); j++)
                        tab[j] = tabJsonArr.getString(j);
                }
                String[] tab_cn = null;
                JSONArray tabCnJsonArr = obj.optJSONArray("tab_cn");
                if (tabCnJsonArr != null && tabCnJsonArr.length() > 0) {
                    tab_cn = new String[tabCnJsonArr.length()];
                    for (int j = 0; j < tabCnJsonArr.length(); j++)
                        tab_cn[j] = tabCnJsonArr.getString(j);
                }
                item.zipUrl = url;
                item.previewUrl = preview;
                item.version = version;
                item.size = size;
                item.downloads = download;
                item.upvotes = upvote;
                item.tabs = tab;
                item.tabsCn = tab_cn;
                item.type = type;
                item.category = category;
                item.categoryCn = category_cn;
                item.hdWallpaperUrl = hd_wallpaper;
                item.hdWallpaperSize = hd_wallpaper_size;
                item.isPrime = prime;
                out.add(item);
                // The cap counts everything in out, so with an empty list parsing stops right
                // after the fifth accepted item, and entries skipped for cfg_version do not count.
                if (out.size() > 4) {
                    break;
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * themePkg holds the English display name, titleId is a string resource, and iconId is a
     * drawable resource for the preview image.
     */
    final static class WallpaperInfo {
        final String themePkg;
        final int titleId;
        final int iconId;

        public WallpaperInfo(String themePkg, int titleId, int iconId) {
            this.themePkg = themePkg;
            this.titleId = titleId;
            this.iconId = iconId;
        }
    }

    final static class Holder extends RecyclerView.ViewHolder {

        /**
         * Kept so the click handler can reach a card's views directly through the holder.
         */
        final WallpaperSelectItemLayoutBinding itemBinding;

        public Holder(WallpaperSelectItemLayoutBinding binding) {
            super(binding.getRoot());
            itemBinding = binding;
        }
    }

    /**
     * Adapter positions run through wallpaperInfoList first and then wallpaperCfgInfoList, so
     * position p beyond the built-in count maps to downloaded index p minus that count.
     */
    final static class Adapter extends RecyclerView.Adapter<Holder> {

        final WallpaperSelectFragment fragment;
        int itemWidth;
        int itemHeight;
        /**
         * Width of the side gap that lets the first and last cards sit centred; it stays 0 when
         * there is no context.
         */
        int leftGap;

        Adapter(WallpaperSelectFragment selectFragment, RecyclerView recyclerView) {
            fragment = selectFragment;
            itemWidth = 0;
            itemHeight = 0;
            leftGap = 0;

            recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getActivity(), RecyclerView.HORIZONTAL, false));

            recyclerView.setAdapter(this);
            if (selectFragment.getContext() != null) {
                DisplayMetrics dm = selectFragment.getResources().getDisplayMetrics();
                float fill;
                // For 1200x1920, the ratio 1.6 is below 1.8 and 1920 is below 2000, so fill is 0.5
                // and the header's top margin is halved; for 1080x2340, the ratio is about 2.17,
                // so fill is 0.6.
                if (dm.heightPixels / (float) dm.widthPixels < 1.8 && Math.max(dm.widthPixels, dm.heightPixels) < 2000) {
                    fill = 0.5f;
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) selectFragment.binding.selectTheme.getLayoutParams();
                    lp.topMargin = lp.topMargin / 2;
                    selectFragment.binding.selectTheme.setLayoutParams(lp);
                } else {
                    fill = 0.6f;
                }
                // For 1080x2340: itemWidth = 1080 * 0.6 = 648, and leftGap = (1080 - 648) / 2 =
                // 216, which centres a card on the shorter screen side; itemHeight is 1.777 * 648
                // plus 64 dp in pixels.
                itemWidth = (int) (Math.min(dm.widthPixels, dm.heightPixels) * fill);
                itemHeight = (int) (1.777f * itemWidth + Utilities.pxFromDp(64, selectFragment.getResources().getDisplayMetrics()));
                leftGap = (Math.min(dm.widthPixels, dm.heightPixels) - itemWidth) / 2;
            }
            // Spacing between neighbouring cards: 16 dp on each side of a card.
            int cocktailMarginInPixel = Utilities.pxFromDp(16, selectFragment.getActivity().getResources().getDisplayMetrics());
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // The first card gets leftGap on its left and the margin on its right; the
                    // last card gets the margin on its left and leftGap on its right; every other
                    // card gets the margin on both sides.
                    int pos = parent.getChildAdapterPosition(view);
                    if (pos == 0) {
                        outRect.left = leftGap;
                    } else {
                        // Despite its name, listSize is the index of the last card: with 5
                        // built-in and 5 downloaded cards it is 9. A list holding a single card
                        // takes the position-0 branch instead.
                        int listSize = WallpaperSelectFragment.getWallpaperInfoList(selectFragment).size() + WallpaperSelectFragment.getWallpaperCfgInfoList(selectFragment).size() - 1;
                        outRect.left = cocktailMarginInPixel;
                        if (pos == listSize) {
                            outRect.right = leftGap;
                            return;
                        }
                    }
                    outRect.right = cocktailMarginInPixel;
                }
            });
        }

        @Override
        @NonNull
        public final Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater l = LayoutInflater.from(fragment.getContext());
            WallpaperSelectItemLayoutBinding binding = DataBindingUtil.inflate(l, R.layout.wallpaper_select_item_layout, parent, false);
            return new Holder(binding);
        }

        @Override
        public final void onBindViewHolder(@NonNull Holder holder, int position) {

            // Every card is forced to the size computed in the constructor, overriding whatever
            // the item layout declares.
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp != null) {
                lp.width = itemWidth;
                lp.height = itemHeight;
            }

            WallpaperSelectItemLayoutBinding itemBinding = holder.itemBinding;
            ViewGroup.LayoutParams lp2 = itemBinding.themeIv.getLayoutParams();
            if (lp2 != null) {
                lp2.width = itemWidth;
                // The image keeps the card's width at a height of 1.777 times that width; the card
                // itself is 64 dp taller than the image.
                lp2.height = (int) (1.777f * itemWidth);
            }
            String themePkg = "";
            ShapeableImageView themeImg = itemBinding.themeIv;
            TextView themeName = itemBinding.themeCheckTv;
            // With 5 built-in cards, position 3 reads resource entry 3, position 6 reads
            // downloaded item 1, and a position past both lists leaves the card's contents
            // unchanged.
            if (WallpaperSelectFragment.getWallpaperInfoList(fragment).size() > position) {
                WallpaperInfo info = WallpaperSelectFragment.getWallpaperInfoList(fragment).get(position);
                themeImg.setImageResource(info.iconId);
                themeName.setText(info.titleId);
                themePkg = info.themePkg;
            } else if (WallpaperSelectFragment.getWallpaperInfoList(fragment).size() + WallpaperSelectFragment.getWallpaperCfgInfoList(fragment).size() > position) {
                WallpaperItem item = WallpaperSelectFragment.getWallpaperCfgInfoList(fragment).get(position - WallpaperSelectFragment.getWallpaperInfoList(fragment).size());
                // The preview is loaded from its URL through Glide, centre-cropped into the image
                // view.
                Glide.with(fragment.getActivity()).load(item.previewUrl).centerCrop().into(themeImg);
                themePkg = item.name;
                themeName.setText(themePkg);
            }

            // All four views reflect whether this position is the current selection, so a recycled
            // holder drops a stale highlight.
            itemBinding.themeSelectBg.setSelected(position == WallpaperSelectFragment.getSelected(fragment));
            itemBinding.themeIv.setSelected(position == WallpaperSelectFragment.getSelected(fragment));
            itemBinding.themeCheckIv.setChecked(position == WallpaperSelectFragment.getSelected(fragment));
            itemBinding.themeCheckTv.setSelected(position == WallpaperSelectFragment.getSelected(fragment));
            itemBinding.getRoot().setOnClickListener(v -> {
                // The position is read when the click happens rather than captured at bind time,
                // so it stays correct after downloaded items are inserted.
                int pos = holder.getAbsoluteAdapterPosition();
                // Tapping the card that is already chosen does nothing.
                if (pos == WallpaperSelectFragment.getSelected(fragment)) {
                    return;
                }
                Holder selectedViewHolder = null;
                if (WallpaperSelectFragment.getSelected(fragment) >= 0)
                    selectedViewHolder = (Holder) fragment.binding.selectRv.findViewHolderForAdapterPosition(WallpaperSelectFragment.getSelected(fragment));
                // A visible previous card is cleared in place; otherwise the adapter is told to
                // rebind that position, so it draws unselected the next time it binds.
                if (selectedViewHolder != null) {
                    WallpaperSelectItemLayoutBinding b2 = selectedViewHolder.itemBinding;
                    b2.themeSelectBg.setSelected(false);
                    b2.themeIv.setSelected(false);
                    b2.themeCheckIv.setChecked(false);
                    b2.themeCheckTv.setSelected(false);
                } else {
                    notifyItemChanged(WallpaperSelectFragment.getSelected(fragment));
                }
                holder.itemBinding.themeIv.setSelected(true);
                holder.itemBinding.themeSelectBg.setSelected(true);
                holder.itemBinding.themeCheckIv.setChecked(true);
                holder.itemBinding.themeCheckTv.setSelected(true);
                // The index is stored after the views are updated, so the lookup above still finds
                // the previous holder.
                WallpaperSelectFragment.setSelected(fragment, holder.getAbsoluteAdapterPosition());
            });

        }

        @Override
        public final int getItemCount() {
            // The total count of both lists, matching the position mapping in onBindViewHolder.
            return WallpaperSelectFragment.getWallpaperInfoList(fragment).size() + WallpaperSelectFragment.getWallpaperCfgInfoList(fragment).size();
        }

    }

    /**
     * With 5 built-in cards and 5 newly appended downloaded cards, this notifies an insert of 5
     * items at position 5, then rebinds position 4.
     */
    private static void notifyWallpaperListChanged(WallpaperSelectFragment fragment) {
        if (fragment.adapter != null) {
            int start = fragment.wallpaperInfoList.size();
            fragment.adapter.notifyItemRangeInserted(start, fragment.wallpaperCfgInfoList.size());
            if (start > 0) {
                // the card that was last loses its end gap
                fragment.adapter.notifyItemChanged(start - 1);
            }
        }
    }

    /**
     * Static accessors that the nested Adapter and the anonymous listeners use to read and write
     * this fragment's private state.
     */
    private static int getSelected(WallpaperSelectFragment fragment) {
        return fragment.selected;
    }

    private static ArrayList<WallpaperItem> getWallpaperCfgInfoList(WallpaperSelectFragment fragment) {
        return fragment.wallpaperCfgInfoList;
    }

    private static ArrayList<WallpaperInfo> getWallpaperInfoList(WallpaperSelectFragment fragment) {
        return fragment.wallpaperInfoList;
    }

    private static void setSelected(WallpaperSelectFragment fragment, int selected) {
        fragment.selected = selected;
    }

}
