/*
 * Builds the entries of a launcher item's popup menu. Each entry holds an icon and a label
 * resource, and for a given item returns either a click listener or null when it does not apply.
 * Most subclasses take an integer variant that picks both their resources and which branch of a
 * shared listener class runs; each listener's onClick switches on that same number. Listeners act
 * on the item's workspace view found by tag, on the app drawer, or by starting another screen, and
 * most close all open floating views afterwards.
 */
package com.gn8.launcher.popup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.gn8.launcher.AbstractFloatingView;
import com.gn8.launcher.DeleteDropTarget;
import com.gn8.launcher.FolderInfo;
import com.gn8.launcher.IconCache;
import com.gn8.launcher.InfoDropTarget;
import com.gn8.launcher.ItemInfo;
import com.gn8.launcher.ItemInfoWithIcon;
import com.gn8.launcher.Launcher;
import com.gn8.launcher.LauncherAppState;
import com.gn8.launcher.LauncherSettings;
import com.gn8.launcher.ShortcutInfo;
import com.gn8.launcher.UninstallDropTarget;
import com.gn8.launcher.Utilities;
import com.gn8.launcher.Workspace;
import com.gn8.launcher.dragndrop.DragLayer;
import com.gn8.launcher.folder.FolderIcon;
import com.gn8.launcher.graphics.LauncherIcons;
import com.gn8.launcher.util.PackageUserKey;
import com.gn8.launcher.util.Themes;
import com.gn8.launcher.widget.WidgetsBottomSheet;
import com.welrovan.editlib.EditInfoActivity;

import launcher.launcher.note.R;

/**
 * Subclasses decide per item whether they apply: a null listener from getOnClickListener means the
 * entry has no action for that item.
 */
public abstract class SystemShortcut {
    private final int mIconResId;
    private final int mLabelResId;

    public SystemShortcut(int iconResId, int labelResId) {
        mIconResId = iconResId;
        mLabelResId = labelResId;
    }

    /**
     * Colors the icon with the theme color from colorAttr. Lollipop and later use setTint; older
     * versions use an SRC_IN color filter, which paints that color over the drawable's opaque
     * pixels and keeps its alpha shape.
     */
    public final Drawable getIcon(Context context, int colorAttr) {
        // Load the original drawable from resources
        Drawable originalDrawable;

        if (Utilities.ATLEAST_LOLLIPOP) {
            originalDrawable = context.getResources()
                    .getDrawable(mIconResId, context.getTheme())
                    .mutate(); // Make a mutable copy so modifications only affect this instance
            originalDrawable.setTint(Themes.getAttrColor(context, colorAttr));
        } else {
            originalDrawable = context.getResources()
                    .getDrawable(mIconResId)
                    .mutate(); // Make a mutable copy so modifications only affect this instance
            originalDrawable.setColorFilter(
                    Themes.getAttrColor(context, colorAttr),
                    PorterDuff.Mode.SRC_IN
            );
        }
        return originalDrawable;
    }

    public final String getLabel(Context context) {
        return context.getString(mLabelResId);
    }

    /**
     * Implementations check the item's type, container or state here and return null when the
     * entry should not act on it.
     */
    public abstract OnClickListener getOnClickListener(
            View originalIcon, ItemInfo itemInfo, Launcher launcher);

    public static final class Widgets extends SystemShortcut {

        public Widgets() {
            super(R.drawable.qm_widget, R.string.widget_button_text);
        }

        @Override
        public OnClickListener getOnClickListener(
                View originalIcon, ItemInfo itemInfo, Launcher launcher) {
            // No listener when the item has no app (a folder) or the launcher has no widgets for
            // the item's package. The key is built from the package name only.
            if (itemInfo.getTargetComponent() == null || launcher.getWidgetsForPackageUser(
                    new PackageUserKey(itemInfo.getTargetComponent().getPackageName())) == null) return null;

            // Variant 2 falls to the default branch of SelectClickListener.onClick, which closes
            // open views and shows the widgets bottom sheet for this item.
            return new SelectClickListener(launcher, itemInfo, 2);
        }
    }

    /**
     * Variant 1 shows the remove icon and label; any other value shows the app info icon and
     * label.
     */
    public static final class AppInfo extends SystemShortcut {
        public final int variant;

        public AppInfo(int i) {
            super(i==1 ? R.drawable.qm_remove :
                            R.drawable.ic_info_no_shadow,
                    i==1?R.string.option_star_remove:
                            R.string.app_info_drop_target_label);
            variant = i;
        }

        @Override
        public OnClickListener getOnClickListener(
                View originalIcon, ItemInfo itemInfo, Launcher launcher) {
            // Variant 0 always gives a details listener. Any other variant gives a remove listener
            // only for items that are not drawer apps and have a target component, for example
            // variant 1 on a desktop shortcut.
            switch (variant) {
                case 0:
                    return new AppInfoClickListener(launcher, itemInfo,0);
                default:
                    if (!(itemInfo instanceof com.gn8.launcher.AppInfo) &&
                            itemInfo.getTargetComponent() != null) {
                        return new AppInfoClickListener(launcher,itemInfo,1);
                    } else {
                        return null;
                    }
            }
        }
    }

    /**
     * Expands folder
     */
    public static final class Expand3x3 extends SystemShortcut {

        public Expand3x3() {
            super(R.drawable.options_popup_expand_3x3, R.string.option_expand_3x3);
        }

        @Override
        public OnClickListener getOnClickListener(
                View originalIcon, final ItemInfo info, final Launcher launcher) {
            // Only folders placed on the desktop qualify. Already expanded folders return null, so
            // this entry and Collapse variant 0 never both apply to the same folder.
            if (!(info instanceof FolderInfo) || info.container != LauncherSettings.Favorites.CONTAINER_DESKTOP) {
                return null;
            }
            FolderInfo folderInfo = (FolderInfo) info;
            if (folderInfo.expandFolder) {
                return null;
            }
            return new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Workspace workspace = launcher.getWorkspace();
                    if (workspace != null) {
                        View child = workspace.getViewForTag(info);
                        if (child instanceof FolderIcon) {
                            ((FolderIcon) child).expandFolder(0);
                        }
                    }
                    // The popup closes even when no FolderIcon view was found for the item.
                    AbstractFloatingView.closeAllOpenViews(launcher, true);
                }
            };
        }
    }

    /**
     * Expands folder
     */
    public static final class Expand4x1 extends SystemShortcut {

        public Expand4x1() {
            super(R.drawable.options_popup_expand_4x1, R.string.option_expand_4x1);
        }

        @Override
        public OnClickListener getOnClickListener(
                View originalIcon, final ItemInfo info, final Launcher launcher) {
            // Same checks as Expand3x3, plus the IS_PARALLAX_LAUNCHER flag must be set.
            if (!Utilities.IS_PARALLAX_LAUNCHER || !(info instanceof FolderInfo) || info.container != LauncherSettings.Favorites.CONTAINER_DESKTOP) {
                return null;
            }
            FolderInfo folderInfo = (FolderInfo) info;
            if (folderInfo.expandFolder) {
                return null;
            }
            return new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Workspace workspace = launcher.getWorkspace();
                    if (workspace != null) {
                        View child = workspace.getViewForTag(info);
                        if (child instanceof FolderIcon) {
                            ((FolderIcon) child).expandFolder(1);
                        }
                    }
                    AbstractFloatingView.closeAllOpenViews(launcher, true);
                }
            };
        }
    }

    public static final class Select extends SystemShortcut {
        public final int variant;

        /**
         * Variant 1 shows the edit icon and label; any other value shows the select icon and
         * label.
         */
        public Select(int i) {
            super(i == 1 ? R.drawable.qm_edit : R.drawable.ic_select_menu,
                    i==1?R.string.edit_icon_drop_target_label:R.string.select);
            variant = i;
        }

        @Override
        public OnClickListener getOnClickListener(View originalView, ItemInfo info, Launcher launcher) {
            switch (variant) {
                case 0:
                    // Variant 0 applies only to drawer apps. It hands the clicked popup view, not
                    // the item, to the listener, whose branch 0 casts the target back to a View.
                    if (info instanceof com.gn8.launcher.AppInfo) {
                        return new SelectClickListener(launcher, originalView, 0);
                    } else {
                        return null;
                    }
                default:
                    // Any variant other than 0 uses the two-argument constructor, which fixes the
                    // listener to its edit-icon branch.
                    return new SelectClickListener(info,launcher);
            }
        }
    }

    /**
     * Variant 0 opens the details screen for the item; any other variant removes the item from the
     * workspace or its folder.
     */
    static final class AppInfoClickListener implements OnClickListener {
        final ItemInfo itemInfo;
        final Launcher launcher;
        public final int variant;

        public AppInfoClickListener(Launcher launcher, ItemInfo itemInfo, int i) {
            variant = i;
            this.launcher = launcher;
            this.itemInfo = itemInfo;

        }

        @Override
        public void onClick(View view) {
            switch (variant) {
                case 0:
                    // Bounds and launch options are taken from the clicked popup view and passed
                    // to the details screen.
                    Rect sourceBounds = launcher.getViewBounds(view);
                    Bundle opts = launcher.getActivityLaunchOptions(view);
                    InfoDropTarget.startDetailsActivityForInfo(itemInfo, launcher, null, sourceBounds, opts);
                    return;
                default:
                    Workspace workspace = launcher.getWorkspace();
                    if (workspace != null) {
                        View child = workspace.getViewForTag(itemInfo);
                        // Removal needs the item's view on the workspace. Without one nothing is
                        // removed, but the popup still closes.
                        if (child != null) {
                            DeleteDropTarget.removeWorkspaceOrFolderItem(child, itemInfo, launcher);
                        }
                    }
                    AbstractFloatingView.closeAllOpenViews(launcher, true);
            }
        }
    }

    public static final class Collapse extends SystemShortcut {
        public final int variant;

        /**
         * Variant 1 gives remove, variant 2 gives uninstall, and any other value gives collapse,
         * for both the icon and the label.
         */
        public Collapse(int i) {
            super(i==1?R.drawable.qm_remove :
                    (i==2?R.drawable.qm_uninstall:R.drawable.options_popup_collapse),
                    i==1?R.string.quickmenu_remove:
                            (i==2?R.string.uninstall_drop_target_label:R.string.option_collapse));
            variant = i;
        }

        @Override
        public OnClickListener getOnClickListener(View originalIcon, final ItemInfo info, Launcher launcher) {
            // Only variant 0 checks the item. Variants 1 and 2 return a listener for any item.
            switch (variant) {
                case 0:
                    if (!(info instanceof FolderInfo) || info.container != LauncherSettings.Favorites.CONTAINER_DESKTOP) {
                        return null;
                    }
                    FolderInfo folderInfo = (FolderInfo) info;
                    // Collapsing requires a desktop folder that is currently expanded, which is
                    // the opposite of the Expand entries' rule.
                    if (!folderInfo.expandFolder) {
                        return null;
                    }
                    return new CollapseClickListener(launcher,info,0);
                case 1:
                    return new CollapseClickListener(launcher,info,1);
                default:
                    return new CollapseClickListener(launcher,info,2);
            }
        }
    }

    /**
     * Variant 0 collapses a desktop folder, 1 removes a folder from the drawer, and any other
     * value starts uninstall.
     */
    static final class CollapseClickListener implements View.OnClickListener {
        public final int variant;
        final Launcher launcher;
        final ItemInfo itemInfo;

        public CollapseClickListener(Launcher launcher, ItemInfo itemInfo, int i) {
            variant = i;
            this.launcher = launcher;
            this.itemInfo = itemInfo;
        }

        @Override
        public void onClick(View view) {
            switch (variant) {
                case 0:
                    Workspace workspace = launcher.getWorkspace();
                    if (workspace != null) {
                        View child = workspace.getViewForTag(itemInfo);
                        if (child instanceof FolderIcon) {
                            ((FolderIcon) child).collapseFolder();
                        }
                    }
                    AbstractFloatingView.closeAllOpenViews(launcher, true);
                    return;
                case 1:
                    // Requires the item to be a FolderInfo; the cast throws otherwise.
                    launcher.getAppsView().removeFolderFromDrawer((FolderInfo) itemInfo);
                    AbstractFloatingView.closeAllOpenViews(launcher, true);
                    return;
                default:
                    // Unlike the other branches, the popup is not closed right away. It closes
                    // only when the callback reports that the drag completed.
                    UninstallDropTarget.DropTargetResultCallback callback = new UninstallDropTarget.DropTargetResultCallback() {
                        @Override
                        public void onDragObjectRemoved(boolean isDragComplete) {
                            if (isDragComplete) {
                                AbstractFloatingView.closeAllOpenViews(launcher, true);
                            }
                        }
                    };
                    UninstallDropTarget.startUninstallActivity(launcher, itemInfo, callback);
            }
        }
    }

    /**
     * The target is the clicked popup View for variant 0 and the item for variants 1 and 2. Branch
     * 0 enters multi-select, 1 opens the icon editor, and the default branch shows the widgets
     * sheet.
     */
    static final class SelectClickListener implements OnClickListener {
        public final int variant;
        final Object target;
        final Launcher launcher;

        public SelectClickListener(Launcher launcher, Object target, int i) {
            variant = i;
            this.launcher = launcher;
            this.target = target;
        }

        /**
         * Used by Select for its edit entry; the variant is always 1.
         */
        public SelectClickListener(ItemInfo target, Launcher launcher) {
            variant = 1;
            this.target = target;
            this.launcher = launcher;
        }

        @Override
        public void onClick(View v) {
            Object object = target;
            Launcher launcher = this.launcher;
            switch (variant) {
                case 0:
                    // The tip layout is added only when the top open view is a
                    // PopupContainerWithArrow; select mode is entered in either case.
                    AbstractFloatingView topOpenViewWithType =
                            AbstractFloatingView.getOpenView(
                                    1023, launcher);
                    View view = (View)object;
                    if (topOpenViewWithType instanceof PopupContainerWithArrow) {
                        PopupContainerWithArrow arrow = (PopupContainerWithArrow)topOpenViewWithType;
                        // delta is the height of the clicked popup row and is used in the
                        // above-icon offset below.
                        int delta = (int)view.getHeight();
                        int microDropDelay;
                        LayoutInflater layoutInflater = launcher.getLayoutInflater();
                        View popup = layoutInflater.inflate(R.layout.mult_select_drop_tips_layout,
                                launcher.getDragLayer(), false);
                        DragLayer dragLayer = launcher.getDragLayer();
                        dragLayer.addView(popup);
                        // Measuring with unspecified sizes gives the tip's natural width and
                        // height before it is placed.
                        popup.measure(0, 0);
                        float popupHeight = popup.getMeasuredHeight();
                        float popupWidth = popup.getMeasuredWidth();
                        if (arrow != null) {
                            float arrowX = arrow.getX();
                            float arrowY = arrow.getY();
                            int arrowHeight = arrow.getMeasuredHeight();
                            int arrowWidth = arrow.getMeasuredWidth();
                            // Centers the tip horizontally on the popup. For example, arrowX 100,
                            // arrowWidth 400 and popupWidth 200 give x = 100 + (400 - 200) / 2 =
                            // 200.
                            popup.setX(arrowX + ((float)arrowWidth - popupWidth) / 2f);
                            // Above the icon, y = arrowY + arrowHeight - delta + popupHeight / 2;
                            // for example 500 + 300 - 120 + 40 = 720. Otherwise the tip sits half
                            // its height above the popup, at 500 - 40 = 460.
                            if (arrow.mIsAboveIcon) {
                                popup.setY(arrowY + (float)arrowHeight - (float)delta +
                                        (popupHeight / 2f));
                            } else {
                                popup.setY(arrowY - (popupHeight / 2f));
                            }
                            microDropDelay = 2000;
                        } else {
                            popup.setX(((float)dragLayer.getWidth() - popupWidth) / 2f);
                            popup.setY(((float)dragLayer.getHeight() - popupHeight) / 2f);
                            microDropDelay = 1500;
                        }
                        // The tip waits 500 ms, fades in over 400 ms, then is removed from the
                        // drag layer microDropDelay ms after the fade ends. It is visible for
                        // about 2.9 s in all when the delay is 2000.
                        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(popup, View.ALPHA, 0f, 1f);
                        fadeIn.setDuration(400L).addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // Remove the tip once it has been shown for the delay
                                popup.postDelayed(() -> dragLayer.removeView(popup), microDropDelay);
                            }
                        });
                        fadeIn.setStartDelay(500);
                        fadeIn.start();
                    }
                    // Order matters: open views close, select mode is set and the selection
                    // refreshed, and only then is a click simulated on the original row.
                    AbstractFloatingView.closeAllOpenViews(launcher,true);
                    launcher.getAppsView().setSelectMode();
                    launcher.getAppsView().updateSelected();
                    view.callOnClick();
                    return;
                case 1:
                    // True when Launcher.mState is 2 or the item is a shortcut whose intent has no
                    // component. The value is sent to the editor as launcher_state.
                    boolean bStateNormal = Launcher.mState == 2 || (object instanceof ShortcutInfo
                            && ((ShortcutInfo) object).intent.getComponent() == null);
                    LauncherAppState app = LauncherAppState.getInstance(launcher);
                    IconCache iconCache = app.getIconCache();
                    boolean bShortcut = object instanceof ShortcutInfo;
                    Intent.ShortcutIconResource iconResource = null;
                    Bitmap iconFromPackMgr = null;
                    if (bShortcut) {
                        iconResource = ((ShortcutInfo) object).iconResource;
                        // For shortcuts, the original icon is built from the icon resource first.
                        // When that gives null, the theme icon is read from the icon cache by the
                        // target component.
                        iconFromPackMgr = LauncherIcons.createIconBitmap(iconResource, launcher);
                    }
                    Bitmap iconBitmap = null;
                    if (object instanceof ItemInfoWithIcon) {
                        iconBitmap = ((ItemInfoWithIcon)object).iconBitmap;
                    }
                    Bitmap originIconBitmap;
                    if (iconFromPackMgr != null) {
                        originIconBitmap = iconFromPackMgr;
                    } else {
                        originIconBitmap = iconCache.getThemeIconFromIconCache(((ItemInfo) object).getTargetComponent());
                    }

                    // Both the current and the original bitmap are required. If either is null a
                    // toast is shown, no editor starts and the popup stays open.
                    if (originIconBitmap==null || iconBitmap==null) {
                        Toast.makeText(launcher, R.string.edit_icon_go_wrong, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    long id = ((ItemInfo) object).id;
                    // Appending "" turns the CharSequence title into a String, and a null title
                    // into the text "null".
                    String title = ((ItemInfo)object).title + "";
                    ComponentName componentName = ((ItemInfo)object).getTargetComponent();
                    Intent intent = new Intent(launcher, EditInfoActivity.class);
                    intent.putExtra("icon_id",id);
                    intent.putExtra("icon_title",title);
                    intent.putExtra("icon_bitmap",iconBitmap);
                    intent.putExtra("origin_bitmap",originIconBitmap);
                    intent.putExtra("icon_resource",iconResource);
                    intent.putExtra("component_name",componentName);
                    intent.putExtra("launcher_state", bStateNormal);
                    // is_shortcut is sent as false even for ShortcutInfo items; bShortcut only
                    // chooses the icon source above.
                    intent.putExtra("is_shortcut",false);
                    intent.putExtra("is_regular_color",false);
                    // NEW_TASK is set on the intent that starts the editor activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    launcher.startActivity(intent);
                    AbstractFloatingView.closeAllOpenViews(launcher, true);
                    return;
                default:
                    // Open views, the popup included, are closed before the sheet is inflated and
                    // shown for the item.
                    AbstractFloatingView.closeAllOpenViews(launcher, true);
                    WidgetsBottomSheet widgetsBottomSheet =
                            (WidgetsBottomSheet) launcher.getLayoutInflater().inflate(
                                    R.layout.widgets_bottom_sheet, launcher.getDragLayer(), false);
                    widgetsBottomSheet.populateAndShow((ItemInfo)object);
            }
        }
    }
}
