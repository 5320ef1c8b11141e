/*
 * Toggles a theme's like state when its like control is tapped. Each tap updates the shown count,
 * the heart icon, the count and flag stored through IconTheme, and the ThemeItem itself. The
 * adapter's likeNum and isLiked fields act as scratch state and are reloaded from IconTheme on
 * each click, so the toggle works from stored values, not from what the row last displayed. Both
 * switch branches run the same steps against a ThemeListAdapter.
 */
package app.store.task;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import launcher.launcher.note.R;
import model.ThemeItem;

import res.IconTheme;

/**
 * Toggles the like state of a theme; mode 0 expects a ThemeListAdapter, any other mode a
 * ThemeListAdapter, and the cast fails otherwise.
 */
public final class LikeClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick; ThemeListAdapter.getView passes 0.
     */
    public final int mode;
    public final BaseAdapter adapter;
    public final ThemeItem theme;
    public final TextView likeNumView;
    public final ImageView likeIcon;

    public LikeClickListener(BaseAdapter adapter, ThemeItem theme, TextView likeNumText, ImageView likeIcon, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.theme = theme;
        this.likeNumView = likeNumText;
        this.likeIcon = likeIcon;
    }

    @Override
    public final void onClick(View v) {
        ThemeItem theme;
        TextView likeNumView;
        ImageView likeIconView;
        switch (this.mode) {
            case 0:
                ThemeListAdapter adapter = (ThemeListAdapter)this.adapter;
                // The new count is derived from this stored value, read with the item's likeCount
                // passed in as well, and not from the text view.
                adapter.likeNum = IconTheme.getThemeLikeNum(adapter.context, this.theme.likeCount, this.theme.name);
                adapter.isLiked = IconTheme.getThemeIsLike(adapter.context, this.theme.name);
                theme = this.theme;
                likeNumView = this.likeNumView;
                likeIconView = this.likeIcon;
                // A theme not yet liked gets liked: a stored 41 becomes 42 on the text, in storage
                // and in likeCount, and the icon turns to the selected heart. The else branch
                // mirrors this with minus one and the plain heart.
                if (!adapter.isLiked) {
                    IconTheme.setLikeNumAdd(theme);
                    // The text view, IconTheme storage and theme.likeCount all receive the same
                    // value, likeNum + 1. This keeps the row and a later getView in agreement,
                    // because getView resets a stored count that drifts from likeCount.
                    likeNumView.setText(String.valueOf(adapter.likeNum + 1));
                    IconTheme.setThemeLikeNum(adapter.context, adapter.likeNum + 1, theme.name);
                    theme.likeCount = adapter.likeNum + 1;
                    likeIconView.setImageResource(R.drawable.ic_love_selected);
                    IconTheme.setThemeIsLike(adapter.context, theme.name, true);
                    theme.isLiked = true;
                } else {
                    IconTheme.setLikeNumMin(theme);
                    likeNumView.setText(String.valueOf(adapter.likeNum - 1));
                    IconTheme.setThemeLikeNum(adapter.context, adapter.likeNum - 1, theme.name);
                    theme.likeCount = adapter.likeNum - 1;
                    likeIconView.setImageResource(R.drawable.ic_love);
                    IconTheme.setThemeIsLike(adapter.context, theme.name, false);
                    theme.isLiked = false;
                }

                // The animation runs after either branch, so unliking animates too.
                likeIconView.startAnimation(AnimationUtils.loadAnimation(adapter.context, R.anim.like_icon_anim));
                break;

            default:
                // Same steps as mode 0, using the adapter's context.
                ThemeListAdapter holder = (ThemeListAdapter) this.adapter;
                holder.likeNum = IconTheme.getThemeLikeNum(holder.context, this.theme.likeCount, this.theme.name);
                holder.isLiked = IconTheme.getThemeIsLike(holder.context, this.theme.name);
                theme = this.theme;
                likeNumView = this.likeNumView;
                likeIconView = this.likeIcon;
                if (!holder.isLiked) {
                    IconTheme.setLikeNumAdd(theme);
                    likeNumView.setText(String.valueOf(holder.likeNum + 1));
                    IconTheme.setThemeLikeNum(holder.context, holder.likeNum + 1, theme.name);
                    theme.likeCount = holder.likeNum + 1;
                    likeIconView.setImageResource(R.drawable.ic_love_selected);
                    IconTheme.setThemeIsLike(holder.context, theme.name, true);
                    theme.isLiked = true;
                } else {
                    IconTheme.setLikeNumMin(theme);
                    likeNumView.setText(String.valueOf(holder.likeNum - 1));
                    IconTheme.setThemeLikeNum(holder.context, holder.likeNum - 1, theme.name);
                    theme.likeCount = holder.likeNum - 1;
                    likeIconView.setImageResource(R.drawable.ic_love);
                    IconTheme.setThemeIsLike(holder.context, theme.name, false);
                    theme.isLiked = false;
                }

                likeIconView.startAnimation(AnimationUtils.loadAnimation(holder.context, R.anim.like_icon_anim));
        }

    }
}
