/*
 * Places app icons for a shape-template widget and answers a layout host through LayoutAdapter.
 * The constructor uses the type to choose a slot count and a table of slot offsets. getPosition
 * turns a slot index into a pixel Offset based on size, and getItem builds the View for that slot.
 * getItem joins two inherited lists: appInfos, which maps slot positions to ComponentNames, and
 * appEntries, which supplies icons and titles. The inherited fields mode (0 edit, 1 show, set by
 * enableShowMode), scale and size, together with showTitle, are read when each view is built, so
 * they should be set before views are requested.
 */
package app.freestyle;

import android.content.ComponentName;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.a_2;

import com.liblauncher.freestyle.util.FreeStyleAppInfo;

import java.util.Iterator;
import java.util.List;

import launcher.launcher.note.R;

import appinfo.AppEntry;

/**
 * Outside the constructor, getMaxIcons and getItem, every per-type switch in this class does the
 * same thing in each branch, so templateType changes behaviour only in those places.
 */
public final class ShapeTemplateAdapter2 extends BaseShapeAdapter implements LayoutAdapter {
    /**
     * One {x, y} pair per slot, in units of size / 8, measured from the centre of the cell.
     * getPosition reads this with the slot index, so every index it is given must be below the row
     * count of the chosen table.
     */
    public final int[][] cellOffsets;
    /**
     * Starts equal to the row count of the chosen cellOffsets table (10, 9, 13, 12, 10 and 11 for
     * the default and types 1 to 5) and is what getItemCount reports; setItemCount replaces it
     * with any value.
     */
    public int count;

    /**
     * When false, getItem hides each app title; when true it shows appEntry.title. The constructor
     * sets it to false for every type except 3, which leaves the field as it was, and
     * setShowLabels changes it later.
     */
    public boolean showTitle;
    /**
     * Kept from the constructor argument; the other methods switch on it with cases 0 to 4, so
     * type 5 and any other value take their default branch.
     */
    public final int templateType;

    /**
     * Fills count and cellOffsets from type, then returns from inside the switch. Each case ends
     * in return, so no case falls through into the next.
     */
    public ShapeTemplateAdapter2(Context context, int type) {
        super(context);
        this.templateType = type;
        switch (type) {
            // Although the default label is written first, Java still matches the numbered cases
            // first, so this branch only takes values with no case of their own, including 0.
            default:
                this.count = 10;
                this.showTitle = false;
                // The slots run right to left along y = -4, then down the x = -3 column, with {-1,
                // 0} and {1, 0} inserted once the column reaches y = 0.
                this.cellOffsets = new int[][]{new int[]{3, -4}, new int[]{1, -4}, new int[]{-1, -4}, new int[]{-3, -4}, new int[]{-3, -2}, new int[]{-3, 0}, new int[]{-1, 0}, new int[]{1, 0}, new int[]{-3, 2}, new int[]{-3, 4}};
                return;
            case 1:
                this.count = 9;
                this.showTitle = false;
                // Three slots along y = -4, three down x = 0 between them, then three along y = 4.
                this.cellOffsets = new int[][]{new int[]{-2, -4}, new int[]{0, -4}, new int[]{2, -4}, new int[]{0, -2}, new int[]{0, 0}, new int[]{0, 2}, new int[]{-2, 4}, new int[]{0, 4}, new int[]{2, 4}};
                return;
            case 2:
                this.count = 13;
                this.showTitle = false;
                // Down x = -3 from y = -4 to 4, a diagonal through {-1, -2}, {0, 0} and {1, 2},
                // then up x = 3 from y = 4 back to -4.
                this.cellOffsets = new int[][]{new int[]{-3, -4}, new int[]{-3, -2}, new int[]{-3, 0}, new int[]{-3, 2}, new int[]{-3, 4}, new int[]{-1, -2}, new int[]{0, 0}, new int[]{1, 2}, new int[]{3, 4}, new int[]{3, 2}, new int[]{3, 0}, new int[]{3, -2}, new int[]{3, -4}};
                return;
            case 3:
                this.count = 12;
                // Walks the edge of the square with corners at (±3, ±3), starting at (-3, -3). It
                // is the only table whose y values are odd, so its rows fall between the rows the
                // other tables use.
                this.cellOffsets = new int[][]{new int[]{-3, -3}, new int[]{-1, -3}, new int[]{1, -3}, new int[]{3, -3}, new int[]{3, -1}, new int[]{3, 1}, new int[]{3, 3}, new int[]{1, 3}, new int[]{-1, 3}, new int[]{-3, 3}, new int[]{-3, 1}, new int[]{-3, -1}};
                return;
            case 4:
                this.count = 10;
                this.showTitle = false;
                // Down x = -3 from y = -4 to 2, across y = 4 at x = -1 and 1, then up x = 3 from y
                // = 2 to -4.
                this.cellOffsets = new int[][]{new int[]{-3, -4}, new int[]{-3, -2}, new int[]{-3, 0}, new int[]{-3, 2}, new int[]{-1, 4}, new int[]{1, 4}, new int[]{3, 2}, new int[]{3, 0}, new int[]{3, -2}, new int[]{3, -4}};
                return;
            case 5:
                this.count = 11;
                this.showTitle = false;
                // Four slots along y = -4, a diagonal through {2, -2}, {0, 0} and {-2, 2}, then
                // four along y = 4.
                this.cellOffsets = new int[][]{new int[]{-3, -4}, new int[]{-1, -4}, new int[]{1, -4}, new int[]{3, -4}, new int[]{2, -2}, new int[]{0, 0}, new int[]{-2, 2}, new int[]{-3, 4}, new int[]{-1, 4}, new int[]{1, 4}, new int[]{3, 4}};
                return;
        }
    }

    /**
     * Stores the given list reference as appInfos in every branch. getItem later casts each
     * element to FreeStyleAppInfo, so the list must hold only that type.
     */
    @Override
    public final void setItems(List list) {
        switch (this.templateType) {
            case 0:
                this.appInfos = list;
                break;
            case 1:
                this.appInfos = list;
                break;
            case 2:
                this.appInfos = list;
                break;
            case 3:
                this.appInfos = list;
                break;
            case 4:
                this.appInfos = list;
                break;
            default:
                this.appInfos = list;
                break;
        }
    }

    /**
     * Returns the inherited rowCount unchanged for every type; nothing in this class assigns it.
     */
    @Override
    public final int getRowCount() {
        switch (this.templateType) {
            case 0:
                return this.rowCount;
            case 1:
                return this.rowCount;
            case 2:
                return this.rowCount;
            case 3:
                return this.rowCount;
            case 4:
                return this.rowCount;
            default:
                return this.rowCount;
        }
    }

    /**
     * Overwrites count for every type. Any index the host then passes to getPosition must still
     * fit the cellOffsets table, which stays as the constructor built it.
     */
    @Override
    public final void setItemCount(int itemCount) {
        switch (this.templateType) {
            case 0:
                this.count = itemCount;
                break;
            case 1:
                this.count = itemCount;
                break;
            case 2:
                this.count = itemCount;
                break;
            case 3:
                this.count = itemCount;
                break;
            case 4:
                this.count = itemCount;
                break;
            default:
                this.count = itemCount;
                break;
        }
    }

    /**
     * Each type reads a fixed entry of FreeStyleHelper.shapeIds: 5, 8, 13 and 20 for types 0, 1, 2
     * and 4, and 25 for type 5 and any other value. Type 3 is the exception and returns the
     * literal 129 without consulting the array.
     */
    @Override
    public final int getMaxIcons() {
        switch (this.templateType) {
            case 0:
                return FreeStyleHelper.shapeIds[5];
            case 1:
                return FreeStyleHelper.shapeIds[8];
            case 2:
                return FreeStyleHelper.shapeIds[13];
            case 3:
                return 129;
            case 4:
                return FreeStyleHelper.shapeIds[20];
            default:
                return FreeStyleHelper.shapeIds[25];
        }
    }

    /**
     * Looks up the slot's {x, y} pair and scales it by size / 8 to give a pixel Offset. The same
     * formula applies to every type, so only the constructor's table makes positions differ.
     */
    @Override
    public final Offset getPosition(int index) {
        switch (this.templateType) {
            case 0:
                int[] cell = this.cellOffsets[index];
                float cellY = (float) cell[1];
                // x divides size by 8 in integers before multiplying, while y uses float
                // arithmetic, is moved by -0.5 unit, and is truncated toward zero. With size 804
                // and {1, 0}: x = (804 / 8) * 1 = 100, y = (int) (-0.5 * 804 / 8) = (int) -50.25 =
                // -50. With size 800 and {3, -4}: x = 100 * 3 = 300, y = (int) (-4.5 * 800 / 8) =
                // -450.
                return new Offset((this.size / 8) * cell[0], (int) (((cellY - 0.5f) * ((float) this.size)) / 8.0f));
            case 1:
                int[] cell2 = this.cellOffsets[index];
                float cellY2 = (float) cell2[1];
                return new Offset((this.size / 8) * cell2[0], (int) (((cellY2 - 0.5f) * ((float) this.size)) / 8.0f));
            case 2:
                int[] cell3 = this.cellOffsets[index];
                float cellY3 = (float) cell3[1];
                return new Offset((this.size / 8) * cell3[0], (int) (((cellY3 - 0.5f) * ((float) this.size)) / 8.0f));
            case 3:
                int[] cell4 = this.cellOffsets[index];
                float cellY4 = (float) cell4[1];
                return new Offset((this.size / 8) * cell4[0], (int) (((cellY4 - 0.5f) * ((float) this.size)) / 8.0f));
            case 4:
                int[] cell5 = this.cellOffsets[index];
                float cellY5 = (float) cell5[1];
                return new Offset((this.size / 8) * cell5[0], (int) (((cellY5 - 0.5f) * ((float) this.size)) / 8.0f));
            default:
                int[] cell6 = this.cellOffsets[index];
                float cellY6 = (float) cell6[1];
                return new Offset((this.size / 8) * cell6[0], (int) (((cellY6 - 0.5f) * ((float) this.size)) / 8.0f));
        }
    }

    /**
     * Returns 0 for every type.
     */
    @Override
    public final int getLayoutMode() {
        switch (this.templateType) {
            case 0:
                return 0;
            case 1:
                return 0;
            case 2:
                return 0;
            case 3:
                return 0;
            case 4:
                return 0;
            default:
                return 0;
        }
    }

    /**
     * Sets mode to 1 for every type. getItem reads mode on each call, so views built afterwards
     * use the show-mode layout and app_icon_size, while views already returned keep the layout
     * they were built with.
     */
    @Override
    public final void enableShowMode() {
        switch (this.templateType) {
            case 0:
                this.mode = 1;
                return;
            case 1:
                this.mode = 1;
                return;
            case 2:
                this.mode = 1;
                return;
            case 3:
                this.mode = 1;
                return;
            case 4:
                this.mode = 1;
                return;
            default:
                this.mode = 1;
                return;
        }
    }

    /**
     * Returns an app view, an add-item view or null for a slot. It scans appInfos for the first
     * entry whose position equals index; if there is none, the slot is empty and gets the add-item
     * layout. If there is one, it scans appEntries for the first entry with an equal ComponentName
     * and returns null when none matches. Both scans are linear, so each call costs time
     * proportional to appInfos plus appEntries.
     */
    @Override
    public final View getItem(int index) {
        // Across the branches, only the edit-mode size and, for type 3, the way the icon bitmap is
        // set differ; the rest is the same flow repeated.
        switch (this.templateType) {
            case 0:
                // In edit mode (0), the size is size / 8 for types 0, 2 and 3. Types 1, 4 and
                // the default use the add-item dimension resource instead. In show mode (1), every
                // type uses app_icon_size.
                int mode = this.mode;
                // If mode is neither 0 nor 1, neither branch assigns it, so the size passed on
                // below stays 0.
                int dimensionPixelSize = 0;
                Context context = this.context;
                if (mode != 0) {
                    if (mode == 1) {
                        dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.app_icon_size);
                    }
                } else {
                    // With size 800 this is 100 px, which is one getPosition unit. Neighbouring
                    // table slots sit two units apart, so their centres are 200 px apart and views
                    // of this size leave one view width between them before scaling.
                    dimensionPixelSize = this.size / 8;
                }
                // Duplicate positions in appInfos do not cause an error: the first match in list
                // order is used and later ones are never reached.
                Iterator itemIterator = this.appInfos.iterator();
                while (true) {
                    // If appInfos is empty, the loop ends on its first check and every slot gets
                    // the add-item view.
                    if (itemIterator.hasNext()) {
                        FreeStyleAppInfo freeStyleAppInfo = (FreeStyleAppInfo) itemIterator.next();
                        // position is compared with the same slot index that getPosition receives,
                        // so both use one numbering.
                        if (freeStyleAppInfo.position == index) {
                            ComponentName componentName = freeStyleAppInfo.componentName;
                            Iterator entryIterator = this.appEntries.iterator();
                            while (true) {
                                if (entryIterator.hasNext()) {
                                    AppEntry appEntry = (AppEntry) entryIterator.next();
                                    // ComponentName.equals compares both the package and the class
                                    // name, so an entry matches only when both are equal.
                                    if (appEntry.componentName.equals(componentName)) {
                                        View view = null;
                                        if (appEntry != null) {
                                            // mode is read again here to choose between the
                                            // edit-mode and show-mode layouts. Both layouts must
                                            // contain R.id.icon and R.id.title, because the two
                                            // lookups below use those ids whichever layout was
                                            // inflated.
                                            int itemMode = this.mode;
                                            if (itemMode != 0) {
                                                if (itemMode == 1) {
                                                    view = View.inflate(context, R.layout.freestyle_widget_shapetemplate_app_item_showmodel, null);
                                                }
                                            } else {
                                                view = View.inflate(context, R.layout.freestyle_widget_shapetemplate_app_item_editmodle, null);
                                            }
                                            ImageView imageView = (ImageView) view.findViewById(R.id.icon);
                                            TextView textView = (TextView) view.findViewById(R.id.title);
                                            // What is shown is the result of createIconBitmap on
                                            // appEntry.icon, not the icon field itself.
                                            imageView.setImageBitmap(BaseShapeAdapter.createIconBitmap(appEntry.icon));
                                            // Every app view shares the same touchListener, while
                                            // clickListener is passed separately to a_2.u below.
                                            view.setOnTouchListener(this.touchListener);
                                            if (this.showTitle) {
                                                textView.setText(appEntry.title);
                                            } else {
                                                // GONE rather than INVISIBLE, so the hidden title
                                                // takes no space in the layout.
                                                textView.setVisibility(View.GONE);
                                            }
                                            // The ComponentName tag, together with the slot index
                                            // set as the view id below, lets code holding only the
                                            // View recover both its app and its slot.
                                            view.setTag(componentName);
                                        }
                                        if (view == null) {
                                            return null;
                                        }
                                        // App views receive only a Y scale here; the same scale
                                        // value is also passed to a_2.u with the chosen size and
                                        // clickListener.
                                        view.setScaleY(this.scale);
                                        a_2.u(view, this.scale, dimensionPixelSize, -2, this.clickListener);
                                        view.setId(index);
                                        return view;
                                    }
                                } else {
                                    break;
                                }
                            }
                            // Reached when the slot has an appInfo but no AppEntry shares its
                            // ComponentName, so the slot gets neither an app view nor an add-item
                            // view.
                            return null;
                        }
                    } else {
                        // The same size is passed twice to a_2.s along with clickListener and the
                        // slot index. Unlike app views, the add-item view is scaled on both axes.
                        View inflate = View.inflate(context, R.layout.freestyle_widget_additem, null);
                        a_2.s(dimensionPixelSize, dimensionPixelSize, inflate, this.clickListener, index);
                        inflate.setScaleX(this.scale);
                        inflate.setScaleY(this.scale);
                        return inflate;
                    }
                }
            // Follows the same flow as type 0 and differs only in the edit-mode size.
            case 1:
                int mode2 = this.mode;
                int dimensionPixelSize2 = 0;
                Context context2 = this.context;
                if (mode2 != 0) {
                    if (mode2 == 1) {
                        dimensionPixelSize2 = context2.getResources().getDimensionPixelSize(R.dimen.app_icon_size);
                    }
                } else {
                    // This dimension comes from resources and does not follow size, so edit-mode
                    // slots of this type keep one pixel size whatever the widget's size.
                    dimensionPixelSize2 = context2.getResources().getDimensionPixelSize(R.dimen.kk_freewidget_add_itrm_size);
                }
                Iterator itemIterator2 = this.appInfos.iterator();
                while (true) {
                    if (itemIterator2.hasNext()) {
                        FreeStyleAppInfo freeStyleAppInfo2 = (FreeStyleAppInfo) itemIterator2.next();
                        if (freeStyleAppInfo2.position == index) {
                            ComponentName componentName2 = freeStyleAppInfo2.componentName;
                            Iterator entryIterator = this.appEntries.iterator();
                            while (true) {
                                if (entryIterator.hasNext()) {
                                    AppEntry appEntry2 = (AppEntry) entryIterator.next();
                                    if (appEntry2.componentName.equals(componentName2)) {
                                        View view2 = null;
                                        if (appEntry2 != null) {
                                            int itemMode = this.mode;
                                            if (itemMode != 0) {
                                                if (itemMode == 1) {
                                                    view2 = View.inflate(context2, R.layout.freestyle_widget_shapetemplate_app_item_showmodel, null);
                                                }
                                            } else {
                                                view2 = View.inflate(context2, R.layout.freestyle_widget_shapetemplate_app_item_editmodle, null);
                                            }
                                            ImageView imageView2 = (ImageView) view2.findViewById(R.id.icon);
                                            TextView textView2 = (TextView) view2.findViewById(R.id.title);
                                            imageView2.setImageBitmap(BaseShapeAdapter.createIconBitmap(appEntry2.icon));
                                            view2.setOnTouchListener(this.touchListener);
                                            if (this.showTitle) {
                                                textView2.setText(appEntry2.title);
                                            } else {
                                                textView2.setVisibility(View.GONE);
                                            }
                                            view2.setTag(componentName2);
                                        }
                                        if (view2 == null) {
                                            return null;
                                        }
                                        view2.setScaleY(this.scale);
                                        a_2.u(view2, this.scale, dimensionPixelSize2, -2, this.clickListener);
                                        view2.setId(index);
                                        return view2;
                                    }
                                } else {
                                    break;
                                }
                            }
                            return null;
                        }
                    } else {
                        View inflate2 = View.inflate(context2, R.layout.freestyle_widget_additem, null);
                        a_2.s(dimensionPixelSize2, dimensionPixelSize2, inflate2, this.clickListener, index);
                        inflate2.setScaleX(this.scale);
                        inflate2.setScaleY(this.scale);
                        return inflate2;
                    }
                }
            // Same as type 0, including size / 8 as the edit-mode size.
            case 2:
                int mode3 = this.mode;
                int dimensionPixelSize3 = 0;
                Context context3 = this.context;
                if (mode3 != 0) {
                    if (mode3 == 1) {
                        dimensionPixelSize3 = context3.getResources().getDimensionPixelSize(R.dimen.app_icon_size);
                    }
                } else {
                    dimensionPixelSize3 = this.size / 8;
                }
                Iterator itemIterator3 = this.appInfos.iterator();
                while (true) {
                    if (itemIterator3.hasNext()) {
                        FreeStyleAppInfo freeStyleAppInfo3 = (FreeStyleAppInfo) itemIterator3.next();
                        if (freeStyleAppInfo3.position == index) {
                            ComponentName componentName3 = freeStyleAppInfo3.componentName;
                            Iterator entryIterator = this.appEntries.iterator();
                            while (true) {
                                if (entryIterator.hasNext()) {
                                    AppEntry appEntry3 = (AppEntry) entryIterator.next();
                                    if (appEntry3.componentName.equals(componentName3)) {
                                        View view3 = null;
                                        if (appEntry3 != null) {
                                            int itemMode = this.mode;
                                            if (itemMode != 0) {
                                                if (itemMode == 1) {
                                                    view3 = View.inflate(context3, R.layout.freestyle_widget_shapetemplate_app_item_showmodel, null);
                                                }
                                            } else {
                                                view3 = View.inflate(context3, R.layout.freestyle_widget_shapetemplate_app_item_editmodle, null);
                                            }
                                            ImageView imageView3 = (ImageView) view3.findViewById(R.id.icon);
                                            TextView textView3 = (TextView) view3.findViewById(R.id.title);
                                            imageView3.setImageBitmap(BaseShapeAdapter.createIconBitmap(appEntry3.icon));
                                            view3.setOnTouchListener(this.touchListener);
                                            if (this.showTitle) {
                                                textView3.setText(appEntry3.title);
                                            } else {
                                                textView3.setVisibility(View.GONE);
                                            }
                                            view3.setTag(componentName3);
                                        }
                                        if (view3 == null) {
                                            return null;
                                        }
                                        view3.setScaleY(this.scale);
                                        a_2.u(view3, this.scale, dimensionPixelSize3, -2, this.clickListener);
                                        view3.setId(index);
                                        return view3;
                                    }
                                } else {
                                    break;
                                }
                            }
                            return null;
                        }
                    } else {
                        View inflate3 = View.inflate(context3, R.layout.freestyle_widget_additem, null);
                        a_2.s(dimensionPixelSize3, dimensionPixelSize3, inflate3, this.clickListener, index);
                        inflate3.setScaleX(this.scale);
                        inflate3.setScaleY(this.scale);
                        return inflate3;
                    }
                }
            // Uses size / 8 in edit mode like types 0 and 2; the icon is set differently from
            // every other branch.
            case 3:
                int mode4 = this.mode;
                int dimensionPixelSize4 = 0;
                Context context4 = this.context;
                if (mode4 != 0) {
                    if (mode4 == 1) {
                        dimensionPixelSize4 = context4.getResources().getDimensionPixelSize(R.dimen.app_icon_size);
                    }
                } else {
                    dimensionPixelSize4 = this.size / 8;
                }
                Iterator itemIterator4 = this.appInfos.iterator();
                while (true) {
                    if (itemIterator4.hasNext()) {
                        FreeStyleAppInfo freeStyleAppInfo4 = (FreeStyleAppInfo) itemIterator4.next();
                        if (freeStyleAppInfo4.position == index) {
                            ComponentName componentName4 = freeStyleAppInfo4.componentName;
                            Iterator entryIterator = this.appEntries.iterator();
                            while (true) {
                                if (entryIterator.hasNext()) {
                                    AppEntry appEntry4 = (AppEntry) entryIterator.next();
                                    if (appEntry4.componentName.equals(componentName4)) {
                                        View view4 = null;
                                        if (appEntry4 != null) {
                                            int itemMode = this.mode;
                                            if (itemMode != 0) {
                                                if (itemMode == 1) {
                                                    view4 = View.inflate(context4, R.layout.freestyle_widget_shapetemplate_app_item_showmodel, null);
                                                }
                                            } else {
                                                view4 = View.inflate(context4, R.layout.freestyle_widget_shapetemplate_app_item_editmodle, null);
                                            }
                                            ImageView imageView4 = (ImageView) view4.findViewById(R.id.icon);
                                            TextView textView4 = (TextView) view4.findViewById(R.id.title);
                                            // Type 3 alone passes appEntry.icon to setImageBitmap
                                            // as it is, without going through createIconBitmap.
                                            imageView4.setImageBitmap(appEntry4.icon);
                                            view4.setOnTouchListener(this.touchListener);
                                            if (this.showTitle) {
                                                textView4.setText(appEntry4.title);
                                            } else {
                                                textView4.setVisibility(View.GONE);
                                            }
                                            view4.setTag(componentName4);
                                        }
                                        if (view4 == null) {
                                            return null;
                                        }
                                        view4.setScaleY(this.scale);
                                        a_2.u(view4, this.scale, dimensionPixelSize4, -2, this.clickListener);
                                        view4.setId(index);
                                        return view4;
                                    }
                                } else {
                                    break;
                                }
                            }
                            return null;
                        }
                    } else {
                        View inflate4 = View.inflate(context4, R.layout.freestyle_widget_additem, null);
                        a_2.s(dimensionPixelSize4, dimensionPixelSize4, inflate4, this.clickListener, index);
                        inflate4.setScaleX(this.scale);
                        inflate4.setScaleY(this.scale);
                        return inflate4;
                    }
                }
            // Same as type 1, with the edit-mode size taken from the add-item dimension resource.
            case 4:
                int mode5 = this.mode;
                int dimensionPixelSize5 = 0;
                Context context5 = this.context;
                if (mode5 != 0) {
                    if (mode5 == 1) {
                        dimensionPixelSize5 = context5.getResources().getDimensionPixelSize(R.dimen.app_icon_size);
                    }
                } else {
                    dimensionPixelSize5 = context5.getResources().getDimensionPixelSize(R.dimen.kk_freewidget_add_itrm_size);
                }
                Iterator itemIterator5 = this.appInfos.iterator();
                while (true) {
                    if (itemIterator5.hasNext()) {
                        FreeStyleAppInfo freeStyleAppInfo5 = (FreeStyleAppInfo) itemIterator5.next();
                        if (freeStyleAppInfo5.position == index) {
                            ComponentName componentName5 = freeStyleAppInfo5.componentName;
                            Iterator entryIterator = this.appEntries.iterator();
                            while (true) {
                                if (entryIterator.hasNext()) {
                                    AppEntry appEntry5 = (AppEntry) entryIterator.next();
                                    if (appEntry5.componentName.equals(componentName5)) {
                                        View view5 = null;
                                        if (appEntry5 != null) {
                                            int itemMode = this.mode;
                                            if (itemMode != 0) {
                                                if (itemMode == 1) {
                                                    view5 = View.inflate(context5, R.layout.freestyle_widget_shapetemplate_app_item_showmodel, null);
                                                }
                                            } else {
                                                view5 = View.inflate(context5, R.layout.freestyle_widget_shapetemplate_app_item_editmodle, null);
                                            }
                                            ImageView imageView5 = (ImageView) view5.findViewById(R.id.icon);
                                            TextView textView5 = (TextView) view5.findViewById(R.id.title);
                                            imageView5.setImageBitmap(BaseShapeAdapter.createIconBitmap(appEntry5.icon));
                                            view5.setOnTouchListener(this.touchListener);
                                            if (this.showTitle) {
                                                textView5.setText(appEntry5.title);
                                            } else {
                                                textView5.setVisibility(View.GONE);
                                            }
                                            view5.setTag(componentName5);
                                        }
                                        if (view5 == null) {
                                            return null;
                                        }
                                        view5.setScaleY(this.scale);
                                        a_2.u(view5, this.scale, dimensionPixelSize5, -2, this.clickListener);
                                        view5.setId(index);
                                        return view5;
                                    }
                                } else {
                                    break;
                                }
                            }
                            return null;
                        }
                    } else {
                        View inflate5 = View.inflate(context5, R.layout.freestyle_widget_additem, null);
                        a_2.s(dimensionPixelSize5, dimensionPixelSize5, inflate5, this.clickListener, index);
                        inflate5.setScaleX(this.scale);
                        inflate5.setScaleY(this.scale);
                        return inflate5;
                    }
                }
            // Type 5 and any value outside 0 to 4 arrive here, and behave like types 1 and 4.
            default:
                int mode6 = this.mode;
                int dimensionPixelSize6 = 0;
                Context context6 = this.context;
                if (mode6 != 0) {
                    if (mode6 == 1) {
                        dimensionPixelSize6 = context6.getResources().getDimensionPixelSize(R.dimen.app_icon_size);
                    }
                } else {
                    dimensionPixelSize6 = context6.getResources().getDimensionPixelSize(R.dimen.kk_freewidget_add_itrm_size);
                }
                Iterator itemIterator6 = this.appInfos.iterator();
                while (true) {
                    if (itemIterator6.hasNext()) {
                        FreeStyleAppInfo freeStyleAppInfo6 = (FreeStyleAppInfo) itemIterator6.next();
                        if (freeStyleAppInfo6.position == index) {
                            ComponentName componentName6 = freeStyleAppInfo6.componentName;
                            Iterator entryIterator = this.appEntries.iterator();
                            while (true) {
                                if (entryIterator.hasNext()) {
                                    AppEntry appEntry6 = (AppEntry) entryIterator.next();
                                    if (appEntry6.componentName.equals(componentName6)) {
                                        View view6 = null;
                                        if (appEntry6 != null) {
                                            int itemMode = this.mode;
                                            if (itemMode != 0) {
                                                if (itemMode == 1) {
                                                    view6 = View.inflate(context6, R.layout.freestyle_widget_shapetemplate_app_item_showmodel, null);
                                                }
                                            } else {
                                                view6 = View.inflate(context6, R.layout.freestyle_widget_shapetemplate_app_item_editmodle, null);
                                            }
                                            ImageView imageView6 = (ImageView) view6.findViewById(R.id.icon);
                                            TextView textView6 = (TextView) view6.findViewById(R.id.title);
                                            imageView6.setImageBitmap(BaseShapeAdapter.createIconBitmap(appEntry6.icon));
                                            view6.setOnTouchListener(this.touchListener);
                                            if (this.showTitle) {
                                                textView6.setText(appEntry6.title);
                                            } else {
                                                textView6.setVisibility(View.GONE);
                                            }
                                            view6.setTag(componentName6);
                                        }
                                        if (view6 == null) {
                                            return null;
                                        }
                                        view6.setScaleY(this.scale);
                                        a_2.u(view6, this.scale, dimensionPixelSize6, -2, this.clickListener);
                                        view6.setId(index);
                                        return view6;
                                    }
                                } else {
                                    break;
                                }
                            }
                            return null;
                        }
                    } else {
                        View inflate6 = View.inflate(context6, R.layout.freestyle_widget_additem, null);
                        a_2.s(dimensionPixelSize6, dimensionPixelSize6, inflate6, this.clickListener, index);
                        inflate6.setScaleX(this.scale);
                        inflate6.setScaleY(this.scale);
                        return inflate6;
                    }
                }
        }
    }

    /**
     * Returns count for every type: the table length set by the constructor until setItemCount
     * changes it.
     */
    @Override
    public final int getItemCount() {
        switch (this.templateType) {
            case 0:
                return this.count;
            case 1:
                return this.count;
            case 2:
                return this.count;
            case 3:
                return this.count;
            case 4:
                return this.count;
            default:
                return this.count;
        }
    }

    /**
     * Sets showTitle for every type. It affects only views that getItem builds afterwards, because
     * each title is shown or hidden at the moment its view is created.
     */
    @Override
    public final void setShowLabels(boolean show) {
        switch (this.templateType) {
            case 0:
                this.showTitle = show;
                return;
            case 1:
                this.showTitle = show;
                return;
            case 2:
                this.showTitle = show;
                return;
            case 3:
                this.showTitle = show;
                return;
            case 4:
                this.showTitle = show;
                return;
            default:
                this.showTitle = show;
                return;
        }
    }
}
