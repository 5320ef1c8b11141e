/*
 * Binds SelectAppsActivity's list of AppEntry rows into a RecyclerView grid. Each bind takes the
 * row's icon, title and check image from the entry at that position and gives the row a new
 * ItemCheckClickListener that holds the activity, that entry and the row's check view. The checked
 * state lives in the entry, not in the view, so a recycled row shows the right mark only because
 * every bind sets it again.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.CompositeHandler;

import appinfo.AppEntry;

import com.welrovan.select.activities.SelectAppsActivity;

import java.util.List;

import launcher.launcher.note.R;
import launcher.select.ItemCheckClickListener;

/**
 * SelectAppsActivity's apps as one scrolling grid (its list mode, when not paged): each row shows
 * an app with its check, and a tap checks or unchecks it.
 */
public final class AppsAdapter extends RecyclerView.Adapter<AppsAdapter.Holder> {
    public final SelectAppsActivity activity;
    public final RecyclerView recyclerView;
    /**
     * Read by position on each bind; the adapter keeps the caller's list itself, so changes to it
     * appear only after a notify call.
     */
    public final List<AppEntry> apps;
    /** Updates the title's count of checked apps (the activity's headerListener). */
    public CompositeHandler listener;

    public AppsAdapter(SelectAppsActivity activity, RecyclerView recyclerView, List<AppEntry> apps) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.apps = apps;
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the
        // activity serves as the inflater's context.
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.app_select_apps_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        AppEntry entry = apps.get(position);
        holder.icon.setImageBitmap(entry.icon);
        holder.label.setText(entry.title);
        // Both branches set an image, so a recycled holder never keeps the previous entry's check
        // mark.
        holder.check.setImageResource(entry.checked ? R.drawable.app_check : R.drawable.app_uncheck);
        // A fresh listener on every bind ties the tap to this position's entry; a listener left
        // from an earlier bind would act on another app.
        holder.itemView.setOnClickListener(new ItemCheckClickListener(activity, entry, holder.check));
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final ImageView check;
        final ImageView icon;
        final TextView label;

        Holder(View itemView) {
            super(itemView);
            check = itemView.findViewById(R.id.app_select_item_check);
            icon = itemView.findViewById(R.id.app_select_item_iv);
            label = itemView.findViewById(R.id.app_select_item_tv);
        }
    }
}
