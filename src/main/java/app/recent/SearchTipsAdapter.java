/*
 * Shows search-tip apps as icon buttons with titles. A tap on the icon goes to ResultClickListener
 * with action 0, which launches the app. In editable mode, or when the package name contains
 * "model", a long press goes to SearchTipsLongClickListener, which vibrates and shows a
 * quick-action popup stored in popup. The vibrator, popup and scratch Rect live here so the
 * listeners can share them.
 */
package app.recent;

import android.content.Context;
import android.graphics.Rect;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.example.search.SearchActivity;

import com.welrovan.sidebar.AppInfo2;
import quickaction.QuickActionPopup;

import java.util.ArrayList;

import launcher.launcher.note.R;

public final class SearchTipsAdapter extends RecyclerView.Adapter {
    public final ArrayList items;
    public final Context context;
    public final Vibrator vibrator;
    public QuickActionPopup popup;
    public final Rect tempRect = new Rect();
    /**
     * In editable mode the popup offers positioning (103) instead of send-to-desktop (100).
     */
    public boolean editable = false;

    public SearchTipsAdapter(ArrayList items, SearchActivity context, boolean editable) {
        this.items = items;
        // Typed as SearchActivity; positioning in QuickActionBitmapHandler needs that type to
        // finish the screen.
        this.context = context;
        this.vibrator = (Vibrator) context.getSystemService("vibrator");
        this.editable = editable;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final SearchTipsAppViewHolder holder = (SearchTipsAppViewHolder) viewHolder;
        holder.iconButton.setImageDrawable(((AppInfo2) this.items.get(position)).icon);
        final String title = ((AppInfo2) this.items.get(position)).label;
        holder.titleView.setText(title);
        // Listeners go on iconButton rather than the item view, so tapping the title does not
        // launch.
        holder.iconButton.setOnClickListener(new ResultClickListener(0, this, holder));
        if (this.context.getPackageName().contains("model") || this.editable) {
            holder.iconButton.setOnLongClickListener(new SearchTipsLongClickListener(this, holder, position));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new SearchTipsAppViewHolder(LayoutInflater.from(this.context).inflate(R.layout.search_tips_apps_item, viewGroup, false));
    }
}
