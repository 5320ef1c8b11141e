package com.gn8.launcher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gn8.launcher.AbstractFloatingView;
import com.gn8.launcher.ItemInfo;
import com.gn8.launcher.Launcher;
import com.gn8.launcher.model.WidgetItem;
import com.gn8.launcher.util.PackageUserKey;

import java.util.ArrayList;

import launcher.launcher.note.R;

/**
 * A sheet at the bottom of the screen with the widgets of one app, opened from the icon's popup; a tap on a widget
 * adds it to the desktop, a long press picks it up; a tap beside it or Back closes it.
 */
public class WidgetsBottomSheet extends AbstractFloatingView {
    public WidgetsBottomSheet(Context context, AttributeSet attrs) {
        // Only the context is passed on; the attributes are not.
        super(context);
    }

    @Override
    protected boolean isOfType(int type) {
        // Any type mask that contains TYPE_ACTION_POPUP matches, so the sheet counts as one of the
        // action popups.
        return (type & TYPE_ACTION_POPUP) != 0;
    }

    /** Lists the widgets of the item's app under its title and shows the sheet. */
    public void populateAndShow(ItemInfo itemInfo) {
        Launcher launcher = Launcher.getLauncher(getContext());
        ((TextView) findViewById(R.id.title)).setText(getContext().getString(R.string.widgets_bottom_sheet_title,
                itemInfo.title));
        LinearLayout list = findViewById(R.id.widgets);
        // The lookup uses only the package of the item's target component.
        ArrayList<WidgetItem> widgets = launcher.getWidgetsForPackageUser(
                new PackageUserKey(itemInfo.getTargetComponent().getPackageName()));
        for (WidgetItem widget : widgets) {
            TextView row = new TextView(getContext());
            row.setText(getContext().getString(R.string.widget_dims_format, widget.label,
                    widget.widgetInfo.spanX, widget.widgetInfo.spanY));
            // This padding is in pixels, not dp.
            row.setPadding(0, 16, 0, 16);
            // A tap or a long press adds the widget as in the overview's widgets list, the sheet giving way.
            row.setTag(widget);
            // A tap closes the sheet first; the widgets list then adds the widget.
            row.setOnClickListener(v -> {
                close(false);
                launcher.mWidgetsView.onClick(v);
            });
            // A long press starts the drag from the row while the sheet is still attached; the
            // sheet is closed only afterwards.
            row.setOnLongClickListener(v -> {
                boolean picked = launcher.mWidgetsView.onLongClick(v);
                close(false);
                return picked;
            });
            list.addView(row);
        }
        // Rows handle their own clicks, so this fires only for a tap on the sheet outside the
        // rows.
        setOnClickListener(v -> close(true));
        // The sheet is marked open before it is added to the drag layer.
        mIsOpen = true;
        launcher.getDragLayer().addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.BOTTOM));
    }

    /**
     * The animate flag is ignored, and the sheet is removed from its parent at once.
     */
    @Override
    protected void handleClose(boolean animate) {
        ((android.view.ViewGroup) getParent()).removeView(this);
    }
}
