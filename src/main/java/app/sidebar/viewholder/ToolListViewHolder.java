/*
 * Prepares the sidebar's tool list container and exposes its inner RecyclerView. It removes the
 * side margins, adds an 8dp top margin, and pins a divider with side insets to the bottom edge.
 */
package app.sidebar.viewholder;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.sidebar.view.SidebarItemBaseView;

import launcher.launcher.note.R;

import app.theme.LauncherUtils;
import display.ScreenUtils;

public final class ToolListViewHolder extends RecyclerView.ViewHolder {
    public final RecyclerView toolList;

    public ToolListViewHolder(Context context, View root) {
        super(root);
        RelativeLayout toolListView = (RelativeLayout) root.findViewById(R.id.tool_list_view);
        this.toolList = (RecyclerView) root.findViewById(R.id.sidebar_tool_collection);
        // The container's existing layout params are changed in place; its bottom margin is left
        // as it was.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) toolListView.getLayoutParams();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        layoutParams.leftMargin = 0;
        layoutParams.rightMargin = 0;
        layoutParams.topMargin = ScreenUtils.dpToPx(8.0f, metrics);
        RelativeLayout.LayoutParams divideParams = new RelativeLayout.LayoutParams(-1,
                (int) context.getResources().getDimension(R.dimen.recycler_divide_size_blur));
        // Rule 12 is ALIGN_PARENT_BOTTOM and width -1 is MATCH_PARENT. The dimension values are
        // truncated to whole pixels.
        divideParams.addRule(12);
        divideParams.leftMargin = (int) context.getResources().getDimension(R.dimen.recycler_divide_margin_size_blur2);
        divideParams.rightMargin = (int) context.getResources().getDimension(R.dimen.recycler_divide_margin_size_blur2);
        View divider = new View(context);
        if (LauncherUtils.getSideBarMode(context) == 1) {
            int textColor = ScreenUtils.getTextColor(context);
            int dividerColor = context.getResources().getColor(R.color.news_item_divide_blur);
            divider.setBackgroundColor(textColor != -1 ? ScreenUtils.blendColor(textColor, dividerColor) : dividerColor);
        } else {
            ((SidebarItemBaseView) this.itemView).applyStyle();
        }
        // The divider is attached in both modes, but only mode 1 colors it, blending with the text
        // color unless that color is -1. Other modes need the root view to be a
        // SidebarItemBaseView.
        toolListView.addView(divider, divideParams);
    }
}
