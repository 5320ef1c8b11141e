package com.gn8.launcher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * One page of the desktop, or the hotseat: a grid of cells that items take by their cell and span.
 */
public class CellLayout extends ViewGroup {
    private int mCountX;
    private int mCountY;
    private boolean mDropPending;
    /** The cell where a dragged item would land, outlined while the drag is over it; -1 for none. */
    private final int[] mDragOutlineCell = {-1, -1};
    private final Paint mOutlinePaint = new Paint();
    /** Folder shapes grown in cells where a dragged icon is held over another. */
    private final java.util.ArrayList<com.gn8.launcher.folder.FolderIcon$PreviewBackground> mFolderBackgrounds =
            new java.util.ArrayList<>();

    public CellLayout(Context context) {
        this(context, null);
    }

    public CellLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        InvariantDeviceProfile idp = LauncherAppState.getIDP(context);
        // Cell sizes divide by these counts, so they are set before the first measure.
        setGridSize(idp.numColumns, idp.numRows);
        setWillNotDraw(false);
        mOutlinePaint.setStyle(Paint.Style.STROKE);
        mOutlinePaint.setStrokeWidth(4);
        mOutlinePaint.setColor(0xCCFFFFFF);
    }

    public void setGridSize(int x, int y) {
        mCountX = x;
        mCountY = y;
        // Cell sizes depend on the counts, hence a new layout.
        requestLayout();
    }

    public int getCountX() {
        return mCountX;
    }

    public int getCountY() {
        return mCountY;
    }

    /** Adds the item's view at its cell; false when the cell is outside the grid or taken. */
    public boolean addViewToCellLayout(View child, ItemInfo info) {
        if (info.cellX < 0 || info.cellY < 0 || info.cellX + info.spanX > mCountX
                || info.cellY + info.spanY > mCountY || !isRegionVacant(info.cellX, info.cellY, info.spanX, info.spanY)) {
            return false;
        }
        addView(child, new LayoutParams(info.cellX, info.cellY, info.spanX, info.spanY));
        return true;
    }

    /** The first free area of spanX by spanY cells, row by row, into cell; false when there is none. */
    public boolean findCellForSpan(int[] cell, int spanX, int spanY) {
        // Rows are searched from the top-left and the first fit wins: a 2-wide item on 4 columns
        // tries x 0 to 2.
        for (int y = 0; y + spanY <= mCountY; y++) {
            for (int x = 0; x + spanX <= mCountX; x++) {
                if (isRegionVacant(x, y, spanX, spanY)) {
                    cell[0] = x;
                    cell[1] = y;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * This one has no bounds check, so callers check the grid first.
     */
    private boolean isRegionVacant(int x, int y, int spanX, int spanY) {
        for (int i = x; i < x + spanX; i++) {
            for (int j = y; j < y + spanY; j++) {
                if (getChildAt(i, j) != null) {
                    return false;
                }
            }
        }
        return true;
    }

    /** While a widget waits for the system's bind dialog, its page is kept. */
    public void setDropPending(boolean pending) {
        mDropPending = pending;
    }

    public boolean isDropPending() {
        return mDropPending;
    }

    /** Draws the page into its hardware layer now, when it has one, so that the first swipe is smooth. */
    public void buildHardwareLayer() {
        if (getLayerType() == LAYER_TYPE_HARDWARE) {
            buildLayer();
        }
    }

    /** The view that covers the cell, or null. */
    public View getChildAt(int x, int y) {
        // A linear scan per cell, so checking a region costs cells × children.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (x >= lp.cellX && x < lp.cellX + lp.cellHSpan && y >= lp.cellY && y < lp.cellY + lp.cellVSpan) {
                return child;
            }
        }
        return null;
    }

    /** The cell under the point, in this layout's coordinates, kept inside the grid. */
    public void pointToCell(int x, int y, int[] result) {
        // The floor of 1 avoids dividing by zero before layout. At 1080 px wide with no padding
        // and 5 columns, a cell is 216 px, and x 500 falls in cell 2.
        int cellWidth = Math.max(1, (getWidth() - getPaddingLeft() - getPaddingRight()) / mCountX);
        int cellHeight = Math.max(1, (getHeight() - getPaddingTop() - getPaddingBottom()) / mCountY);
        // Clamping puts points in the padding or past an edge on the nearest edge cell.
        result[0] = Math.max(0, Math.min(mCountX - 1, (x - getPaddingLeft()) / cellWidth));
        result[1] = Math.max(0, Math.min(mCountY - 1, (y - getPaddingTop()) / cellHeight));
    }

    /**
     * The free cell nearest to the given one, the ignored view's cells counting as free; false when the grid is
     * full.
     */
    public boolean findNearestVacantArea(int cellX, int cellY, View ignoreView, int[] result) {
        // Distance is measured between cells in a straight line. Because of the strict <, ties
        // keep the first cell in row order.
        double best = Double.MAX_VALUE;
        for (int y = 0; y < mCountY; y++) {
            for (int x = 0; x < mCountX; x++) {
                View child = getChildAt(x, y);
                double distance = Math.hypot(x - cellX, y - cellY);
                if ((child == null || child == ignoreView) && distance < best) {
                    best = distance;
                    result[0] = x;
                    result[1] = y;
                }
            }
        }
        // If best never changed, no cell was free and result is left untouched.
        return best != Double.MAX_VALUE;
    }

    /** Whether the cells of the region are in the grid and free, the ignored view's counting as free. */
    public boolean isRegionVacant(int cellX, int cellY, int spanX, int spanY, View ignoreView) {
        if (cellX < 0 || cellY < 0 || cellX + spanX > mCountX || cellY + spanY > mCountY) {
            return false;
        }
        for (int x = cellX; x < cellX + spanX; x++) {
            for (int y = cellY; y < cellY + spanY; y++) {
                View child = getChildAt(x, y);
                if (child != null && child != ignoreView) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Outlines the cell where the dragged item would land. */
    public void visualizeDropLocation(int cellX, int cellY) {
        // It redraws only when the cell changes; -1, -1 removes the outline.
        if (mDragOutlineCell[0] != cellX || mDragOutlineCell[1] != cellY) {
            mDragOutlineCell[0] = cellX;
            mDragOutlineCell[1] = cellY;
            invalidate();
        }
    }

    public void clearDragOutlines() {
        visualizeDropLocation(-1, -1);
    }

    public void addFolderBackground(com.gn8.launcher.folder.FolderIcon$PreviewBackground bg) {
        mFolderBackgrounds.add(bg);
        invalidate();
    }

    public void removeFolderBackground(com.gn8.launcher.folder.FolderIcon$PreviewBackground bg) {
        mFolderBackgrounds.remove(bg);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // There is no floor here, unlike pointToCell, so the counts must be above zero.
        int cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / mCountX;
        int cellHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / mCountY;
        for (com.gn8.launcher.folder.FolderIcon$PreviewBackground bg : mFolderBackgrounds) {
            canvas.save();
            canvas.translate(getPaddingLeft() + bg.delegateCellX * cellWidth, getPaddingTop() + bg.delegateCellY * cellHeight);
            bg.drawBackground(canvas);
            canvas.restore();
        }
        // Only x is tested, so clearing always sets both to -1.
        if (mDragOutlineCell[0] >= 0) {
            int left = getPaddingLeft() + mDragOutlineCell[0] * cellWidth;
            int top = getPaddingTop() + mDragOutlineCell[1] * cellHeight;
            // The outline is inset 8 px from each cell edge, with 16 px corners.
            canvas.drawRoundRect(left + 8, top + 8, left + cellWidth - 8, top + cellHeight - 8, 16, 16, mOutlinePaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int cellWidth = (width - getPaddingLeft() - getPaddingRight()) / mCountX;
        int cellHeight = (height - getPaddingTop() - getPaddingBottom()) / mCountY;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // Children are measured exactly to span × cell size. The division's remainder stays
            // empty: 1080 / 7 = 154, so 1078 px are used.
            child.measure(MeasureSpec.makeMeasureSpec(cellWidth * lp.cellHSpan, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellHeight * lp.cellVSpan, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = (r - l - getPaddingLeft() - getPaddingRight()) / mCountX;
        int cellHeight = (b - t - getPaddingTop() - getPaddingBottom()) / mCountY;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.cellX * cellWidth;
            int top = getPaddingTop() + lp.cellY * cellHeight;
            // The position comes from the cell, the size from measure.
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // measure, layout and getChildAt all cast children's params to this class.
        return p instanceof LayoutParams;
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        public int cellX;
        public int cellY;
        public int cellHSpan;
        public int cellVSpan;

        public LayoutParams(int cellX, int cellY, int cellHSpan, int cellVSpan) {
            // MATCH_PARENT only fills the base fields; the size comes from the cells.
            super(MATCH_PARENT, MATCH_PARENT);
            this.cellX = cellX;
            this.cellY = cellY;
            this.cellHSpan = cellHSpan;
            this.cellVSpan = cellVSpan;
        }
    }
}
