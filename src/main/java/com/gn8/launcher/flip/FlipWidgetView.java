/*
 * Shows the widgets stored for one flip widget id in private preferences, one at a time, and flips
 * between them on vertical swipes. The static getFlipWidget and saveFlipWidget methods read and
 * write the list as text. A preference listener reloads the view when this widget's key changes,
 * and reload clamps the shown index before showCurrent rebuilds the only child. Touch handling
 * keeps vertical moves for flipping and hands horizontal ones back to the parent.
 */
package com.gn8.launcher.flip;

import android.appwidget.AppWidgetHostView;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gn8.launcher.Launcher;
import com.gn8.launcher.LauncherAppWidgetHost;
import com.gn8.launcher.ItemInfo;
import com.gn8.launcher.compat.AppWidgetManagerCompat;
import com.gn8.launcher.widget.custom.BasicWidget;

import java.util.List;

import launcher.launcher.note.R;

/**
 * The flip widget (R.id.flip_widget): the widgets kept for its id, shown one at a time; a swipe up
 * or down over it flips to the next or the previous one. Its config sheet
 * (FlipWidgetConfigBottomSheet) adds, orders and deletes them.
 */
public class FlipWidgetView extends BasicWidget {
    private static final String PREFS = "flip_widget_pref";
    /** Whether a touch on a flip widget is flipping it. */
    public static boolean sFlipWidgetTouch;

    /**
     * These two lists run in parallel and always have the same length: index i holds the i-th
     * widget's custom provider (null for an ordinary app widget) and its app widget id.
     */
    private final java.util.ArrayList<ComponentName> mCustomWidgetCNs = new java.util.ArrayList<>();
    private final java.util.ArrayList<Integer> mAppWidgetIds = new java.util.ArrayList<>();
    private final int mTouchSlop;
    private int mCurrent;
    private float mDownX;
    private float mDownY;
    // Kept here: the preferences hold their listeners weakly.
    private final SharedPreferences.OnSharedPreferenceChangeListener mPrefsListener = (prefs, key) -> {
        if (key != null && key.equals(String.valueOf(getWidgetId()))) {
            reload();
        }
    };

    public FlipWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).registerOnSharedPreferenceChangeListener(mPrefsListener);
    }

    /** Reads the widgets of the flip widget: each one's custom provider (null for an app widget) and id. */
    public static void getFlipWidget(Context context, List<ComponentName> customWidgetCNs, List<Integer> appWidgetIds,
                                     int flipWidgetId) {
        customWidgetCNs.clear();
        appWidgetIds.clear();
        // Entries read as id:component;. For example, 12:a.b/a.b.Clock;35:; gives ids 12 and 35,
        // with the component for 12 and null for 35, because unflattening an empty string yields
        // null. An empty value splits into one empty entry, which is skipped, so both lists end up
        // empty. A non-numeric id throws NumberFormatException.
        String saved = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(String.valueOf(flipWidgetId), "");
        for (String entry : saved.split(";")) {
            int colon = entry.indexOf(':');
            if (colon > 0) {
                appWidgetIds.add(Integer.parseInt(entry.substring(0, colon)));
                customWidgetCNs.add(ComponentName.unflattenFromString(entry.substring(colon + 1)));
            }
        }
    }

    /**
     * Writes the lists in the form that getFlipWidget reads, so both lists must be the same
     * length. Saving the key fires the preference listener of each registered view showing that
     * id, which then reloads.
     */
    public static void saveFlipWidget(Context context, List<ComponentName> customWidgetCNs, List<Integer> appWidgetIds,
                                      int flipWidgetId) {
        StringBuilder saved = new StringBuilder();
        for (int i = 0; i < appWidgetIds.size(); i++) {
            ComponentName cn = customWidgetCNs.get(i);
            saved.append(appWidgetIds.get(i)).append(':').append(cn == null ? "" : cn.flattenToString()).append(';');
        }
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(String.valueOf(flipWidgetId), saved.toString()).apply();
    }

    public static AppWidgetHostView getCustomWidgetView(Launcher launcher, LauncherAppWidgetHost host, ComponentName cn,
                                                        int appWidgetId) {
        return host.createCustomView(launcher, cn, appWidgetId);
    }

    @Override
    public void setAppWidget(int id) {
        super.setAppWidget(id);
        // Reload reads the list stored under getWidgetId, so it runs after super.setAppWidget.
        reload();
    }

    /** Opens the config sheet of this flip widget. */
    public void openFlipWidgetConfig() {
        Launcher launcher = Launcher.getLauncher(getContext());
        View host = (View) getParent();
        // The spans come from the host view's ItemInfo tag; without one, a new ItemInfo gives its
        // defaults. The size passed is at least 200 each way, so a view not laid out yet (0 by 0)
        // still passes 200 by 200.
        ItemInfo info = host != null && host.getTag() instanceof ItemInfo ? (ItemInfo) host.getTag() : new ItemInfo();
        new FlipWidgetConfigBottomSheet(launcher, getWidgetId(), info.spanX, info.spanY,
                Math.max(200, getWidth()), Math.max(200, getHeight()))
                .show(launcher.getSupportFragmentManager(), FlipWidgetConfigBottomSheet.TAG);
    }

    private void reload() {
        getFlipWidget(getContext(), mCustomWidgetCNs, mAppWidgetIds, getWidgetId());
        // Clamping keeps the old position when it still exists. Shown index 3 with a list shrunk
        // to two entries becomes 1, and an empty list gives 0.
        mCurrent = mAppWidgetIds.isEmpty() ? 0 : Math.min(mCurrent, mAppWidgetIds.size() - 1);
        showCurrent();
    }

    private void showCurrent() {
        removeAllViews();
        View view = null;
        if (!mAppWidgetIds.isEmpty()) {
            Launcher launcher = Launcher.getLauncher(getContext());
            int appWidgetId = mAppWidgetIds.get(mCurrent);
            ComponentName cn = mCustomWidgetCNs.get(mCurrent);
            // A custom provider goes through the host's custom view. Otherwise the host creates an
            // app widget view with the provider bound to the id, which is null when the id is
            // bound to none.
            view = cn != null ? getCustomWidgetView(launcher, launcher.appWidgetHost, cn, appWidgetId)
                    : launcher.appWidgetHost.createView(launcher, appWidgetId,
                    AppWidgetManagerCompat.getInstance(launcher).getLauncherAppWidgetInfo(appWidgetId));
        }
        if (view == null) {
            TextView empty = new TextView(getContext());
            empty.setText(R.string.flip_widget_empty);
            empty.setGravity(Gravity.CENTER);
            view = empty;
        }
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows the next widget (step 1) or the previous one (step -1), round the list. */
    public void flip(int step) {
        if (mAppWidgetIds.size() > 1) {
            // Adding the size before the modulo keeps a backward step non-negative: with three
            // widgets at index 0, step -1 gives (0 - 1 + 3) % 3 = 2.
            mCurrent = (mCurrent + step + mAppWidgetIds.size()) % mAppWidgetIds.size();
            showCurrent();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Launcher launcher = Launcher.getLauncher(getContext());
        if (launcher != null && launcher.getDragController().isDragging()) {
            // A long press started a drag of the widget: the drag layer takes the touch from the next event on.
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                sFlipWidgetTouch = false;
                // Vertical moves are the flip widget's, not the desktop's gestures.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                float dy = Math.abs(ev.getY() - mDownY);
                // Past the slop, a mostly horizontal move goes back to the parent for page
                // scrolling, while a vertical move marks a flip, and returning true takes the rest
                // of the gesture to onTouchEvent. With a slop of 8, dx 20 and dy 5 goes to the
                // parent, and dx 3 and dy 12 flips.
                if (dx > mTouchSlop && dx > dy) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else if (dy > mTouchSlop) {
                    sFlipWidgetTouch = true;
                }
                break;
        }
        return sFlipWidgetTouch;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(ev.getY() - mDownY) > mTouchSlop) {
            flip(ev.getY() < mDownY ? 1 : -1);
            sFlipWidgetTouch = false;
        }
        // Always returns true, so this view keeps receiving the gesture until its release.
        return true;
    }
}
