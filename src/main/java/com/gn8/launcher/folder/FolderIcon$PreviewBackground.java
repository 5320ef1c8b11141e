package com.gn8.launcher.folder;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.DisplayMetrics;
import android.view.View;

import com.gn8.launcher.CellLayout;
import com.gn8.launcher.DeviceProfile;

/**
 * The shape behind a folder's preview (a circle at first, a square or a rounded square by the preview-style
 * setting); on the desktop it grows in the cell of an icon that another is held over, to offer a folder.
 */
public class FolderIcon$PreviewBackground {
    /**
     * While the shape offers to take a drop it grows to 1.25 times its size, so a 48 px icon's
     * shape grows to 60 px.
     */
    private static final float ACCEPT_SCALE = 1.25f;

    /** Whether the preview's icons are clipped to the shape. */
    public boolean isClipping = true;
    private Context mContext;
    private boolean mIsSquare;
    private boolean mIsRound;
    int previewSize;
    int basePreviewOffsetX;
    int basePreviewOffsetY;
    float mScale = 1f;
    private View mInvalidateDelegate;
    private CellLayout mDrawingDelegate;
    public int delegateCellX;
    public int delegateCellY;
    private ValueAnimator mScaleAnimator;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public void setContext(Context context) {
        mContext = context;
    }

    public void setIsSquare(boolean square) {
        mIsSquare = square;
    }

    public void setIsRound(boolean round) {
        mIsRound = round;
    }

    /** Sizes the shape as an icon, centred in the available width, below the top padding. */
    public void setup(DisplayMetrics dm, DeviceProfile grid, View invalidateDelegate, int availableSpace,
                      int topPadding) {
        mInvalidateDelegate = invalidateDelegate;
        previewSize = grid.iconSizePx;
        // This centres the shape in the width. For example, 100 px of width and a 48 px icon give
        // an offset of 26 px, and integer division drops any half pixel.
        basePreviewOffsetX = (availableSpace - previewSize) / 2;
        basePreviewOffsetY = topPadding;
    }

    /** The shape's outline, grown by the scale about its centre, in its host's coordinates. */
    Path getShape() {
        // This is half the side, or the radius, at the current scale. A 48 px icon at scale 1.25
        // gives 30.
        float half = previewSize * mScale / 2;
        float cx = basePreviewOffsetX + previewSize / 2f;
        float cy = basePreviewOffsetY + previewSize / 2f;
        Path path = new Path();
        // If both flags are set, the square wins because it is tested first. If neither is set,
        // the shape is a circle.
        if (mIsSquare) {
            path.addRect(cx - half, cy - half, cx + half, cy + half, Path.Direction.CW);
        } else if (mIsRound) {
            // The corners are rounded by a quarter of the scaled side.
            path.addRoundRect(cx - half, cy - half, cx + half, cy + half, half / 2, half / 2, Path.Direction.CW);
        } else {
            path.addCircle(cx, cy, half, Path.Direction.CW);
        }
        return path;
    }

    public void drawBackground(Canvas canvas) {
        // The fill and the outline share one paint, so the style and colour must be set again
        // before each of the two draws.
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0x66FFFFFF);
        canvas.drawPath(getShape(), mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        // The outline's width follows the icon size: 48 px gives a 2 px line.
        mPaint.setStrokeWidth(previewSize / 24f);
        mPaint.setColor(0xDDFFFFFF);
        canvas.drawPath(getShape(), mPaint);
    }

    /** Grows the shape in the cell of the layout, which draws it there until the shape is at rest again. */
    public void animateToAccept(int cellX, int cellY, CellLayout cl) {
        delegateCellX = cellX;
        delegateCellY = cellY;
        mDrawingDelegate = cl;
        cl.addFolderBackground(this);
        animateScale(ACCEPT_SCALE, null);
    }

    public void animateToRest() {
        // The layout is captured now, so the end action removes the shape from the layout it was
        // added to.
        CellLayout cl = mDrawingDelegate;
        animateScale(1f, cl == null ? null : () -> {
            cl.removeFolderBackground(this);
            mDrawingDelegate = null;
        });
    }

    public boolean isAccepting() {
        return mDrawingDelegate != null;
    }

    private void animateScale(float to, Runnable onEnd) {
        // The new animation starts from whatever scale the previous one had reached.
        if (mScaleAnimator != null) {
            mScaleAnimator.cancel();
        }
        // The animation lasts 100 ms.
        mScaleAnimator = ValueAnimator.ofFloat(mScale, to).setDuration(100);
        mScaleAnimator.addUpdateListener(a -> {
            mScale = (Float) a.getAnimatedValue();
            invalidate();
        });
        mScaleAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (onEnd != null) {
                    onEnd.run();
                }
                invalidate();
            }
        });
        mScaleAnimator.start();
    }

    /**
     * Both the host view and, while the shape is accepting, the layout that draws it in its cell
     * must redraw.
     */
    private void invalidate() {
        if (mInvalidateDelegate != null) {
            mInvalidateDelegate.invalidate();
        }
        if (mDrawingDelegate != null) {
            mDrawingDelegate.invalidate();
        }
    }
}
