/*
 * Binds the cleanup card in the sidebar list. It finds the tool view, gives the memory-clean
 * container 10dp side margins and no vertical margins, and adds a thin divider along its bottom
 * edge. The divider is added in both sidebar modes, but only mode 1 gives it a color.
 */
package app.sidebar.viewholder;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.sidebar.view.CleanupToolView;
import com.welrovan.sidebar.view.SidebarItemBaseView;

import launcher.launcher.note.R;

import app.theme.LauncherUtils;
import display.ScreenUtils;

public final class CleanupViewHolder extends RecyclerView.ViewHolder {
    public final CleanupToolView cleanToolView;
    public final Context context;
    public final View root;

    public CleanupViewHolder(Context context, View root) {
        super(root);
        this.root = root;
        RelativeLayout ramCleanView = (RelativeLayout) root.findViewById(R.id.memory_clean_view);
        this.cleanToolView = (CleanupToolView) root.findViewById(R.id.clean_tool_view);
        this.context = context;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The container's existing layout params are edited in place rather than replaced.
        ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) ramCleanView.getLayoutParams();
        margins.leftMargin = ScreenUtils.dpToPx(10.0f, metrics);
        margins.rightMargin = ScreenUtils.dpToPx(10.0f, metrics);
        margins.bottomMargin = ScreenUtils.dpToPx(0.0f, metrics);
        margins.topMargin = ScreenUtils.dpToPx(0.0f, metrics);
        // Width -1 is MATCH_PARENT, and rule 12 is ALIGN_PARENT_BOTTOM, which pins the divider
        // under the card's content. The dimension value is truncated to whole pixels.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1,
                (int) context.getResources().getDimension(R.dimen.recycler_divide_size_blur));
        layoutParams.addRule(12);
        View divider = new View(context);
        if (LauncherUtils.getSideBarMode(context) == 1) {
            int textColor = ScreenUtils.getTextColor(context);
            int dividerColor = context.getResources().getColor(R.color.news_item_divide_blur);
            // When getTextColor returns -1 the divider keeps the plain resource color; any other
            // value is blended with it.
            divider.setBackgroundColor(textColor != -1 ? ScreenUtils.blendColor(textColor, dividerColor) : dividerColor);
        } else {
            ((SidebarItemBaseView) this.itemView).applyStyle();
        }
        // The divider is attached in either mode. Outside mode 1 it has no background color, and
        // the root view must be a SidebarItemBaseView for the applyStyle cast.
        ramCleanView.addView(divider, layoutParams);
    }
}
