/*
 * Places its children on a grid of equal cells and sizes each child to exactly one cell. onMeasure
 * asks for the space of the capped column and row counts, and onLayout puts each child at its
 * LayoutParams cell, centring the grid across the width.
 */
package com.welrovan.select.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * One page of the app picker's paged grid: its children sit in cells given by their LayoutParams'
 * column x and row y, cellWidth by cellHeight each; maxColumns and maxRows cap the grid.
 */
public class PageLayout extends ViewGroup {
    public int columnCount = 4;
    public int rowCount = 5;
    public int cellWidth;
    public int cellHeight;
    public int maxColumns = Integer.MAX_VALUE;
    public int maxRows = Integer.MAX_VALUE;

    public PageLayout(Context context) {
        super(context);
        int size = (int) (72 * context.getResources().getDisplayMetrics().density);
        cellWidth = size;
        cellHeight = size;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The caps win: columnCount 4 with maxColumns 3 gives three columns.
        int columns = Math.min(columnCount, maxColumns);
        int rows = Math.min(rowCount, maxRows);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
        }
        // With 72 dp cells at density 2, four columns ask for 576 px plus padding; resolveSize
        // then fits that to the parent's spec.
        setMeasuredDimension(resolveSize(columns * cellWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(rows * cellHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // This is the same capped count as in onMeasure, so the grid centred here matches the
        // measured size. A 600 px page with three 144 px columns starts them at 84 px, and a grid
        // wider than the page starts at the left padding.
        int columns = Math.min(columnCount, maxColumns);
        // the grid is centred in the page
        int left = getPaddingLeft() + Math.max(0, (r - l - getPaddingLeft() - getPaddingRight() - columns * cellWidth) / 2);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int x = left + lp.x * cellWidth;
            // Rows are not centred: row 0 sits directly under the top padding.
            int y = getPaddingTop() + lp.y * cellHeight;
            child.layout(x, y, x + cellWidth, y + cellHeight);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Any other params type is replaced by generateLayoutParams with cell (0,0), so a child
        // keeps its place only if it comes with this class's LayoutParams.
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(0, 0);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(0, 0);
    }

    /** A child's cell: column x, row y. */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public int x;
        public int y;

        public LayoutParams(int x, int y) {
            super(WRAP_CONTENT, WRAP_CONTENT);
            this.x = x;
            this.y = y;
        }
    }
}
