/*
 * When the filter popup closes, this starts an AlphaFadeTask with fadeIn false on a new thread,
 * stepping the window alpha from about 0.5 back up to about 1.
 */
package app.store.task;

import android.widget.PopupWindow;

import com.welrovan.theme.store.NewThemeTabActivity;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {

    public final NewThemeTabActivity activity;

    public PopupDismissListener(NewThemeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        new Thread(new AlphaFadeTask(activity, false)).start();
    }
}
