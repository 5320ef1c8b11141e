/*
 * Handles the quick-action menu shown for an app widget on the workspace. onActionClick dispatches
 * on the action id: 102 removes the widget, 105 opens a settings screen picked by the widget's
 * class name, 110 runs the clock action when a clock view was found, and other ids do nothing.
 * onDismiss removes the workspace blur unless action 110 ran, because that path turns
 * autoDismissBlur off.
 */
package com.gn8.launcher;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import freestyle.FreeStyleWidgetHolder;

import com.gn8.launcher.flip.FlipWidgetView;
import com.gn8.launcher.setting.QuickAction;
import com.gn8.launcher.setting.SearchStyleActivity;
import com.gn8.launcher.widget.custom.FlipWidget;
import com.gn8.launcher.widget.custom.freestyle.FreeStyleWidget;
import com.gn8.launcher.widget.custom.freestyle.FreeStyleWrapView;
import com.liblauncher.freestyle.FreeStyleSettingActivity;

import launcher.launcher.note.R;

final class Workspace$15 implements QuickAction.onActionListener {
    /**
     * Starts true; only action 110 sets it false, so a later onDismiss leaves the blur in place
     * for the clock action.
     */
    private boolean autoDismissBlur = true;
    final View val$child;
    final String val$className;
    final LauncherAppWidgetInfo val$item;
    /**
     * Only slot 0 is read; a null there makes action 110 do nothing.
     */
    final View[] val$samsungClockView;
    final Workspace workspace;

    public Workspace$15(Workspace workspace, String str, View view, LauncherAppWidgetInfo launcherAppWidgetInfo, View[] viewArr) {
        this.workspace = workspace;
        this.val$className = str;
        this.val$child = view;
        this.val$item = launcherAppWidgetInfo;
        this.val$samsungClockView = viewArr;
    }

    @Override
    public final void onActionClick(int i) {
        // Ids other than 102, 105 and 110 pass through the nested checks and return without any
        // effect.
        if (i != 102) {
            if (i != 105) {
                if (i == 110) {
                    View[] viewArr = this.val$samsungClockView;
                    if (viewArr[0] != null) {
                        this.autoDismissBlur = false;
                        Workspace.handleClockAction(this.workspace, viewArr[0]);
                        return;
                    }
                    return;
                }
                return;
            }
            // For 105 the class name picks the target: flip widget config, freestyle settings, or
            // otherwise the search style screen.
            if (TextUtils.equals(this.val$className, FlipWidget.class.getName())) {
                View findViewById = this.val$child.findViewById(R.id.flip_widget);
                if (findViewById instanceof FlipWidgetView) {
                    ((FlipWidgetView) findViewById).openFlipWidgetConfig();
                    return;
                }
                return;
            } else if (TextUtils.equals(this.val$className, FreeStyleWidget.class.getName())) {
                View findViewById2 = this.val$child.findViewById(R.id.freestyle_view);
                if (findViewById2 instanceof FreeStyleWrapView) {
                    // When the view is missing or another type, pendingInstance keeps whatever
                    // value it already had, and the settings screen is still started.
                    FreeStyleWidgetHolder.pendingInstance = ((FreeStyleWrapView) findViewById2).getFreeStyleWidgetView();
                }
                Workspace workspace = this.workspace;
                Launcher launcher = workspace.mLauncher;
                Intent intent = new Intent(launcher, FreeStyleSettingActivity.class);
                intent.putExtra("appWidgetId", this.val$item.appWidgetId);
                intent.putExtra("extra_is_create_setting", false);
                // Launched for a result with request code 4002, carrying the widget's appWidgetId
                // and extra_is_create_setting set to false.
                launcher.startActivityForResult(intent, 4002);
                return;
            } else {
                // Any exception from starting the activity is printed and swallowed, so the click
                // never throws.
                try {
                    Intent intent = new Intent(this.workspace.getContext(), SearchStyleActivity.class);
                    this.workspace.getContext().startActivity(intent);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
        // Action 102: removes the widget through DeleteDropTarget, skipped when the child view is
        // null.
        View view = this.val$child;
        if (view != null) {
            LauncherAppWidgetInfo launcherAppWidgetInfo = this.val$item;
            Workspace workspace2 = this.workspace;
            DeleteDropTarget.removeWorkspaceOrFolderItem(view, launcherAppWidgetInfo, workspace2.mLauncher);
        }
    }

    @Override
    public final void onDismiss() {
        if (this.autoDismissBlur) {
            this.workspace.mLauncher.removeBlurWorkspace();
        }
    }

    @Override
    public final void onTypeClick(String str) {
    }
}
