/*
 * Builds the widget list as one scrolling column: a title per package in title order, then a row
 * per widget with a 96dp preview and its cell size. setWidgets cancels and clears the previous
 * preview loads and rows before it rebuilds them. Each row carries its WidgetItem as its tag. A
 * tap either hands the widget to the flip widget's listener or adds it to the desktop. A long
 * press enters spring-loaded mode and drags it. onDropCompleted leaves that mode when the drop did
 * not land on the workspace.
 */
package com.gn8.launcher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gn8.launcher.Launcher;
import com.gn8.launcher.WidgetPreviewLoader;
import com.gn8.launcher.WidgetPreviewLoader$PreviewLoadTask;
import com.gn8.launcher.flip.FlipWidgetConfigBottomSheet;
import com.gn8.launcher.model.PackageItemInfo;
import com.gn8.launcher.model.WidgetItem;
import com.gn8.launcher.util.MultiHashMap;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The widgets list that the overview's widgets button opens: the widgets of each package under its
 * title, with a preview and the cells that each takes. A tap on a widget adds it to the desktop.
 */
public class WidgetsContainerView extends FrameLayout implements View.OnClickListener, View.OnLongClickListener,
        com.gn8.launcher.DragSource {
    /**
     * The only child of the ScrollView, which takes just one; all headers and rows go in here.
     */
    private final LinearLayout mContent;
    /**
     * These loads target ImageViews that the next setWidgets removes, so they are kept in order to
     * be cancelled.
     */
    private final ArrayList<WidgetPreviewLoader$PreviewLoadTask> mPreviewTasks = new ArrayList<>();
    /**
     * Created on the first setWidgets and reused by later calls.
     */
    private WidgetPreviewLoader mPreviewLoader;
    /**
     * When null, taps add to the desktop and long presses may drag.
     */
    private FlipWidgetConfigBottomSheet.FlipWidgetSelectListener mFlipWidgetSelect;

    public WidgetsContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ScrollView scroll = new ScrollView(context);
        mContent = new LinearLayout(context);
        mContent.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(mContent);
        addView(scroll);
    }

    /** In the flip widget's config sheet, a picked widget goes to the flip widget, not to the desktop. */
    public void setFlipWidgetSelect(FlipWidgetConfigBottomSheet.FlipWidgetSelectListener listener) {
        mFlipWidgetSelect = listener;
    }

    public View getContentView() {
        return mContent;
    }

    /** Shows the widgets by package, in title order. */
    public void setWidgets(MultiHashMap<PackageItemInfo, WidgetItem> widgets) {
        // Cancel first, so no old load fills a preview that removeAllViews is about to drop.
        for (WidgetPreviewLoader$PreviewLoadTask task : mPreviewTasks) {
            task.cancel();
        }
        mPreviewTasks.clear();
        mContent.removeAllViews();
        if (mPreviewLoader == null) {
            mPreviewLoader = new WidgetPreviewLoader(getContext());
        }
        ArrayList<PackageItemInfo> packages = new ArrayList<>(widgets.keySet());
        // The sort ignores case. String.valueOf turns a null title into "null", so the sort does
        // not throw.
        Collections.sort(packages, (a, b) -> String.valueOf(a.title).compareToIgnoreCase(String.valueOf(b.title)));
        // 96dp converted to pixels and truncated: at density 2.0 this gives 192 px for both width
        // and height.
        int previewSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 96,
                getResources().getDisplayMetrics());
        for (PackageItemInfo packageItem : packages) {
            TextView header = new TextView(getContext());
            header.setText(packageItem.title);
            header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            mContent.addView(header);
            for (WidgetItem item : widgets.get(packageItem)) {
                LinearLayout cell = new LinearLayout(getContext());
                cell.setGravity(Gravity.CENTER_VERTICAL);
                ImageView preview = new ImageView(getContext());
                cell.addView(preview, new LinearLayout.LayoutParams(previewSize, previewSize));
                TextView label = new TextView(getContext());
                // For example "Clock  4 × 2": the label, two spaces, then columns × rows.
                label.setText(item.label + "  " + item.widgetInfo.spanX + " \u00d7 " + item.widgetInfo.spanY);
                cell.addView(label);
                // onClick and onLongClick read this tag back. The bottom sheet's rows set the same
                // tag so they can call these handlers.
                cell.setTag(item);
                cell.setOnClickListener(this);
                cell.setOnLongClickListener(this);
                mContent.addView(cell);
                // The returned task fills this preview view; it is kept for cancelling.
                mPreviewTasks.add(mPreviewLoader.getPreview(item, previewSize, previewSize, preview));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Any view passed in must carry a WidgetItem tag, or the cast fails.
        WidgetItem item = (WidgetItem) v.getTag();
        if (mFlipWidgetSelect != null) {
            mFlipWidgetSelect.onSelect(new PendingAddWidgetInfo(item.widgetInfo));
            return;
        }
        Launcher.getLauncher(getContext()).addAppWidgetFromPick(new PendingAddWidgetInfo(item.widgetInfo));
    }

    /** A long press picks the widget up: the list gives way to the desktop, where it is dropped (Workspace$21). */
    @Override
    public boolean onLongClick(View v) {
        Launcher launcher = Launcher.getLauncher(getContext());
        // No drag when picking for the flip widget, or while another drag is running. Returning
        // false leaves the press unconsumed.
        if (mFlipWidgetSelect != null || launcher.getDragController().isDragging()) {
            return false;
        }
        // Spring-loaded mode is entered before the drag starts, so the desktop is ready to take
        // the drop.
        launcher.enterSpringLoadedDragMode();
        launcher.getDragController().startDrag(v, new PendingAddWidgetInfo(((WidgetItem) v.getTag()).widgetInfo),
                this, null);
        return true;
    }

    /** A drag that put nothing on the desktop brings the list back (Launcher$30). */
    @Override
    public void onDropCompleted(View target, com.gn8.launcher.DropTarget$DragObject d, boolean isFlingToDelete,
                                boolean success) {
        // A failed drop, or a drop on anything other than the workspace, leaves spring-loaded mode
        // at once, with a delay of 0.
        if (!success || target != Launcher.getLauncher(getContext()).getWorkspace()) {
            Launcher.getLauncher(getContext()).exitSpringLoadedDragModeDelayed(0, null, false);
        }
    }
}
