/*
 * Builds, draws and takes drops for a folder's icon in a desktop cell. fromXml wires it up: a
 * title view with an empty icon-sized space on top, the shape style from settings, the Folder it
 * opens, a listener on the FolderInfo and a place among the drag controller's targets.
 * dispatchDraw paints the first icons inside the shape, or spreads them over all cells once the
 * folder is expanded; resize writes the new span to the model and database. A drag over it grows
 * the shape in its cell, and a drop moves the item into the folder's contents.
 */
package com.gn8.launcher.folder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

import app.theme.LauncherUtils;
import com.gn8.launcher.BubbleTextView;
import com.gn8.launcher.DeviceProfile;
import com.gn8.launcher.DropTarget;
import com.gn8.launcher.DropTarget$DragObject;
import com.gn8.launcher.FolderInfo;
import com.gn8.launcher.Launcher;
import com.gn8.launcher.ShortcutInfo;
import com.gn8.launcher.badge.FolderBadgeInfo;

import launcher.launcher.note.R;

/**
 * A folder's icon on the desktop: the first of its apps' icons inside the folder shape, the title below. A tap
 * opens the folder; an icon dropped on it goes in.
 */
public class FolderIcon extends FrameLayout implements DropTarget, FolderInfo.FolderListener, View.OnClickListener {
    Launcher mLauncher;
    FolderInfo mInfo;
    Folder mFolder;
    BubbleTextView mFolderName;
    /**
     * Shared by drawing and drag feedback: dispatchDraw sizes it on each draw, and the drag
     * callbacks animate its scale.
     */
    final FolderIcon$PreviewBackground mBackground = new FolderIcon$PreviewBackground();
    /**
     * Starts empty, so no badge is drawn until an add, a remove or setBadgeInfo brings a count
     * above zero.
     */
    private FolderBadgeInfo mBadgeInfo = new FolderBadgeInfo();

    public FolderIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /** The icon of the folder, listening to it and taking drops. */
    public static FolderIcon fromXml(Launcher launcher, FolderInfo info) {
        FolderIcon icon = new FolderIcon(launcher, null);
        icon.mLauncher = launcher;
        icon.mInfo = info;
        DeviceProfile grid = launcher.getDeviceProfile();
        BubbleTextView name = new BubbleTextView(launcher);
        // A transparent drawable the size of an icon sits above the text, so the title falls below
        // the space where dispatchDraw paints the preview.
        ColorDrawable space = new ColorDrawable(0);
        space.setBounds(0, 0, grid.iconSizePx, grid.iconSizePx);
        name.setCompoundDrawables(null, space, null, null);
        name.setCompoundDrawablePadding(grid.iconTextSizePx / 3);
        name.setTextSize(TypedValue.COMPLEX_UNIT_PX, grid.iconTextSizePx);
        name.setText(info.title);
        icon.mFolderName = name;
        icon.addView(name, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        icon.setContentDescription(info.title);
        // The setting picks the shape: "Square" gives a square, "round_corner" a rounded square,
        // and any other value the circle.
        String style = LauncherUtils.getString(launcher, R.string.folder_preview_style_circle_default,
                "ui_folder_preview_style");
        icon.mBackground.setContext(launcher);
        icon.mBackground.setIsSquare(TextUtils.equals("Square", style));
        icon.mBackground.setIsRound(TextUtils.equals("round_corner", style));
        icon.setTag(info);
        icon.setOnClickListener(icon);
        icon.setOnLongClickListener(launcher);
        icon.mFolder = new Folder(launcher, icon, info);
        // From here on the folder's adds, removes and item changes reach this view;
        // removeListeners undoes this.
        info.addListener(icon);
        launcher.getDragController().addDropTarget(icon);
        return icon;
    }

    public Folder getFolder() {
        return mFolder;
    }

    public FolderInfo getFolderInfo() {
        return mInfo;
    }

    @Override
    public void onClick(View v) {
        mFolder.open();
    }

    /** Shows the folder's apps on the desktop, 3 by 3 (type 0) or 4 by 1, where the cells are free. */
    public void expandFolder(int type) {
        // Any type other than 1 gives 3 by 3.
        int spanX = type == 1 ? 4 : 3;
        int spanY = type == 1 ? 1 : 3;
        // The parent must be a CellLayout. The check leaves this view out, so the folder's own
        // cell does not count as taken; if any other cell of the span is filled, only a toast
        // shows and nothing changes.
        if (!((com.gn8.launcher.CellLayout) getParent()).isRegionVacant(mInfo.cellX, mInfo.cellY, spanX, spanY, this)) {
            android.widget.Toast.makeText(mLauncher, R.string.out_of_space, android.widget.Toast.LENGTH_SHORT).show();
            return;
        }
        resize(spanX, spanY, true);
    }

    public void collapseFolder() {
        resize(1, 1, false);
    }

    private void resize(int spanX, int spanY, boolean expand) {
        // The flag switches dispatchDraw between the small preview and the full grid.
        mInfo.expandFolder = expand;
        com.gn8.launcher.CellLayout.LayoutParams lp = (com.gn8.launcher.CellLayout.LayoutParams) getLayoutParams();
        lp.cellHSpan = spanX;
        lp.cellVSpan = spanY;
        // Sets the span on the item at once and queues the database write; requestLayout then lets
        // the layout give the view its new cells.
        mLauncher.getModelWriter().resizeItemInDatabase(mInfo, spanX, spanY);
        requestLayout();
        invalidate();
    }

    /** The folder is going: its icon and open view stop listening to it. */
    public void removeListeners() {
        mInfo.removeListener(this);
        mInfo.removeListener(mFolder);
    }

    /** The badge adds up the notifications of the apps in the folder. */
    public void setBadgeInfo(FolderBadgeInfo badgeInfo) {
        mBadgeInfo = badgeInfo;
        invalidate();
    }

    @Override
    public void onAdd(ShortcutInfo item) {
        updateBadgeInfo();
    }

    @Override
    public void onRemove(ShortcutInfo item) {
        updateBadgeInfo();
    }

    /** An app that goes in or out changes the sum, added up as Workspace$29 does. */
    private void updateBadgeInfo() {
        // Starts from an empty sum and adds every item's badge, so an item that left no longer
        // counts.
        FolderBadgeInfo badgeInfo = new FolderBadgeInfo();
        for (ShortcutInfo info : mInfo.contents) {
            badgeInfo.addBadgeInfo(mLauncher.getPopupDataProvider().getBadgeInfoForItem(info));
        }
        setBadgeInfo(badgeInfo);
    }

    @Override
    public void onItemsChanged(boolean animate) {
        mFolderName.setText(mInfo.title);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        DeviceProfile grid = mLauncher.getDeviceProfile();
        int size = grid.iconSizePx;
        // Set up on each draw with the current width, so the shape stays centred: a width of 200
        // and an icon of 120 give an offset of 40.
        mBackground.setup(getResources().getDisplayMetrics(), grid, this, getWidth(), 0);
        // The clip is undone by the restore below, so the badge can reach past the shape.
        canvas.save();
        if (!mInfo.expandFolder) {
            mBackground.drawBackground(canvas);
            if (mBackground.isClipping) {
                canvas.clipPath(mBackground.getShape());
            }
        }
        // Two by two of the first apps' icons; an expanded folder shows its cells' worth, three by three (or four
        // in a row), over its whole place.
        int n = mInfo.expandFolder ? mInfo.spanX : 2;
        int rows = mInfo.expandFolder ? mInfo.spanY : 2;
        // Collapsed, an icon of 120 gives cells of 60 and a pad of 10, so each icon is 40 wide,
        // the second at x = 40 + 60 + 10 = 110. Expanded, cells are square and as large as both
        // the width and the height allow.
        int cell = mInfo.expandFolder ? Math.min(getWidth() / n, getHeight() / rows) : size / n;
        int pad = cell / 6;
        // No more than the grid holds; an item without a bitmap leaves its slot empty rather than
        // moving the rest up.
        for (int i = 0; i < Math.min(n * rows, mInfo.contents.size()); i++) {
            Bitmap bitmap = mInfo.contents.get(i).iconBitmap;
            if (bitmap != null) {
                int left = (mInfo.expandFolder ? 0 : mBackground.basePreviewOffsetX) + i % n * cell + pad;
                int top = (mInfo.expandFolder ? 0 : mBackground.basePreviewOffsetY) + i / n * cell + pad;
                canvas.drawBitmap(bitmap, null, new Rect(left, top, left + cell - 2 * pad, top + cell - 2 * pad), null);
            }
        }
        canvas.restore();
        // Drawn after the restore, over the icon's box at the top, with the same left offset as
        // the shape.
        if (mBadgeInfo.getNotificationCount() > 0) {
            int left = mBackground.basePreviewOffsetX;
            BubbleTextView.drawBadge(canvas, this, new Rect(left, 0, left + size, size),
                    mBadgeInfo.getNotificationCount());
        }
    }

    // ---- An icon dropped on the folder's icon goes in ----

    @Override
    public boolean isDropEnabled() {
        return isShown() && getParent() != null;
    }

    @Override
    public boolean acceptDrop(DropTarget$DragObject d) {
        // Only shortcuts, and not one the folder already holds, so a folder or a widget is turned
        // away.
        return d.dragInfo instanceof ShortcutInfo && !mInfo.contents.contains(d.dragInfo);
    }

    @Override
    public void onDragEnter(DropTarget$DragObject d) {
        if (acceptDrop(d)) {
            // The parent must be a CellLayout; it draws the grown shape in the folder's cell until
            // animateToRest ends.
            mBackground.animateToAccept(mInfo.cellX, mInfo.cellY, (com.gn8.launcher.CellLayout) getParent());
        }
    }

    @Override
    public void onDragOver(DropTarget$DragObject d) {
    }

    @Override
    public void onDragExit(DropTarget$DragObject d) {
        // Shrinks only when onDragEnter grew the shape, that is, when the drag was one the folder
        // accepts.
        if (mBackground.isAccepting()) {
            mBackground.animateToRest();
        }
    }

    @Override
    public void onDrop(DropTarget$DragObject d) {
        ShortcutInfo item = (ShortcutInfo) d.dragInfo;
        // The item goes to the folder's container, screen 0, at a cellX equal to the count before
        // it is added, so it lands at the end; the move runs first so the count does not yet
        // include it. An item that was on the desktop or hotseat also leaves the model's top-level
        // list.
        mLauncher.getModelWriter().moveItemInDatabase(item, mInfo.id, 0, mInfo.contents.size(), 0);
        mInfo.add(item, true);
    }

    @Override
    public void getHitRectRelativeToDragLayer(Rect outRect) {
        mLauncher.getDragLayer().getDescendantRectRelativeToSelf(this, outRect);
    }
}
