/*
 * Shows the same hand-press guide as GuideAnimToast, but adds the view itself to WindowManager
 * with TYPE_TOAST params rather than going through a Toast. The constructor builds the window
 * params and views first, then the AnimatorSet that targets the hand view. startAddGuideView
 * attaches the view if it is not already attached and schedules the first pass after 600 ms;
 * passes repeat with 1 second gaps until the fourth ends, and then removeGuideViewRunnable
 * detaches the view. A touch on the view cancels and detaches at once, and no timed hide exists,
 * so the view stays until the passes finish or it is touched.
 */
package com.gn8.launcher.appbadge;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.ViewAnimator;

import launcher.launcher.note.R;

public final class NotificationAccessGuideAnimManager {

    private static NotificationAccessGuideAnimManager mInstance;

    private final Context mContext;
    private View mGuideViewContainer;
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mParams;
    private ImageView mHandView;
    private ImageView mPressHandView;
    private Switch mSwitchButton;
    private final AnimatorSet mGuideAnim;
    private int mAnimCount = 0;
    private final Handler mHandler = new Handler();
    private boolean isAnimRunning = false;

    /**
     * Removing itself first leaves at most one pending start when this runs.
     */
    private final Runnable startGuideAnim = new Runnable() {
        @Override
        public final void run() {
            mHandler.removeCallbacks(startGuideAnim);
            mGuideAnim.start();
            isAnimRunning = true;
        }
    };

    /**
     * Clears the pending start and any other pending copy of itself before detaching.
     */
    private final Runnable removeGuideViewRunnable = new Runnable() {
        @Override
        public final void run() {
            mHandler.removeCallbacks(startGuideAnim);
            mHandler.removeCallbacks(removeGuideViewRunnable);
            removeGuideView();
        }
    };

    private NotificationAccessGuideAnimManager(Context context) {
        mContext = context;
        // The params and views must exist before the AnimatorSet below is built, since its
        // animators target mHandView.
        initGuideViewWindowParams();
        initGuideViews();

        mGuideAnim = new AnimatorSet();
        final Resources resources = context.getResources();
        mGuideAnim.playTogether(ObjectAnimator.ofFloat(mHandView, ViewAnimator.TRANSLATION_X,
                        (float) resources.getDimensionPixelOffset(R.dimen.notification_guide_view_padding)),
                ObjectAnimator.ofFloat(mHandView, ViewAnimator.TRANSLATION_Y,
                        (float) -resources.getDimensionPixelOffset(R.dimen.notification_guide_view_padding)));
        mGuideAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mPressHandView.setVisibility(View.VISIBLE);
                mPressHandView.setTranslationY(-resources.getDimensionPixelOffset(
                        R.dimen.notification_guide_view_padding));
                mHandView.setVisibility(View.GONE);
                mSwitchButton.setChecked(true);
                // As in the toast version, passes ending with counts 1 to 3 schedule another after
                // 1 second and the fourth posts removal.
                if (mAnimCount <= 3) {
                    mHandler.postDelayed(startGuideAnim, 1000);
                } else {
                    mHandler.post(removeGuideViewRunnable);
                }
            }

            @Override
            public final void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mAnimCount++;
                // The view is added INVISIBLE and first shows when a pass starts.
                mGuideViewContainer.setVisibility(View.VISIBLE);
                mSwitchButton.setChecked(false);
                mPressHandView.setVisibility(View.GONE);
                mHandView.setVisibility(View.VISIBLE);
                mHandView.setTranslationY(0);
                mHandView.setTranslationX(0);
                mPressHandView.setTranslationX(0);
                mPressHandView.setTranslationY(0);
            }
        });

        mGuideAnim.setDuration(800);
    }

    public final void startAddGuideView() {
        try {
            // A null parent means the view is not attached, which keeps it from being added twice;
            // failures are only printed.
            if (mGuideViewContainer.getParent() == null) {
                mGuideViewContainer.setVisibility(View.INVISIBLE);
                mWindowManager.addView(mGuideViewContainer, mParams);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        // Scheduled even if the view was already attached or adding it failed.
        mHandler.postDelayed(startGuideAnim, 600);
    }

    public static NotificationAccessGuideAnimManager getInstance(Context context) {
        if (mInstance == null) {
            // The application context is kept, so the singleton does not hold on to the caller's
            // Context.
            mInstance = new NotificationAccessGuideAnimManager(context.getApplicationContext());
        }
        return mInstance;
    }

    private void initGuideViewWindowParams() {
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);

        // A toast-type window that never takes focus and may extend past the screen's decor
        // limits, with a translucent format.
        mParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.TYPE_TOAST,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);
        mParams.gravity = Gravity.CENTER;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // Full width and the full screen height in pixels, centred.
        mParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mParams.height = displayMetrics.heightPixels;
    }

    private void initGuideViews() {
        mGuideViewContainer = LayoutInflater.from(mContext).inflate(R.layout.notification_access_guide_view, null);
        mGuideViewContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View v, MotionEvent event) {
                // Cancelling makes the set call onAnimationEnd, which may post
                // removeGuideViewRunnable; if so it later finds isAnimRunning false and returns
                // early.
                if (mGuideAnim.isRunning()) {
                    mGuideAnim.cancel();
                }
                mHandler.removeCallbacks(startGuideAnim);
                mAnimCount = 0;
                // Forced true so that removeGuideView goes ahead and detaches the view.
                isAnimRunning = true;
                removeGuideView();
                return true;
            }
        });

        mHandView = (ImageView) mGuideViewContainer.findViewById(R.id.iv_hand);
        mPressHandView = (ImageView) mGuideViewContainer.findViewById(R.id.iv_hand_pressed);
        mSwitchButton = (Switch) mGuideViewContainer.findViewById(R.id.guide_switch);
    }

    /**
     * Like the toast variant, this does nothing until an animation start has run; the touch
     * handler marks the animation running first, so a touch always detaches the view.
     */
    public final void removeGuideView() {
        if (!isAnimRunning) {
            return;
        }
        // If any of the three is null, the views and params are rebuilt before detaching.
        if (mWindowManager == null || mParams == null || mGuideViewContainer == null) {
            initGuideViews();
            initGuideViewWindowParams();
        }
        mAnimCount = 0;
        mHandler.removeCallbacks(startGuideAnim);
        isAnimRunning = false;
        try {
            // Only an attached view is removed, and any exception from removal is ignored.
            if (mGuideViewContainer.getParent() != null) {
                mWindowManager.removeView(mGuideViewContainer);
            }
        } catch (Exception ignored) {
        }
    }
}
