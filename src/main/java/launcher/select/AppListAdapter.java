/*
 * RecyclerView adapter that shows the chooser activity's allApps list as rows with a title, an
 * icon and a checkbox. Binding builds a ComponentKey for each row from the entry's component and
 * user. It checks the box when that key is in selectedApps and attaches an AppClickListener
 * carrying the key, so clicks edit the same set.
 */
package launcher.select;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.device.UserKey;

import appinfo.AppEntry;

import com.welrovan.select.activities.ChoseAppsActivity;
import com.liblauncher.compat.ComponentKey;

import databinding.AppListItemBinding;

import launcher.launcher.note.R;

public final class AppListAdapter extends RecyclerView.Adapter {

    public final ChoseAppsActivity activity;

    public AppListAdapter(ChoseAppsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        // A null list is reported as zero rows rather than throwing.
        if (activity.allApps != null) {
            return activity.allApps.size();
        } else {
            return 0;
        }
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppViewHolder appHolder = (AppViewHolder)holder;
        ChoseAppsActivity activity = this.activity;
        AppEntry item = (AppEntry)activity.allApps.get(position);
        appHolder.binding.title.setText(item.title);
        appHolder.binding.icon.setImageBitmap(item.icon);
        // Entries with no user are keyed under the current user instead.
        UserKey user = item.user == null ? UserKey.current() : new UserKey(item.user);
        ComponentKey key = new ComponentKey(item.componentName, user);
        boolean isSelected = activity.selectedApps.contains(key);
        appHolder.binding.checkBox.setChecked(isSelected);
        // A new listener is attached on every bind, replacing the previous one when a view is
        // recycled.
        appHolder.itemView.setOnClickListener(new AppClickListener(this, appHolder, key));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        AppListItemBinding binidng = DataBindingUtil.inflate(inflater, R.layout.lib_applist_item_layout, parent, false);
        return new AppViewHolder(binidng);
    }
}
