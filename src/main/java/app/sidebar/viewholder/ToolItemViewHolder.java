/*
 * Binds one tool entry's icon and title, colors the title from the theme text color, and gives the
 * row a selector background.
 */
package app.sidebar.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import launcher.launcher.note.R;

import display.ScreenUtils;

public final class ToolItemViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final LinearLayout root;
    public final TextView title;

    public ToolItemViewHolder(Context context, View root) {
        super(root);
        this.icon = (ImageView) root.findViewById(R.id.iv_icon);
        this.title = (TextView) root.findViewById(R.id.tv_title);
        this.root = (LinearLayout) root.findViewById(R.id.tool_item_root);
        int textColor = ScreenUtils.getTextColor(context);
        // As an ARGB int, -1 is opaque white, which is also the color the else branch sets.
        if (textColor != -1) {
            this.title.setTextColor(textColor);
        } else {
            this.title.setTextColor(-1);
        }
        root.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.news_item_blur_selector));
    }
}
