/*
 * Feeds a grid of wallpaper categories. Each cell shows an icon, loaded with Glide from a resource
 * id, and a name from a string array. The cell height is derived once from the screen width and
 * the column count. Position indexes both arrays in parallel.
 */
package app.store.task;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.weather.widget.FeedbackUtils;

import launcher.launcher.note.R;

public final class WallpaperCategoryAdapter extends BaseAdapter {

    /**
     * The 19-slot array is replaced in the constructor by the resource array, which must hold at
     * least as many names as there are icons.
     */
    public String[] categoryNames = new String[19];
    public final int[] categoryIcons = {R.drawable.wallpaper_categories_scenery, R.drawable.wallpaper_categories_animal, R.drawable.wallpaper_categories_plants,
            R.drawable.wallpaper_categories_people, R.drawable.wallpaper_categories_still_life, R.drawable.wallpaper_categories_sports,
            R.drawable.wallpaper_categories_city, R.drawable.wallpaper_categories_galaxies, R.drawable.wallpaper_categories_food,
            R.drawable.wallpaper_categories_dreamworld, R.drawable.wallpaper_categories_cartoon, R.drawable.wallpaper_categories_love,
            R.drawable.wallpaper_categories_arts, R.drawable.wallpaper_categories_simplicity, R.drawable.wallpaper_categories_car,
            R.drawable.wallpaper_categories_technology, R.drawable.wallpaper_categories_festival, R.drawable.wallpaper_categories_solid_color,
            R.drawable.wallpaper_categories_others};

    public final LayoutInflater inflater;
    public final Context context;
    public final int itemHeight;

    public WallpaperCategoryAdapter(Activity activity) {
        super();
        context = activity;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        Resources res = activity.getResources();
        int columnCount = res.getInteger(R.integer.theme_gire_wallpaper_column);
        int gap = 5;
        // Width per column is the screen width minus gaps on both sides and between the columns,
        // scaled by density. For example, width 1080, 3 columns and density 3 remove 4 × 5 × 3 =
        // 60, giving 340 px per column. The height is then 340 × 1.03 ≈ 350.
        int realWidth = (int) ((FeedbackUtils.screenWidth - (columnCount + 1) * gap * FeedbackUtils.density) / columnCount);
        itemHeight = (int) (realWidth * 1.03f);
        categoryNames = res.getStringArray(R.array.wallpaper_categories_name);
    }

    @Override
    public int getCount() {
        // The icon array decides the count, so all 19 categories are always listed.
        return categoryIcons != null ? categoryIcons.length : 0;
    }

    @Override
    public Object getItem(int position) {
        return categoryIcons[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.wallpaper_category_view_item, parent, false);
            // The height is set only on a fresh inflate. A recycled view already carries it.
            convertView.getLayoutParams().height = itemHeight;
        }
        final ImageView categoryImage = (ImageView) convertView.findViewById(R.id.wallpaper_category_pic);
        final TextView categoryName = (TextView) convertView.findViewById(R.id.wallpaper_category_name);
        Glide.with(context)
                .load(categoryIcons[position])
                .into(categoryImage);
        // Every bind sets the name again because a recycled view still shows the previous
        // category.
        categoryName.setText(categoryNames[position]);
        // The tag lets click handling read the category name straight from the cell.
        convertView.setTag(categoryNames[position]);
        return convertView;
    }
}
