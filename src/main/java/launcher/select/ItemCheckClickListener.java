/*
 * Click handler for an app tile that flips the entry's checked flag and swaps the tile's check
 * icon to match. When a header listener is set, it also asks that listener to update the selected
 * count.
 */
package launcher.select;

import android.view.View;
import android.widget.ImageView;

import app.core.CompositeHandler;

import appinfo.AppEntry;

import com.welrovan.select.activities.SelectAppsActivity;

import launcher.launcher.note.R;

public final class ItemCheckClickListener implements View.OnClickListener {

    public final SelectAppsActivity activity;
    public final AppEntry info;
    public final ImageView checkIcon;

    public ItemCheckClickListener(SelectAppsActivity activity, AppEntry info, ImageView checkIcon) {
        this.activity = activity;
        this.info = info;
        this.checkIcon = checkIcon;
    }

    @Override
    public void onClick(View v) {
        AppEntry info = this.info;
        // The flag lives on the entry itself, so the choice is stored with the data rather than in
        // the view.
        info.checked = !info.checked;
        if (info.checked) {
            checkIcon.setImageResource(R.drawable.app_check);
        } else {
            checkIcon.setImageResource(R.drawable.app_uncheck);
        }

        CompositeHandler headerListener = activity.headerListener;
        if (headerListener != null) {
            headerListener.updateSelectedCount();
        }
    }
}
