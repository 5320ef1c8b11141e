/*
 * Inflates one row of the flip widget's config list and keeps its four views, looked up once by
 * id, for the list's adapter to fill and wire to edit and delete actions.
 */
package com.gn8.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import launcher.launcher.note.R;

/**
 * The views of a row of the flip widget's config sheet (flip_widget_config_item): the widget's
 * title and preview, its edit and delete buttons.
 */
public class FlipWidgetConfigItemBinding {
    private final View mRoot;
    public final ImageView widgetDelete;
    public final ImageView widgetEdit;
    public final TextView widgetTitle;
    public final FrameLayout widgetPreview;

    /**
     * Each lookup runs once, here. A field is left null when its id is absent from the inflated
     * layout.
     */
    private FlipWidgetConfigItemBinding(View root) {
        mRoot = root;
        widgetDelete = root.findViewById(R.id.widget_delete);
        widgetEdit = root.findViewById(R.id.widget_edit);
        widgetTitle = root.findViewById(R.id.widget_title);
        widgetPreview = root.findViewById(R.id.widget_preview);
    }

    /**
     * As with any LayoutInflater call, attachToParent true returns the parent, which then becomes
     * the view searched and returned by getRoot.
     */
    public static FlipWidgetConfigItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FlipWidgetConfigItemBinding(inflater.inflate(R.layout.flip_widget_config_item, parent, attachToParent));
    }

    public View getRoot() {
        return mRoot;
    }
}
