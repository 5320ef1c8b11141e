/*
 * Shows the fragment's theme list as a horizontal strip where one item can be selected, and
 * applies a theme when an item is tapped. The constructor sizes items from the screen and attaches
 * a horizontal layout manager, this adapter and a spacing decoration to the given RecyclerView, so
 * creating the adapter is enough to wire the list. Binding reads the fragment's live theme list
 * and its selected index. The click handler updates that index together with the visible check
 * state, the icon theme and the dock shape, and the wallpaper for all but one package.
 */
package com.gn8.launcher.welcomeguide;

import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.theme.LauncherUtils;

import com.gn8.launcher.Utilities;
import com.gn8.launcher.databinding.ThemeSelectItemLayoutBinding;

import launcher.launcher.note.R;

import task.BackgroundTaskRunner;

import res.IconTheme;

final class ThemeSelectFragment$Adapter extends RecyclerView.Adapter<ThemeSelectFragment$Holder> {

    final ThemeSelectFragment fragment;
    /**
     * Item width in pixels and the outer gap around the first and last items; both stay 0 when the
     * fragment has no context at construction.
     */
    int itemWidth;
    int leftGap;

    public ThemeSelectFragment$Adapter(ThemeSelectFragment fragment, RecyclerView rv) {
        this.fragment = fragment;
        this.itemWidth = 0;
        this.leftGap = 0;

        rv.setLayoutManager(new LinearLayoutManager(fragment.getActivity(), RecyclerView.HORIZONTAL, false));
        rv.setAdapter(this);

        if (fragment.getContext() != null) {
            DisplayMetrics metrics = fragment.getResources().getDisplayMetrics();
            int height = metrics.heightPixels;
            int width = metrics.widthPixels;
            float proportion;
            // Squat, smaller screens (height/width under 1.8 and longer side under 2000 px) get
            // narrower items and half the top margin. For example, 720x1280 has a ratio of 1.78,
            // giving 360 px items and a 180 px gap, while 1080x2340 gives 648 px items and a 216
            // px gap.
            if (((float) height / width) < 1.8 && Math.max(width, height) < 2000) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) fragment.binding.selectTheme.getLayoutParams();
                layoutParams.topMargin /= 2;
                fragment.binding.selectTheme.setLayoutParams(layoutParams);

                proportion = .5f;
            } else {
                proportion = .6f;
            }
            int min = Math.min(metrics.widthPixels, metrics.heightPixels);
            itemWidth = (int) (min * proportion);
            Utilities.pxFromDp(64f, fragment.getResources().getDisplayMetrics());
            // The gap is half the width left over on the shorter screen side, so the first and
            // last items can sit centred.
            leftGap = (min - itemWidth) / 2;
        }
        Utilities.pxFromDp(16f, fragment.getActivity().getResources().getDisplayMetrics());


        rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int pos = parent.getChildAdapterPosition(view);
                // Outer edges get the full gap and inner edges a quarter of it, so neighbours sit
                // leftGap/2 apart. With a single item, position 0 wins and its right side gets
                // only the quarter gap.
                if (pos == 0) {
                    outRect.left = leftGap;
                    outRect.right = leftGap / 4;
                } else if (pos == ThemeSelectFragment.getThemeInfoList(ThemeSelectFragment$Adapter.this.fragment).size() - 1) {
                    outRect.left = leftGap / 4;
                    outRect.right = leftGap;
                } else {
                    outRect.left = leftGap / 4;
                    outRect.right = leftGap / 4;
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull ThemeSelectFragment$Holder holder, int position) {
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Width is set on every bind, so recycled views also take the computed item width.
        if (layoutParams != null) layoutParams.width = itemWidth;

        ThemeSelectFragment$ThemeInfo themeInfo = ThemeSelectFragment.getThemeInfoList(fragment).get(position);
        // The icon is looked up by drawable name. getIdentifier returns 0 when no such drawable
        // exists, and the image is then left unchanged.
        int id = fragment.getResources().getIdentifier(themeInfo.iconId, "drawable", "launcher.launcher.note");
        ThemeSelectItemLayoutBinding binding = holder.itemBinding;
        if (id > 0) binding.themeIv.setImageResource(id);
        binding.themeCheckTv.setText(themeInfo.titleId);
        // All four views share one flag, so an item looks checked only at the fragment's selected
        // index.
        binding.themeSelectBg.setSelected(position == fragment.selected);
        binding.themeIv.setSelected(position == fragment.selected);
        binding.themeCheckIv.setChecked(position == fragment.selected);
        binding.themeCheckTv.setSelected(position == fragment.selected);
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the item that is already selected does nothing.
                if (holder.getAbsoluteAdapterPosition() == fragment.selected) return;
                ThemeSelectFragment$Holder holder1 = (ThemeSelectFragment$Holder)
                        fragment.binding.selectRv.findViewHolderForAdapterPosition(fragment.selected);
                // The previous item is cleared directly if it is on screen. Otherwise
                // notifyItemChanged makes it rebind, unchecked, when it next appears.
                if (holder1 != null) {
                    ThemeSelectItemLayoutBinding b = holder1.itemBinding;
                    b.themeSelectBg.setSelected(false);
                    b.themeIv.setSelected(false);
                    b.themeCheckIv.setChecked(false);
                    b.themeCheckTv.setSelected(false);
                } else
                    notifyItemChanged(fragment.selected);
                holder.itemBinding.themeIv.setSelected(true);
                holder.itemBinding.themeSelectBg.setSelected(true);
                holder.itemBinding.themeCheckIv.setChecked(true);
                holder.itemBinding.themeCheckTv.setSelected(true);
                // The index is stored before setDockShape, which receives 0 or 1 for the first two
                // positions and -1 for any other.
                fragment.selected = holder.getAbsoluteAdapterPosition();
                IconTheme.setThemePackageName(fragment.getActivity(), themeInfo.themePkg);
                LauncherUtils.setDockShape(fragment.getContext(), fragment.selected == 1 || fragment.selected == 0 ? fragment.selected : -1);
                // For this one package the theme task and the wallpaper change are skipped. Note
                // that themeInfo was captured when the item was bound.
                if (!themeInfo.themePkg.equals("com.oro.launcher.o.s8")) {
                    BackgroundTaskRunner.execute(new ThemeApplyTask(this, themeInfo));
                    ThemeSelectFragment.setWindowBackgroundFor(fragment, themeInfo.wallpaperId);
                }
            }
        });
    }

    @NonNull
    @Override
    public ThemeSelectFragment$Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        ThemeSelectItemLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(fragment.getContext()), R.layout.theme_select_item_layout, parent, false);
        return new ThemeSelectFragment$Holder(binding);
    }

    @Override
    public int getItemCount() {
        // The count follows the fragment's list, which onCreateView refills, so an empty list
        // shows no items.
        return ThemeSelectFragment.getThemeInfoList(fragment).size();
    }
}
