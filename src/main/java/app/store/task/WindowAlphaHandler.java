/*
 * Applies the alpha values posted by AlphaFadeTask (message 1) to the window of the activity's
 * parent. The activity must therefore be hosted inside a parent activity.
 */
package app.store.task;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

import com.welrovan.theme.store.NewThemeTabActivity;

public final class WindowAlphaHandler extends Handler {

    public final NewThemeTabActivity activity;

    public WindowAlphaHandler(NewThemeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            final Activity a = activity;
            // getParent() returns null for a top-level activity, so this path works only when the
            // tab activity is embedded.
            WindowManager.LayoutParams params = a.getParent().getWindow().getAttributes();
            // obj must be a Float. It is unboxed here, and any other type throws
            // ClassCastException.
            params.alpha = (float) msg.obj;
            a.getParent().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            a.getParent().getWindow().setAttributes(params);
        }
    }
}
