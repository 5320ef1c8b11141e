package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import launcher.launcher.note.R;

/**
 * The label-filtered theme store's row of chosen labels (missing from the first commit, written for
 * NewThemeTabActivity): each label with a delete button, whose tag is the label's position and whose tap goes to
 * the listener.
 */
public final class ThemeLabelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * A raw list whose entries are cast to String when each row is bound.
     */
    public final List labels;
    public final View.OnClickListener deleteListener;

    public ThemeLabelAdapter(Context context, List labels, View.OnClickListener deleteListener) {
        this.context = context;
        this.labels = labels;
        this.deleteListener = deleteListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.new_theme_label_item, parent, false);
        // ViewHolder is abstract, hence the empty subclass. The row's views are found again on
        // every bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.tv_new_theme_label)).setText((String) labels.get(position));
        View delete = holder.itemView.findViewById(R.id.iv_new_theme_delete);
        // The tag is the position at bind time, which tells the delete listener which label to
        // drop. Other rows' tags stay stale until they are bound again.
        delete.setTag(position);
        delete.setOnClickListener(deleteListener);
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }
}
