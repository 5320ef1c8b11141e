/*
 * Toggles a theme's like state on click. It reloads the stored like count and liked flag for the
 * theme name, flips the flag and moves the count by one. The result goes to storage, the
 * ThemeItem, the count label and the heart icon, and then an animation plays.
 */
package app.store.task;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import launcher.launcher.note.R;
import model.ThemeItem;
import res.IconTheme;

/**
 * Click listener for the like toggle of a theme.
 * Handles like/unlike toggle, persistence, and UI update
 */
public final class LikeClickListener2 implements View.OnClickListener {
    /**
     * The adapter's activity supplies the context, and its likeNum and themeLiked fields act as
     * scratch state that onClick overwrites before reading.
     */
    public final ThemeLatestAdapter detailView;
    public final ThemeItem item;
    public final TextView likeCountView;
    public final ImageView likeIcon;

    public LikeClickListener2(
            ThemeLatestAdapter detailView,
            ThemeItem item,
            TextView likeCountView,
            ImageView likeIcon) {
        this.detailView = detailView;
        this.item = item;
        this.likeCountView = likeCountView;
        this.likeIcon = likeIcon;
    }

    @Override
    public final void onClick(View v) {
        ThemeLatestAdapter dv = detailView;
        ThemeItem item = this.item;
        TextView likeCountView = this.likeCountView;
        ImageView likeIcon = this.likeIcon;
        // Stored values are read fresh on each click, so the toggle starts from persisted state
        // rather than from what the row last showed.
        dv.likeNum = IconTheme.getThemeLikeNum(dv.activity, item.likeCount, item.name);
        dv.themeLiked = IconTheme.getThemeIsLike(dv.activity, item.name);
        if (dv.themeLiked) {
            IconTheme.setLikeNumMin(item);
            // Example: a stored count of 10 with the theme liked shows and stores 9, clears the
            // flag and sets the outline icon; the else branch would turn 10 into 11.
            likeCountView.setText("" + (dv.likeNum - 1));
            IconTheme.setThemeLikeNum(dv.activity, dv.likeNum - 1, item.name);
            item.likeCount = dv.likeNum - 1;
            likeIcon.setImageResource(R.drawable.ic_love);
            IconTheme.setThemeIsLike(dv.activity, item.name, false);
            item.isLiked = false;
        } else {
            IconTheme.setLikeNumAdd(item);
            likeCountView.setText("" + (dv.likeNum + 1));
            IconTheme.setThemeLikeNum(dv.activity, dv.likeNum + 1, item.name);
            item.likeCount = dv.likeNum + 1;
            likeIcon.setImageResource(R.drawable.ic_love_selected);
            IconTheme.setThemeIsLike(dv.activity, item.name, true);
            item.isLiked = true;
        }
        likeIcon.startAnimation(AnimationUtils.loadAnimation(dv.activity, R.anim.like_icon_anim));
    }
}
