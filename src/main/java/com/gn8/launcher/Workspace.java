package com.gn8.launcher;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;

import app.theme.LauncherUtils;
import com.gn8.launcher.LauncherSettings.Favorites;
import com.gn8.launcher.dragndrop.DragController;
import com.gn8.launcher.dragndrop.DragOptions$PreDragCondition;
import com.gn8.launcher.folder.FolderIcon;
import com.gn8.launcher.gesture.RotateGestureDetector;
import com.gn8.launcher.gesture.ShoveGestureDetector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import launcher.launcher.note.R;

/**
 * The desktop: a page for each screen of the database, each a CellLayout. A swipe up or down runs
 * its gesture's action; a long press opens the overview.
 */
public class Workspace extends PagedView implements DropTarget, DragSource, DragController.DragListener {
    public static final int DEFAULT_PAGE = 0;
    public static final int STATE_NORMAL = 0;
    public static final int STATE_SPRING_LOADED = 2;
    public static final int STATE_OVERVIEW = 3;

    public Launcher mLauncher;
    public final WallpaperManager mWallpaperManager;
    /**
     * Gates drops, touches, swipes and gestures below.
     */
    public int mState = STATE_NORMAL;
    boolean mIsSwitchingState;
    /**
     * 1 when no change of state runs; isFinishedSwitchingState compares it with 0.5.
     */
    float mTransitionProgress = 1f;
    /**
     * Every id in mScreenOrder has its page here and every page here has its id there; the two
     * change together.
     */
    public final HashMap<Long, CellLayout> mWorkspaceScreens = new HashMap<>();
    /**
     * In the same order as the pages are children of this view: both are appended together.
     */
    public final ArrayList<Long> mScreenOrder = new ArrayList<>();
    /**
     * Static, so every Workspace shares it.
     */
    static boolean mDoubleTapGestureOn = true;
    private final GestureDetector mDoubleTapDetector;
    private final ScaleGestureDetector mScaleDetector;
    private final RotateGestureDetector mRotateDetector;
    private final ShoveGestureDetector mShoveDetector;
    /**
     * True from the second finger down until the next ACTION_DOWN.
     */
    private boolean mTwoFingerTouch;

    public Workspace(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLauncher = Launcher.getLauncher(context);
        mWallpaperManager = WallpaperManager.getInstance(context);
        mDoubleTapDetector = new GestureDetector(context, new Workspace$1(this));
        mScaleDetector = new ScaleGestureDetector(context, new Workspace$ScaleListener(this));
        mRotateDetector = new RotateGestureDetector(new Workspace$RotateListener(this));
        mShoveDetector = new ShoveGestureDetector(new Workspace$ShoveListener(this));
    }

    /** Asks, off the main thread, for a wallpaper as large as the grid wants. */
    void setWallpaperDimension() {
        LauncherModel.sWorker.post(new Workspace$11(this, 0));
    }

    /**
     * The id must not be in use yet: put would replace the map's page while the old one stays a
     * child, and the order would list the id twice.
     */
    public CellLayout insertNewWorkspaceScreen(long screenId) {
        CellLayout page = new CellLayout(getContext());
        page.setOnLongClickListener(mLauncher);
        // Kind 0 brings a tap in the overview to onCellLayoutClicked.
        page.setOnClickListener(new MultiActionClickListener(0, this, page));
        mWorkspaceScreens.put(screenId, page);
        mScreenOrder.add(screenId);
        addView(page);
        return page;
    }

    public void removeAllWorkspaceScreens() {
        // Both walks run before removeAllViews, while the items' views are still on the pages.
        mapOverItems(false, new Workspace$25());
        mapOverItems(false, new Workspace$30(this, 0));
        removeAllViews();
        mWorkspaceScreens.clear();
        mScreenOrder.clear();
    }

    public CellLayout getScreenWithId(long screenId) {
        return mWorkspaceScreens.get(screenId);
    }

    /** Puts the item's view on its desktop screen, which is made when it is missing, or on the hotseat. */
    public boolean addInScreen(View child, ItemInfo info) {
        CellLayout layout;
        // Tested first because a hotseat item's screenId is its place in the hotseat (see onDrop),
        // not a page's id.
        if (info.container == Favorites.CONTAINER_HOTSEAT) {
            layout = mLauncher.mHotseat;
        } else {
            layout = getScreenWithId(info.screenId);
            if (layout == null) {
                // A new page always goes at the end, whatever its id.
                layout = insertNewWorkspaceScreen(info.screenId);
            }
        }
        return layout.addViewToCellLayout(child, info);
    }

    /** Turns to the home page: the page that the overview's home-page button chose (Launcher$19), the first at first. */
    public void moveToDefaultScreen(boolean animate) {
        int page = com.gn8.launcher.setting.LauncherPrefs.getIntCustomDefault(getContext(), DEFAULT_PAGE, "pref_default_page");
        // A stored page past the last one, after pages were removed, falls back to the first:
        // stored 4 with 3 pages gives page 0.
        snapToPage(page < getChildCount() ? page : DEFAULT_PAGE);
    }

    /** The view on the desktop or the hotseat whose tag is the given item, or null. */
    public View getViewForTag(Object tag) {
        return findView(false, new Workspace$27(tag, 0));
    }

    /**
     * Runs the operator over the items of the desktop and the hotseat with their views and, when recurse, over
     * the items in folders with their views in the folder, until it answers true.
     */
    public void mapOverItems(boolean recurse, Workspace$ItemOperator operator) {
        // The same walk as findView, with its answer dropped.
        findView(recurse, operator);
    }

    /**
     * Widgets whose provider may be back (Launcher$41): their waiting views are bound again now when the
     * provider is there, else on the host's next provider change or after 10 s (Workspace$DeferredWidgetRefresh);
     * meanwhile they show that their app is installed (Workspace$31).
     */
    public void widgetsRestored(ArrayList<LauncherAppWidgetInfo> changedInfo) {
        // Also keeps get(0) below from throwing on an empty list.
        if (changedInfo.isEmpty()) {
            return;
        }
        Workspace$DeferredWidgetRefresh widgetRefresh = new Workspace$DeferredWidgetRefresh(this, changedInfo,
                mLauncher.appWidgetHost);
        // Only the first widget's id decides for the whole list.
        if (com.gn8.launcher.compat.AppWidgetManagerCompat.getInstance(mLauncher)
                .getLauncherAppWidgetInfo(changedInfo.get(0).appWidgetId) != null) {
            widgetRefresh.run();
        } else {
            mapOverItems(false, new Workspace$31(changedInfo, 2));
        }
    }

    /** Promise icons (and widgets waiting for their app) show their install's progress again (Workspace$30). */
    public void updateRestoreItems(HashSet<ItemInfo> updates) {
        // Recursion reaches promise icons inside folders too.
        mapOverItems(true, new Workspace$30(updates, 1));
    }

    /** Icons whose items changed show them again; a promise icon whose app came turns into the app's (Workspace$31). */
    public void updateShortcuts(ArrayList<ShortcutInfo> shortcuts) {
        // A set, so the operator can look up each icon's item.
        mapOverItems(true, new Workspace$31(new HashSet<>(shortcuts), 0));
    }

    /** The icon that the icon view shows. */
    static android.graphics.drawable.Drawable getTextViewIcon(android.widget.TextView tv) {
        // The first set drawable, looking at left, top, right and bottom in that order.
        for (android.graphics.drawable.Drawable d : tv.getCompoundDrawables()) {
            if (d != null) {
                return d;
            }
        }
        return null;
    }

    /** The first view on the desktop or the hotseat whose item the matcher picks, or null. */
    private View findView(boolean recurse, Workspace$ItemOperator matcher) {
        for (CellLayout layout : getAllLayouts()) {
            for (int i = 0; i < layout.getChildCount(); i++) {
                View child = layout.getChildAt(i);
                // Children whose tag is not an ItemInfo are skipped; a match on a folder's icon
                // returns before its contents are looked at.
                if (child.getTag() instanceof ItemInfo && matcher.evaluate(child, (ItemInfo) child.getTag())) {
                    return child;
                }
                if (recurse && child instanceof FolderIcon) {
                    for (ShortcutInfo item : ((FolderIcon) child).getFolderInfo().contents) {
                        View view = null;
                        for (View itemView : ((FolderIcon) child).getFolder().getItemViews()) {
                            // The scan does not stop at a match, so the last view tagged with the
                            // item wins; none leaves view null.
                            view = itemView.getTag() == item ? itemView : view;
                        }
                        // The matcher may get a null view here.
                        if (matcher.evaluate(view, item)) {
                            return view;
                        }
                    }
                }
            }
        }
        return null;
    }

    private ArrayList<CellLayout> getAllLayouts() {
        ArrayList<CellLayout> layouts = new ArrayList<>();
        for (Long screenId : mScreenOrder) {
            // Pages in screen order, then the hotseat last, so a match on the desktop wins over
            // one in the hotseat.
            layouts.add(mWorkspaceScreens.get(screenId));
        }
        layouts.add(mLauncher.mHotseat);
        return layouts;
    }

    /**
     * Removes the items that the matcher picks from the desktop, the hotseat and the folders; the folders that
     * lost items are told.
     */
    public void removeItemsByMatcher(Workspace$ItemOperator matcher) {
        HashSet<Long> changedFolders = new HashSet<>();
        for (CellLayout layout : getAllLayouts()) {
            // Backwards, so removeViewAt(i) shifts only children already visited.
            for (int i = layout.getChildCount() - 1; i >= 0; i--) {
                View child = layout.getChildAt(i);
                Object tag = child.getTag();
                if (tag instanceof FolderInfo) {
                    FolderInfo folder = (FolderInfo) tag;
                    // A copy, because folder.remove changes contents inside the loop.
                    for (ShortcutInfo item : new ArrayList<>(folder.contents)) {
                        if (matcher.evaluate(null, item)) {
                            folder.remove(item, false);
                            changedFolders.add(folder.id);
                        }
                    }
                }
                // A folder's icon is removed too when the matcher picks the FolderInfo itself.
                if (tag instanceof ItemInfo && matcher.evaluate(child, (ItemInfo) tag)) {
                    unbindItemView(child);
                    layout.removeViewAt(i);
                }
            }
        }
        // Once per changed folder, after all removals, by the folder's id.
        mapOverItems(false, new Workspace$27(changedFolders, 1));
    }

    /** A folder's icon that goes stops listening to its folder and taking drops. */
    void unbindItemView(View child) {
        if (child instanceof FolderIcon) {
            ((FolderIcon) child).removeListeners();
            // Undoes the addDropTarget that made the icon take drops; without it the controller
            // still offers drops to an icon that is gone.
            mDragController.removeDropTarget((DropTarget) child);
        }
    }

    /** Gives the pages hardware layers while they are built (Launcher$1), or takes them away. */
    public void updateChildrenLayersEnabled(boolean enabled) {
        for (CellLayout layout : getAllLayouts()) {
            // Each layer costs memory per page, so they are taken away once the pages are built.
            layout.setLayerType(enabled ? LAYER_TYPE_HARDWARE : LAYER_TYPE_NONE, null);
        }
    }

    /** A free place for spanX by spanY cells: on the current page, else on the next page with room, else on a new page. */
    public ItemInfo findPlacement(int spanX, int spanY) {
        ItemInfo placement = new ItemInfo();
        placement.container = Favorites.CONTAINER_DESKTOP;
        placement.spanX = spanX;
        placement.spanY = spanY;
        int[] cell = new int[2];
        // Max keeps a current page of -1 from making a negative start; with 4 pages and current 2
        // the pages are tried as 2, 3, 0, 1.
        int current = Math.max(0, getCurrentPage());
        for (int i = 0; i < mScreenOrder.size(); i++) {
            long screenId = mScreenOrder.get((current + i) % mScreenOrder.size());
            // findCellForSpan writes the free cell's x and y into cell.
            if (mWorkspaceScreens.get(screenId).findCellForSpan(cell, spanX, spanY)) {
                placement.screenId = screenId;
                placement.cellX = cell[0];
                placement.cellY = cell[1];
                return placement;
            }
        }
        // One past the largest id, 0 with no pages: ids 0, 1 and 5 give 6. No page is made here;
        // addInScreen makes it.
        placement.screenId = mScreenOrder.isEmpty() ? 0 : java.util.Collections.max(mScreenOrder) + 1;
        placement.cellX = 0;
        placement.cellY = 0;
        return placement;
    }

    // ---- The widget menu (QuickAction): a long press on a widget ----

    public com.gn8.launcher.setting.QuickAction mQuickAction;

    /**
     * Shows the long-pressed widget's menu over the blurred desktop: remove; configure for the flip
     * widget, the free-style widget and the search bar; the styles for the clock and weather widgets
     * (Workspace$15). A drag that starts from the long press closes it (Workspace$14).
     */
    com.gn8.launcher.dragndrop.DragOptions$PreDragCondition showWidgetQuickAction(View child) {
        LauncherAppWidgetInfo info = (LauncherAppWidgetInfo) child.getTag();
        // The empty string stands in for a missing provider when Workspace$15 gets the class name.
        String className = info.providerName == null ? "" : info.providerName.getClassName();
        // The host view's first child is the widget's own view.
        View widget = child instanceof ViewGroup && ((ViewGroup) child).getChildCount() > 0
                ? ((ViewGroup) child).getChildAt(0) : null;
        // One-element array handed to Workspace$15; it holds the clock or weather view, else null.
        View[] styledView = new View[1];
        if (widget instanceof com.gn8.launcher.widget.custom.SamsungClockView
                || widget instanceof com.gn8.launcher.widget.custom.ParallaxWeatherView) {
            styledView[0] = widget;
        }
        boolean configurable = info.isCustomWidget() && (widget instanceof com.gn8.launcher.flip.FlipWidgetView
                || widget instanceof com.gn8.launcher.widget.custom.freestyle.FreeStyleWrapView
                || widget instanceof com.gn8.launcher.widget.custom.SearchWidgetView);
        Rect anchor = new Rect();
        child.getGlobalVisibleRect(anchor);
        mQuickAction = new com.gn8.launcher.setting.QuickAction(mLauncher, info, anchor, this,
                new Workspace$15(this, className, child, info, styledView));
        // The count must match the addItem calls below: 1 to 3.
        mQuickAction.setItemNum(1 + (configurable ? 1 : 0) + (styledView[0] != null ? 1 : 0));
        mQuickAction.addItem(102, R.drawable.qm_remove, R.string.remove_widget);
        if (configurable) {
            mQuickAction.addItem(105, R.drawable.qm_edit, R.string.configure_widget);
        }
        if (styledView[0] != null) {
            mQuickAction.addItem(110, R.drawable.qm_widget_style, R.string.widget_style);
        }
        // The desktop is blurred before the menu shows over it.
        mLauncher.blurWorkspace();
        mQuickAction.show();
        return new Workspace$14(this, child);
    }

    /** The clock or weather widget's styles, a grid of previews; a pick restyles it and keeps the style (Workspace$17). */
    static void handleClockAction(Workspace workspace, View styledView) {
        Rect anchor = new Rect();
        styledView.getGlobalVisibleRect(anchor);
        workspace.mQuickAction = new com.gn8.launcher.setting.QuickAction(workspace.mLauncher, styledView, anchor,
                workspace, new Workspace$17(workspace, (View) styledView.getParent()));
        workspace.mQuickAction.addColorSelect(styledView);
        workspace.mQuickAction.show();
    }

    // ---- Drag and drop: a long press picks an icon up, a drop puts it in a cell of a page or the hotseat ----

    /** The id of the empty page added at the end while an item is dragged; a drop on it makes it a real screen. */
    public static final long EXTRA_EMPTY_SCREEN_ID = -201;
    public DragController mDragController;
    CellLayout$CellInfo mDragInfo;
    public int[] mTargetCell = new int[2];
    /**
     * Set to keep the extra empty screen past onDragEnd; onDragEnd resets it, so it holds for one
     * drag only.
     */
    public boolean mDeferRemoveExtraEmptyScreen;
    public Runnable mDeferredAction;
    public Runnable mRemoveEmptyScreenRunnable;
    private CellLayout mDragOverLayout;
    private Runnable mPageScrollRunnable;
    static final int DRAG_MODE_NONE = 0;
    static final int DRAG_MODE_CREATE_FOLDER = 1;
    /** How long an icon is held over another before a folder is offered. */
    static final int FOLDER_CREATION_TIMEOUT = 250;
    int mDragMode = DRAG_MODE_NONE;
    private com.gn8.launcher.folder.FolderIcon$PreviewBackground mFolderCreateBg;
    private Runnable mFolderCreationAlarm;
    private View mFolderAlarmView;
    private boolean mTransitionRunning;

    void setup(DragController dragController) {
        mDragController = dragController;
        // Added as a listener too, so onDragStart and onDragEnd run for every drag.
        dragController.addDropTarget(this);
        dragController.addDragListener(this);
        // Pages come and go (the extra empty screen) with the layout's animations.
        LayoutTransition transition = new LayoutTransition();
        transition.addTransitionListener(new Workspace$12(this));
        setLayoutTransition(transition);
    }

    /**
     * Picks up the item's view: it hides in its cell while its picture follows the finger; with a condition
     * (the icon's popup) only once the finger has moved far enough.
     */
    public void startDrag(CellLayout$CellInfo cellInfo, DragOptions$PreDragCondition preDragCondition) {
        mDragInfo = cellInfo;
        // Hidden, not removed, so the cell stays taken until the drop; onDropCompleted shows it
        // again.
        cellInfo.cell.setVisibility(View.INVISIBLE);
        mDragController.startDrag(cellInfo.cell, (ItemInfo) cellInfo.cell.getTag(), this, preDragCondition);
    }

    @Override
    public void onDragStart(DropTarget$DragObject d) {
        // At most one extra empty screen, appended after the last page.
        if (!mWorkspaceScreens.containsKey(EXTRA_EMPTY_SCREEN_ID)) {
            insertNewWorkspaceScreen(EXTRA_EMPTY_SCREEN_ID);
        }
    }

    @Override
    public void onDragEnd() {
        cancelFolderCreation();
        if (!mDeferRemoveExtraEmptyScreen) {
            // No delay, so it goes now, and the emptied screens go with it.
            removeExtraEmptyScreenDelayed(true, null, 0, true);
        }
        mDeferRemoveExtraEmptyScreen = false;
    }

    public boolean hasExtraEmptyScreen() {
        // When the extra screen is the only page it does not count, so it is never taken away.
        return mWorkspaceScreens.containsKey(EXTRA_EMPTY_SCREEN_ID) && getChildCount() > 1;
    }

    /** Takes the extra empty screen away after the delay, fading it out when animated, then runs onComplete. */
    public void removeExtraEmptyScreenDelayed(boolean animate, Runnable onComplete, int delay,
                                              boolean stripEmptyScreens) {
        if (delay > 0) {
            // The call runs again after the delay through Workspace$7.
            postDelayed(new Workspace$7(this, animate, onComplete, stripEmptyScreens), delay);
            return;
        }
        if (!hasExtraEmptyScreen()) {
            if (stripEmptyScreens) {
                stripEmptyScreens();
            }
            if (onComplete != null) {
                onComplete.run();
            }
            return;
        }
        CellLayout emptyScreen = mWorkspaceScreens.get(EXTRA_EMPTY_SCREEN_ID);
        // The user may be looking at the empty screen; the page before it is shown so that nothing
        // vanishes under them.
        if (getCurrentPage() == mScreenOrder.indexOf(EXTRA_EMPTY_SCREEN_ID)) {
            snapToPage(getCurrentPage() - 1);
        }
        // Kept in a field, so the fade's end can finish the removal.
        mRemoveEmptyScreenRunnable = new Workspace$8(this, emptyScreen, stripEmptyScreens);
        if (animate) {
            // Fades to nothing in 150 ms.
            ObjectAnimator fade = ObjectAnimator.ofFloat(emptyScreen, View.ALPHA, 0f).setDuration(150);
            fade.addListener(new Workspace$9(this, onComplete));
            fade.start();
        } else {
            mRemoveEmptyScreenRunnable.run();
            if (onComplete != null) {
                onComplete.run();
            }
        }
    }

    /** Removes the screens that hold nothing, keeping one, and writes the screens left. */
    public void stripEmptyScreens() {
        ArrayList<Long> empty = new ArrayList<>();
        for (Long screenId : mScreenOrder) {
            // screenId unboxes against the long constant, so this compares values, not Long
            // objects.
            if (screenId != EXTRA_EMPTY_SCREEN_ID && mWorkspaceScreens.get(screenId).getChildCount() == 0) {
                empty.add(screenId);
            }
        }
        // When every real screen is empty the first one stays, so the desktop keeps a page: 3
        // empty of 3 removes 2.
        if (empty.size() == mScreenOrder.size() - (mWorkspaceScreens.containsKey(EXTRA_EMPTY_SCREEN_ID) ? 1 : 0)
                && !empty.isEmpty()) {
            empty.remove(0);
        }
        for (Long screenId : empty) {
            // Map and view go together so that the two lists still match.
            removeView(mWorkspaceScreens.remove(screenId));
            mScreenOrder.remove(screenId);
        }
        if (!empty.isEmpty()) {
            // Written only when a screen went.
            saveScreenOrder();
        }
    }

    /** A drop on the extra empty screen makes it a screen of the database, with a new id. */
    long commitExtraEmptyScreen() {
        long screenId = 0;
        for (long id : mScreenOrder) {
            // One past the largest id and at least 0; the extra screen's -201 never wins: 0, 1, 4
            // give 5.
            screenId = Math.max(screenId, id + 1);
        }
        // The same page object keeps its position; only its id changes, so no view moves.
        mWorkspaceScreens.put(screenId, mWorkspaceScreens.remove(EXTRA_EMPTY_SCREEN_ID));
        mScreenOrder.set(mScreenOrder.indexOf(EXTRA_EMPTY_SCREEN_ID), screenId);
        saveScreenOrder();
        return screenId;
    }

    private void saveScreenOrder() {
        ArrayList<Long> order = new ArrayList<>(mScreenOrder);
        // The cast picks remove(Object); a bare long would go to remove(int index). The extra
        // screen is never written.
        order.remove((Long) EXTRA_EMPTY_SCREEN_ID);
        mLauncher.getModelWriter().updateWorkspaceScreenOrder(order);
    }

    long getIdForScreen(CellLayout layout) {
        for (Long screenId : mScreenOrder) {
            if (mWorkspaceScreens.get(screenId) == layout) {
                return screenId;
            }
        }
        // -1 for a layout that is no page, such as the hotseat.
        return -1;
    }

    @Override
    public boolean isDropEnabled() {
        // The overview takes no drops.
        return mState == STATE_NORMAL || mState == STATE_SPRING_LOADED;
    }

    /** The pages and the hotseat. */
    @Override
    public void getHitRectRelativeToDragLayer(Rect outRect) {
        Rect hotseat = new Rect();
        mLauncher.getDragLayer().getDescendantRectRelativeToSelf(this, outRect);
        mLauncher.getDragLayer().getDescendantRectRelativeToSelf(mLauncher.mHotseat, hotseat);
        // One rect covering both the pages and the hotseat.
        outRect.union(hotseat);
    }

    /** The hotseat when the point is over it, else the page that shows. */
    CellLayout getDropLayout(DropTarget$DragObject d) {
        Rect r = new Rect();
        mLauncher.getDragLayer().getDescendantRectRelativeToSelf(mLauncher.mHotseat, r);
        // The hotseat is tested first and wins where the two overlap.
        if (r.contains(d.x, d.y)) {
            return mLauncher.mHotseat;
        }
        // The page that shows can be the extra empty screen.
        return (CellLayout) getChildAt(getCurrentPage());
    }

    /** The cell of the layout under the dragged item, into mTargetCell. */
    void findTargetCell(CellLayout layout, DropTarget$DragObject d) {
        Rect r = new Rect();
        mLauncher.getDragLayer().getDescendantRectRelativeToSelf(layout, r);
        // The drop point is made relative to the layout before it is turned into a cell.
        layout.pointToCell(d.x - r.left, d.y - r.top, mTargetCell);
    }

    private View getDraggedView() {
        return mDragInfo == null ? null : mDragInfo.cell;
    }

    @Override
    public boolean acceptDrop(DropTarget$DragObject d) {
        CellLayout layout = getDropLayout(d);
        if (layout == null) {
            return false;
        }
        findTargetCell(layout, d);
        if (d.dragInfo instanceof PendingAddItemInfo) {
            // A widget from the widgets list takes its cells on a page, where or before the drop.
            return layout != mLauncher.mHotseat && (layout.isRegionVacant(mTargetCell[0], mTargetCell[1],
                    d.dragInfo.spanX, d.dragInfo.spanY, null) || layout.findCellForSpan(new int[2],
                    d.dragInfo.spanX, d.dragInfo.spanY));
        }
        View over = layout.getChildAt(mTargetCell[0], mTargetCell[1]);
        // Accepted over an empty cell, over the dragged item's own cell, or when a free cell is
        // near.
        return over == null || over == getDraggedView()
                || layout.findNearestVacantArea(mTargetCell[0], mTargetCell[1], getDraggedView(), new int[2]);
    }

    @Override
    public void onDragEnter(DropTarget$DragObject d) {
    }

    @Override
    public void onDragOver(DropTarget$DragObject d) {
        CellLayout layout = getDropLayout(d);
        // The outlines of the layout just left are cleared.
        if (layout != mDragOverLayout && mDragOverLayout != null) {
            mDragOverLayout.clearDragOutlines();
        }
        mDragOverLayout = layout;
        if (layout == null) {
            return;
        }
        findTargetCell(layout, d);
        // Held over another app's icon, the icon is offered a folder with it once the wait is over.
        View over = layout.getChildAt(mTargetCell[0], mTargetCell[1]);
        if (over != null && over != getDraggedView() && over.getTag() instanceof ShortcutInfo
                && d.dragInfo instanceof ShortcutInfo) {
            // Staying over the same icon lets its wait run on; a new icon starts the wait again.
            if (over != mFolderAlarmView) {
                cancelFolderCreation();
                mFolderAlarmView = over;
                OnAlarmListener alarm = new Workspace$FolderCreationAlarmListener(this, layout, mTargetCell[0],
                        mTargetCell[1]);
                // The same Runnable object is kept so that removeCallbacks can later find and drop
                // it.
                mFolderCreationAlarm = alarm::onAlarm;
                postDelayed(mFolderCreationAlarm, FOLDER_CREATION_TIMEOUT);
            }
        } else {
            cancelFolderCreation();
            layout.visualizeDropLocation(mTargetCell[0], mTargetCell[1]);
        }
        // Held near a side of the pages, the desktop turns to the next page that way.
        Rect r = new Rect();
        mLauncher.getDragLayer().getDescendantRectRelativeToSelf(this, r);
        // A tenth of the width on each side: 108 px of 1080.
        int edge = r.width() / 10;
        // Dragging over the hotseat never turns the page.
        int direction = layout == mLauncher.mHotseat ? 0 : d.x < r.left + edge ? -1 : d.x > r.right - edge ? 1 : 0;
        if (direction == 0) {
            removeCallbacks(mPageScrollRunnable);
            mPageScrollRunnable = null;
        } else if (mPageScrollRunnable == null) {
            // Only one turn waits at a time; it clears itself when it runs, so holding at the side
            // turns one page every 500 ms.
            mPageScrollRunnable = () -> {
                mPageScrollRunnable = null;
                snapToPage(getCurrentPage() + direction);
            };
            postDelayed(mPageScrollRunnable, 500);
        }
    }

    @Override
    public void onDragExit(DropTarget$DragObject d) {
        // On a drop the folder mode and its icon stay, because onDrop reads them.
        if (!d.dragComplete) {
            cancelFolderCreation();
        }
        if (mDragOverLayout != null) {
            mDragOverLayout.clearDragOutlines();
            mDragOverLayout = null;
        }
        removeCallbacks(mPageScrollRunnable);
        mPageScrollRunnable = null;
    }

    /** Puts the dropped item in the cell under it, or the nearest free one, and keeps the move. */
    @Override
    public void onDrop(DropTarget$DragObject d) {
        CellLayout layout = getDropLayout(d);
        findTargetCell(layout, d);
        View dragged = getDraggedView();
        View over = layout.getChildAt(mTargetCell[0], mTargetCell[1]);
        if (over != null && over != dragged) {
            // The cell taken by another item gives way to the nearest free one, written into
            // mTargetCell.
            layout.findNearestVacantArea(mTargetCell[0], mTargetCell[1], dragged, mTargetCell);
        }
        long container = layout == mLauncher.mHotseat ? Favorites.CONTAINER_HOTSEAT : Favorites.CONTAINER_DESKTOP;
        long screenId;
        if (container == Favorites.CONTAINER_HOTSEAT) {
            // In the hotseat the item's screenId holds its x cell.
            screenId = mTargetCell[0];
        } else {
            screenId = getIdForScreen(layout);
            if (screenId == EXTRA_EMPTY_SCREEN_ID) {
                // The extra screen becomes real before the item is written, so the item gets the
                // new id.
                screenId = commitExtraEmptyScreen();
            }
        }
        ItemInfo info = d.dragInfo;
        if (info instanceof PendingAddItemInfo) {
            // A widget that does not fit at the drop goes wherever the page has room.
            if (!layout.isRegionVacant(mTargetCell[0], mTargetCell[1], info.spanX, info.spanY, null)) {
                layout.findCellForSpan(mTargetCell, info.spanX, info.spanY);
            }
            new Workspace$21(this, (PendingAddItemInfo) info, container, screenId, info).run();
            return;
        }
        // A folder only when the wait ran out and the drop is on the same icon.
        if (mDragMode == DRAG_MODE_CREATE_FOLDER && over == mFolderAlarmView && over != null) {
            if (dragged != null) {
                ((ViewGroup) dragged.getParent()).removeView(dragged);
            }
            createUserFolder(layout, over, (ShortcutInfo) info);
            return;
        }
        View view = dragged;
        if (view == null) {
            // No view means the item comes from outside the desktop, so a new icon is made.
            view = mLauncher.createShortcut((ShortcutInfo) info);
        } else {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // addInScreen places the view by the item's container and screenId, so they must hold the
        // new place by then.
        mLauncher.getModelWriter().moveItemInDatabase(info, container, screenId, mTargetCell[0], mTargetCell[1]);
        addInScreen(view, info);
    }

    /** The icon under the drop and the dropped one make a folder in the first one's place. */
    void createUserFolder(CellLayout layout, View target, ShortcutInfo dropped) {
        ShortcutInfo first = (ShortcutInfo) target.getTag();
        // The icon goes first so the folder's icon can take its cell.
        layout.removeView(target);
        com.gn8.launcher.model.ModelWriter writer = mLauncher.getModelWriter();
        FolderInfo folder = new FolderInfo();
        folder.title = "";
        // The folder is written before its items, which move into it by folder.id.
        writer.addItemToDatabase(folder, first.container, first.screenId, first.cellX, first.cellY);
        addInScreen(com.gn8.launcher.folder.FolderIcon.fromXml(mLauncher, folder), folder);
        // The first icon goes in at x 0, the dropped one at x 1.
        writer.moveItemInDatabase(first, folder.id, 0, 0, 0);
        folder.add(first, false);
        writer.moveItemInDatabase(dropped, folder.id, 0, 1, 0);
        folder.add(dropped, true);
    }

    private void cancelFolderCreation() {
        removeCallbacks(mFolderCreationAlarm);
        mFolderCreationAlarm = null;
        mFolderAlarmView = null;
        setDragMode(DRAG_MODE_NONE);
    }

    /** Leaving the folder mode puts the offered folder's shape back to rest. */
    void setDragMode(int dragMode) {
        // Only leaving the folder mode puts the shape back.
        if (dragMode != mDragMode && mDragMode == DRAG_MODE_CREATE_FOLDER && mFolderCreateBg != null) {
            mFolderCreateBg.animateToRest();
            mFolderCreateBg = null;
        }
        mDragMode = dragMode;
    }

    static void setFolderPreviewBackground(Workspace workspace, com.gn8.launcher.folder.FolderIcon$PreviewBackground bg) {
        workspace.mFolderCreateBg = bg;
    }

    static com.gn8.launcher.folder.FolderIcon$PreviewBackground getFolderPreviewBackground(Workspace workspace) {
        return workspace.mFolderCreateBg;
    }

    /** The drag ended: a view not dropped anywhere shows again where it was. */
    @Override
    public void onDropCompleted(View target, DropTarget$DragObject d, boolean isFlingToDelete, boolean success) {
        // Only one deferred drop at a time; clearing mDragInfo keeps the rest from running now.
        if (d.deferDragViewCleanupPostAnimation && mDeferredAction == null && mDragInfo != null) {
            // The uninstall screen answers first; the icon waits hidden until then.
            mDeferredAction = new Workspace$24(this, mDragInfo, target, d, isFlingToDelete, success);
            mDragInfo = null;
            return;
        }
        if (mDragInfo != null) {
            // The view shows again in every case.
            mDragInfo.cell.setVisibility(View.VISIBLE);
            // On a successful drop outside this view the icon leaves its page; a drop on this view
            // was already moved by onDrop.
            if (success && target != this && mDragInfo.cell.getParent() != null) {
                unbindItemView(mDragInfo.cell);
                ((ViewGroup) mDragInfo.cell.getParent()).removeView(mDragInfo.cell);
            }
        }
        mDragInfo = null;
    }

    static void onDeferredDrop(Workspace workspace, CellLayout$CellInfo dragInfo) {
        workspace.mDragInfo = dragInfo;
    }

    /** The page's scroll position. */
    int getScrollForPage(int page) {
        // Pages are as wide as the view: page 2 at 1080 px scrolls to 2160.
        return page * getWidth();
    }

    static void setTransitionRunning(Workspace workspace, boolean running) {
        workspace.mTransitionRunning = running;
    }

    /** Turns to the page with the scroll animated from where the pages are. */
    @Override
    public void snapToPage(int page) {
        int from = getScrollX();
        // The snap jumps at once; the scroll is then put back and animated from the old place over
        // 250 ms.
        super.snapToPage(page);
        // Nothing to animate before layout or when the page did not move.
        if (getWidth() == 0 || from == getScrollX()) {
            return;
        }
        mScrollFrom = from;
        scrollTo(from, 0);
        ValueAnimator scroll = ValueAnimator.ofFloat(0f, 1f).setDuration(250);
        scroll.addUpdateListener(new Workspace$10(this));
        scroll.start();
        // Runs once the 250 ms scroll is over.
        postDelayed(new Workspace$39(0, this), 250);
    }

    private int mScrollFrom;

    /** Once the pages stopped, says which one shows. */
    static void performDelayedUpdate(Workspace workspace) {
        workspace.onWorkspacePageIndexChange();
    }

    static void updateAnimationProgress(Workspace workspace, float progress) {
        int to = workspace.getScrollForPage(workspace.getCurrentPage());
        // From 0 to 2160 at progress 0.5 scrolls to 1080.
        workspace.scrollTo(Math.round(workspace.mScrollFrom + (to - workspace.mScrollFrom) * progress), 0);
    }

    static void updatePageIndicator(Workspace workspace) {
        workspace.updatePageIndicator();
    }

    static void setTransitionProgress(Workspace workspace, float progress) {
        workspace.mTransitionProgress = progress;
    }

    /** Half way through a change of state the desktop takes touches again. */
    boolean isFinishedSwitchingState() {
        // Touches count again past half of the change.
        return !mIsSwitchingState || mTransitionProgress > 0.5f;
    }

    void onEndStateTransition() {
        mIsSwitchingState = false;
        if (mState != STATE_OVERVIEW) {
            // The overview panel is hidden once the state is not the overview.
            mLauncher.mOverviewPanel.setVisibility(View.GONE);
        }
    }

    /** Tells accessibility users which page shows. */
    void onWorkspacePageIndexChange() {
        announceForAccessibility(getContext().getString(R.string.workspace_scroll_format,
                getCurrentPage() + 1, getChildCount()));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // In the overview, and while the state changes, the pages take no touches themselves.
        return mState == STATE_OVERVIEW || !isFinishedSwitchingState() || super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onTap() {
        if (mState == STATE_OVERVIEW) {
            // The Workspace takes the overview's touches: the page in sight gets the tap.
            getChildAt(getCurrentPage()).performClick();
        }
    }

    /** A page tapped in the overview (MultiActionClickListener kind 0) becomes the one shown, and the overview ends. */
    static void onCellLayoutClicked(Workspace workspace, CellLayout page) {
        if (workspace.mState == STATE_OVERVIEW) {
            workspace.snapToPage(workspace.indexOfChild(page));
            workspace.mLauncher.showWorkspace(true);
        }
    }

    @Override
    protected void onVerticalSwipe(float dy) {
        if (mState != STATE_NORMAL) {
            return;
        }
        // Swipes up and down run the gestures' actions that the settings chose: all apps and the
        // notifications at first.
        LauncherUtils.startGestureAction(dy < 0 ? 3 : 4, mLauncher);
    }

    /**
     * The desktop's gesture detectors see every touch: a double tap, and a pinch or spread, rotation
     * or two-finger shove. Once a second finger is down the pages and icons get a cancel and
     * nothing more of that touch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detectors see every event first, even those the pages would take.
        mDoubleTapDetector.onTouchEvent(ev);
        mScaleDetector.onTouchEvent(ev);
        mRotateDetector.onTouchEvent(ev);
        mShoveDetector.onTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mTwoFingerTouch = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN && !mTwoFingerTouch) {
            mTwoFingerTouch = true;
            // A copy turned into a cancel ends any long press or scroll under way; the copy is
            // recycled.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(cancel);
            cancel.recycle();
        }
        // True takes the rest of the touch away from the pages and icons.
        return mTwoFingerTouch || super.dispatchTouchEvent(ev);
    }

    static boolean canHandleDoubleTap(Workspace workspace) {
        // Double taps count only on the plain desktop with no change of state half done.
        return workspace.mState == STATE_NORMAL && workspace.isFinishedSwitchingState();
    }

    /** Runs the action that the settings chose for a two-finger gesture (5 to 6 and 10 to 13). */
    void handleTwoFingersGesture(int gesture) {
        if (mState == STATE_NORMAL) {
            LauncherUtils.startGestureAction(gesture, mLauncher);
        }
    }

    // ---- For the edit-icon receiver (Launcher$48) ----

    /** The icon on the desktop or the hotseat of the item with this id, or null. */
    public BubbleTextView getViewForId(int id) {
        View view = findView(false, new Workspace$26(id));
        return view instanceof BubbleTextView ? (BubbleTextView) view : null;
    }
}
