/*
 * Sets up a sidebar battery card around an inflated item view, with all the work done in the
 * constructor. It looks up the card layout and the battery view, then sets horizontal margins of
 * 10 dp and zero bottom margin. What happens next depends on the sidebar mode. In mode 1 it adds a
 * thin colored divider along the card's bottom edge. In any other mode it asks the item view to
 * apply its own style.
 */
package com.welrovan.sidebar;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import display.ScreenUtils;
import com.welrovan.sidebar.view.BatteryManageView;
import com.welrovan.sidebar.view.SidebarItemBaseView;

import app.theme.LauncherUtils;
import launcher.launcher.note.R;

public final class BatteryViewHolder extends RecyclerView.ViewHolder {

    public final BatteryManageView batteryView;
    public final View rootView;

    public final Context context;

    public BatteryViewHolder(Context c, View batteryManageView) {
        super(batteryManageView);
        // The passed view must contain both the battery_manage_view and battery_view ids. The
        // casts also require the first to be a RelativeLayout and the second a BatteryManageView.
        RelativeLayout layout = (RelativeLayout)
                batteryManageView.findViewById(R.id.battery_manage_view);
        this.batteryView = (BatteryManageView)
                batteryManageView.findViewById(R.id.battery_view);
        this.rootView = batteryManageView;
        this.context = c;

        // The cast needs the card layout's parent to hand out margin-capable params. The margins
        // are written into the existing params object.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layout.getLayoutParams();
        int backgroundMargin = 10;
        DisplayMetrics metrics = c.getResources().getDisplayMetrics();
        marginLayoutParams.leftMargin = ScreenUtils.dpToPx(backgroundMargin, metrics);
        marginLayoutParams.rightMargin = ScreenUtils.dpToPx(backgroundMargin, metrics);
        marginLayoutParams.bottomMargin = ScreenUtils.dpToPx(0, metrics);

        RelativeLayout.LayoutParams batteryViewRelativeLayoutParams = (RelativeLayout.LayoutParams) this.batteryView.getLayoutParams();
        batteryViewRelativeLayoutParams.leftMargin = ScreenUtils.dpToPx(0, metrics);
        this.batteryView.setLayoutParams(batteryViewRelativeLayoutParams);

        RelativeLayout.LayoutParams divider = null;
        // dividerHeight works only as a flag here. It is 1 in sidebar mode 1, which builds the
        // divider, and 0 otherwise, which takes the styling branch.
        int dividerHeight = LauncherUtils.getSideBarMode(c) == 1 ? 1 : 0;
        if (dividerHeight != 0) {
            // getDimension returns pixels as a float, and the cast truncates it. So the divider
            // height is in pixels even though the variable is named heightDp.
            int heightDp = (int) c.getResources().getDimension(R.dimen.recycler_divide_size_blur);
            divider = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightDp);
            // The divider sits at the bottom edge.
            divider.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            View dividerView = new View(c);
            int color = ScreenUtils.getTextColor(c);
            int grayColor = c.getResources().getColor(R.color.news_item_divide_blur);
            int dividerColor;
            // White means no primary tint, and plain gray is used. Any other primary color is
            // mixed into the gray.
            if (color != Color.WHITE) {
                dividerColor = ScreenUtils.blendColor(color, grayColor);
            } else {
                dividerColor = grayColor;
            }
            dividerView.setBackgroundColor(dividerColor);
            // The layout is a RelativeLayout, so the ALIGN_PARENT_BOTTOM rule on these params
            // takes effect.
            layout.addView(dividerView, divider);
        } else {
            ((SidebarItemBaseView) this.itemView).applyStyle();
        }
    }
}
