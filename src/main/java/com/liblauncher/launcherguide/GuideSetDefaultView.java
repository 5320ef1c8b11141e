package com.liblauncher.launcherguide;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import guide.GuideScaleUpdateListener;
import guide.GuideScrollOnListener;
import guide.GuideShowAnimatorListener;
import guide.GuideTranslateOffsetListener;
import guide.GuideTranslateUpdateListener;
import guide.ModeAnimatorListener;
import guide.ModeEndAnimatorListener;

import launcher.launcher.note.R;

/**
 * The set-default guide's moving picture: a finger (indicatorView) presses the settings row
 * (foregroundView), scrolls the list (scrollView) and turns the switch on. moveAnimatorSet plays it;
 * when it ends it starts again, remainingRepeats times (a negative count: for ever).
 */
public class GuideSetDefaultView extends FrameLayout {
    public final View scrollView;
    public final View foregroundView;
    public final View indicatorView;
    public AnimatorSet moveAnimatorSet;
    public int remainingRepeats = 3;

    public GuideSetDefaultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        scrollView = new View(context);
        scrollView.setBackgroundResource(R.drawable.guide_set_default_desktop_scroll_off);
        addView(scrollView, new LayoutParams((int) (160 * density), (int) (240 * density), Gravity.CENTER));
        foregroundView = new View(context);
        foregroundView.setBackgroundResource(R.drawable.guide_set_default_desktop_foreground);
        addView(foregroundView, new LayoutParams((int) (160 * density), (int) (48 * density), Gravity.CENTER));
        indicatorView = new View(context);
        indicatorView.setBackgroundResource(R.drawable.guide_set_default_indicator);
        addView(indicatorView, new LayoutParams((int) (40 * density), (int) (40 * density), Gravity.CENTER));

        // the finger presses the row
        ValueAnimator press = ValueAnimator.ofFloat(1f, 0.8f, 1f);
        press.setDuration(400);
        press.addUpdateListener(new GuideScaleUpdateListener(this));
        press.addListener(new ModeAnimatorListener(this, 0));
        // the list scrolls up under it; past a third of the way the finger goes along
        float distance = -60 * density;
        ValueAnimator scroll = ValueAnimator.ofFloat(0f, distance);
        scroll.setDuration(800);
        scroll.addUpdateListener(new GuideTranslateUpdateListener(this, distance / 3, -distance / 3));
        // the finger drifts onto the switch and turns it on
        ValueAnimator toSwitch = ValueAnimator.ofFloat(0f, 2 * density);
        toSwitch.setDuration(300);
        toSwitch.addUpdateListener(new GuideTranslateOffsetListener(this));
        toSwitch.addListener(new GuideScrollOnListener(this));
        ValueAnimator confirm = ValueAnimator.ofFloat(1f, 0.8f, 1f);
        confirm.setDuration(400);
        confirm.addUpdateListener(new GuideScaleUpdateListener(this));
        confirm.addListener(new ModeEndAnimatorListener(this, 0));

        moveAnimatorSet = new AnimatorSet();
        moveAnimatorSet.playSequentially(press, scroll, toSwitch, confirm);
        moveAnimatorSet.addListener(new GuideShowAnimatorListener(this));
    }

    public GuideSetDefaultView(Context context) {
        this(context, null);
    }
}
