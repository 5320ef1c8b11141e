/*
 * Lays its children side by side, each one the pager's full size, and shows one at a time by
 * scrolling to current page × width. A touch is intercepted from the children once it moves past
 * the touch slop. When the finger lifts, a mostly sideways move turns one page, a larger vertical
 * one goes to onVerticalSwipe and anything else goes to onTap. The current page is clamped
 * whenever it is set or a page is removed, and every change is passed to the page indicator if one
 * is attached.
 */
package com.gn8.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Pages laid side by side, one screen wide each; a horizontal swipe turns to the next or the
 * previous page.
 */
public class PagedView extends ViewGroup {
    /**
     * Set to scrolling in onInterceptTouchEvent once a move passes the slop, from which point the
     * gesture is taken from the children.
     */
    protected static final int TOUCH_STATE_REST = 0;
    protected static final int TOUCH_STATE_SCROLLING = 1;

    /**
     * May stay null; updatePageIndicator then does nothing.
     */
    public PageIndicator mPageIndicator;
    protected int mTouchState = TOUCH_STATE_REST;
    protected int mCurrentPage;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;

    public PagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public int getPageCount() {
        return getChildCount();
    }

    public void snapToPage(int page) {
        // Clamps to 0..count−1: with 3 pages, 5 gives 2 and −1 gives 0; with no pages, min gives
        // −1 and max lifts it to 0.
        mCurrentPage = Math.max(0, Math.min(page, getChildCount() - 1));
        // Before the first layout the width is 0, so onLayout scrolls again with the real width.
        scrollTo(mCurrentPage * getWidth(), 0);
        updatePageIndicator();
    }

    protected void updatePageIndicator() {
        if (mPageIndicator != null) {
            mPageIndicator.setMarkers(getChildCount(), mCurrentPage);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        updatePageIndicator();
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        // Keeps the current page valid: with 3 pages and page 2 current, removing one moves it to
        // 1.
        if (mCurrentPage >= getChildCount()) {
            mCurrentPage = Math.max(0, getChildCount() - 1);
        }
        updatePageIndicator();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(i * width, 0, (i + 1) * width, b - t);
        }
        // Re-applies the scroll so that a size change keeps the current page in view.
        scrollTo(mCurrentPage * width, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                // Each new gesture starts at rest, so a scroll left over from the last touch is
                // not carried into it.
                mTouchState = TOUCH_STATE_REST;
                break;
            case MotionEvent.ACTION_MOVE:
                // Distance in any direction counts; once this returns true, the rest of the
                // gesture goes to onTouchEvent.
                if (Math.hypot(ev.getX() - mDownX, ev.getY() - mDownY) > mTouchSlop) {
                    mTouchState = TOUCH_STATE_SCROLLING;
                }
                break;
        }
        return mTouchState == TOUCH_STATE_SCROLLING;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                // If the gesture was taken from a child, the down point comes from
                // onInterceptTouchEvent, because the down event was seen only there.
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                mTouchState = TOUCH_STATE_REST;
                // Sideways wins only when it is larger than vertical: dx −200, dy 50, slop 16
                // gives the next page, since a leftward move means dx < 0; snapToPage stops at
                // either end.
                if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    snapToPage(mCurrentPage + (dx < 0 ? 1 : -1));
                } else if (Math.abs(dy) > mTouchSlop) {
                    onVerticalSwipe(dy);
                } else {
                    onTap();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture only resets the state and turns no page.
                mTouchState = TOUCH_STATE_REST;
                return true;
        }
        return true;
    }

    /** A touch that did not move. */
    protected void onTap() {
    }

    /** A swipe that went more up or down than sideways; dy is negative upwards. */
    protected void onVerticalSwipe(float dy) {
    }
}
