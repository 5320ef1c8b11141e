/*
 * Draws a dark filled disc with a grey full ring, a coloured arc of sweepAngle degrees starting at
 * the top, and a centred percentage label. onSizeChanged must run before onDraw, because it sets
 * the radius, the centre and arcRect. The animator runs from 0 to 270 with linear timing and
 * reports to a ClearAdAnimatorUpdateListener holding this view; this class never starts it.
 */
package com.gn8.ad;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import guide.ClearAdAnimatorUpdateListener;

import launcher.launcher.note.R;

// Circular progress view that shows the cleared percentage.
public class ClearAdCircle extends View {
    public float sweepAngle = 0;
    public float strokeWidth = 20;
    public float textWidth = 0;
    public final int textColor = 0xff757575;
    public int textSize = 20;
    public float radius = 0;
    public float circleMargin = 0;
    public RectF arcRect;
    public float centerX;
    public float centerY;
    public final Rect textBounds = new Rect();
    public final Paint paint;
    public final ValueAnimator animator;
    public ClearAdCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);

        // The stroke is 1.5 times the dimension resource and the paint text size is three times
        // its resource, but onDraw replaces the text size with textSize.
        strokeWidth = getResources().getDimension(R.dimen.clear_strokeWidth) / 2 * 3;
        circleMargin = getResources().getDimension(R.dimen.clear_circle_margin);
        paint.setTextSize(getResources().getDimension(R.dimen.clear_textSize) * 3);

        animator = ValueAnimator.ofFloat(0, 270);
        animator.addUpdateListener(new ClearAdAnimatorUpdateListener(1, this));
        animator.setInterpolator(new LinearInterpolator());

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ClearAdCircle);
        // Index 0 of the ClearAdCircle styleable gives the label size in pixels, with 25 as the
        // default.
        textSize = typedArray.getDimensionPixelSize(0,25);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xd0000000);
        canvas.drawCircle(centerX, centerY,
                radius + getPaddingLeft(), paint);
        paint.setColor(0x80cccccc);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawArc(arcRect, -90, 360, false, paint);
        // The arc is yellow from 180 degrees up and green below that.
        if (sweepAngle >= 280 || sweepAngle >= 180) {
            paint.setColor(0xffffe373);
        } else {
            paint.setColor(0xff80ed56);
        }
        canvas.drawArc(arcRect, -90, sweepAngle, false,
                paint);
        paint.setColor(textColor);
        paint.setStrokeWidth(0);
        paint.setTextSize(textSize);
        // Degrees become a percentage through times 10 divided by 36; 270 gives 2700/36 = 75%, the
        // most the animator reaches.
        String precent = ((int) sweepAngle) * 10 / 36 + "%";
        textWidth = paint.measureText(precent) / 2;
        paint.getTextBounds(precent, 0, precent.length() - 1, textBounds);
        paint.setStyle(Paint.Style.FILL);
        // The label is centred by shifting it left by half its measured width and down by half its
        // bounds height.
        canvas.drawText(precent, centerX - textWidth,
                centerY + textBounds.height() / 2, paint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The radius leaves out the left padding and the margin, and the disc adds the left
        // padding back when it is drawn.
        radius = Math.min(w / 2, h / 2) - getPaddingLeft() - circleMargin;
        centerX = getMeasuredWidth() / 2;
        centerY = getMeasuredHeight() / 2;
        // The arc rectangle is inset by padding, margin and half the stroke, so the stroke stays
        // inside the view. For example, 200x200 with no padding, margin 10 and stroke 30 gives
        // 25,25 to 175,175.
        arcRect = new RectF(getPaddingLeft() + 0
                + circleMargin + strokeWidth / 2, getPaddingTop() + 0
                + circleMargin + strokeWidth / 2, w - getPaddingRight()
                - 0 - circleMargin - strokeWidth / 2, h
                - getPaddingBottom() - 0 - circleMargin - strokeWidth
                / 2);
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
