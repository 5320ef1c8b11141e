/*
 * Shows a full-width guide view over the screen by reaching into a Toast's internal TN object with
 * reflection, then loops a hand-press animation on it. startAddGuideView attaches the shared view
 * to the toast, looks up TN's show and hide methods and window params, resizes the window, shows
 * it, schedules a hide after 6 seconds and starts the first animation pass after 600 ms. Each pass
 * moves the hand and then checks the switch, and the end listener schedules the next pass until
 * the fourth ends. A touch on the view, or removeGuideView, cancels pending runnables and posts a
 * hide. All state lives in the one instance from getInstance, and the Handler runs on the looper
 * of the thread that created it.
 */
package com.gn8.launcher.appbadge;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.Toast;
import android.widget.ViewAnimator;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import launcher.launcher.note.R;

public final class GuideAnimToast {

    /**
     * Created lazily and never cleared, so it keeps the Context from the first getInstance call.
     */
    private static GuideAnimToast mCustomToast;

    private final Context mContext;
    private final View mView;
    private Toast mToast;
    private WindowManager mWindowManager;
    /**
     * TN and its show/hide methods are filled in by startAddGuideView; if a lookup throws they
     * stay null and showing or hiding does nothing.
     */
    private Object mTN;
    private Method show;
    private Method hide;
    //是否显示中
    private boolean isShow = false;

    /**
     * This is TN's own params object, edited in place so that TN's show uses the changed flags and
     * size.
     */
    private WindowManager.LayoutParams mParams;

    private final ImageView mHandView;
    private final ImageView mPressHandView;
    private final Switch mSwitchButton;
    private final AnimatorSet mGuideAnim;
    /**
     * Raised in onAnimationStart and compared with 3 in onAnimationEnd: passes end with counts 1,
     * 2 and 3 and each schedules another, and the pass ending at 4 posts removal, so a run has
     * four passes.
     */
    private int mAnimCount = 0;
    private final Handler handler = new Handler();
    private int mDuration;
    /**
     * Set by each animation start and by a touch; removeGuideView does nothing while it is false.
     */
    private boolean isAnimRunning = false;

    private final Runnable startGuideAnim = new Runnable() {
        @Override
        public final void run() {
            // Dropping any other pending post first means one run of this starts the set only
            // once.
            handler.removeCallbacks(startGuideAnim);
            mGuideAnim.start();
            isAnimRunning = true;
        }
    };

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public final void run() {
            hide();
        }
    };

    private final Runnable removeGuideViewRunnable = new Runnable() {
        @Override
        public final void run() {
            removeGuideView();
        }
    };

    private GuideAnimToast(Context context) {
        mContext = context;
        if (mToast == null) {
            mToast = new Toast(context);
        }

        mView = LayoutInflater.from(context).inflate(R.layout.notification_access_guide_view, null);

        // cancel() makes the AnimatorSet call onAnimationEnd, which posts another pass or a
        // removal, so the callbacks are removed after the cancel to clear those posts;
        // isAnimRunning is forced true so removeGuideView goes on to hide.
        mView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View v, MotionEvent event) {
                if (mGuideAnim.isRunning()) {
                    mGuideAnim.cancel();
                }
                handler.removeCallbacks(removeGuideViewRunnable);
                handler.removeCallbacks(hideRunnable);
                handler.removeCallbacks(startGuideAnim);
                mAnimCount = 0;
                isAnimRunning = true;
                removeGuideView();
                return true;
            }
        });

        mHandView = (ImageView) mView.findViewById(R.id.iv_hand);
        mPressHandView = (ImageView) mView.findViewById(R.id.iv_hand_pressed);
        mSwitchButton = (Switch) mView.findViewById(R.id.guide_switch);

        mGuideAnim = new AnimatorSet();
        final Resources resources = context.getResources();
        // Both animators play together on the hand, moving it right and up by the padding
        // dimension over 800 ms.
        mGuideAnim.playTogether(ObjectAnimator.ofFloat(mHandView, ViewAnimator.TRANSLATION_X,
                        (float) resources.getDimensionPixelOffset(R.dimen.notification_guide_view_padding)),
                ObjectAnimator.ofFloat(mHandView, ViewAnimator.TRANSLATION_Y,
                        (float) -resources.getDimensionPixelOffset(R.dimen.notification_guide_view_padding)));
        mGuideAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // End state of a pass: the pressed hand shows at the raised offset and the switch
                // turns on.
                mPressHandView.setVisibility(View.VISIBLE);
                mPressHandView.setTranslationY(-resources.getDimensionPixelOffset(
                        R.dimen.notification_guide_view_padding));
                mHandView.setVisibility(View.GONE);
                mSwitchButton.setChecked(true);
                if (mAnimCount <= 3) {
                    handler.postDelayed(startGuideAnim, 1000);
                } else {
                    handler.post(removeGuideViewRunnable);
                }
            }

            @Override
            public final void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mAnimCount++;
                // startAddGuideView left the view INVISIBLE, so it first appears when the first
                // pass starts.
                mView.setVisibility(View.VISIBLE);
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
        // A new call restarts the four-pass count.
        mAnimCount = 0;
        mView.setVisibility(View.INVISIBLE);
        mDuration = 6 * 1000;

        // While already shown, the window is left as is and only another first pass is scheduled.
        if (!isShow) {
            mToast.setView(mView);//先Toast.setview
            try {
                Field field = mToast.getClass().getDeclaredField("mTN");
                field.setAccessible(true);
                mTN = field.get(mToast);
                show = mTN.getClass().getMethod("show");
                hide = mTN.getClass().getMethod("hide");

                field = mTN.getClass().getDeclaredField("mParams");
                field.setAccessible(true);
                mParams = (WindowManager.LayoutParams) field.get(mTN);
                WindowManager.LayoutParams params = mParams;

                // These flags replace TN's own: not focusable, and touches outside the window pass
                // to the windows below.
                params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

                params.gravity = Gravity.TOP;

                //增大布局（让外部点击穿透toast）
                mWindowManager = (WindowManager) mContext.getApplicationContext()
                        .getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics displayMetrics = new DisplayMetrics();
                mWindowManager.getDefaultDisplay().getMetrics(displayMetrics);
                // Full width, and the screen height in pixels less 50.
                mParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                mParams.height = displayMetrics.heightPixels
                        - 50;

                // TN shows whatever mNextView holds, so it is set to the guide view before show is
                // called.
                field = mTN.getClass().getDeclaredField("mNextView");
                field.setAccessible(true);
                field.set(mTN, mToast.getView());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // If the show lookup failed nothing is shown, isShow stays false and no hide is timed,
            // though the animation is still scheduled below.
            if (show != null) {
                try {
                    show.invoke(mTN);
                } catch (InvocationTargetException | IllegalAccessException e) {
                    e.printStackTrace();
                }
                isShow = true;

                if (mDuration > 0) {
                    handler.removeCallbacks(hideRunnable);
                    handler.postDelayed(hideRunnable, mDuration);
                }
            }
        }
        // Posted on every call, whether or not the window was shown just now.
        handler.postDelayed(startGuideAnim, 600);
    }

    /**
     * Not synchronized; the first Context passed is the one kept.
     */
    public static GuideAnimToast getInstance(Context context) {
        if (mCustomToast == null) {
            mCustomToast = new GuideAnimToast(context);
        }
        return mCustomToast;
    }

    public final void hide() {
        if (!isShow) {
            return;
        }

        // isShow is cleared only when the hide method was found and invoked.
        if (hide != null) {
            try {
                hide.invoke(mTN);
            } catch (InvocationTargetException | IllegalAccessException e) {
                e.printStackTrace();
            }
            isShow = false;
        }
    }

    /**
     * Returns early unless an animation start has run or a touch on the guide has ended it.
     */
    public final void removeGuideView() {
        if (!isAnimRunning) {
            return;
        }
        // Clears the count and timer and every pending runnable, then posts the hide so it runs on
        // a later turn of the handler.
        mAnimCount = 0;
        mDuration = 0;
        handler.removeCallbacks(removeGuideViewRunnable);
        handler.removeCallbacks(hideRunnable);
        handler.removeCallbacks(startGuideAnim);
        isAnimRunning = false;
        handler.post(hideRunnable);
    }
}
