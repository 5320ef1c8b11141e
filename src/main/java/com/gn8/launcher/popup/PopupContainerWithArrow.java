package com.gn8.launcher.popup;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gn8.launcher.AbstractFloatingView;
import com.gn8.launcher.DropTarget$DragObject;
import com.gn8.launcher.FolderInfo;
import com.gn8.launcher.ItemInfo;
import com.gn8.launcher.Launcher;
import com.gn8.launcher.dragndrop.DragLayer;
import com.gn8.launcher.dragndrop.DragOptions$PreDragCondition;

import launcher.launcher.note.R;

/**
 * The popup that a long press on a desktop icon opens, above the icon where there is room, else below: the
 * entries of SystemShortcut that apply to the item. Moving the finger far enough drags the icon instead.
 */
public class PopupContainerWithArrow extends AbstractFloatingView implements DragOptions$PreDragCondition {
    /** Whether the popup sits above the icon (the multi-select tip is placed by it). */
    public boolean mIsAboveIcon;
    final Launcher mLauncher;
    final View mOriginalIcon;
    final LinearLayout mEntries;

    /**
     * Entries are stacked in one vertical column. showForIcon fills the column, and the popup has
     * no entries until it does.
     */
    PopupContainerWithArrow(Launcher launcher, View originalIcon) {
        super(launcher);
        mLauncher = launcher;
        mOriginalIcon = originalIcon;
        mEntries = new LinearLayout(launcher);
        mEntries.setOrientation(LinearLayout.VERTICAL);
        mEntries.setBackgroundColor(0xF2FFFFFF);
        addView(mEntries);
    }

    /** The entries of a desktop item's popup, in the order that they show; a folder's are those that act on it. */
    static SystemShortcut[] getSystemShortcuts(ItemInfo info) {
        // A folder gets only the entries that act on the folder itself.
        if (info instanceof FolderInfo) {
            return new SystemShortcut[]{new SystemShortcut.Expand3x3(), new SystemShortcut.Expand4x1(),
                    new SystemShortcut.Collapse(0)};
        }
        return new SystemShortcut[]{new SystemShortcut.Widgets(), new SystemShortcut.AppInfo(0),
                new SystemShortcut.AppInfo(1), new SystemShortcut.Expand3x3(), new SystemShortcut.Expand4x1(),
                new SystemShortcut.Collapse(0), new SystemShortcut.Collapse(2), new SystemShortcut.Select(1)};
    }

    /** Opens the popup of the icon's item, closing any other; null when no entry applies. */
    public static PopupContainerWithArrow showForIcon(View icon) {
        Launcher launcher = Launcher.getLauncher(icon.getContext());
        // Any other floating view is closed without animation, so only one popup is open at a
        // time.
        AbstractFloatingView.closeAllOpenViews(launcher, false);
        PopupContainerWithArrow popup = new PopupContainerWithArrow(launcher, icon);
        ItemInfo info = (ItemInfo) icon.getTag();
        int padding = launcher.getDeviceProfile().iconTextSizePx;
        for (SystemShortcut shortcut : getSystemShortcuts(info)) {
            OnClickListener listener = shortcut.getOnClickListener(icon, info, launcher);
            // Entries that do not apply to this item give no listener and are left out. If none
            // apply, the popup ends up empty.
            if (listener == null) {
                continue;
            }
            TextView entry = new TextView(launcher);
            entry.setText(shortcut.getLabel(launcher));
            entry.setTextColor(0xFF202124);
            entry.setGravity(Gravity.CENTER_VERTICAL);
            // Spacing scales with the icon text size. For 14 px, the entry gets 14 on the left, 28
            // on the right and 7 above and below.
            entry.setPadding(padding, padding / 2, padding * 2, padding / 2);
            entry.setCompoundDrawablePadding(padding);
            entry.setCompoundDrawablesWithIntrinsicBounds(shortcut.getIcon(launcher, android.R.attr.textColorSecondary),
                    null, null, null);
            entry.setOnClickListener(listener);
            popup.mEntries.addView(entry);
        }
        // An empty popup is never added to the drag layer. Callers must handle the null.
        if (popup.mEntries.getChildCount() == 0) {
            return null;
        }
        popup.mIsOpen = true;
        DragLayer dragLayer = launcher.getDragLayer();
        dragLayer.addView(popup, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Zero specs are UNSPECIFIED in both directions, so the popup reports the size it wants
        // before the first layout pass. The placement below needs that size.
        popup.measure(0, 0);
        Rect iconRect = new Rect();
        dragLayer.getDescendantRectRelativeToSelf(icon, iconRect);
        int height = popup.getMeasuredHeight();
        // The popup goes above only when the full height fits above the icon's top. For example, a
        // top of 300 and a height of 250 place it at y 50. A height of 320 places it below the
        // icon instead.
        popup.mIsAboveIcon = iconRect.top - height >= 0;
        // The popup is shifted left so its right edge stays inside the drag layer, but never past
        // 0. A popup wider than the layer therefore starts at 0.
        popup.setX(Math.max(0, Math.min(iconRect.left, dragLayer.getWidth() - popup.getMeasuredWidth())));
        popup.setY(popup.mIsAboveIcon ? iconRect.top - height : iconRect.bottom);
        return popup;
    }

    @Override
    protected boolean isOfType(int type) {
        // Type is a bit mask, so a query for several types matches when any one of them is this
        // popup's.
        return (type & TYPE_ACTION_POPUP) != 0;
    }

    @Override
    protected void handleClose(boolean animate) {
        // The popup is removed at once, whatever animate says.
        mLauncher.getDragLayer().removeView(this);
    }

    // ---- Until the finger moves far enough the popup stays and no drag starts ----

    @Override
    public boolean shouldStartDrag(double distanceDragged) {
        // The threshold is in pixels. Movement up to it keeps the popup open and starts no drag.
        return distanceDragged > getResources().getDimensionPixelSize(R.dimen.deep_shortcuts_start_drag_threshold);
    }

    @Override
    public void onPreDragStart(DropTarget$DragObject dragObject) {
        // The icon stays visible while the finger is still within the threshold.
        mOriginalIcon.setVisibility(VISIBLE);
    }

    @Override
    public void onPreDragEnd(DropTarget$DragObject dragObject, boolean dragStarted) {
        if (dragStarted) {
            // Once the drag has really started, the dragged view stands in for the icon, so the
            // icon is hidden and the popup is closed without animation.
            mOriginalIcon.setVisibility(INVISIBLE);
            close(false);
        }
    }
}
