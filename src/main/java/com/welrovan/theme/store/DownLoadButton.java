/*
 * Button that paints its own centered label and progress, while the normal button text is made
 * transparent. The state field picks what onDraw shows: a download label with the file size over
 * normalDrawable, a clipped progress fill sized by progress, or a completed label over
 * completeDrawable. Drawables and text color come from resources unless the styled attributes
 * override them, and clicks go to a DoneClickListener of kind 1.
 */
package com.welrovan.theme.store;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatButton;

import app.store.task.DownloadListener;

import com.weather.widget.DoneClickListener;

import launcher.launcher.note.R;

import res.AttrIds;

public class DownLoadButton extends AppCompatButton {

    public Drawable normalDrawable;
    public Drawable completeDrawable;
    /**
     * Wraps the downloaded drawable and reveals it from the start edge. Its level runs 0–10000, so
     * onDraw maps progress 0–100 onto it.
     */
    public final ClipDrawable progressDrawable;
    public final Paint paint;
    public int textColor;

    // action status = 0:default, 1:downloading, 2:downloaded
    public int state = 0;
    public int progress = 0;
    public double fileSize = 0;

    public DownloadListener listener;

    public DownLoadButton(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public DownLoadButton(Context context, AttributeSet attributeSet, int themeId) {
        super(context, attributeSet, themeId);

        // Resource defaults are loaded first, so any attribute missing from the layout keeps them.
        // Indexes 0–3 of attrIdsB override the complete, downloaded and normal drawables and the
        // text color.
        TypedArray a = context.obtainStyledAttributes(attributeSet, AttrIds.attrIdsB, themeId, 0);
        normalDrawable = getResources().getDrawable(R.drawable.rect_normal_bg);
        Drawable downloadedDrawable = getResources().getDrawable(R.drawable.rect_downloaded_bg);
        completeDrawable = getResources().getDrawable(R.drawable.rect_complete_bg);
        textColor = getResources().getColor(R.color.color_white);

        int count = a.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = a.getIndex(i);
            if (attr == 2) {
                normalDrawable = a.getDrawable(attr);
            } else if (attr == 1) {
                downloadedDrawable = a.getDrawable(attr);
            } else if (attr == 0) {
                completeDrawable = a.getDrawable(attr);
            } else if (attr == 3) {
                textColor = a.getColor(attr, getResources().getColor(R.color.color_white));
            }
        }

        progressDrawable = new ClipDrawable(downloadedDrawable, Gravity.START, ClipDrawable.HORIZONTAL);

        // The button's own text is hidden, so only the text drawn with paint in onDraw is visible.
        setTextColor(getResources().getColor(R.color.color_transparent));

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(getTextSize());
        paint.setColor(textColor);

        state = 0;

        setGravity(Gravity.CENTER);
        setOnClickListener(new DoneClickListener(this, 1));
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthVal = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightVal = MeasureSpec.getSize(heightMeasureSpec);

        Rect bounds = new Rect();
        // Size is based on the download_complete string, so the wrap size does not change with the
        // state.
        String text = getResources().getString(R.string.download_complete);
        if (!TextUtils.isEmpty(text)) {
            paint.getTextBounds(text, 0, text.length(), bounds);
        }

        int m_width;
        int m_height;

        if (widthMode == MeasureSpec.EXACTLY) {
            m_width = widthVal;
        } else {
            m_width = bounds.width() + getPaddingLeft() + getPaddingRight();
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            m_height = heightVal;
        } else {
            m_height = bounds.height() + getPaddingTop() + getPaddingBottom();
        }
        // Width is never below the given spec size even when not EXACTLY; for example, AT_MOST 300
        // with text 120 plus padding 20 measures 300.
        setMeasuredDimension(Math.max(widthVal, m_width), m_height);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        String text = "";

        switch (state) {
            case 0:
                try {
                    text = getResources().getString(R.string.download) + " (" + fileSize + "M)";
                } catch (Exception e) {
                    text = getResources().getString(R.string.download);
                }
                // Returning to state 0 resets progress, so a later download starts from an empty
                // fill.
                progress = 0;
                setBackgroundDrawable(normalDrawable);
                break;
            case 1:
                text = "Downloading...";
                // State 1 keeps whatever background was last set and draws the fill over it using
                // that background's bounds. Progress 45 gives level 4500, revealing 45% of the
                // width.
                normalDrawable.setAlpha(200);
                progressDrawable.setBounds(normalDrawable.getBounds());
                progressDrawable.setLevel(progress * 100);
                progressDrawable.draw(canvas);
                break;
            case 2:
                text = getResources().getString(R.string.download_complete);
                setBackgroundDrawable(completeDrawable);
                break;
            default:
                break;
        }

        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        int fontTotalHeight = paint.getFontMetricsInt().bottom - paint.getFontMetricsInt().top;
        // The baseline centers the font box vertically: with height 100, top -30 and bottom 8, the
        // box is 38 tall and the baseline lands at 31 + 30 = 61.
        int textY = (getMeasuredHeight() - fontTotalHeight) / 2 - paint.getFontMetricsInt().top;
        int textX = (getMeasuredWidth() - bounds.width()) / 2;
        canvas.drawText(text, textX, textY, paint);
    }
}
