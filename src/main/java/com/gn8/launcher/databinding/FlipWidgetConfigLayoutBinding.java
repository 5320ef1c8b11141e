/*
 * Inflates the flip widget's config sheet and keeps its views by id: the add and done controls,
 * the widget picker container, the swipe-menu list of the flip widget's widgets, the edit panel, a
 * progress view and an empty-list message.
 */
package com.gn8.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gn8.launcher.widget.WidgetsContainerView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import launcher.launcher.note.R;

/**
 * The views of the flip widget's config sheet (flip_widget_config_layout).
 */
public class FlipWidgetConfigLayoutBinding {
    private final View mRoot;
    public final View addWidget;
    public final View widgetDone;
    public final WidgetsContainerView flipWidgetContainer;
    public final SwipeMenuRecyclerView widgetRv;
    public final View widgetEditPanelContainer;
    public final View widgetCfgProgress;
    public final View emptyWidgetTv;

    /**
     * Each view is looked up once from the root, so the sheet's code reads these fields instead of
     * searching again. A field is null if its id is absent from the layout.
     */
    private FlipWidgetConfigLayoutBinding(View root) {
        mRoot = root;
        addWidget = root.findViewById(R.id.add_widget);
        widgetDone = root.findViewById(R.id.widget_done);
        flipWidgetContainer = root.findViewById(R.id.flip_widget_container);
        widgetRv = root.findViewById(R.id.widget_rv);
        widgetEditPanelContainer = root.findViewById(R.id.widget_edit_panel_container);
        widgetCfgProgress = root.findViewById(R.id.widget_cfg_progress);
        emptyWidgetTv = root.findViewById(R.id.empty_widget_tv);
    }

    public static FlipWidgetConfigLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FlipWidgetConfigLayoutBinding(inflater.inflate(R.layout.flip_widget_config_layout, parent, attachToParent));
    }

    public View getRoot() {
        return mRoot;
    }
}
