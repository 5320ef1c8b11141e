/*
 * Holds the five views of one usage row, found once by id when the row is inflated, so binding can
 * set them without searching the layout again. A lookup yields null if the layout lacks that id.
 */
package usage.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import launcher.launcher.note.R;

public final class UsedTimeViewHolder extends RecyclerView.ViewHolder {
    public final ImageView appIconView;
    public final TextView appNameView;
    public final TextView indexView;
    public final TextView useCountView;
    public final TextView useTimeView;

    public UsedTimeViewHolder(View view) {
        super(view);
        indexView = view.findViewById(R.id.index);
        appIconView = view.findViewById(R.id.app_icon);
        appNameView = view.findViewById(R.id.app_name);
        useCountView = view.findViewById(R.id.use_count);
        useTimeView = view.findViewById(R.id.use_time);
    }
}
