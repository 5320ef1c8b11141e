/*
 * Shows a fixed set of six theme categories in a grid, each cell pairing a drawable icon with a
 * localized name from a string array resource. The icon array drives the item count and supplies
 * the item objects, while the names array is read by position in getView, so the two arrays must
 * stay the same length and in the same order.
 */
package app.store.task;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import launcher.launcher.note.R;

public final class ThemeCategoryAdapter extends BaseAdapter {
    public final Context context;
    public final int[] iconIds;
    public String[] names;
    public final LayoutInflater inflater;

    public ThemeCategoryAdapter(Context context) {
        this.iconIds = new int[]{
                R.drawable.theme_categories_cool,
                R.drawable.theme_categories_cartoon,
                R.drawable.theme_categories_simple,
                R.drawable.theme_categories_fresh_and_natural,
                R.drawable.theme_categories_realism,
                R.drawable.theme_categories_more};
        this.names = new String[6];

        this.context = context;
        this.inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");

        int column = context.getResources().getInteger(R.integer.theme_grid_columns_latest);
        int dp12 = (int)(12 * Resources.getSystem().getDisplayMetrics().density);
        int itemSize = Math.min(context.getResources().getDisplayMetrics().widthPixels,
                context.getResources().getDisplayMetrics().heightPixels)
                - (column + 1) * dp12;
        itemSize /= column;

        // The names array must hold at least as many entries as iconIds, because getView indexes
        // both with the same position and would throw past the end of a shorter array.
        this.names = context.getResources().getStringArray(R.array.theme_categories_name);
    }

    public final int getCount() {
        return this.iconIds != null ? this.iconIds.length : 0;
    }

    public final Object getItem(int i) {
        // The item is the icon's drawable resource id, boxed as an Integer, not the category name.
        return this.iconIds[i];
    }

    public final long getItemId(int i) {
        return (long) i;
    }

    public final View getView(int i, View convertView, ViewGroup parent) {
        // A recycled row is reused as-is; both the icon and the text are overwritten below, so no
        // state from the previous position carries over.
        View view = convertView;
        if (convertView == null) {
            view = this.inflater.inflate(R.layout.theme_category_view_item, parent, false);
        }

        ImageView picView = view.findViewById(R.id.theme_category_pic);
        TextView nameView = view.findViewById(R.id.theme_category_name);
        picView.setImageResource(this.iconIds[i]);
        nameView.setText(this.names[i]);
        // The category name is stored as the tag so a click handler can read it back from the row
        // view.
        view.setTag(this.names[i]);
        return view;
    }
}
