/*
 * Builds an open folder as a floating panel on the drag layer: a dimmed backdrop that closes it on
 * tap, a title, and a three-column grid of app icons made from the folder's contents. It listens
 * to its FolderInfo, so added, removed and retitled items show at once. As a drag source, it drags
 * an icon out on long press. When the drop lands elsewhere, it removes the item and replaces a
 * folder left with at most one app by that app's icon.
 */
package com.gn8.launcher.folder;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gn8.launcher.AbstractFloatingView;
import com.gn8.launcher.BubbleTextView;
import com.gn8.launcher.CellLayout;
import com.gn8.launcher.DeviceProfile;
import com.gn8.launcher.DragSource;
import com.gn8.launcher.DropTarget$DragObject;
import com.gn8.launcher.FolderInfo;
import com.gn8.launcher.Launcher;
import com.gn8.launcher.ShortcutInfo;
import com.gn8.launcher.Workspace;

import java.util.ArrayList;

/**
 * An open folder over the desktop: its title and its apps' icons. A tap on an icon starts the app, a long press
 * drags it out, a tap beside the folder or Back closes it.
 */
public class Folder extends AbstractFloatingView implements DragSource, View.OnLongClickListener,
        FolderInfo.FolderListener {
    static final int COLUMNS = 3;

    final Launcher mLauncher;
    final FolderIcon mFolderIcon;
    final FolderInfo mInfo;
    final TextView mTitle;
    final GridLayout mContent;

    Folder(Launcher launcher, FolderIcon folderIcon, FolderInfo info) {
        super(launcher);
        mLauncher = launcher;
        mFolderIcon = folderIcon;
        mInfo = info;
        setBackgroundColor(0x66000000);
        // A tap on the dimmed area closes the folder. The panel below is made clickable, so taps
        // inside it stop there and do not reach this listener.
        setOnClickListener(v -> close(true));
        LinearLayout panel = new LinearLayout(launcher);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(0xF0303134);
        panel.setClickable(true);
        int padding = launcher.getDeviceProfile().iconTextSizePx;
        panel.setPadding(padding, padding, padding, padding);
        mTitle = new TextView(launcher);
        mTitle.setTextColor(0xFFFFFFFF);
        mTitle.setGravity(Gravity.CENTER);
        panel.addView(mTitle);
        mContent = new GridLayout(launcher);
        mContent.setColumnCount(COLUMNS);
        panel.addView(mContent);
        addView(panel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Listening keeps the grid and title in step with the info; the loop then builds icons for
        // the items already present.
        info.addListener(this);
        for (ShortcutInfo item : info.contents) {
            addItemView(item);
        }
    }

    @Override
    protected boolean isOfType(int type) {
        return (type & TYPE_FOLDER) != 0;
    }

    /** Shows the folder with its apps' icons, which it keeps while closed too (their badges count on). */
    public void open() {
        // Other open floating views are closed first, without animation, before this one is added
        // at full size.
        AbstractFloatingView.closeAllOpenViews(mLauncher, false);
        mTitle.setText(mInfo.title);
        mIsOpen = true;
        mLauncher.getDragLayer().addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void handleClose(boolean animate) {
        // Closing only detaches the view. The grid and the info listener stay, so reopening reuses
        // them.
        mLauncher.getDragLayer().removeView(this);
    }

    /** The icons of the folder's apps. */
    public ArrayList<View> getItemViews() {
        // Returns a copy of the children, so onRemove can remove views while iterating over it.
        ArrayList<View> views = new ArrayList<>();
        for (int i = 0; i < mContent.getChildCount(); i++) {
            views.add(mContent.getChildAt(i));
        }
        return views;
    }

    @Override
    public void onAdd(ShortcutInfo item) {
        addItemView(item);
    }

    private void addItemView(ShortcutInfo item) {
        DeviceProfile grid = mLauncher.getDeviceProfile();
        BubbleTextView icon = mLauncher.createShortcut(item);
        icon.setOnLongClickListener(this);
        GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
        // Each cell is two icons wide, and one icon plus three text heights tall: iconSizePx 48
        // and iconTextSizePx 14 give 96 by 90 pixels.
        lp.width = grid.iconSizePx * 2;
        lp.height = grid.iconSizePx + grid.iconTextSizePx * 3;
        mContent.addView(icon, lp);
    }

    @Override
    public void onRemove(ShortcutInfo item) {
        for (View view : getItemViews()) {
            if (view.getTag() == item) {
                mContent.removeView(view);
            }
        }
    }

    @Override
    public void onItemsChanged(boolean animate) {
        mTitle.setText(mInfo.title);
    }

    /** A long press on an icon closes the folder and drags the icon out. */
    @Override
    public boolean onLongClick(View v) {
        // A long press during a running drag returns false, so the press is not consumed.
        if (mLauncher.getDragController().isDragging()) {
            return false;
        }
        // The drag picture is drawn from the icon here, before close detaches the folder. With no
        // pre-drag condition, the drag listeners are told at once.
        mLauncher.getDragController().startDrag(v, (ShortcutInfo) v.getTag(), this, null);
        close(false);
        return true;
    }

    /**
     * An icon dropped elsewhere leaves the folder; a folder left with one app gives way to that app's icon, in
     * its place.
     */
    @Override
    public void onDropCompleted(View target, DropTarget$DragObject d, boolean isFlingToDelete, boolean success) {
        // A failed drop, or one back onto this folder's own icon, leaves the contents unchanged.
        if (!success || target == mFolderIcon) {
            return;
        }
        ShortcutInfo item = (ShortcutInfo) d.dragInfo;
        if (mInfo.contents.contains(item)) {
            mInfo.remove(item, false);
        }
        // With at most one app left, the folder icon, its listeners and its drop target are
        // removed, and the folder's record is deleted. Any remaining app moves into the folder's
        // container, screen and cell and gets its own icon; with none left, only the removal
        // happens.
        if (mInfo.contents.size() <= 1 && mFolderIcon.getParent() instanceof CellLayout) {
            CellLayout layout = (CellLayout) mFolderIcon.getParent();
            Workspace workspace = mLauncher.getWorkspace();
            layout.removeView(mFolderIcon);
            mFolderIcon.removeListeners();
            mLauncher.getDragController().removeDropTarget(mFolderIcon);
            // The contents are copied before being cleared, so the remaining app can still be
            // moved after the folder's record is deleted.
            ArrayList<ShortcutInfo> left = new ArrayList<>(mInfo.contents);
            mInfo.contents.clear();
            mLauncher.getModelWriter().deleteItemFromDatabase(mInfo);
            for (ShortcutInfo last : left) {
                mLauncher.getModelWriter().moveItemInDatabase(last, mInfo.container, mInfo.screenId,
                        mInfo.cellX, mInfo.cellY);
                workspace.addInScreen(mLauncher.createShortcut(last), last);
            }
        }
    }
}
