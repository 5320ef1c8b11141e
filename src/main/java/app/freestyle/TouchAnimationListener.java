/*
 * Plays a press animation on the icon child at ACTION_DOWN and a release animation at ACTION_UP,
 * then posts a kind 0 TaskRunnable that sets canPress back to true 100 ms later. onTouch returns
 * false in every case, so click listeners still receive the gesture.
 */
package app.freestyle;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import launcher.launcher.note.R;

public final class TouchAnimationListener implements View.OnTouchListener {
    public final BaseShapeAdapter host;
    public boolean canPress;

    public TouchAnimationListener(BaseShapeAdapter baseShapeAdapter) {
        this.host = baseShapeAdapter;
        this.canPress = true;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Views without an icon child are ignored.
        View findViewById = view.findViewById(R.id.icon);
        if (findViewById == null) {
            return false;
        }
        // canPress stops a second down from restarting the press animation before the release
        // has been handled.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && this.canPress) {
            Animation loadAnimation = AnimationUtils.loadAnimation(this.host.context, R.anim.menu_customize_icon_down);
            // fillAfter keeps the pressed state until the release animation replaces it.
            loadAnimation.setFillAfter(true);
            findViewById.startAnimation(loadAnimation);
            this.canPress = false;
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            Animation loadAnimation2 = AnimationUtils.loadAnimation(this.host.context, R.anim.menu_customize_icon_up);
            loadAnimation2.setFillAfter(true);
            TaskRunnable runnableEx = new TaskRunnable(this, 0);
            findViewById.startAnimation(loadAnimation2);
            ((Activity) this.host.context).getWindow().getDecorView().getHandler().removeCallbacks(runnableEx);
            ((Activity) this.host.context).getWindow().getDecorView().getHandler().postDelayed(runnableEx, 100);
        }
        return false;
    }
}
