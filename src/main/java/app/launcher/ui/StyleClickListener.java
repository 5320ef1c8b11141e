/*
 * Handles a tap on one image in ImageListAdapter by one of two paths. When the adapter has a
 * selectionListener, the tapped style id is returned as the selection activity's result and that
 * activity finishes. Otherwise the setting activity is started for a result, carrying the style,
 * icon size and selected position.
 */
package app.launcher.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.liblauncher.freestyle.FreeStyleSelectStyleActivity;
import com.liblauncher.freestyle.FreeStyleSettingActivity;

public final class StyleClickListener implements View.OnClickListener {

    public final int position;
    public final ImageListAdapter adapter;

    public StyleClickListener(ImageListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ImageListAdapter adapter = this.adapter;
        TypedHolder selectionListener = adapter.selectionListener;
        int position = this.position;
        if (selectionListener != null) {
            // The extra carries the style id from styleIds, not the list position; resultCode -1
            // is Activity.RESULT_OK.
            int style = (Integer) adapter.styleIds.get(position);
            Intent data = new Intent();
            data.putExtra("extra_select_position", style);
            FreeStyleSelectStyleActivity activity = (FreeStyleSelectStyleActivity) selectionListener.target;
            activity.setResult(-1, data);
            activity.finish();
            return;
        }
        Context context = view.getContext();
        int selectedPosition = adapter.selectedPosition;
        int iconSize = adapter.iconSize;
        int style2 = (Integer) adapter.styleIds.get(position);
        int selectedStyle = FreeStyleSettingActivity.selectedStyle;
        Intent intent = new Intent(context, (Class<?>) FreeStyleSettingActivity.class);
        Intent settingIntent = intent.putExtra("widget_style", style2).putExtra("extra_desktop_icon_size", iconSize).putExtra("appWidgetId", selectedPosition).putExtra("extra_is_create_setting", true);
        // The view's context is cast to Activity, so the list must be shown in an activity.
        // selectedPosition serves as both the appWidgetId extra and the request code, and a
        // negative value such as the default -1 means no result is delivered back.
        Activity activity2 = (Activity) context;
        activity2.startActivityForResult(settingIntent, selectedPosition);
    }
}
