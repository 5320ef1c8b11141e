/*
 * Caches the icon button and title of a search-tip item; SearchTipsAdapter attaches its click and
 * long-click listeners to the icon button.
 */
package app.recent;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import launcher.launcher.note.R;

public final class SearchTipsAppViewHolder extends RecyclerView.ViewHolder {
    public final ImageButton iconButton;
    public final TextView titleView;

    public SearchTipsAppViewHolder(View view) {
        super(view);
        iconButton = view.findViewById(R.id.icon);
        titleView = view.findViewById(R.id.title);
    }
}
