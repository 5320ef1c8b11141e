/*
 * Lays its children out as pages one view-width apart and shows one by scrolling the whole view to
 * currentPage times the width. Touches go to the pages until a horizontal move passes the touch
 * slop. After that the drag moves the scroll directly, and on release snapToPage picks the page
 * and hands the motion to the Scroller, which computeScroll steps through frame by frame.
 */
package com.welrovan.select.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import paging.PageChangeListener;

/**
 * The app picker's pages side by side, one in sight at a time: a horizontal swipe turns to the next
 * or the previous page, and the scrubber snaps to a page; pageChangeListener hears each turn.
 * appendixViewId names a view beside it that follows the pages (-1: none).
 */
public class PagedView extends ViewGroup {
    public PageChangeListener pageChangeListener;
    public int appendixViewId = -1;
    public View appendixView;
    public int currentPage;
    private final Scroller mScroller;
    private final int mTouchSlop;
    private float mDownX;
    private int mDownScrollX;
    private boolean mDragging;

    public PagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Each page gets exactly the inner width and at most the parent's height, or any height
        // when the parent's height is unspecified.
        int pageWidth = MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        int pageHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST);
        int tallest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(pageWidth, pageHeight);
            tallest = Math.max(tallest, getChildAt(i).getMeasuredHeight());
        }
        // Without an exact height, the view is as tall as its tallest page.
        setMeasuredDimension(width, MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? height : tallest);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Page i starts i widths to the right, so in a 1080 px view page 2 starts at 2160 plus
            // the left padding.
            int left = i * width + getPaddingLeft();
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
        // While the Scroller runs, the scroll is left alone so a layout pass does not jump to the
        // end of the animation. Otherwise it realigns to currentPage, for example after a size
        // change.
        if (!mScroller.isFinished()) {
            return;
        }
        scrollTo(currentPage * width, 0);
    }

    /** Turns to page (kept in range) in about duration ms, or at once; tells the listener when asked. */
    public void snapToPage(int page, int duration, boolean notify) {
        // With no pages, the range collapses to page 0.
        page = Math.max(0, Math.min(page, getChildCount() - 1));
        // The distance is measured from the current scroll: at scrollX 1300 with 1080 px pages,
        // page 1 gives dx −220.
        int dx = page * getWidth() - getScrollX();
        currentPage = page;
        mScroller.startScroll(getScrollX(), 0, dx, 0, duration);
        invalidate();
        // The listener is told at once, before the animation ends, and also when the page has not
        // changed.
        if (notify && pageChangeListener != null) {
            pageChangeListener.onPageChanged(page);
        }
    }

    @Override
    public void computeScroll() {
        // Each frame moves the scroll one step and requests another frame until the Scroller
        // finishes.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            postInvalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownScrollX = getScrollX();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
            mDragging = true;
        }
        // A purely vertical move is never intercepted, so the pages keep it.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownScrollX = getScrollX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The content follows the finger: moving 100 px to the left raises scrollX by 100.
                scrollTo(mDownScrollX + (int) (mDownX - ev.getX()), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With a 1080 px width, a 200 px swipe to the left turns to the next page, while a
                // 150 px swipe snaps back to the same page.
                float moved = mDownX - ev.getX();
                int page = currentPage;
                // a swipe of a sixth of the width turns the page
                if (moved > getWidth() / 6f) {
                    page++;
                } else if (moved < -getWidth() / 6f) {
                    page--;
                }
                mDragging = false;
                snapToPage(page, 300, true);
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
