/*
 * Draws a column of index letters evenly spaced down the view and maps a touch's height back to
 * one of them. The drawing and the touch test divide the height into the same number of slices,
 * one per entry in letters. topIndex and bottomIndex are set from outside and read only on the
 * next draw. Assigning them does not redraw the view by itself.
 */
package com.welrovan.select.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The letters down the side of the app picker, those of the rows in sight (topIndex to
 * bottomIndex) drawn darker; a touch on a letter tells the listener.
 */
public class RulerView extends View {
    public final ArrayList<String> letters = new ArrayList<>(Arrays.asList("#", "A", "B", "C", "D", "E", "F", "G",
            "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"));
    /**
     * With both at -1 no index passes i <= bottomIndex, so every letter is drawn in the lighter
     * colour until a range is set.
     */
    public int topIndex = -1;
    public int bottomIndex = -1;
    public OnLetterListener listener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        setOnTouchListener((v, event) -> {
            // Example: height 270 with 27 letters and a touch at y=25 gives 2.5, which truncates
            // to 2, so the listener gets "B"; a drag below the view gives an index of at least
            // letters.size(), which the check drops.
            int index = (int) (event.getY() / getHeight() * letters.size());
            if (listener != null && index >= 0 && index < letters.size()) {
                listener.onLetter(letters.get(index));
            }
            // Consuming every event keeps the move events coming, so dragging reports each letter
            // passed, the same one possibly many times.
            return true;
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = getHeight() / (float) letters.size();
        for (int i = 0; i < letters.size(); i++) {
            mPaint.setColor(i >= topIndex && i <= bottomIndex ? 0xFF212121 : 0xFF9E9E9E);
            // The baseline sits a quarter slice above the bottom of slice i; with step 10, "#" is
            // drawn at 7.5.
            canvas.drawText(letters.get(i), getWidth() / 2f, step * (i + 1) - step / 4, mPaint);
        }
    }

    public interface OnLetterListener {
        void onLetter(String letter);
    }
}
