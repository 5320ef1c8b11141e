/*
 * Arranges app shortcuts into one of several fixed shapes, picked by the type given to the
 * constructor, which also sets the coordinate table and the starting slot count. A caller passes a
 * list of FreeStyleAppInfo through setItems and reads the number of slots from getItemCount. For
 * each slot index it calls getPosition for an offset, computed from signed table coordinates and
 * the inherited size, and getItem for the view. getItem matches a slot to an app through the
 * info's position field, then finds the AppEntry in the inherited appEntries whose ComponentName
 * is equal, to get the icon and title; slots that no info claims get an add-item view. The
 * inherited mode field, which enableShowMode sets to 1, chooses between the edit and show layouts
 * and icon sizes, and setShowLabels decides whether titles are drawn.
 */
package app.freestyle;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.a_2;
import com.liblauncher.freestyle.util.FreeStyleAppInfo;
import appinfo.AppEntry;

import java.util.Iterator;
import java.util.List;

import launcher.launcher.note.R;

/**
 * Every public method switches on type, but only the constructor, getMaxIcons, getPosition and
 * getItem act differently per type; in the other methods all branches do the same thing.
 */
public final class ShapeAdapter extends BaseShapeAdapter implements LayoutAdapter {
    /**
     * 0 and any value other than 1 to 5 get the constructor's default table; getItem sends 5 and
     * any value outside 0 to 4 to its default branch.
     */
    public final int type;
    /**
     * Holds an int[][] of {column, row} cells for the grid types and an int[][][] of two point
     * lists for type 5; getPosition casts it back by type, so the array shape here must match the
     * branch that reads it.
     */
    public final Object[] layoutTable;
    /**
     * Starts equal to the number of entries in the chosen table, so a fresh adapter reports
     * exactly one slot per cell; setItemCount can replace it.
     */
    public int itemCount;
    /**
     * Starts false for every type; getItem fills the title text only when this is true, and
     * otherwise sets the title view to GONE.
     */
    public boolean showTitle;
    /**
     * type and layoutTable are final, so the shape is fixed for the adapter's lifetime, while
     * itemCount and showTitle only get starting values here and stay writable.
     */
    public ShapeAdapter(Context context, int type) {
        super(context);
    this.type = type;
    // In every case the count matches the number of entries: 13, 12, 8 and 9 cells for types 1 to
    // 4, 12 points per list for type 5, and 13 cells for the default.
    switch (type) {
    case 1:
    this.itemCount = 13;
    this.showTitle = false;
    // Cell values fall within -3..3 for the column and -4..4 for the row; getPosition turns each
    // unit into one eighth of size.
    this.layoutTable = new int[][]{{-3, 4}, {-3, 2}, {-3, 0}, {-3, -2}, {-3, -4}, {-1, -2}, {0, 0}, {1, -2}, {3, -4}, {3, -2}, {3, 0}, {3, 2}, {3, 4}};break;
    case 2:
    this.itemCount = 12;
    this.showTitle = false;
    this.layoutTable = new int[][]{{-3, -2}, {-3, 0}, {-3, 2}, {-3, 4}, {-1, -4}, {1, -4}, {3, -4}, {3, -2}, {1, 0}, {-1, 0}, {2, 2}, {3, 4}};break;
    case 3:
    this.itemCount = 8;
    this.showTitle = false;
    this.layoutTable = new int[][]{{-3, -4}, {-1, -4}, {1, -4}, {3, -4}, {0, -2}, {0, 0}, {0, 2}, {0, 4}};break;
    case 4:
    this.itemCount = 9;
    this.showTitle = false;
    this.layoutTable = new int[][]{{-3, -4}, {-2, -2}, {-1, 0}, {3, -4}, {2, -2}, {1, 0}, {0, 2}, {0, -2}, {0, 4}};break;
    case 5:
    // Type 5 is the only case with a three-level array; getPosition scales these raw points by
    // twentieths and eighteenths, or fourteenths and twelfths, depending on itemCount, instead of
    // by an eighth step.
    this.layoutTable = new int[][][]{{{0, -6}, {4, -8}, {8, -6}, {9, -2}, {8, 2}, {4, 6}, {0, 8}, {-4, 6}, {-8, 2}, {-9, -2}, {-8, -6}, {-4, -8}}, {{6, 3}, {8, 1}, {11, 2}, {12, 4}, {11, 6}, {9, 8}, {6, 10}, {3, 8}, {1, 6}, {0, 4}, {1, 2}, {4, 1}}};
    this.itemCount = 12;
    this.showTitle = false;
    break;
    default:
    this.itemCount = 13;
    this.showTitle = false;
    // Type 0 and every unlisted type land here, so getPosition's case 0 and default branches read
    // this table.
    this.layoutTable = new int[][]{{3, -4}, {1, -4}, {-1, -4}, {-3, -4}, {-3, -2}, {-3, 0}, {-1, 0}, {1, 0}, {-3, 2}, {-3, 4}, {-1, 4}, {1, 4}, {3, 4}};
    }
    }

    /**
     * Stores the caller's list as the inherited appInfos for every type. getItem scans it for the
     * first info whose position equals the slot index, so if two infos share a position, only the
     * first is ever shown.
     */
    @Override
    public final void setItems(List items) {
        switch (type) {
        case 1:
        this.appInfos = items;
        break;
        case 2:
        this.appInfos = items;
        break;
        case 3:
        this.appInfos = items;
        break;
        case 4:
        this.appInfos = items;
        break;
        case 0:
        this.appInfos = items;
        break;
        default:
        this.appInfos = items;
    }
    }

    /**
     * Returns the inherited rowCount for every type; nothing in this class writes that field.
     */
    @Override
    public final int getRowCount() {
        switch (type) {
        case 1:
        return this.rowCount;
        case 2:
        return this.rowCount;
        case 3:
        return this.rowCount;
        case 4:
        return this.rowCount;
        case 0:
        return this.rowCount;
        default:
        return this.rowCount;
    }
}

    /**
     * Every type stores the value as given. In type 5, getPosition uses this count to
     * choose between two scalings, so changing it moves the icons there.
     */
    @Override
    public final void setItemCount(int itemCount) {
        // getItemCount returns whatever value is stored here.
        switch (type) {
        case 1:
        this.itemCount = itemCount;
        break;
        case 2:
        this.itemCount = itemCount;
        break;
        case 3:
        this.itemCount = itemCount;
        break;
        case 4:
        this.itemCount = itemCount;
        break;
        case 0:
        this.itemCount = itemCount;
        break;
        default:
        this.itemCount = itemCount;
    }
    }

    /**
     * Types 0 to 4 each read one entry of FreeStyleHelper.shapeIds (indices 4, 12, 1719 and 24 for
     * types 0, 1, 2, 3 and 4); type 5 and any unknown type return the literal 128.
     */
    @Override
    public final int getMaxIcons() {
        switch (type) {
            case 1:
            return FreeStyleHelper.shapeIds[12];
            case 2:
            return FreeStyleHelper.shapeIds[17];
            case 3:
            return FreeStyleHelper.shapeIds[19];
            case 4:
            return FreeStyleHelper.shapeIds[24];
            case 0:
            return FreeStyleHelper.shapeIds[4];
            default:
            return 128;
        }
    }

    /**
     * Returns the offset for slot index. For grid types, index must be a valid row of the table,
     * because the cell is read directly from the array.
     */
    @Override
    public final Offset getPosition(int index) {
        // Grid shapes place items on cells measured in eighths of the widget size.
        switch (type) {
            // Cases 0 to 4 and the default run the same formula; only the table read differs.
            case 1:
            int[] cell = ((int[][])this.layoutTable)[index];
            // x divides size by 8 before multiplying, so it truncates early, while y multiplies in
            // float and truncates once at the end. With size 100, cell {3, 4} gives x = 12 * 3 =
            // 36 and y = (int)(3.5 * 100 / 8) = 43.
            int step = this.size / 8;
            int column = cell[0];
            // Subtracting 0.5 shifts every row half a step toward negative y. With size 400, row 0
            // gives y = (int)(-0.5 * 400 / 8) = -25 rather than 0.
            return new Offset(step * column, (int)((cell[1] - 0.5F) * (float)this.size / 8.0F));
            case 2:
            cell = ((int[][])this.layoutTable)[index];
            step = this.size / 8;
            column = cell[0];
            return new Offset(step * column, (int)((cell[1] - 0.5F) * (float)this.size / 8.0F));
            case 3:
            cell = ((int[][])this.layoutTable)[index];
            step = this.size / 8;
            column = cell[0];
            return new Offset(step * column, (int)((cell[1] - 0.5F) * (float)this.size / 8.0F));
            case 4:
            cell = ((int[][])this.layoutTable)[index];
            step = this.size / 8;
            column = cell[0];
            return new Offset(step * column, (int)((cell[1] - 0.5F) * (float)this.size / 8.0F));
            case 0:
            default:
            cell = ((int[][])this.layoutTable)[index];
            step = this.size / 8;
            column = cell[0];
            return new Offset(step * column, (int)((cell[1] - 0.5F) * (float)this.size / 8.0F));
            // This label comes after default, but a Java switch matches case labels regardless of
            // their order, so type 5 still reaches this branch.
            case 5:
            int count = this.itemCount;
            int size = this.size;
            // Only the first coordinate table is used, whatever the item count.
            int[][] points = ((int[][][])this.layoutTable)[0];
            int x = 0;
            int y = 0;
            // All arithmetic is int, multiplying before dividing. With fewer than 13 items and
            // size 360, point {4, -8} gives x = 4 * 360 / 20 = 72 and y = -8 * 360 / 18 = -160.
            if (count < 13) {
                // An index of 13 or more leaves x and y at 0, so the slot gets the offset (0, 0).
                if (index < 13) {
                    x = points[index][0] * size / 20;
                    y = points[index][1] * this.size / 18;
                }

            } else if (index < 14) {
                // With size 360, point {8, -6} gives x = 9 * 360 / 14 = 3240 / 14 = 231 after
                // truncation, and y = -5 * 360 / 12 = -150.
                x = (points[index][0] + 1) * size / 14;
                y = (points[index][1] + 1) * this.size / 12;
            }

            return new Offset(x, y);
            }
        }

    /**
     * Sets the inherited mode to 1 for every type. getItem then inflates the show layout and sizes
     * icons from R.dimen.app_icon_size. No method in this class sets mode back to 0.
     */
    @Override
    public final void enableShowMode() {
        switch (type) {
            case 1:
            this.mode = 1;
            break;
            case 2:
            this.mode = 1;
            break;
            case 3:
            this.mode = 1;
            break;
            case 4:
            this.mode = 1;
            break;
            case 0:
            this.mode = 1;
            break;
            default:
            this.mode = 1;
    }
    }

    /**
     * Returns the constructor's count unless setItemCount has replaced it.
     */
    @Override
    public final int getItemCount() {
        switch (type) {
        case 1:
        return this.itemCount;
        case 2:
        return this.itemCount;
        case 3:
        return this.itemCount;
        case 4:
        return this.itemCount;
        case 0:
        return this.itemCount;
        default:
        return this.itemCount;
    }
    }

    /**
     * Builds a new view for slot index on every call. It returns an app view when an info claims
     * the slot and its ComponentName matches an AppEntry, null when an info claims the slot but no
     * entry matches, and an add-item view when no info claims it. Cases 0 to 4 share one body
     * except for the mode-0 icon size; the default branch sets its own layout params.
     */
    @Override
    public final View getItem(int index) {
        switch (type) {
            case 1: {
                View view;
                int iconSize;
                // Mode 0 sizes icons to an eighth of size, so size 400 gives 50 px; mode 1 uses
                // the app_icon_size dimension; any other mode gives 0.
                if (this.mode == 0) {
                    iconSize = this.size / 8;
                } else if (this.mode == 1) {
                    iconSize = this.context.getResources().getDimensionPixelSize(R.dimen.app_icon_size);
                } else {
                    iconSize = 0;
                }

                // The outer while(true) runs once. The inner loop either returns for a matching
                // info or uses up the iterator, after which the add-item view is built and the
                // loop breaks.
                Iterator itemIterator = this.appInfos.iterator();

                while (true) {
                    while (itemIterator.hasNext()) {
                        FreeStyleAppInfo info = (FreeStyleAppInfo) itemIterator.next();
                        // Only the first info with this position is used; the method returns
                        // before looking at later ones.
                        if (info.position == index) {
                            ComponentName component = info.componentName;
                            // Searches the inherited appEntries in order with
                            // ComponentName.equals; entry is left null when nothing matches.
                            Iterator entryIterator = this.appEntries.iterator();

                            AppEntry entry;
                            while (true) {
                                if (!entryIterator.hasNext()) {
                                    entry = null;
                                    break;
                                }

                                entry = (AppEntry) entryIterator.next();
                                if (entry.componentName.equals(component)) {
                                    break;
                                }
                            }

                            // An info with no matching entry makes the method return null rather
                            // than an add-item view, so callers must handle a null result.
                            if (entry == null) {
                                view = null;
                            } else {
                                view = null;
                                // Mode 0 picks the edit layout and mode 1 the show layout. Both
                                // must contain R.id.icon and R.id.title, because those are looked
                                // up without a check.
                                if (this.mode == 0) {
                                    view = View.inflate(this.context, R.layout.freestyle_widget_shapetemplate_app_item_editmodle, null);
                                } else if (this.mode == 1) {
                                    view = View.inflate(this.context, R.layout.freestyle_widget_shapetemplate_app_item_showmodel, null);
                                }

                                ImageView icon = (ImageView) view.findViewById(R.id.icon);
                                TextView title = (TextView) view.findViewById(R.id.title);
                                // The entry's icon goes through BaseShapeAdapter.createIconBitmap
                                // before it is displayed.
                                icon.setImageBitmap(BaseShapeAdapter.createIconBitmap(entry.icon));
                                view.setOnTouchListener(this.touchListener);
                                if (this.showTitle) {
                                    title.setText(entry.title);
                                } else {
                                    title.setVisibility(View.GONE);
                                }

                                // Tagging with the ComponentName keeps the app's identity on the
                                // view for any code that reads the tag.
                                view.setTag(component);
                            }

                            if (view == null) {
                                return null;
                            }

                            // Only the Y scale is set here. The view, the scale, the icon size, -2
                            // (the value of ViewGroup.LayoutParams.WRAP_CONTENT) and the click
                            // listener are then passed to a_2.u.
                            view.setScaleY(this.scale);
                            a_2.u(view, this.scale, iconSize, -2, this.clickListener);

                            // The view id is the slot index, so whatever receives this view can
                            // get the slot back with getId.
                            view.setId(index);
                            return view;
                        }
                    }

                    // Empty slot: inflate the add-item layout and pass the icon size for both
                    // dimensions, the click listener and the index to a_2.s.
                    view = View.inflate(this.context, R.layout.freestyle_widget_additem, null);
                    a_2.s(iconSize, iconSize, view, this.clickListener, index);
                    break;
                }

                // Unlike the app view, the add-item view is scaled on both axes here.
                view.setScaleX(this.scale);
                view.setScaleY(this.scale);
                return view;
            }
            case 2: {
                int iconSize;
                // Types 2, 3 and 4 differ from types 0 and 1 only here: mode 0 takes the
                // kk_freewidget_add_itrm_size dimension instead of size/8. The rest of this body
                // repeats case 1 step for step.
                if (this.mode == 0) {
                    iconSize = this.context.getResources().getDimensionPixelSize(R.dimen.kk_freewidget_add_itrm_size);
                } else if (this.mode == 1) {
                    iconSize = this.context.getResources().getDimensionPixelSize(R.dimen.app_icon_size);
                } else {
                    iconSize = 0;
                }

                Iterator itemIterator = this.appInfos.iterator();

                View view;
                while (true) {
                    while (itemIterator.hasNext()) {
                        FreeStyleAppInfo info = (FreeStyleAppInfo) itemIterator.next();
                        // Same first-match rule as type 1: the first info with this position
                        // decides the slot.
                        if (info.position == index) {
                            ComponentName component = info.componentName;
                            Iterator entryIterator = this.appEntries.iterator();

                            AppEntry entry;
                            while (true) {
                                if (!entryIterator.hasNext()) {
                                    entry = null;
                                    break;
                                }

                                entry = (AppEntry) entryIterator.next();
                                if (entry.componentName.equals(component)) {
                                    break;
                                }
                            }

                            // A missing entry again makes the method return null, not an add-item
                            // view.
                            if (entry == null) {
                                view = null;
                            } else {
                                view = null;
                                if (this.mode == 0) {
                                    view = View.inflate(this.context, R.layout.freestyle_widget_shapetemplate_app_item_editmodle, null);
                                } else if (this.mode == 1) {
                                    view = View.inflate(this.context, R.layout.freestyle_widget_shapetemplate_app_item_showmodel, null);
                                }

                                ImageView icon = (ImageView) view.findViewById(R.id.icon);
                                TextView title = (TextView) view.findViewById(R.id.title);
                                icon.setImageBitmap(BaseShapeAdapter.createIconBitmap(entry.icon));
                                view.setOnTouchListener(this.touchListener);
                                if (this.showTitle) {
                                    title.setText(entry.title);
                                } else {
                                    title.setVisibility(View.GONE);
                                }

                                view.setTag(component);
                            }

                            if (view == null) {
                                return null;
                            }

                            view.setScaleY(this.scale);
                            a_2.u(view, this.scale, iconSize, -2, this.clickListener);

                            view.setId(index);
                            return view;
                        }
                    }

                    // Empty-slot path, identical to case 1.
                    view = View.inflate(this.context, R.layout.freestyle_widget_additem, null);
                    a_2.s(iconSize, iconSize, view, this.clickListener, index);
                    break;
                }

                view.setScaleX(this.scale);
                view.setScaleY(this.scale);
                return view;
            }
            case 3: {
                int iconSize;
                // Same mode-0 dimension as type 2; the lookup and view building that follow match
                // case 1.
                if (this.mode == 0) {
                    iconSize = this.context.getResources().getDimensionPixelSize(R.dimen.kk_freewidget_add_itrm_size);
                } else if (this.mode == 1) {
                    iconSize = this.context.getResources().getDimensionPixelSize(R.dimen.app_icon_size);
                } else {
                    iconSize = 0;
                }

                Iterator itemIterator = this.appInfos.iterator();

                View view;
                while (true) {
                    while (itemIterator.hasNext()) {
                        FreeStyleAppInfo info = (FreeStyleAppInfo) itemIterator.next();
                        if (info.position == index) {
                            ComponentName component = info.componentName;
                            Iterator entryIterator = this.appEntries.iterator();

                            AppEntry entry;
                            while (true) {
                                if (!entryIterator.hasNext()) {
                                    entry = null;
                                    break;
                                }

                                entry = (AppEntry) entryIterator.next();
                                if (entry.componentName.equals(component)) {
                                    break;
                                }
                            }

                            if (entry == null) {
                                view = null;
                            } else {
                                view = null;
                                if (this.mode == 0) {
                                    view = View.inflate(this.context, R.layout.freestyle_widget_shapetemplate_app_item_editmodle, null);
                                } else if (this.mode == 1) {
                                    view = View.inflate(this.context, R.layout.freestyle_widget_shapetemplate_app_item_showmodel, null);
                                }

                                ImageView icon = (ImageView) view.findViewById(R.id.icon);
                                TextView title = (TextView) view.findViewById(R.id.title);
                                icon.setImageBitmap(BaseShapeAdapter.createIconBitmap(entry.icon));
                                view.setOnTouchListener(this.touchListener);
                                if (this.showTitle) {
                                    title.setText(entry.title);
                                } else {
                                    title.setVisibility(View.GONE);
                                }

                                view.setTag(component);
                            }

                            if (view == null) {
                                return null;
                            }

                            view.setScaleY(this.scale);
                            a_2.u(view, this.scale, iconSize, -2, this.clickListener);

                            view.setId(index);
                            return view;
                        }
                    }

                    view = View.inflate(this.context, R.layout.freestyle_widget_additem, null);
                    a_2.s(iconSize, iconSize, view, this.clickListener, index);
                    break;
                }

                view.setScaleX(this.scale);
                view.setScaleY(this.scale);
                return view;
            }
            case 4: {
                int iconSize;
                // Same mode-0 dimension as type 2; the rest of the body matches case 1.
                if (this.mode == 0) {
                    iconSize = this.context.getResources().getDimensionPixelSize(R.dimen.kk_freewidget_add_itrm_size);
                } else if (this.mode == 1) {
                    iconSize = this.context.getResources().getDimensionPixelSize(R.dimen.app_icon_size);
                } else {
                    iconSize = 0;
                }

                Iterator itemIterator = this.appInfos.iterator();

                View view;
                while (true) {
                    while (itemIterator.hasNext()) {
                        FreeStyleAppInfo info = (FreeStyleAppInfo) itemIterator.next();
                        if (info.position == index) {
                            ComponentName component = info.componentName;
                            Iterator entryIterator = this.appEntries.iterator();

                            AppEntry entry;
                            while (true) {
                                if (!entryIterator.hasNext()) {
                                    entry = null;
                                    break;
                                }

                                entry = (AppEntry) entryIterator.next();
                                if (entry.componentName.equals(component)) {
                                    break;
                                }
                            }

                            if (entry == null) {
                                view = null;
                            } else {
                                view = null;
                                if (this.mode == 0) {
                                    view = View.inflate(this.context, R.layout.freestyle_widget_shapetemplate_app_item_editmodle, null);
                                } else if (this.mode == 1) {
                                    view = View.inflate(this.context, R.layout.freestyle_widget_shapetemplate_app_item_showmodel, null);
                                }

                                ImageView icon = (ImageView) view.findViewById(R.id.icon);
                                TextView title = (TextView) view.findViewById(R.id.title);
                                icon.setImageBitmap(BaseShapeAdapter.createIconBitmap(entry.icon));
                                view.setOnTouchListener(this.touchListener);
                                if (this.showTitle) {
                                    title.setText(entry.title);
                                } else {
                                    title.setVisibility(View.GONE);
                                }

                                view.setTag(component);
                            }

                            if (view == null) {
                                return null;
                            }

                            view.setScaleY(this.scale);
                            a_2.u(view, this.scale, iconSize, -2, this.clickListener);

                            view.setId(index);
                            return view;
                        }
                    }

                    view = View.inflate(this.context, R.layout.freestyle_widget_additem, null);
                    a_2.s(iconSize, iconSize, view, this.clickListener, index);
                    break;
                }

                view.setScaleX(this.scale);
                view.setScaleY(this.scale);
                return view;
            }
            // Identical to case 1, including the size/8 icon size in mode 0.
            case 0: {
                View view;
                int iconSize;
                if (this.mode == 0) {
                    iconSize = this.size / 8;
                } else if (this.mode == 1) {
                    iconSize = this.context.getResources().getDimensionPixelSize(R.dimen.app_icon_size);
                } else {
                    iconSize = 0;
                }

                Iterator itemIterator = this.appInfos.iterator();

                while (true) {
                    while (itemIterator.hasNext()) {
                        FreeStyleAppInfo info = (FreeStyleAppInfo) itemIterator.next();
                        if (info.position == index) {
                            ComponentName component = info.componentName;
                            Iterator entryIterator = this.appEntries.iterator();

                            AppEntry entry;
                            while (true) {
                                if (!entryIterator.hasNext()) {
                                    entry = null;
                                    break;
                                }

                                entry = (AppEntry) entryIterator.next();
                                if (entry.componentName.equals(component)) {
                                    break;
                                }
                            }

                            // As in the other cases, a claimed slot with no matching entry returns
                            // null.
                            if (entry == null) {
                                view = null;
                            } else {
                                view = null;
                                if (this.mode == 0) {
                                    view = View.inflate(this.context, R.layout.freestyle_widget_shapetemplate_app_item_editmodle, null);
                                } else if (this.mode == 1) {
                                    view = View.inflate(this.context, R.layout.freestyle_widget_shapetemplate_app_item_showmodel, null);
                                }

                                ImageView icon = (ImageView) view.findViewById(R.id.icon);
                                TextView title = (TextView) view.findViewById(R.id.title);
                                icon.setImageBitmap(BaseShapeAdapter.createIconBitmap(entry.icon));
                                view.setOnTouchListener(this.touchListener);
                                if (this.showTitle) {
                                    title.setText(entry.title);
                                } else {
                                    title.setVisibility(View.GONE);
                                }

                                view.setTag(component);
                            }

                            if (view == null) {
                                return null;
                            }

                            view.setScaleY(this.scale);
                            a_2.u(view, this.scale, iconSize, -2, this.clickListener);

                            view.setId(index);
                            return view;
                        }
                    }

                    view = View.inflate(this.context, R.layout.freestyle_widget_additem, null);
                    a_2.s(iconSize, iconSize, view, this.clickListener, index);
                    break;
                }

                view.setScaleX(this.scale);
                view.setScaleY(this.scale);
                return view;
            }
            // Reached by type 5 and any type outside 0 to 4. Instead of calling a_2, this branch
            // sets the click listener, id, both scales and layout params itself.
            default: {
                View view;
                int iconSize;
                // Mode 0 uses size/8 here too, the same rule as types 0 and 1.
                if (this.mode == 0) {
                    iconSize = this.size / 8;
                } else if (this.mode == 1) {
                    iconSize = this.context.getResources().getDimensionPixelSize(R.dimen.app_icon_size);
                } else {
                    iconSize = 0;
                }

                Iterator itemIterator = this.appInfos.iterator();

                while (true) {
                    while (itemIterator.hasNext()) {
                        FreeStyleAppInfo info = (FreeStyleAppInfo) itemIterator.next();
                        if (info.position == index) {
                            ComponentName component = info.componentName;
                            Iterator entryIterator = this.appEntries.iterator();

                            AppEntry entry;
                            while (true) {
                                if (!entryIterator.hasNext()) {
                                    entry = null;
                                    break;
                                }

                                entry = (AppEntry) entryIterator.next();
                                if (entry.componentName.equals(component)) {
                                    break;
                                }
                            }

                            if (entry == null) {
                                view = null;
                            } else {
                                view = null;
                                if (this.mode == 0) {
                                    view = View.inflate(this.context, R.layout.freestyle_widget_shapetemplate_app_item_editmodle, null);
                                } else if (this.mode == 1) {
                                    view = View.inflate(this.context, R.layout.freestyle_widget_shapetemplate_app_item_showmodel, null);
                                }

                                ImageView icon = (ImageView) view.findViewById(R.id.icon);
                                TextView title = (TextView) view.findViewById(R.id.title);
                                Bitmap bitmap = BaseShapeAdapter.createIconBitmap(entry.icon);
                                bitmap.getWidth();

                                icon.setImageBitmap(bitmap);
                                view.setOnTouchListener(this.touchListener);
                                if (this.showTitle) {
                                    title.setText(entry.title);
                                } else {
                                    title.setVisibility(View.GONE);
                                }

                                view.setTag(component);
                            }

                            if (view == null) {
                                return null;
                            }

                            // Both axes are scaled, and the width is fixed to iconSize with a
                            // WRAP_CONTENT height, so the title, when shown, can add height.
                            view.setScaleY(this.scale);
                            view.setScaleX(this.scale);
                            view.setOnClickListener(this.clickListener);
                            view.setId(index);
                            view.setLayoutParams(new ViewGroup.LayoutParams(iconSize, ViewGroup.LayoutParams.WRAP_CONTENT));
                            return view;
                        }
                    }

                    // Empty slot: the inner add icon gets a 2 by 2 pixel
                    // LinearLayout.LayoutParams, and the outer view is sized as an iconSize square
                    // below.
                    view = View.inflate(this.context, R.layout.freestyle_widget_additem, null);
                    ImageView addIcon = (ImageView) view.findViewById(R.id.iv_add_item);
                    addIcon.setLayoutParams(new LinearLayout.LayoutParams(2, 2));
                    view.setOnClickListener(this.clickListener);
                    break;
                }

                // This id is set after the loop, so it only applies on the empty-slot path; the
                // app path set its own id before returning.
                view.setId(index);
                view.setScaleX(this.scale);
                view.setScaleY(this.scale);
                view.setLayoutParams(new ViewGroup.LayoutParams(iconSize, iconSize));
                return view;
            }

        }

    }
    /**
     * Returns 0 for every type.
     */
    @Override
    public final int getLayoutMode() {
        switch (type) {
            case 1:
            return 0;
            case 2:
            return 0;
            case 3:
            return 0;
            case 4:
            return 0;
            case 0:
            return 0;
            default:
            return 0;
        }
    }

    /**
     * Stores the flag for every type. Only views built by later getItem calls are affected; views
     * already returned keep their title state.
     */
    @Override
    public final void setShowLabels(boolean showTitle) {
        switch (type) {
            case 1:
            this.showTitle = showTitle;
            break;
            case 2:
            this.showTitle = showTitle;
            break;
            case 3:
            this.showTitle = showTitle;
            break;
            case 4:
            this.showTitle = showTitle;
            break;
            case 0:
            this.showTitle = showTitle;
            break;
            default:
            this.showTitle = showTitle;
    }
    }


}
