/*
 * Places a free-style widget's icons on rings. getPosition turns a slot number into an x, y offset
 * from the centre. getItem builds the view for a slot: an app icon when appInfos has an entry at
 * that slot whose component is among appEntries, and otherwise an add placeholder. Edit mode (0)
 * sizes views at an eighth of size and uses the edit template; show mode uses the app icon
 * dimension. Each view's id is its slot position.
 */
package app.freestyle;

import android.content.ComponentName;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.a_2;

import com.liblauncher.freestyle.util.FreeStyleAppInfo;

import appinfo.AppEntry;
import launcher.launcher.note.R;

/**
 * The ring layouts of the free-style widget (shape indexes 3, 5, 9, 13, 18, 21 and 25 of
 * FreeStyleHelper.createShapeLayout): rowCount rings, the outer one first, of itemCount / rowCount
 * icons each, the first at the top. The variant sets how many icons a ring starts with (4 to 10).
 */
public final class FreeStyleCircleLayout extends BaseShapeAdapter implements LayoutAdapter {
    /** The shape index of each variant, which its style id follows. */
    private static final int[] SHAPE_INDEXES = {3, 5, 9, 13, 18, 21, 25};

    public final int variant;
    public int itemCount;
    public boolean showLabels;

    public FreeStyleCircleLayout(Context context, int variant) {
        super(context);
        this.variant = variant;
        this.rowCount = 2;
        // The starting count: variant 0 gives (4 + 0) * 2 = 8 icons, and variant 6 gives 10 * 2 =
        // 20.
        this.itemCount = (4 + variant) * rowCount;
    }

    @Override
    public void setItems(java.util.List items) {
        this.appInfos = items;
    }

    @Override
    public int getRowCount() {
        return rowCount;
    }

    @Override
    public void setItemCount(int count) {
        itemCount = count;
    }

    @Override
    public int getMaxIcons() {
        // The cap is looked up by shape index minus 3: variant 2 has shape index 9, so it reads
        // shapeIds[6].
        return FreeStyleHelper.shapeIds[SHAPE_INDEXES[variant] - 3];
    }

    @Override
    public Offset getPosition(int position) {
        // Both values are clamped to at least 1 so that a zero rowCount or itemCount cannot divide
        // by zero.
        int rings = Math.max(1, rowCount);
        // Ceiling division: 16 icons on 2 rings give 8 per ring, and 15 icons also give 8, so the
        // inner ring holds 7.
        int perRing = Math.max(1, (itemCount + rings - 1) / rings);
        int ring = position / perRing;
        // The radius shrinks inward: with 2 rings and size 400, ring 0 sits at 160 px and ring 1
        // at 400 * (0.4 - 0.15) = 100 px.
        float radius = size * (0.4f - 0.3f * ring / rings);
        // The -90 puts the first icon of each ring at the top, since screen y grows downward. Each
        // inner ring turns by half a step: with 8 per ring the steps are 45°, and ring 1 starts
        // 22.5° later.
        double angle = Math.toRadians(360.0 * (position % perRing) / perRing - 90 + ring * 180.0 / perRing);
        // The offsets are truncated to int and measured from the centre, so they can be negative.
        return new Offset((int) (Math.cos(angle) * radius), (int) (Math.sin(angle) * radius));
    }

    @Override
    public int getLayoutMode() {
        return 0;
    }

    @Override
    public void enableShowMode() {
        mode = 1;
    }

    @Override
    public View getItem(int position) {
        // The width is also the placeholder's height; app views take -2 (wrap content) as their
        // height.
        int width = mode == 0 ? size / 8 : context.getResources().getDimensionPixelSize(R.dimen.app_icon_size);
        for (Object item : appInfos) {
            FreeStyleAppInfo info = (FreeStyleAppInfo) item;
            // Only the first appInfo at this slot counts: it returns either a view or null, so a
            // later duplicate for the same position is never reached.
            if (info.position != position) {
                continue;
            }
            ComponentName componentName = info.componentName;
            for (AppEntry entry : appEntries) {
                if (entry.componentName.equals(componentName)) {
                    View view = View.inflate(context, mode == 0 ? R.layout.freestyle_widget_shapetemplate_app_item_editmodle
                            : R.layout.freestyle_widget_shapetemplate_app_item_showmodel, null);
                    ((ImageView) view.findViewById(R.id.icon)).setImageBitmap(createIconBitmap(entry.icon));
                    TextView title = view.findViewById(R.id.title);
                    if (showLabels) {
                        title.setText(entry.title);
                    } else {
                        title.setVisibility(View.GONE);
                    }
                    view.setOnTouchListener(touchListener);
                    // The view is tagged with its component; scaleY is set here because a_2.u sets
                    // only scaleX.
                    view.setTag(componentName);
                    view.setScaleY(scale);
                    a_2.u(view, scale, width, -2, clickListener);
                    view.setId(position);
                    return view;
                }
            }
            // the app of this slot is not installed
            return null;
        }
        // This is reached when no appInfo sits at this slot: a square placeholder, width by width,
        // whose id is the slot position.
        View view = View.inflate(context, R.layout.freestyle_widget_additem, null);
        a_2.s(width, width, view, clickListener, position);
        view.setScaleX(scale);
        view.setScaleY(scale);
        return view;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public void setShowLabels(boolean showLabels) {
        this.showLabels = showLabels;
    }
}
