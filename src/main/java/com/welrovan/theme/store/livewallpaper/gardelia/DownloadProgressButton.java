/*
 * Draws a rounded download button whose look follows the state field. When idle or ready to
 * install it shows a solid primary fill. When downloading or paused it shows a secondary-colored
 * track with a primary fill whose width is displayProgress over maxProgress. The constructor reads
 * styled attributes and sets up both paints, a 500 ms progress animator that setProgress restarts
 * on each accepted value, and three staggered looping dot animators. onDraw recomputes the bounds,
 * the fill ratio and the text position on every pass. Its text branch reuses fillRatio from the
 * fill branch of the same pass to split the label's color at the fill edge.
 */
package com.welrovan.theme.store.livewallpaper.gardelia;

import android.animation.ValueAnimator;
import com.welrovan.sidebar.view.SavedStateCreator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.core.AnimatedUpdateListener;

import guide.GuideModeUpdateListener;

import res.AttrIds;

import gardelia.ProgressUpdateListener;

import java.text.DecimalFormat;
import java.util.ArrayList;

import launcher.launcher.note.R;

public class DownloadProgressButton extends AppCompatTextView {

    /**
     * The four states are only compared in onDraw; setProgress never changes state, so the public
     * state field has to be set separately and the view invalidated.
     */
    private static final int STATUS_IDLE = 0; //空闲
    private static final int STATUS_DOWNLOADING = 1; //下载中
    private static final int STATUS_DOWNLOAD_PAUSED = 2; //下载暂停
    private static final int STATUS_INSTALL = 3; //安装

    /**
     * Chosen once in the constructor from styled attribute index 2; any value other than 1 builds
     * the jump animators.
     */
    private static final int ANIMATION_ALPHA = 1; //渐隐渐现
    private static final int ANIMATION_JUMP = 2; //上下跳

    public int primaryColor;//主色
    public int secondaryColor;//第二色
    public int textColor;
    public int secondaryTextColor;
    public int state;
    /**
     * Last value accepted by setProgress; onDraw never reads it, it draws displayProgress instead.
     */
    public float progress;
    public int maxProgress; //最大进度
    public int animationStyle = ANIMATION_JUMP; //动画类型

    public boolean strokeEnabled; //边框
    public float strokeWidth; //边框厚度

    public Paint paint;

    public RectF bounds; //圆角区域
    public CharSequence text; //文本

    public volatile Paint textPaint; //文本画笔
    /**
     * textY is the baseline and textX the right end of the centered label, both written by onDraw;
     * the install-state dots are placed from them.
     */
    public float textY; //计算后的文本起始y坐标
    public float textX; //计算后的文本伸展到的x坐标
    /**
     * Written in the downloading and paused fill branch and read by the matching text branch later
     * in the same onDraw; in other states it keeps its last value.
     */
    public float fillRatio; //填充区域百分比

    public ValueAnimator progressAnimator; //进度动画
    public ArrayList dotAnimators; //圆点动画
    public float cornerRadius; //圆角半径
    /**
     * -1 only until the constructor sets it to 0; out-of-range setProgress calls set it to 0 or
     * 100, and it is restored from SavedState.
     */
    public float displayProgress = -1; //显示进度

    public LinearGradient gradient;
    /**
     * Per-dot multipliers of CIRCLE_RADIUS_PROPORTION_LARGE read when drawing the install dots; 1
     * gives a 6 px radius.
     */
    public final float[] dotRadiusScales = new float[]{1, 1, 1}; //圆点半径比例
    /**
     * Vertical offsets added to textY for each install dot; all start at 0, which puts the dot
     * centers on the text baseline.
     */
    public final float[] dotOffsets = new float[3]; //圆点偏移量 便于计算圆点y轴坐标

    /**
     * Added once per dot index to the horizontal step, so dot i sits 10 + 12i + 4i px past textX:
     * 10, 26 and 42.
     */
    public final float CIRCLE_X_SPACING_MULTIPLIER = 4; //圆点间距

    public final float CIRCLE_RADIUS_PROPORTION_LARGE = 6; //圆点半径

    public DownloadProgressButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (!isInEditMode()) {
            // Attributes are read by index, so indices 0 to 6 must match the order of
            // AttrIds.downloadProgressButton; the recycle in finally runs even if a read throws.
            TypedArray a = context.obtainStyledAttributes(attrs, AttrIds.downloadProgressButton);
            try {
                primaryColor = a.getColor(0, Color.parseColor("#88bfff"));
                secondaryColor = a.getColor(1, Color.parseColor("#E8E8E8"));
                cornerRadius = a.getDimension(4, 100);
                // Defaults to the primary color, so text outside the fill matches the fill color
                // unless the attribute is set.
                textColor = a.getColor(5, primaryColor);
                secondaryTextColor = a.getColor(6, Color.WHITE);
                // Default stroke is 2 dp truncated to whole pixels, e.g. 2 × 2.75 = 5.5 becomes 5
                // on a 2.75 density screen.
                strokeWidth = a.getDimension(3, (int) (2 * getContext().getResources().getDisplayMetrics().density));
                animationStyle = a.getInt(2, ANIMATION_JUMP);
            } finally {
                a.recycle();
            }

            maxProgress = 100;
            displayProgress = 0;
            strokeEnabled = true;

            //button
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);

            //text
            textPaint = new Paint();
            textPaint.setAntiAlias(true);
            textPaint.setTextSize(getResources().getDimension(R.dimen.download_progress_button_text_size));

            // A software layer gives the SRC_ATOP progress fill in onDraw an off-screen buffer, so
            // the fill only lands where the rounded track was already drawn.
            setLayerType(LAYER_TYPE_SOFTWARE, textPaint);

            //state
            state = STATUS_IDLE;
            invalidate();

            //animate
            progressAnimator = ValueAnimator.ofFloat(0, 1).setDuration(500);
            // Runs 0 to 1 over 500 ms with a listener that receives this view; setProgress
            // restarts it for each accepted value.
            progressAnimator.addUpdateListener(new GuideModeUpdateListener(2, this));

            //圆点动画 1：渐隐渐现 2：跳动
            ArrayList<ValueAnimator> animators = new ArrayList<>();
            if (animationStyle == ANIMATION_ALPHA) {
                // Start delays of 120, 240 and 360 ms stagger the three 750 ms loops so the dots
                // fade one after another.
                int[] durations = new int[]{120, 240, 360};
                for (int i = 0; i < 3; ++i) {
                    ValueAnimator alphaAnim = ValueAnimator.ofFloat(1, 0.3f, 1);
                    alphaAnim.setDuration(750);
                    alphaAnim.setRepeatCount(ValueAnimator.INFINITE);
                    alphaAnim.setStartDelay(durations[i]);
                    int pos = i;
                    alphaAnim.addUpdateListener(new AnimatedUpdateListener(this, pos, 1));
                    animators.add(alphaAnim);
                }
            } else {
                int[] durations = new int[]{70, 140, 210};
                for (int i = 0; i < 3; ++i) {
                    // textY is still 0 here because only onDraw assigns it, so every dot animates
                    // 0 → -12 → 0, a rise of twice the 6 px dot radius.
                    ValueAnimator alphaAnim = ValueAnimator.ofFloat(textY, textY - CIRCLE_RADIUS_PROPORTION_LARGE * 2, textY);
                    alphaAnim.setDuration(600);
                    alphaAnim.setRepeatCount(ValueAnimator.INFINITE);
                    alphaAnim.setStartDelay(durations[i]);
                    int pos = i;
                    alphaAnim.addUpdateListener(new ProgressUpdateListener(this, pos));
                    animators.add(alphaAnim);
                }
            }
            dotAnimators = animators;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!isInEditMode()) {
            // Insetting by the stroke width keeps the edge-centered stroke inside the view; e.g. a
            // 200 × 80 view with a 5 px stroke gets bounds from 5,5 to 195,75.
            bounds = new RectF(strokeEnabled ? strokeWidth : 0, strokeEnabled ? strokeWidth : 0, getMeasuredWidth() - (strokeEnabled ? strokeWidth : 0), getMeasuredHeight() - (strokeEnabled ? strokeWidth : 0));

            if (strokeEnabled) {
                //绘制边框画笔初始化
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(primaryColor);
                paint.setStrokeWidth(strokeWidth);
                canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
            }

            //还原style为FILL
            paint.setStyle(Paint.Style.FILL);

            switch (state) {
                case STATUS_IDLE:
                    //空闲状态 绘制背景色为主色
                    paint.setColor(primaryColor);
                    canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
                    break;
                case STATUS_DOWNLOADING:
                case STATUS_DOWNLOAD_PAUSED:
                    //下载进度 绘制背景色为底色
                    fillRatio = displayProgress / (maxProgress + 0f);

                    paint.setColor(secondaryColor);
                    canvas.save();
                    canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);

                    //进度色绘制
                    final PorterDuffXfermode backup = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
                    paint.setColor(primaryColor);
                    // SRC_ATOP paints the primary color only over pixels already drawn in the
                    // layer, so the square-cornered progress rect takes the rounded shape of the
                    // track.
                    paint.setXfermode(backup);

                    // The right edge is bounds.right scaled by the ratio, e.g. 0.4 × 195 = 78 for
                    // the bounds in the example above.
                    canvas.drawRect(bounds.left, bounds.top, bounds.right * fillRatio, bounds.bottom, paint);

                    //还原画笔
                    canvas.restore();
                    // Cleared so later fills and strokes, in this pass or the next, draw normally.
                    paint.setXfermode(null);
                    break;
                case STATUS_INSTALL:
                    //安装状态 绘制背景色为主色
                    paint.setColor(primaryColor);
                    canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
                    break;
                default:
                    break;
            }

            //计算文字绘制中点
            float halfOfTextHeight = canvas.getHeight() / 2;
            float halfDescent = textPaint.descent() / 2;
            float halfAscent = textPaint.ascent() / 2;
            // Ascent is negative, so this centers the glyph box: with height 100, ascent -30 and
            // descent 8 the baseline is 50 - (4 - 15) = 61.
            float verticalCenter = halfOfTextHeight - (halfDescent + halfAscent);
            // A null label becomes an empty string so measuring and drawing below always have a
            // value.
            if (text == null) {
                text = "";
            }
            float textWidth = textPaint.measureText(text.toString());
            // E.g. a width of 300 and a text width of 100 give 200, the right end of the centered
            // label.
            textX = (getMeasuredWidth() + textWidth) / 2;
            textY = verticalCenter;

            //绘制文字
            switch (state) {
                case STATUS_IDLE:
                    //空闲状态 绘制文字颜色为副色
                    textPaint.setShader(null);
                    textPaint.setColor(secondaryTextColor);
                    canvas.drawText(text.toString(), (getMeasuredWidth() - textWidth) / 2, verticalCenter, textPaint);
                    break;
                case STATUS_INSTALL:
                    //安装状态 绘制文字颜色为副色
                    textPaint.setColor(secondaryTextColor);
                    canvas.drawText(text.toString(), (getMeasuredWidth() - textWidth) / 2, verticalCenter, textPaint);

                    //绘制跳动点点点
                    for (int i = 0; i < 3; ++i) {
                        canvas.save();
                        // Each dot is drawn in a frame translated to the text baseline, so
                        // dotOffsets moves it vertically, and it uses the label's paint and color.
                        canvas.translate(textX + 10 + i * CIRCLE_RADIUS_PROPORTION_LARGE * 2 + i * CIRCLE_X_SPACING_MULTIPLIER, textY);
                        canvas.drawCircle(0, dotOffsets[i], dotRadiusScales[i] * CIRCLE_RADIUS_PROPORTION_LARGE, textPaint);
                        canvas.restore();
                    }
                    break;
                case STATUS_DOWNLOADING:
                case STATUS_DOWNLOAD_PAUSED:
                    //下载进度 绘制文字颜色进度动态色
                    float nextRight = fillRatio * getMeasuredWidth();
                    float nextCenter = (getMeasuredWidth() / 2) - textWidth / 2;
                    float xPos = (getMeasuredWidth() / 2) + textWidth / 2;
                    float currentSpace = nextRight + textWidth / 2 - getMeasuredWidth() / 2;
                    float ps = currentSpace / textWidth;

                    // The fill has not reached the label, so all of the label is drawn in
                    // textColor over the track.
                    if (nextRight <= nextCenter) {
                        textPaint.setShader(null);
                        textPaint.setColor(textColor);
                    } else if (nextCenter < nextRight && nextRight <= xPos) {
                        // Two stops only 0.001 apart give a hard edge at ps, so the covered part
                        // uses secondaryTextColor and the rest uses textColor; CLAMP extends each
                        // color to its side.
                        gradient = new LinearGradient((getMeasuredWidth() - textWidth) / 2, 0, (getMeasuredWidth() + textWidth) / 2, 0,
                                new int[]{secondaryTextColor, textColor},
                                new float[]{ps, ps + 0.001f}, Shader.TileMode.CLAMP);
                        textPaint.setColor(textColor);
                        textPaint.setShader(gradient);
                    } else {
                        // The fill has passed the label's right edge, so the whole label sits on
                        // the fill and uses secondaryTextColor.
                        textPaint.setShader(null);
                        textPaint.setColor(secondaryTextColor);
                    }

                    canvas.drawText(text.toString(), (getMeasuredWidth() - textWidth) / 2, verticalCenter, textPaint);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 设置进度
     *
     * @param progress 进度
     */
    public final void setProgress(float progress) {
        // Only in-range values change text and progress and restart the animation; this branch
        // makes no invalidate call itself.
        if (progress >= 0 && progress <= maxProgress) {
            // ##0 formats to a whole number with DecimalFormat's default half-even rounding, e.g.
            // 42.6 gives "Downloading 43%".
            DecimalFormat decimalFormat = new DecimalFormat("##0");

            text = "Downloading " + decimalFormat.format(progress) + "%";
            this.progress = progress;

            // resume only affects a paused animator; the start that follows restarts it from 0 in
            // either case.
            if (progressAnimator.isRunning()) {
                progressAnimator.resume();
            }

            //绘制进度动画
            progressAnimator.start();
        } else if (progress < 0) {
            // Negative input only zeroes displayProgress; text and progress keep their old values
            // and no redraw is requested.
            displayProgress = 0;
        } else if (progress > maxProgress) {
            // Over-range input pins the drawn fill to 100 and shows the raw float, e.g. 120 gives
            // "Downloading 120.0%".
            displayProgress = 100;
            text = "Downloading " + progress + "%";
            invalidate();
        }
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // The cast expects the SavedState built by onSaveInstanceState; the superclass part is
        // restored first.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        this.state = savedState.state;
        this.displayProgress = savedState.progress;
        this.text = savedState.text;
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        // displayProgress is truncated to an int, so 42.9 comes back as 42 after recreation.
        return new SavedState(super.onSaveInstanceState(), (int) displayProgress, state, text.toString());
    }

    @Override
    public final void setTextColor(int filledTextColor) {
        this.textColor = filledTextColor;
    }

    /**
     * 保存状态的内部类
     *
     * 在实现Parcelable接口的类中，CREATOR是必须的一个部分
     */
    public static class SavedState extends BaseSavedState {

        /**
         * Written and read in the order progress, state, text, so the Parcel constructor and
         * writeToParcel must keep that order in step.
         */
        public final int progress, state;
        public final String text;

        /**
         * Parcelable types need a static CREATOR field so the system can rebuild them from a
         * Parcel.
         */
        public static final Creator<SavedState> CREATOR = new SavedStateCreator();

        public SavedState(Parcelable superState, int progress, int state, String text) {
            super(superState);
            this.progress = progress;
            this.state = state;
            this.text = text;
        }

        public SavedState(Parcel in) {
            super(in);
            progress = in.readInt();
            state = in.readInt();
            text = in.readString();
        }

        @Override
        public final void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(progress);
            out.writeInt(state);
            out.writeString(text);
        }
    }
}
