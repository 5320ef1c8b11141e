/*
 * Lays out app icons on a fixed set of slots whose positions come from a table of grid offsets
 * chosen by kind, and builds one view per slot. The constructor reads kind once to pick a slot
 * count and an offset table. getPosition turns a slot index into a pixel offset scaled by the
 * inherited size. getItem matches the slot index against the position of each FreeStyleAppInfo in
 * appInfos, which setItems fills, then finds the AppEntry with the same ComponentName in
 * appEntries to build an icon view, or builds an add-item view for an empty slot. The inherited
 * mode picks between two item layouts and icon sizes; enableShowMode sets it to 1 and
 * setShowLabels controls whether titles appear.
 */
package app.freestyle;

import android.content.ComponentName;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.a_2;

import com.liblauncher.freestyle.util.FreeStyleAppInfo;

import java.util.Iterator;
import java.util.List;

import appinfo.AppEntry;
import launcher.launcher.note.R;

/**
 * Every switch on kind after the constructor has a case 0, but only getMaxIcons and getItem vary
 * by kind. getMaxIcons reads a different array index per kind, and getItem picks a different edit
 * mode icon size. Beyond those, kinds differ only through the offset table and starting maxItems
 * that the constructor assigns; size, scale, mode, rowCount, appInfos, appEntries, context and
 * both listeners are inherited fields, not declared here.
 */
public final class ShapeTemplateAdapter extends BaseShapeAdapter implements LayoutAdapter {
    /**
     * Fixed at construction. Values 1 to 5 pick their own offset table in the constructor, while 0
     * and any other value fall to the constructor's default table of 13 offsets. In getItem and
     * getMaxIcons, kind 0 has its own branch and kind 5 shares the default branch.
     */
    public final int kind;
    /**
     * Slot count reported by getItemCount. It starts equal to the chosen table's length (12, 12,
     * 8, 12, 9 or 13 for kinds 1 to 5 and the default), and setItemCount can later replace it
     * without resizing gridOffsets.
     */
    public int maxItems;
    /**
     * Starts false on every constructor path. getItem writes appEntry.title into the title view
     * only while this is true, and otherwise sets that view to GONE.
     */
    public boolean showTitle;
    /**
     * One {x, y} pair per slot, in steps that getPosition multiplies by an eighth of size. x stays
     * within -3..3 and y within -4..4 in every table except kind 4's final pair {4, 4}.
     */
    public final int[][] gridOffsets;

    /**
     * Every branch allocates its own table, so instances never share offset arrays. Each branch
     * returns right after assigning gridOffsets, which sets the final field once on every path.
     */
    public ShapeTemplateAdapter(Context context, int kind) {
        super(context);
        this.kind = kind;
        // There is no case 0 here, so a kind of 0 takes the default branch and gets the 13-offset
        // table.
        switch (kind) {
            case 1:
                this.maxItems = 12;
                this.showTitle = false;
                // Twelve slots. Five run down the column x = -3, two run along y = 4, three run up
                // the column x = 3 from y = 2 to -2, and two run back along y = -4. The points {3,
                // 4} and {3, -4} are absent, so that side has no corner slots.
                int[][] gridOffsetsLetterD = new int[12][2];
                gridOffsetsLetterD[0] = new int[] {-3, -4};
                gridOffsetsLetterD[1] = new int[] {-3, -2};
                gridOffsetsLetterD[2] = new int[] {-3, 0};
                gridOffsetsLetterD[3] = new int[] {-3, 2};
                gridOffsetsLetterD[4] = new int[] {-3, 4};
                gridOffsetsLetterD[5] = new int[] {-1, 4};
                gridOffsetsLetterD[6] = new int[] {1, 4};
                gridOffsetsLetterD[7] = new int[] {3, 2};
                gridOffsetsLetterD[8] = new int[] {3, 0};
                gridOffsetsLetterD[9] = new int[] {3, -2};
                gridOffsetsLetterD[10] = new int[] {1, -4};
                gridOffsetsLetterD[11] = new int[] {-1, -4};
                this.gridOffsets = gridOffsetsLetterD;
                return;
            case 2:
                this.maxItems = 12;
                this.showTitle = false;
                // Twelve slots: the full column x = -3 from y = -4 to 4, two slots at x = -1 and 1
                // on the row y = 0, then the full column x = 3.
                int[][] gridOffsetsLetterH = new int[12][2];
                gridOffsetsLetterH[0] = new int[] {-3, -4};
                gridOffsetsLetterH[1] = new int[] {-3, -2};
                gridOffsetsLetterH[2] = new int[] {-3, 0};
                gridOffsetsLetterH[3] = new int[] {-3, 2};
                gridOffsetsLetterH[4] = new int[] {-3, 4};
                gridOffsetsLetterH[5] = new int[] {-1, 0};
                gridOffsetsLetterH[6] = new int[] {1, 0};
                gridOffsetsLetterH[7] = new int[] {3, -4};
                gridOffsetsLetterH[8] = new int[] {3, -2};
                gridOffsetsLetterH[9] = new int[] {3, 0};
                gridOffsetsLetterH[10] = new int[] {3, 2};
                gridOffsetsLetterH[11] = new int[] {3, 4};
                this.gridOffsets = gridOffsetsLetterH;
                return;
            case 3:
                this.maxItems = 8;
                this.showTitle = false;
                // Eight slots: the full column x = -3 from y = -4 to 4, then three slots along y =
                // 4 at x = -1, 1 and 3.
                int[][] gridOffsetsLetterL = new int[8][2];
                gridOffsetsLetterL[0] = new int[] {-3, -4};
                gridOffsetsLetterL[1] = new int[] {-3, -2};
                gridOffsetsLetterL[2] = new int[] {-3, 0};
                gridOffsetsLetterL[3] = new int[] {-3, 2};
                gridOffsetsLetterL[4] = new int[] {-3, 4};
                gridOffsetsLetterL[5] = new int[] {-1, 4};
                gridOffsetsLetterL[6] = new int[] {1, 4};
                gridOffsetsLetterL[7] = new int[] {3, 4};
                this.gridOffsets = gridOffsetsLetterL;
                return;
            case 4:
                this.maxItems = 12;
                this.showTitle = false;
                // Twelve slots. The first ten form a ring with no corner points: they start on the
                // row y = -4, go down the column x = 3, back along y = 4 and up the column x = -3.
                // Entry 10, {1, 1}, lies inside that ring and entry 11, {4, 4}, lies past its x =
                // 3 edge.
                int[][] gridOffsetsLetterQ = new int[12][2];
                gridOffsetsLetterQ[0] = new int[] {-1, -4};
                gridOffsetsLetterQ[1] = new int[] {1, -4};
                gridOffsetsLetterQ[2] = new int[] {3, -2};
                gridOffsetsLetterQ[3] = new int[] {3, 0};
                gridOffsetsLetterQ[4] = new int[] {3, 2};
                gridOffsetsLetterQ[5] = new int[] {1, 4};
                gridOffsetsLetterQ[6] = new int[] {-1, 4};
                gridOffsetsLetterQ[7] = new int[] {-3, 2};
                gridOffsetsLetterQ[8] = new int[] {-3, 0};
                gridOffsetsLetterQ[9] = new int[] {-3, -2};
                gridOffsetsLetterQ[10] = new int[] {1, 1};
                gridOffsetsLetterQ[11] = new int[] {4, 4};
                this.gridOffsets = gridOffsetsLetterQ;
                return;
            case 5:
                this.maxItems = 9;
                this.showTitle = false;
                // Nine slots on two diagonals that meet at {0, 0}. Entries 0 to 4 step from {-3,
                // -4} to {3, 4}, and entries 5 to 8 step from {3, -4} to {-3, 4}, skipping the
                // shared centre.
                int[][] gridOffsetsLetterX = new int[9][2];
                gridOffsetsLetterX[0] = new int[] {-3, -4};
                gridOffsetsLetterX[1] = new int[] {-1, -2};
                gridOffsetsLetterX[2] = new int[] {0, 0};
                gridOffsetsLetterX[3] = new int[] {1, 2};
                gridOffsetsLetterX[4] = new int[] {3, 4};
                gridOffsetsLetterX[5] = new int[] {3, -4};
                gridOffsetsLetterX[6] = new int[] {1, -2};
                gridOffsetsLetterX[7] = new int[] {-1, 2};
                gridOffsetsLetterX[8] = new int[] {-3, 4};
                this.gridOffsets = gridOffsetsLetterX;
                return;
            default:
                // Reached by kind 0 and by any kind outside 1 to 5. Thirteen slots: the full
                // column x = -3, then pairs at x = -1 and 1 on the rows y = -4, 0 and 4, joined on
                // the right by {3, -2} and {3, 2}.
                this.maxItems = 13;
                this.showTitle = false;
                int[][] gridOffsetsLetterB = new int[13][2];
                gridOffsetsLetterB[0] = new int[] {-3, -4};
                gridOffsetsLetterB[1] = new int[] {-3, -2};
                gridOffsetsLetterB[2] = new int[] {-3, 0};
                gridOffsetsLetterB[3] = new int[] {-3, 2};
                gridOffsetsLetterB[4] = new int[] {-3, 4};
                gridOffsetsLetterB[5] = new int[] {-1, -4};
                gridOffsetsLetterB[6] = new int[] {1, -4};
                gridOffsetsLetterB[7] = new int[] {3, -2};
                gridOffsetsLetterB[8] = new int[] {1, 0};
                gridOffsetsLetterB[9] = new int[] {-1, 0};
                gridOffsetsLetterB[10] = new int[] {3, 2};
                gridOffsetsLetterB[11] = new int[] {1, 4};
                gridOffsetsLetterB[12] = new int[] {-1, 4};
                this.gridOffsets = gridOffsetsLetterB;
                return;
        }
    }

    /**
     * Returns maxItems whatever the kind, so after setItemCount this reports the new count rather
     * than the table length.
     */
    @Override
    public int getItemCount() {
        switch (kind) {
            case 0:
                return this.maxItems;
            case 1:
                return this.maxItems;
            case 2:
                return this.maxItems;
            case 3:
                return this.maxItems;
            case 4:
                return this.maxItems;
            default:
                return this.maxItems;
        }
    }

    /**
     * Replaces the slot count for every kind. getPosition indexes gridOffsets directly and that
     * array keeps its constructed length, so any index passed there must stay below
     * gridOffsets.length whatever count is set here.
     */
    @Override
    public void setItemCount(int count) {
        switch (kind) {
            case 0:
                this.maxItems = count;
                return;
            case 1:
                this.maxItems = count;
                return;
            case 2:
                this.maxItems = count;
                return;
            case 3:
                this.maxItems = count;
                return;
            case 4:
                this.maxItems = count;
                return;
            default:
                this.maxItems = count;
                return;
        }
    }

    /**
     * Assigns the given list reference itself to appInfos, for every kind, so later changes to
     * that list are seen by later getItem calls. getItem casts each element to FreeStyleAppInfo,
     * so the list may hold only that type.
     */
    @Override
    public void setItems(List list) {
        switch (kind) {
            case 0:
                this.appInfos = list;
                return;
            case 1:
                this.appInfos = list;
                return;
            case 2:
                this.appInfos = list;
                return;
            case 3:
                this.appInfos = list;
                return;
            case 4:
                this.appInfos = list;
                return;
            default:
                this.appInfos = list;
                return;
        }
    }

    /**
     * Returns 0 for every kind; the value does not depend on any field.
     */
    @Override
    public int getLayoutMode() {
        switch (kind) {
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
     * Sets the inherited mode to 1 for every kind. Later getItem calls then inflate the showmodel
     * layout and size icons from R.dimen.app_icon_size. Nothing in this class sets mode back to 0.
     */
    @Override
    public void enableShowMode() {
        switch (kind) {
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

    // Offsets are in eighths of the widget size; y is shifted by half a step.
    @Override
    public Offset getPosition(int i) {
        // Each branch computes the same formula. i is used as an array index with no bounds check,
        // so it must lie between 0 and gridOffsets.length - 1, or an
        // ArrayIndexOutOfBoundsException is thrown.
        switch (kind) {
            case 0:
                // With size 200, the step is 25, so {-3, -4} gives x = -75 and y = (int) (-4.5 *
                // 200 / 8.0) = (int) -112.5 = -112, because the cast truncates toward zero. x
                // divides in integers first, so size 100 gives a step of 12 and x = 36 for an
                // offset of 3. y stays in float, so an offset of 4 gives (int) 43.75 = 43.
                return new Offset((this.size / 8) * this.gridOffsets[i][0], (int) ((this.gridOffsets[i][1] - 0.5f) * this.size / 8.0f));
            case 1:
                return new Offset((this.size / 8) * this.gridOffsets[i][0], (int) ((this.gridOffsets[i][1] - 0.5f) * this.size / 8.0f));
            case 2:
                return new Offset((this.size / 8) * this.gridOffsets[i][0], (int) ((this.gridOffsets[i][1] - 0.5f) * this.size / 8.0f));
            case 3:
                return new Offset((this.size / 8) * this.gridOffsets[i][0], (int) ((this.gridOffsets[i][1] - 0.5f) * this.size / 8.0f));
            case 4:
                return new Offset((this.size / 8) * this.gridOffsets[i][0], (int) ((this.gridOffsets[i][1] - 0.5f) * this.size / 8.0f));
            default:
                return new Offset((this.size / 8) * this.gridOffsets[i][0], (int) ((this.gridOffsets[i][1] - 0.5f) * this.size / 8.0f));
        }
    }

    /**
     * Returns the inherited rowCount for every kind. This class never assigns it, so the value is
     * whatever BaseShapeAdapter holds.
     */
    @Override
    public int getRowCount() {
        switch (kind) {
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
     * Reads one index of FreeStyleHelper.shapeIds per kind: 1 for kind 0, then 3, 7, 11 and 16 for
     * kinds 1 to 4, and 23 for kind 5 and any other value. Its result is only as meaningful as
     * that array's entries at those indexes.
     */
    @Override
    public int getMaxIcons() {
        switch (kind) {
            case 0:
                return FreeStyleHelper.shapeIds[1];
            case 1:
                return FreeStyleHelper.shapeIds[3];
            case 2:
                return FreeStyleHelper.shapeIds[7];
            case 3:
                return FreeStyleHelper.shapeIds[11];
            case 4:
                return FreeStyleHelper.shapeIds[16];
            default:
                return FreeStyleHelper.shapeIds[23];
        }
    }

    /**
     * Stores the flag for every kind. Only views built by later getItem calls pick it up, because
     * a built view's title text or GONE visibility is set once during getItem.
     */
    @Override
    public void setShowLabels(boolean show) {
        switch (kind) {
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

    /**
     * Builds a new view on each call and keeps no cache. It takes the first appInfos entry whose
     * position equals i, then the first appEntries element whose componentName equals that
     * entry's. If both are found it returns an icon view with id i. If no appInfos entry has
     * position i it returns an add-item view. If an entry has position i but no AppEntry matches,
     * it returns null.
     */
    @Override
    public View getItem(int i) {
        int iconSize;
        Iterator itemIterator;
        boolean found;
        FreeStyleAppInfo freeStyleAppInfo;
        ComponentName componentName;
        AppEntry appEntry;
        View itemView;
        Iterator entryIterator;
        // Branches differ only in the edit mode icon size: kinds 0 and 1 use size / 8, while kinds
        // 2, 3, 4 and the default read R.dimen.kk_freewidget_add_itrm_size.
        switch (kind) {
            case 0:
                // Stays 0 when mode is neither 0 nor 1, and that 0 is what reaches a_2.u or a_2.s.
                iconSize = 0;
                switch (mode) {
                    case 0:
                        // Follows the widget size: with size 400 the icon size is 50 pixels, and
                        // integer division drops any remainder, so size 405 also gives 50.
                        iconSize = this.size / 8;
                        break;
                    case 1:
                        iconSize = context.getResources().getDimensionPixelSize(R.dimen.app_icon_size);
                        break;
                }
                // Linear scan over appInfos. The outer loop breaks after handling the first entry
                // with position i, so later entries claiming the same slot are ignored.
                itemIterator = appInfos.iterator();
                found = false;
                itemView = null;
                while (itemIterator.hasNext()) {
                    freeStyleAppInfo = (FreeStyleAppInfo) itemIterator.next();
                    if (freeStyleAppInfo.position == i) {
                        found = true;
                        componentName = freeStyleAppInfo.componentName;
                        // Inner linear search using ComponentName.equals. When the list runs out
                        // it sets appEntry to null, and that null is how an assigned app with no
                        // loaded entry is detected.
                        entryIterator = appEntries.iterator();
                        while (true) {
                            if (entryIterator.hasNext()) {
                                appEntry = (AppEntry) entryIterator.next();
                                if (appEntry.componentName.equals(componentName)) {
                                    break;
                                }
                            } else {
                                appEntry = null;
                                break;
                            }
                        }
                        // found is already true at this point, so a missing AppEntry makes the
                        // method return null rather than fall back to the add-item view.
                        if (appEntry != null) {
                            // Mode 0 inflates the editmodle layout and mode 1 the showmodel
                            // layout. Both layouts need views with R.id.icon and R.id.title,
                            // because the next lines cast and use them.
                            switch (mode) {
                                case 0:
                                    itemView = View.inflate(context, R.layout.freestyle_widget_shapetemplate_app_item_editmodle, null);
                                    break;
                                case 1:
                                    itemView = View.inflate(context, R.layout.freestyle_widget_shapetemplate_app_item_showmodel, null);
                                    break;
                            }
                            ImageView imageView = (ImageView) itemView.findViewById(R.id.icon);
                            TextView textView = (TextView) itemView.findViewById(R.id.title);
                            // The bitmap comes from the static BaseShapeAdapter.createIconBitmap
                            // applied to appEntry.icon, so each call builds a new bitmap.
                            imageView.setImageBitmap(BaseShapeAdapter.createIconBitmap(appEntry.icon));
                            // The shared touchListener goes on every app view here. clickListener
                            // is not set here; it is passed to a_2.u below.
                            itemView.setOnTouchListener(touchListener);
                            if (showTitle) {
                                textView.setText(appEntry.title);
                            } else {
                                textView.setVisibility(View.GONE);
                            }
                            // The tag holds the app's ComponentName and the id set below holds
                            // slot i, so a view carries both its app and its slot.
                            itemView.setTag(componentName);
                        } else {
                            itemView = null;
                        }
                        if (itemView != null) {
                            // Only the Y scale is set directly on app views, while scale also goes
                            // to a_2.u along with iconSize and -2. The add-item path below sets
                            // both axes instead.
                            itemView.setScaleY(scale);
                            a_2.u(itemView, scale, iconSize, -2, clickListener);
                            itemView.setId(i);
                        }
                        break;
                    }
                }
                // No app assigned to this slot: show the add button.
                if (!found) {
                    itemView = View.inflate(context, R.layout.freestyle_widget_additem, null);
                    // iconSize is passed as both dimensions, and i goes to a_2.s along with
                    // clickListener, so the add-item view can be tied to its slot.
                    a_2.s(iconSize, iconSize, itemView, clickListener, i);
                    itemView.setScaleX(scale);
                    itemView.setScaleY(scale);
                }
                return itemView;
            // Kind 1 follows the kind 0 steps exactly, including the size / 8 edit mode icon size.
            case 1:
                iconSize = 0;
                switch (mode) {
                    case 0:
                        iconSize = this.size / 8;
                        break;
                    case 1:
                        iconSize = context.getResources().getDimensionPixelSize(R.dimen.app_icon_size);
                        break;
                }
                // Same first-match scan as kind 0: the break after handling a match stops any
                // later entry for slot i from replacing the view.
                itemIterator = appInfos.iterator();
                found = false;
                itemView = null;
                while (itemIterator.hasNext()) {
                    freeStyleAppInfo = (FreeStyleAppInfo) itemIterator.next();
                    if (freeStyleAppInfo.position == i) {
                        found = true;
                        componentName = freeStyleAppInfo.componentName;
                        entryIterator = appEntries.iterator();
                        while (true) {
                            if (entryIterator.hasNext()) {
                                appEntry = (AppEntry) entryIterator.next();
                                if (appEntry.componentName.equals(componentName)) {
                                    break;
                                }
                            } else {
                                appEntry = null;
                                break;
                            }
                        }
                        // A null appEntry here also yields a null return, since found was set
                        // before the lookup.
                        if (appEntry != null) {
                            switch (mode) {
                                case 0:
                                    itemView = View.inflate(context, R.layout.freestyle_widget_shapetemplate_app_item_editmodle, null);
                                    break;
                                case 1:
                                    itemView = View.inflate(context, R.layout.freestyle_widget_shapetemplate_app_item_showmodel, null);
                                    break;
                            }
                            ImageView imageView = (ImageView) itemView.findViewById(R.id.icon);
                            TextView textView = (TextView) itemView.findViewById(R.id.title);
                            imageView.setImageBitmap(BaseShapeAdapter.createIconBitmap(appEntry.icon));
                            itemView.setOnTouchListener(touchListener);
                            if (showTitle) {
                                textView.setText(appEntry.title);
                            } else {
                                textView.setVisibility(View.GONE);
                            }
                            itemView.setTag(componentName);
                        } else {
                            itemView = null;
                        }
                        if (itemView != null) {
                            itemView.setScaleY(scale);
                            a_2.u(itemView, scale, iconSize, -2, clickListener);
                            itemView.setId(i);
                        }
                        break;
                    }
                }
                // Slots with no assigned app get the add-item view, scaled on both axes and sized
                // iconSize by iconSize.
                if (!found) {
                    itemView = View.inflate(context, R.layout.freestyle_widget_additem, null);
                    a_2.s(iconSize, iconSize, itemView, clickListener, i);
                    itemView.setScaleX(scale);
                    itemView.setScaleY(scale);
                }
                return itemView;
            // From kind 2 on, the edit mode icon size comes from the kk_freewidget_add_itrm_size
            // dimension, so it no longer changes with size.
            case 2:
                iconSize = 0;
                switch (mode) {
                    case 0:
                        iconSize = context.getResources().getDimensionPixelSize(R.dimen.kk_freewidget_add_itrm_size);
                        break;
                    case 1:
                        iconSize = context.getResources().getDimensionPixelSize(R.dimen.app_icon_size);
                        break;
                }
                itemIterator = appInfos.iterator();
                found = false;
                itemView = null;
                while (itemIterator.hasNext()) {
                    freeStyleAppInfo = (FreeStyleAppInfo) itemIterator.next();
                    if (freeStyleAppInfo.position == i) {
                        found = true;
                        componentName = freeStyleAppInfo.componentName;
                        // The AppEntry lookup matches kind 0: the first element whose
                        // componentName equals the slot's is used.
                        entryIterator = appEntries.iterator();
                        while (true) {
                            if (entryIterator.hasNext()) {
                                appEntry = (AppEntry) entryIterator.next();
                                if (appEntry.componentName.equals(componentName)) {
                                    break;
                                }
                            } else {
                                appEntry = null;
                                break;
                            }
                        }
                        // The layout choice matches kind 0: editmodle for mode 0 and showmodel for
                        // mode 1.
                        if (appEntry != null) {
                            switch (mode) {
                                case 0:
                                    itemView = View.inflate(context, R.layout.freestyle_widget_shapetemplate_app_item_editmodle, null);
                                    break;
                                case 1:
                                    itemView = View.inflate(context, R.layout.freestyle_widget_shapetemplate_app_item_showmodel, null);
                                    break;
                            }
                            ImageView imageView = (ImageView) itemView.findViewById(R.id.icon);
                            TextView textView = (TextView) itemView.findViewById(R.id.title);
                            imageView.setImageBitmap(BaseShapeAdapter.createIconBitmap(appEntry.icon));
                            itemView.setOnTouchListener(touchListener);
                            if (showTitle) {
                                textView.setText(appEntry.title);
                            } else {
                                textView.setVisibility(View.GONE);
                            }
                            itemView.setTag(componentName);
                        } else {
                            itemView = null;
                        }
                        // The id is set to the slot index i only on app views; add-item views get
                        // i through a_2.s instead.
                        if (itemView != null) {
                            itemView.setScaleY(scale);
                            a_2.u(itemView, scale, iconSize, -2, clickListener);
                            itemView.setId(i);
                        }
                        break;
                    }
                }
                if (!found) {
                    itemView = View.inflate(context, R.layout.freestyle_widget_additem, null);
                    a_2.s(iconSize, iconSize, itemView, clickListener, i);
                    itemView.setScaleX(scale);
                    itemView.setScaleY(scale);
                }
                return itemView;
            // Kind 3 uses the same resource-based edit mode icon size and lookup steps as kind 2.
            case 3:
                iconSize = 0;
                switch (mode) {
                    case 0:
                        iconSize = context.getResources().getDimensionPixelSize(R.dimen.kk_freewidget_add_itrm_size);
                        break;
                    case 1:
                        iconSize = context.getResources().getDimensionPixelSize(R.dimen.app_icon_size);
                        break;
                }
                itemIterator = appInfos.iterator();
                found = false;
                itemView = null;
                while (itemIterator.hasNext()) {
                    freeStyleAppInfo = (FreeStyleAppInfo) itemIterator.next();
                    if (freeStyleAppInfo.position == i) {
                        found = true;
                        componentName = freeStyleAppInfo.componentName;
                        entryIterator = appEntries.iterator();
                        while (true) {
                            if (entryIterator.hasNext()) {
                                appEntry = (AppEntry) entryIterator.next();
                                if (appEntry.componentName.equals(componentName)) {
                                    break;
                                }
                            } else {
                                appEntry = null;
                                break;
                            }
                        }
                        // Only reached when a matching AppEntry exists; otherwise itemView is set
                        // to null and returned.
                        if (appEntry != null) {
                            switch (mode) {
                                case 0:
                                    itemView = View.inflate(context, R.layout.freestyle_widget_shapetemplate_app_item_editmodle, null);
                                    break;
                                case 1:
                                    itemView = View.inflate(context, R.layout.freestyle_widget_shapetemplate_app_item_showmodel, null);
                                    break;
                            }
                            ImageView imageView = (ImageView) itemView.findViewById(R.id.icon);
                            TextView textView = (TextView) itemView.findViewById(R.id.title);
                            imageView.setImageBitmap(BaseShapeAdapter.createIconBitmap(appEntry.icon));
                            itemView.setOnTouchListener(touchListener);
                            if (showTitle) {
                                textView.setText(appEntry.title);
                            } else {
                                textView.setVisibility(View.GONE);
                            }
                            itemView.setTag(componentName);
                        } else {
                            itemView = null;
                        }
                        if (itemView != null) {
                            itemView.setScaleY(scale);
                            a_2.u(itemView, scale, iconSize, -2, clickListener);
                            itemView.setId(i);
                        }
                        break;
                    }
                }
                // Empty slots in kind 3 get the same add-item view as every other kind.
                if (!found) {
                    itemView = View.inflate(context, R.layout.freestyle_widget_additem, null);
                    a_2.s(iconSize, iconSize, itemView, clickListener, i);
                    itemView.setScaleX(scale);
                    itemView.setScaleY(scale);
                }
                return itemView;
            // Kind 4 repeats the kind 2 steps, with the same resource-based edit mode icon size.
            case 4:
                iconSize = 0;
                switch (mode) {
                    case 0:
                        iconSize = context.getResources().getDimensionPixelSize(R.dimen.kk_freewidget_add_itrm_size);
                        break;
                    case 1:
                        iconSize = context.getResources().getDimensionPixelSize(R.dimen.app_icon_size);
                        break;
                }
                itemIterator = appInfos.iterator();
                found = false;
                itemView = null;
                while (itemIterator.hasNext()) {
                    freeStyleAppInfo = (FreeStyleAppInfo) itemIterator.next();
                    if (freeStyleAppInfo.position == i) {
                        found = true;
                        componentName = freeStyleAppInfo.componentName;
                        entryIterator = appEntries.iterator();
                        while (true) {
                            if (entryIterator.hasNext()) {
                                appEntry = (AppEntry) entryIterator.next();
                                if (appEntry.componentName.equals(componentName)) {
                                    break;
                                }
                            } else {
                                appEntry = null;
                                break;
                            }
                        }
                        // With an AppEntry found, the icon, touch listener, title handling and tag
                        // follow the same order as in kind 0.
                        if (appEntry != null) {
                            switch (mode) {
                                case 0:
                                    itemView = View.inflate(context, R.layout.freestyle_widget_shapetemplate_app_item_editmodle, null);
                                    break;
                                case 1:
                                    itemView = View.inflate(context, R.layout.freestyle_widget_shapetemplate_app_item_showmodel, null);
                                    break;
                            }
                            ImageView imageView = (ImageView) itemView.findViewById(R.id.icon);
                            TextView textView = (TextView) itemView.findViewById(R.id.title);
                            imageView.setImageBitmap(BaseShapeAdapter.createIconBitmap(appEntry.icon));
                            itemView.setOnTouchListener(touchListener);
                            if (showTitle) {
                                textView.setText(appEntry.title);
                            } else {
                                textView.setVisibility(View.GONE);
                            }
                            itemView.setTag(componentName);
                        } else {
                            itemView = null;
                        }
                        if (itemView != null) {
                            itemView.setScaleY(scale);
                            a_2.u(itemView, scale, iconSize, -2, clickListener);
                            itemView.setId(i);
                        }
                        break;
                    }
                }
                // The add-item view is built only when no appInfos entry has position i.
                if (!found) {
                    itemView = View.inflate(context, R.layout.freestyle_widget_additem, null);
                    a_2.s(iconSize, iconSize, itemView, clickListener, i);
                    itemView.setScaleX(scale);
                    itemView.setScaleY(scale);
                }
                return itemView;
            // Reached by kind 5 and by any kind outside 0 to 4; it takes the same lookup and
            // view-building steps as kind 2.
            default:
                iconSize = 0;
                switch (mode) {
                    case 0:
                        iconSize = context.getResources().getDimensionPixelSize(R.dimen.kk_freewidget_add_itrm_size);
                        break;
                    case 1:
                        iconSize = context.getResources().getDimensionPixelSize(R.dimen.app_icon_size);
                        break;
                }
                itemIterator = appInfos.iterator();
                found = false;
                itemView = null;
                while (itemIterator.hasNext()) {
                    freeStyleAppInfo = (FreeStyleAppInfo) itemIterator.next();
                    if (freeStyleAppInfo.position == i) {
                        found = true;
                        componentName = freeStyleAppInfo.componentName;
                        entryIterator = appEntries.iterator();
                        while (true) {
                            if (entryIterator.hasNext()) {
                                appEntry = (AppEntry) entryIterator.next();
                                if (appEntry.componentName.equals(componentName)) {
                                    break;
                                }
                            } else {
                                appEntry = null;
                                break;
                            }
                        }
                        // This is the only layout switch in getItem with an explicit default case.
                        if (appEntry != null) {
                            switch (mode) {
                                case 0:
                                    itemView = View.inflate(context, R.layout.freestyle_widget_shapetemplate_app_item_editmodle, null);
                                    break;
                                case 1:
                                    itemView = View.inflate(context, R.layout.freestyle_widget_shapetemplate_app_item_showmodel, null);
                                    break;
                                default:
                                    itemView = null;
                                    break;
                            }
                            ImageView imageView = (ImageView) itemView.findViewById(R.id.icon);
                            TextView textView = (TextView) itemView.findViewById(R.id.title);
                            imageView.setImageBitmap(BaseShapeAdapter.createIconBitmap(appEntry.icon));
                            itemView.setOnTouchListener(touchListener);
                            if (showTitle) {
                                textView.setText(appEntry.title);
                            } else {
                                textView.setVisibility(View.GONE);
                            }
                            // As in every branch, the ComponentName tag lets code that holds the
                            // view identify its app.
                            itemView.setTag(componentName);
                        } else {
                            itemView = null;
                        }
                        if (itemView != null) {
                            itemView.setScaleY(scale);
                            a_2.u(itemView, scale, iconSize, -2, clickListener);
                            itemView.setId(i);
                        }
                        break;
                    }
                }
                // As in every other branch, an empty slot gets the add-item view, sized by the
                // resource-based iconSize and scaled on both axes.
                if (!found) {
                    itemView = View.inflate(context, R.layout.freestyle_widget_additem, null);
                    a_2.s(iconSize, iconSize, itemView, clickListener, i);
                    itemView.setScaleX(scale);
                    itemView.setScaleY(scale);
                }
                // Returns the app view, the add-item view, or null when the slot's app has no
                // matching AppEntry.
                return itemView;
        }
    }
}
