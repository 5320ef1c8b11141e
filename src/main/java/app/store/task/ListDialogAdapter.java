/*
 * List adapter that shows each string of a list as one text row in a dialog, reusing a recycled
 * row view when one is passed in.
 */
package app.store.task;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import launcher.launcher.note.R;

public final class ListDialogAdapter extends BaseAdapter {
    public final List items;
    public final Context context;

    /**
     * The list is kept as given, not copied, and every entry must be a String because getView
     * casts it.
     */
    public ListDialogAdapter(Context context, ArrayList arrayList) {
        this.items = arrayList;
        this.context = context;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.list_dialog_item, null);
        }
        final String str = (String) this.items.get(position);
        ((TextView) view.findViewById(R.id.text)).setText(str);
        // Tagging the row with its text lets a click handler read the chosen string from the view
        // alone.
        view.setTag(str);
        return view;
    }
}
