/*
 * Updates the rating dialog as the user picks stars. The tip and button texts switch between a
 * low-score set and a high-score set, a hand image slides to the chosen star, and the background
 * image follows the star count. The fragment supplies the views and the high-score text at
 * construction.
 */
package com.gn8.launcher.setting.fragment;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gn8.launcher.view.RatingBar;

import launcher.launcher.note.R;

final class RatingChangeListener implements RatingBar.OnRatingChangeListener {
    final LauncherSettingFragment fragment;
    final TextView tipView;
    final TextView rateView;
    final String highText;
    final RatingBar ratingBar;
    final ImageView handView;
    final RelativeLayout rateBgLayout;

    public RatingChangeListener(LauncherSettingFragment launcherSettingFragment, TextView tipTextView, TextView submitButton, String cp_high_string, RatingBar bar, ImageView hand, RelativeLayout rateBg) {
        this.fragment = launcherSettingFragment;
        this.tipView = tipTextView;
        this.rateView = submitButton;
        this.highText = cp_high_string;
        this.ratingBar = bar;
        this.handView = hand;
        this.rateBgLayout = rateBg;
    }

    @Override
    public final void onRatingChange(float result) {
        // Scores up to 4 use the four-star texts; only scores above 4 use the supplied high text.
        if (result <= 4.0f) {
            tipView.setText(fragment.getResources().getString(R.string.rate_four_star));
            rateView.setText(fragment.getResources().getString(R.string.rate_four_btn));
        } else {
            tipView.setText(highText);
            rateView.setText(fragment.getResources().getString(R.string.rate_dialog_button_text));
        }
        // Moves left by one star width plus padding for each star below 5. For example, 3 stars
        // with width 40 and padding 10 shifts by -2 × 50 = -100 px. The cast truncates, so 3.5
        // moves like 3.
        handView.setTranslationX((-(5 - ((int) result))) * (ratingBar.getStarWidth() + ratingBar.getStarPadding()));
        // Only whole values from 1 to 5 change the background; any other value keeps the previous
        // one.
        if (result == 1.0f) {
            rateBgLayout.setBackground(fragment.getResources().getDrawable(R.drawable.rate_bg01));
        } else if (result == 2.0f) {
            rateBgLayout.setBackground(fragment.getResources().getDrawable(R.drawable.rate_bg02));
        } else if (result == 3.0f) {
            rateBgLayout.setBackground(fragment.getResources().getDrawable(R.drawable.rate_bg03));
        } else if (result == 4.0f) {
            rateBgLayout.setBackground(fragment.getResources().getDrawable(R.drawable.rate_bg04));
        } else if (result == 5.0f) {
            rateBgLayout.setBackground(fragment.getResources().getDrawable(R.drawable.rate_bg05));
        }
    }
}
