/*
 * Shows a row of five star images and keeps a rating count. Each star's tap calls setStar with its
 * own position, and setStar selects the stars below the count and reports the count to any
 * listener. The constructor lights all five stars before a listener can be set, so that first call
 * reports to no one.
 */
package com.gn8.launcher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import launcher.launcher.note.R;

/**
 * Five stars in a row; a tap on a star gives that many, five at first, and tells the listener.
 */
public class RatingBar extends LinearLayout {
    private final int mStarWidth;
    private final int mStarPadding;
    /**
     * Starts at 5, so the constructor's setStar call lights every star.
     */
    private float mStarStep = 5;
    private OnRatingChangeListener mListener;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mStarWidth = getResources().getDimensionPixelSize(R.dimen.rate_star_size);
        mStarPadding = getResources().getDimensionPixelSize(R.dimen.rate_star_padding);
        for (int i = 0; i < 5; i++) {
            ImageView star = new ImageView(context);
            star.setImageResource(R.drawable.rate_star);
            LayoutParams lp = new LayoutParams(mStarWidth, mStarWidth);
            lp.setMarginEnd(mStarPadding);
            // A fresh final per pass gives each click lambda its own count: the third star always
            // sets 3.
            final int count = i + 1;
            star.setOnClickListener(v -> setStar(count));
            addView(star, lp);
        }
        setStar(mStarStep);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mListener = listener;
    }

    /** Lights the first stars up to the count given. */
    public void setStar(float step) {
        mStarStep = step;
        for (int i = 0; i < getChildCount(); i++) {
            // The test is against the float count: a step of 2.5 selects children 0, 1 and 2,
            // because 2 < 2.5.
            getChildAt(i).setSelected(i < step);
        }
        // The listener is told on every call, even when the same star is tapped twice.
        if (mListener != null) {
            mListener.onRatingChange(step);
        }
    }

    public float getStarStep() {
        return mStarStep;
    }

    public int getStarWidth() {
        return mStarWidth;
    }

    public int getStarPadding() {
        return mStarPadding;
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float result);
    }
}
