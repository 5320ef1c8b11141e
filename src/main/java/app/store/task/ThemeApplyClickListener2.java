/*
 * Dialog button handler that applies the theme at the activity's current position, whichever
 * button index was pressed.
 */
package app.store.task;

import android.content.DialogInterface;

import com.welrovan.theme.store.ThemeApplyActivity;

public final class ThemeApplyClickListener2 implements DialogInterface.OnClickListener {

    public final ThemeApplyActivity activity;

    public ThemeApplyClickListener2(ThemeApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final ThemeApplyActivity activity = this.activity;
        // The position is read at click time, not at construction.
        activity.applyTheme(activity.position);
    }
}
