/*
 * Handles the rating dialog's submit click. Scores up to 4 open the feedback screen, and higher
 * scores go to AboutPreFragment.rate.
 */
package com.gn8.launcher.setting.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.example.feedback_client.MainActivity;
import com.gn8.launcher.view.RatingBar;

final class RatingClickListener implements View.OnClickListener {
    final LauncherSettingFragment fragment;
    final RatingBar ratingBar;

    public RatingClickListener(LauncherSettingFragment launcherSettingFragment, RatingBar bar) {
        this.fragment = launcherSettingFragment;
        this.ratingBar = bar;
    }

    @Override
    public final void onClick(View v) {
        // Uses the same 4.0 threshold as RatingChangeListener, so the button text shown matches
        // the action taken.
        if (ratingBar.getStarStep() <= 4.0f) {
            Context context = fragment.getContext();
            Intent intent = new Intent("feedback.intent.openactivity");
            intent.setClass(context, MainActivity.class);
            intent.addFlags(268435456);
            // These extras pass this app's package name and a fixed version code to the feedback
            // screen.
            intent.putExtra("product_version", "launcher.launcher.note");
            intent.putExtra("product_version_code", "107");
            context.startActivity(intent);
        } else {
            AboutPreFragment.rate(fragment.getActivity());
        }
    }
}
