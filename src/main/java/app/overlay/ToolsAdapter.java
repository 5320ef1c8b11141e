/*
 * RecyclerView adapter for the sidebar tool row. Each item is a BubbleTextView whose top drawable
 * and text are copied into a ToolItemViewHolder. Positions 0 to 4 are fixed tools, each with its
 * own click listener, and every later position is a site entry. Position 0 gets its own layout
 * through view type 1, while all other positions share a second layout. Listeners receive this
 * adapter and can read or change its public fields, as OverlayPermissionListener does with
 * overlayGranted.
 */
package app.overlay;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.sidebar.BatteryClickListener;
import com.welrovan.sidebar.BubbleTextView;
import com.welrovan.sidebar.ClickActionListener;
import com.welrovan.sidebar.SiteItemClickListener;
import com.welrovan.sidebar.StorageClickListener;
import com.welrovan.sidebar.view.EyeProtectionCompatFilter;
import com.welrovan.sidebar.view.EyeProtectionFilter;
import com.weather.widget.DoneClickListener;

import java.util.ArrayList;
import java.util.List;

import launcher.launcher.note.R;
import display.ScreenUtils;
import app.theme.LauncherUtils;
import app.launcher.ui.ActionClickListener;
import app.sidebar.viewholder.ToolItemViewHolder;

public final class ToolsAdapter extends RecyclerView.Adapter {
    public final List items;
    public final LayoutInflater inflater;
    public final Context context;
    /**
     * Starts true, and OverlayPermissionListener also sets it to true after opening the settings
     * screen.
     */
    public boolean overlayGranted = true;
    public EyeProtectionFilter toolsPanel;
    public EyeProtectionCompatFilter menuPanel;
    public boolean editMode;
    /**
     * Holds whichever holder was bound most recently, which is not necessarily one that is on
     * screen.
     */
    public ToolItemViewHolder currentHolder;

    public ToolsAdapter(Context context, ArrayList items) {
        super();
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public final int getItemCount() {
        // A null list is treated as empty.
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return position == 0 ? 1 : 2;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ToolItemViewHolder holder = (ToolItemViewHolder) viewHolder;
        this.currentHolder = holder;
        // A null item is skipped, which leaves the recycled holder with whatever icon, text and
        // listener it had before.
        if (this.items.get(position) != null) {
            // Index 1 of the compound drawables is the drawable above the text.
            Drawable icon = ((BubbleTextView) this.items.get(position)).getCompoundDrawables()[1];
            Context context = this.context;
            int iconColor = ScreenUtils.getTextColor(context);
            // only the first five tools are tinted, and only when a color is set
            if (position < 5 && iconColor != -1) {
                icon.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);
            }

            holder.icon.setImageDrawable(icon);
            CharSequence title = ((BubbleTextView) this.items.get(position)).getText();
            holder.title.setText(title);
            View root = holder.root;
            View.OnClickListener listener;
            // Positions 0 to 3 only pick a listener, which is set after the chain. Position 4 and
            // later positions set their own listeners and return early.
            if (position == 0) {
                listener = new DoneClickListener(this, 11);
            } else if (position == 1) {
                listener = new ActionClickListener(this, 11);
            } else if (position == 2) {
                listener = new StorageClickListener(this, 6);
            } else if (position == 3) {
                listener = new BatteryClickListener(this, 9);
            } else if (position == 4) {
                // While the mode is on, the eye-protection icon is tinted #69DF4D; otherwise it
                // gets the text color. This filter is set on the ImageView, on top of any tint
                // already applied to the drawable.
                boolean eyeProtectionEnabled = LauncherUtils.isEyeProtectionEnabled(context);
                ImageView iconView = holder.icon;
                if (eyeProtectionEnabled) {
                    iconView.setColorFilter(Color.parseColor("#69DF4D"));
                } else {
                    iconView.setColorFilter(iconColor);
                }

                root.setOnClickListener(new ClickActionListener(3, this, holder));
                // A long press opens the eye-protection screen directly, alongside the normal
                // click action.
                root.setOnLongClickListener(new EyeProtectLongClickListener(this));
                return;
            } else {
                BubbleTextView item = (BubbleTextView) this.items.get(position);
                // Site entries pass their own BubbleTextView, so the listener receives the tapped
                // item.
                root.setOnClickListener(new SiteItemClickListener(5, this, item));
                return;
            }

            root.setOnClickListener(listener);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 1, used only at position 0, inflates sidebar_tool_item. Every other type uses
        // sidebar_tool_item2.
        return viewType == 1 ? new ToolItemViewHolder(this.context, this.inflater.inflate(R.layout.sidebar_tool_item, parent, false)) : new ToolItemViewHolder(this.context, this.inflater.inflate(R.layout.sidebar_tool_item2, parent, false));
    }
}
