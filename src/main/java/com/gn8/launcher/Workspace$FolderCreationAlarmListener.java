/*
 * Alarm callback that, when it fires, shows the folder-creation preview over one cell and sets the
 * workspace to drag mode 1. The constructor builds the preview background in advance from the icon
 * already in that cell and the user's folder preview style, so onAlarm only installs and animates
 * it. It also clears the layout's drag outlines.
 */
package com.gn8.launcher;

import android.text.TextUtils;

import app.theme.LauncherUtils;

import com.gn8.launcher.folder.FolderIcon$PreviewBackground;

import launcher.launcher.note.R;

final class Workspace$FolderCreationAlarmListener implements OnAlarmListener {
   final Workspace this$0;
   final FolderIcon$PreviewBackground bg = new FolderIcon$PreviewBackground();
   final CellLayout layout;
   final int cellX;
   final int cellY;

   public Workspace$FolderCreationAlarmListener(Workspace this$0, CellLayout layout, int cellX, int cellY) {
      this.this$0 = this$0;
      this.layout = layout;
      this.cellX = cellX;
      this.cellY = cellY;

      DeviceProfile grid = this$0.mLauncher.getDeviceProfile();
      // The cell must hold a BubbleTextView that has already been measured, because its measured
      // width and top padding size the preview.
      BubbleTextView mTempOverlappingIcon = (BubbleTextView)layout.getChildAt(cellX, cellY);
      Launcher launcher = this$0.mLauncher;
      String style = LauncherUtils.getString(launcher, R.string.folder_preview_style_circle_default, "ui_folder_preview_style");
      this.bg.setContext(launcher);
      // "Square" and "round_corner" each set one flag. Any other style value leaves both flags
      // false.
      this.bg.setIsSquare(TextUtils.equals("Square", style));
      this.bg.setIsRound(TextUtils.equals("round_corner", style));
      this.bg.setup(this$0.getResources().getDisplayMetrics(), grid, null, mTempOverlappingIcon.getMeasuredWidth(), mTempOverlappingIcon.getPaddingTop());
      this.bg.isClipping = false;
   }

   public void onAlarm() {
      // The background is stored on the workspace before it animates, so code that later reads it
      // through getFolderPreviewBackground sees this same instance.
      Workspace.setFolderPreviewBackground(this$0, this.bg);
      Workspace.getFolderPreviewBackground(this$0).animateToAccept(this.cellX, this.cellY, this.layout);
      this.layout.clearDragOutlines();
      this$0.setDragMode(1);
   }
}
