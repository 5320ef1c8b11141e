/*
 * RecyclerView adapter that shows one switch per label and stores each switch's state as a boolean
 * in the sidebar_pref shared preferences. Binding maps the row position to a preference key and
 * shows the saved value, defaulting to true. It then attaches a SwitchCheckListener that writes
 * any change back under that key. The enabled flag is applied at bind time, so changing it only
 * shows once rows are rebound.
 */
package app.overlay;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import launcher.launcher.note.R;

public final class ConfigAdapter extends RecyclerView.Adapter {
    public final SharedPreferences prefs;
    public final ArrayList items;
    public boolean enabled = true;

    public ConfigAdapter(ArrayList items, RecyclerView recyclerView) {
        this.items = items;
        this.prefs = recyclerView.getContext().getSharedPreferences("sidebar_pref", 0);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ConfigViewHolder holder = (ConfigViewHolder) viewHolder;
        String key;
        // Rows 0 to 3 map to fixed keys and every later row reuses load_news, so all rows past the
        // fourth share one stored value. For example, row 2 reads showBatteryManage.
        if (position == 0) {
            key = "showFavorites";
        } else if (position == 1) {
            key = "showMemoryClean";
        } else if (position == 2) {
            key = "showBatteryManage";
        } else if (position == 3) {
            key = "showStorageManage";
        } else {
            key = "load_news";
        }

        holder.switchView.setText((CharSequence) this.items.get(position));
        boolean checked = this.prefs.getBoolean(key, true);
        SwitchCompat switchView = holder.switchView;
        // Holders are recycled, so the old listener is cleared first. Without this, setChecked
        // would fire the previous row's listener and write the new row's value under the old key.
        switchView.setOnCheckedChangeListener(null);
        switchView.setChecked(checked);
        switchView.setEnabled(this.enabled);
        switchView.setOnCheckedChangeListener(new SwitchCheckListener(this, key));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.siderbar_configs_item, parent, false);
        return new ConfigViewHolder(view);
    }
}
