/*
 * View holder for the sidebar storage card. The constructor finds the storage views, sets 10dp
 * side margins and no bottom margin on the container, and adds a full-width divider along its
 * bottom whose colour depends on the sidebar mode.
 */
package com.welrovan.sidebar;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.theme.LauncherUtils;
import display.ScreenUtils;

import com.welrovan.sidebar.view.SidebarItemBaseView;
import com.welrovan.sidebar.view.StorageManageView;

import launcher.launcher.note.R;

public final class StorageViewHolder extends RecyclerView.ViewHolder {
    public final StorageManageView storageView;
    public final View rootView;
    public final Context context;

    public StorageViewHolder(Context context, View view) {
        super(view);
        RelativeLayout storageManageView = view.findViewById(R.id.storage_manage_view);
        this.storageView = view.findViewById(R.id.storage_view);

        this.rootView = view;
        this.context = context;

        // storage_manage_view must be a RelativeLayout whose parent gives it margin layout params,
        // or these casts fail.
        ViewGroup.MarginLayoutParams storageManageViewLD =
                (ViewGroup.MarginLayoutParams) storageManageView.getLayoutParams();
        storageManageViewLD.leftMargin = ScreenUtils.dpToPx(
                10, this.context.getResources().getDisplayMetrics());
        storageManageViewLD.rightMargin = ScreenUtils.dpToPx(
                10, this.context.getResources().getDisplayMetrics());
        storageManageViewLD.bottomMargin = ScreenUtils.dpToPx(
                0, this.context.getResources().getDisplayMetrics());

        // The divider's height comes from a dimension resource, and ALIGN_PARENT_BOTTOM pins it to
        // the container's bottom edge.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) this.context.getResources().getDimension(R.dimen.recycler_divide_size_blur));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        View divider = new View(this.context);
        // In sidebar mode 1 the divider uses the default divider colour, blended with the
        // wallpaper text colour unless that colour is pure white. In other modes the divider gets
        // no colour, and the root view, which must then be a SidebarItemBaseView, applies its own
        // style.
        if (LauncherUtils.getSideBarMode(context) == 1) {
            final int wallpaperColor = ScreenUtils.getTextColor(context);
            final int defDividerColor = context.getResources().getColor(R.color.news_item_divide_blur);
            final int dividerColor;
            if (wallpaperColor != Color.WHITE) {
                dividerColor = ScreenUtils.blendColor(wallpaperColor, defDividerColor);
            } else {
                dividerColor = defDividerColor;
            }
            divider.setBackgroundColor(dividerColor);
        } else {
            ((SidebarItemBaseView) view).applyStyle();
        }

        storageManageView.addView(divider, layoutParams);
    }

}
