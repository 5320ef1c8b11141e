/*
 * Click handler for one row of the app chooser that toggles the row's app key in the activity's
 * selected set, refusing to add a key once the set has reached maxSelect.
 */
package launcher.select;

import android.view.View;
import android.widget.Toast;

import com.welrovan.select.activities.ChoseAppsActivity;
import com.liblauncher.compat.ComponentKey;

import launcher.launcher.note.R;

public final class AppClickListener implements View.OnClickListener {

    public final AppListAdapter adapter;
    public final AppViewHolder holder;
    public final ComponentKey key;

    public AppClickListener(AppListAdapter adapter, AppViewHolder holder, ComponentKey key) {
        this.adapter = adapter;
        this.holder = holder;
        this.key = key;
    }

    @Override
    public final void onClick(View view) {
        AppViewHolder holder = this.holder;
        AppListAdapter adapter = this.adapter;
        // The checkbox still shows its state from the last bind, so checked means the key is
        // currently selected and this click removes it.
        boolean isChecked = holder.binding.checkBox.isChecked();
        ComponentKey key = this.key;
        if (isChecked) {
            adapter.activity.selectedApps.remove(key);
        } else {
            // At the limit, the current selection size is formatted into the toast message and the
            // method returns before any rebind.
            if (adapter.activity.selectedApps.size() >= adapter.activity.maxSelect) {
                String desc = adapter.activity.getResources()
                        .getString(R.string.lib_select_app_limit, adapter.activity.selectedApps.size());
                Toast.makeText(adapter.activity, desc, Toast.LENGTH_LONG).show();
                return;
            }
            adapter.activity.selectedApps.add(key);
        }
        // Rebinding the row makes onBindViewHolder set the checkbox again from the updated set.
        adapter.notifyItemChanged(holder.getAdapterPosition());
    }
}
