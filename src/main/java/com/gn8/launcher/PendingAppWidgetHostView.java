package com.gn8.launcher;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import launcher.launcher.note.R;

/**
 * The view of a desktop widget whose provider is not there: in place of the widget it says that the
 * widget waits for its app, or, once the app is installed, for the widget to be set up. A provider
 * change binds the widget again in its place (Workspace$DeferredWidgetRefresh).
 */
public class PendingAppWidgetHostView extends LauncherAppWidgetHostView {
    private final LauncherAppWidgetInfo mInfo;
    private final TextView mStateView;

    public PendingAppWidgetHostView(Context context, LauncherAppWidgetInfo info) {
        super(context);
        mInfo = info;
        mStateView = new TextView(context);
        mStateView.setGravity(Gravity.CENTER);
        applyState();
    }

    /** In place of the widget, its state (Launcher$37). */
    @Override
    public void switchToErrorView() {
        // Removing first keeps the state view the only child and avoids adding it twice, which
        // addView refuses for a view that already has a parent.
        removeAllViews();
        addView(mStateView);
    }

    /** Shows the widget's state as its info holds it. */
    public void applyState() {
        // Progress of 100 or more means the app is there and the widget waits to be set up; below
        // that, it waits for the app. The package name fills the string.
        mStateView.setText(getContext().getString(mInfo.installProgress >= 100 ? R.string.widget_pending_setup
                : R.string.widget_pending_app, mInfo.providerName.getPackageName()));
    }
}
