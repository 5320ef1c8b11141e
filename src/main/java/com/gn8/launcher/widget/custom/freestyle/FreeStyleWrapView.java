package com.gn8.launcher.widget.custom.freestyle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.launcher.ui.FreeStyleWidgetView;

import com.gn8.launcher.widget.custom.BasicWidget;

/**
 * The frame (R.id.freestyle_view) around the free-style widget's own view.
 */
public class FreeStyleWrapView extends BasicWidget {
    public FreeStyleWrapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The widget's view for its id: its style, apps and sizes are kept under that id. */
    @Override
    public void setAppWidget(int id) {
        super.setAppWidget(id);
        // Any earlier view is removed, so child 0 is always the view for the current id.
        removeAllViews();
        addView(new FreeStyleWidgetView(getContext(), id));
    }

    /** The free-style widget's view that the frame holds, or null. */
    public View getFreeStyleWidgetView() {
        // Null until setAppWidget has been called.
        return getChildCount() > 0 ? getChildAt(0) : null;
    }
}
