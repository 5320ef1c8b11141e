/*
 * Shows a list of apps as icon-and-title items. A tap is handled by an ActionClickListener with
 * mode 2 and the item. In editable mode, or when the package name contains "model", a long press
 * goes to RecentAppLongClickListener, which shows a quick-action popup. The popup, vibrator and
 * scratch Rect are kept here for that listener to use.
 */
package app.recent;

import android.content.Context;
import android.graphics.Rect;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.sidebar.viewholder.ActionClickListener;

import com.welrovan.sidebar.AppInfo2;
import quickaction.QuickActionPopup;

import java.util.ArrayList;
import java.util.List;

import launcher.launcher.note.R;

public final class RecentAppsAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Also makes the long-press popup use action id 103 instead of 100.
     */
    public boolean editable = false;
    public final List items;
    /**
     * Latest popup shown; each long press replaces it.
     */
    public QuickActionPopup popup;
    public final Rect tempRect = new Rect();
    public final Vibrator vibrator;

    public RecentAppsAdapter(Context context, ArrayList items, boolean editable) {
        this.context = context;
        this.items = items;
        this.vibrator = (Vibrator) context.getSystemService("vibrator");
        this.editable = editable;
    }

    @Override
    public final int getItemCount() {
        // A null list shows as empty, so onBindViewHolder is never reached with it.
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        RecentAppViewHolder recentAppViewHolder = (RecentAppViewHolder) viewHolder;
        AppInfo2 item = (AppInfo2) this.items.get(i);
        recentAppViewHolder.iconView.setImageDrawable(item.icon);
        String title = item.label;
        recentAppViewHolder.titleView.setText(title);
        recentAppViewHolder.itemView.setOnClickListener(new ActionClickListener(2, this, item));
        if (this.context.getPackageName().contains("model") || this.editable) {
            // The long-click listener captures the bind-time position i.
            recentAppViewHolder.itemView.setOnLongClickListener(new RecentAppLongClickListener(this, i, recentAppViewHolder));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new RecentAppViewHolder(LayoutInflater.from(this.context).inflate(R.layout.recent_apps_item, viewGroup, false));
    }
}
