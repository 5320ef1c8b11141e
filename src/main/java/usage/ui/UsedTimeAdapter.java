/*
 * Shows one row per AppUsage entry: position, app icon, app label, use count and use time.
 * onCreateViewHolder stores the package manager that onBindViewHolder uses, so binding relies on a
 * holder having been created first, which RecyclerView does before any bind.
 */
package usage.ui;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import launcher.launcher.note.R;

import stats.AppUsage;
import stats.UsageRepository;

public final class UsedTimeAdapter extends RecyclerView.Adapter {
    public final ArrayList items;
    public PackageManager packageManager;

    public UsedTimeAdapter(Context context, ArrayList arrayList) {
        // items is the caller's list itself, not a copy, so its changes appear once the adapter is
        // notified.
        this.items = arrayList;
        UsageRepository.getInstance(context);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        UsedTimeViewHolder usedTimeViewHolder = (UsedTimeViewHolder) viewHolder;
        ArrayList arrayList = this.items;
        // Positions are shown 1-based: position 0 shows "1".
        usedTimeViewHolder.indexView.setText("" + (i + 1));
        // Icon and label are looked up separately. A package that cannot be found logs and falls
        // back to the default icon and the package name, and the other lookup still runs.
        try {
            usedTimeViewHolder.appIconView.setImageDrawable(packageManager.getApplicationIcon(((AppUsage) arrayList.get(i)).packageName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            usedTimeViewHolder.appIconView.setImageDrawable(packageManager.getDefaultActivityIcon());
        }
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(((AppUsage) arrayList.get(i)).packageName.toString(), PackageManager.GET_META_DATA);
            usedTimeViewHolder.appNameView.setText(packageManager.getApplicationLabel(applicationInfo).toString());
        } catch (PackageManager.NameNotFoundException e2) {
            e2.printStackTrace();
            usedTimeViewHolder.appNameView.setText(((AppUsage) arrayList.get(i)).packageName.toString());
        }
        usedTimeViewHolder.useCountView.setText(" " + ((AppUsage) arrayList.get(i)).useCount);
        // useTime is divided by 60000 and labelled min, so it is read as milliseconds; 180000
        // shows " 3 min".
        usedTimeViewHolder.useTimeView.setText(" " + (((AppUsage) arrayList.get(i)).useTime / 60000) + " min");
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        this.packageManager = viewGroup.getContext().getPackageManager();
        return new UsedTimeViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.used_time_item_layout, viewGroup, false));
    }
}
