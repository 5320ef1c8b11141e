/*
 * List adapter for the uninstall screen that reads its rows directly from the activity's
 * mAppsListItem. Each bound row shows the label, formatted size, icon and checked state, and gets
 * fresh listeners: tapping the row toggles its checked flag, and the info icon opens the app's
 * settings page.
 */
package com.welrovan.sidebar;

import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import launcher.launcher.note.R;

public final class UninstallListAdapter extends BaseAdapter
{
    public final CleanerActivity activity;


    @Override
    public final int getCount() {
        return activity.mAppsListItem.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position itself rather than the AppInfo2 at that position.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        GifOptions holder;
        // Rows are recycled. A new row is inflated and its child views are cached in a GifOptions
        // tag; a reused row takes the cached views back from its tag.
        if (convertView == null) {
            holder = new GifOptions();
            convertView = LayoutInflater.from(activity.getBaseContext()).inflate(
                    R.layout.temp_list_uninstall_item, null);

            holder.itemView = convertView;

            holder.appName = (TextView) convertView.findViewById(R.id.app_name);
            holder.appSize = (TextView) convertView.findViewById(R.id.app_size);
            holder.appIcon = (ImageView) convertView.findViewById(R.id.app_icon);
            holder.itemCheck = (CheckBox) convertView.findViewById(R.id.item_check);
            holder.infoIcon = (ImageView) convertView.findViewById(R.id.app_info);

            convertView.setTag(holder);
        } else {
            holder = (GifOptions) convertView.getTag();
        }
        final AppInfo2 appInfo = activity.mAppsListItem.get(position);
        holder.appName.setText(appInfo.label);

        String appSize = Formatter.formatFileSize(
                 activity, appInfo.size);
        // Formatter may print kilobytes with the unit "kB", which is shown as "KB" instead, so
        // "512 kB" becomes "512 KB".
        holder.appSize.setText(appSize.contains("kB") ?
                appSize.replace("kB", "KB") : appSize);
        holder.appIcon.setImageDrawable(appInfo.icon);
        holder.itemCheck.setChecked(appInfo.checked);
        // Listeners are replaced on every bind so that a recycled row acts on its current entry,
        // not the one it showed before.
        holder.infoIcon
                .setOnTouchListener(new AppDetailsTouchListener(this, appInfo));
        holder.itemView.setOnClickListener(new ClickActionListener(0,
                this, appInfo));
        return convertView;
    }

    public UninstallListAdapter(CleanerActivity cleanerActivity) {
        activity = cleanerActivity;
    }
}
