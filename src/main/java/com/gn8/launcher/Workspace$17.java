/*
 * Quick-action listener for a custom widget that offers type choices: a type click stores the
 * chosen type for the widget's id through FeedbackUtils, updates the widget view, then dismisses
 * the popup, and any dismissal removes the workspace blur.
 */
package com.gn8.launcher;

import android.view.View;
import android.view.ViewGroup;

import com.gn8.launcher.setting.QuickAction;
import com.gn8.launcher.widget.custom.BasicWidget;
import com.weather.widget.FeedbackUtils;

final class Workspace$17 implements QuickAction.onActionListener {
    final View val$child;
    final Workspace workspace;

    public Workspace$17(Workspace workspace, View view) {
        this.workspace = workspace;
        this.val$child = view;
    }

    @Override
    public final void onActionClick(int i) {
    }

    @Override
    public final void onDismiss() {
        this.workspace.mLauncher.removeBlurWorkspace();
    }

    @Override
    public final void onTypeClick(String str) {
        // The child must be a ViewGroup, or the cast throws; when its first child is not a
        // BasicWidget, only the dismiss runs.
        View childAt = ((ViewGroup) this.val$child).getChildAt(0);
        if (childAt instanceof BasicWidget) {
            Launcher launcher = this.workspace.mLauncher;
            BasicWidget basicWidget = (BasicWidget) childAt;
            FeedbackUtils.setWidgetType(launcher, basicWidget.getWidgetId(), str);
            basicWidget.updateType(str);
        }
        // Dismissal here also leads to onDismiss, which clears the blur.
        this.workspace.mQuickAction.dismiss();
    }
}
