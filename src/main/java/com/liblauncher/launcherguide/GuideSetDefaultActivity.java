package com.liblauncher.launcherguide;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.UiTaskRunnable;

import launcher.launcher.note.R;

/**
 * Started over a system settings screen (usage access, Workspace$5): a see-through guide that tells
 * the user what to turn on there, with the moving picture (moveView) of the finger turning it on;
 * the button or a tap closes it. UiTaskRunnable kind 1 shows the button and starts the animations.
 */
public class GuideSetDefaultActivity extends Activity {
    public Button button;
    public Animator firstAnimator;
    public Animator secondAnimator;
    public GuideSetDefaultView moveView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(0x99000000);
        layout.setPadding(48, 48, 48, 48);
        layout.setOnClickListener(v -> finish());
        TextView guide = new TextView(this);
        guide.setText(getString(R.string.usage_access_guide, getString(R.string.app_name)));
        guide.setTextColor(0xFFFFFFFF);
        guide.setGravity(Gravity.CENTER);
        layout.addView(guide);
        moveView = new GuideSetDefaultView(this);
        layout.addView(moveView, new LinearLayout.LayoutParams(-1, 0, 1f));
        button = new Button(this);
        button.setText(android.R.string.ok);
        button.setAlpha(0f);
        button.setOnClickListener(v -> finish());
        layout.addView(button);
        setContentView(layout);
        firstAnimator = ObjectAnimator.ofFloat(guide, "alpha", 0f, 1f).setDuration(300);
        secondAnimator = ObjectAnimator.ofFloat(moveView, "alpha", 0f, 1f).setDuration(300);
        layout.postDelayed(new UiTaskRunnable(this, 1), 300);
    }
}
