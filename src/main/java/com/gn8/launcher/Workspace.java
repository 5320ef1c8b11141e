package com.gn8.launcher;

import android.app.WallpaperManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.theme.LauncherUtils;
import com.gn8.launcher.LauncherSettings.Favorites;

import java.util.ArrayList;
import java.util.HashMap;

import launcher.launcher.note.R;

/**
 * The desktop: a page for each screen of the database, each a CellLayout. A swipe up or down runs
 * its gesture's action; a long press opens the overview.
 */
public class Workspace extends PagedView {
    public static final int DEFAULT_PAGE = 0;
    public static final int STATE_NORMAL = 0;
    public static final int STATE_SPRING_LOADED = 2;
    public static final int STATE_OVERVIEW = 3;

    public Launcher mLauncher;
    public final WallpaperManager mWallpaperManager;
    public int mState = STATE_NORMAL;
    boolean mIsSwitchingState;
    float mTransitionProgress = 1f;
    public final HashMap<Long, CellLayout> mWorkspaceScreens = new HashMap<>();
    public final ArrayList<Long> mScreenOrder = new ArrayList<>();

    public Workspace(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLauncher = Launcher.getLauncher(context);
        mWallpaperManager = WallpaperManager.getInstance(context);
    }

    /** Asks, off the main thread, for a wallpaper as large as the grid wants. */
    void setWallpaperDimension() {
        LauncherModel.sWorker.post(new Workspace$11(this, 0));
    }

    public CellLayout insertNewWorkspaceScreen(long screenId) {
        CellLayout page = new CellLayout(getContext());
        page.setOnLongClickListener(mLauncher);
        mWorkspaceScreens.put(screenId, page);
        mScreenOrder.add(screenId);
        addView(page);
        return page;
    }

    public void removeAllWorkspaceScreens() {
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
        if (info.container == Favorites.CONTAINER_HOTSEAT) {
            layout = mLauncher.mHotseat;
        } else {
            layout = getScreenWithId(info.screenId);
            if (layout == null) {
                layout = insertNewWorkspaceScreen(info.screenId);
            }
        }
        return layout.addViewToCellLayout(child, info);
    }

    public void moveToDefaultScreen(boolean animate) {
        snapToPage(DEFAULT_PAGE);
    }

    /** The view on the desktop or the hotseat whose tag is the given item, or null. */
    public View getViewForTag(Object tag) {
        return findView((view, info) -> info == tag);
    }

    /** The first view on the desktop or the hotseat whose item the matcher picks, or null. */
    private View findView(Workspace$ItemOperator matcher) {
        for (CellLayout layout : getAllLayouts()) {
            for (int i = 0; i < layout.getChildCount(); i++) {
                View child = layout.getChildAt(i);
                if (child.getTag() instanceof ItemInfo && matcher.evaluate(child, (ItemInfo) child.getTag())) {
                    return child;
                }
            }
        }
        return null;
    }

    private ArrayList<CellLayout> getAllLayouts() {
        ArrayList<CellLayout> layouts = new ArrayList<>();
        for (Long screenId : mScreenOrder) {
            layouts.add(mWorkspaceScreens.get(screenId));
        }
        layouts.add(mLauncher.mHotseat);
        return layouts;
    }

    /** Removes the views of the items that the matcher picks from the desktop and the hotseat. */
    public void removeItemsByMatcher(Workspace$ItemOperator matcher) {
        for (CellLayout layout : getAllLayouts()) {
            for (int i = layout.getChildCount() - 1; i >= 0; i--) {
                View child = layout.getChildAt(i);
                Object tag = child.getTag();
                if (tag instanceof ItemInfo && matcher.evaluate(child, (ItemInfo) tag)) {
                    layout.removeViewAt(i);
                }
            }
        }
    }

    /** Runs the operator over the items of the desktop and the hotseat until it returns true. */
    public void mapOverItems(boolean recurse, Workspace$ItemOperator op) {
        findView(op);
    }

    /** Gives the pages hardware layers while they are built (Launcher$1), or takes them away. */
    public void updateChildrenLayersEnabled(boolean enabled) {
        for (CellLayout layout : getAllLayouts()) {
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
        int current = Math.max(0, getCurrentPage());
        for (int i = 0; i < mScreenOrder.size(); i++) {
            long screenId = mScreenOrder.get((current + i) % mScreenOrder.size());
            if (mWorkspaceScreens.get(screenId).findCellForSpan(cell, spanX, spanY)) {
                placement.screenId = screenId;
                placement.cellX = cell[0];
                placement.cellY = cell[1];
                return placement;
            }
        }
        placement.screenId = mScreenOrder.isEmpty() ? 0 : java.util.Collections.max(mScreenOrder) + 1;
        placement.cellX = 0;
        placement.cellY = 0;
        return placement;
    }

    static void updatePageIndicator(Workspace workspace) {
        workspace.updatePageIndicator();
    }

    static void setTransitionProgress(Workspace workspace, float progress) {
        workspace.mTransitionProgress = progress;
    }

    /** Half way through a change of state the desktop takes touches again. */
    boolean isFinishedSwitchingState() {
        return !mIsSwitchingState || mTransitionProgress > 0.5f;
    }

    void onEndStateTransition() {
        mIsSwitchingState = false;
        if (mState != STATE_OVERVIEW) {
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
            mLauncher.showWorkspace(true);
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

    // ---- For the edit-icon receiver (Launcher$48) ----

    /** The icon on the desktop or the hotseat of the item with this id, or null. */
    public BubbleTextView getViewForId(int id) {
        return (BubbleTextView) findView((view, info) -> view instanceof BubbleTextView && info.id == id);
    }
}
