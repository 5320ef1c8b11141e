package com.gn8.launcher.setting.fragment;

import android.preference.Preference;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.gn8.launcher.view.RatingBar;

import launcher.launcher.note.R;

/**
 * The rate entry of the top settings page (kind 2): the rating dialog, five stars at first. Its
 * button (RatingClickListener) opens the feedback screen for four stars or fewer, else the store page.
 */
final class AboutPreFragment$2 implements Preference.OnPreferenceClickListener {
    final LauncherSettingFragment fragment;
    final int kind;

    AboutPreFragment$2(LauncherSettingFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // There is no parent view, so the dialog supplies the layout.
        View view = View.inflate(fragment.getActivity(), R.layout.rate_dialog_layout, null);
        TextView tip = view.findViewById(R.id.rate_tip);
        TextView submit = view.findViewById(R.id.rate_submit);
        RatingBar bar = view.findViewById(R.id.rate_bar);
        ImageView hand = view.findViewById(R.id.rate_hand);
        RelativeLayout background = view.findViewById(R.id.rate_bg);
        // The tip, hand and background follow each change of rating. The five-star text is what
        // the tip uses.
        bar.setOnRatingChangeListener(new RatingChangeListener(fragment, tip, submit,
                fragment.getResources().getString(R.string.rate_five_star), bar, hand, background));
        // The button reads the stars from the bar when it is pressed, not when the dialog opens.
        submit.setOnClickListener(new RatingClickListener(fragment, bar));
        new AlertDialog.Builder(fragment.getActivity()).setView(view).show();
        // Returning true marks the click as handled.
        return true;
    }
}
