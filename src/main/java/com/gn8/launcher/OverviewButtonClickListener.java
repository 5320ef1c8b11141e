package com.gn8.launcher;

import android.view.View;

/**
 * A button of the overview panel; the Launcher$N subclasses say what a click does.
 */
public abstract class OverviewButtonClickListener implements View.OnClickListener {
    public abstract void handleViewClick(View view);

    @Override
    public void onClick(View view) {
        // Every click goes straight to the subclass, along with the clicked view.
        handleViewClick(view);
    }
}
