/*
 * Shows a bitmap scaled to cover the view, lets the user pan and pinch it, and reports the
 * horizontal pan as a 0 to 1 position to a slide control. When a bitmap arrives or layout runs,
 * computeMatrix builds a cover-scale, centred matrix; setPosition rebuilds it with the image
 * shifted by a fraction of the overflow. onDraw reads the applied matrix, turns its x translation
 * back into position and pushes that to the listener's slide button, and on the first draw it
 * records the starting scale. onTouchEvent feeds both gesture detectors and, while zoomed past
 * that scale, keeps the parent from taking the touch.
 */
package com.welrovan.theme.store;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.store.task.ImageFlingListener;
import app.store.task.ImageScaleListener;
import app.store.task.ProgressProperty;
import task.WallpaperSetListener;

import java.util.Arrays;

@SuppressLint("AppCompatCustomView")
public class TransformSetImageView extends ImageView
{
	public static final ProgressProperty helper = new ProgressProperty();
	public final GestureDetector gestureDetector;
	private final ScaleGestureDetector scaleGestureDetector;
	/**
	 * A fraction of the horizontal overflow; 0.5 matches the centring done by computeMatrix.
	 */
	public float position = 0.5F;
	/**
	 * Viewport width minus scaled bitmap width; it is zero or negative because the scale always
	 * covers the view.
	 */
	public float translateRange = 0.0F;
	public WallpaperSetListener wallpaperSetListener;
	public float[] matrixValues;
	@Nullable
	public Matrix imageMatrix;
	@Nullable
	public Bitmap bitmap;
	@Nullable
	public ObjectAnimator animator;
	/**
	 * The x scale read on the first draw; move events compare against it to tell whether the user
	 * has zoomed in.
	 */
	public float initialScale;
	public boolean needsInitialScale;

	/**
	 * Returns null while there is no bitmap; creates the matrix if none has been set yet, such as
	 * before the first draw.
	 */
	@Nullable
	public final Matrix computeMatrix()
	{
		if (bitmap == null)
		{
			return null;
		}

		if (imageMatrix == null)
		{
			imageMatrix = new Matrix();
		}

		// Reset first, because the post calls below stack onto whatever the matrix already holds.
		imageMatrix.reset();
		float viewWidth = getWidth();
		float viewHeight = getHeight();
		float bitmapWidth = bitmap.getWidth();
		float bitmapHeight = bitmap.getHeight();
		float widthRatio = viewWidth / bitmapWidth;
		float heightRatio = viewHeight / bitmapHeight;
		// The larger ratio covers the view in both directions. A 1000×2000 bitmap in a 1080×1920
		// view gives ratios 1.08 and 0.96, so the scale is 1.08, the scaled size is 1080×2160, and
		// the else branch centres it with translateY = (1920 − 2160)/2 = −120.
		float scale = Math.max(widthRatio, heightRatio);
		float translateX = 0.0F;
		float translateY = 0.0F;

		// Center-crop the bitmap inside the view
		if (widthRatio < heightRatio)
		{
			translateX = (viewWidth - bitmapWidth * scale) / 2.0F;
		}
		else
		{
			translateY = (viewHeight - bitmapHeight * scale) / 2.0F;
		}

		// Set in both branches as the horizontal overflow, so it is 0 whenever the width ratio
		// chose the scale.
		translateRange = viewWidth - bitmapWidth * scale;
		imageMatrix.postScale(scale, scale);
		imageMatrix.postTranslate(translateX, translateY);

		return imageMatrix;
	}

	/**
	 * The position is stored first, so it is kept while there is no bitmap or matrix yet, but
	 * nothing moves until then; this method never creates the matrix.
	 */
	public final void setPosition(float newPosition)
	{
		this.position = newPosition;
		if (bitmap == null)
		{
			return;
		}

		if (imageMatrix == null)
		{
			return;
		}

		imageMatrix.reset();
		float viewWidth = getWidth();
		float viewHeight = getHeight();
		float bitmapWidth = bitmap.getWidth();
		float bitmapHeight = bitmap.getHeight();
		float widthRatio = viewWidth / bitmapWidth;
		float heightRatio = viewHeight / bitmapHeight;
		float scale = Math.max(widthRatio, heightRatio);
		float translateX = 0.0F;
		float translateY = 0.0F;

		// The fraction scales the whole overflow, not half of it: 0 aligns the image's left or top
		// edge, 1 shows the opposite edge, and 0.5 gives the same centring as computeMatrix.
		if (widthRatio < heightRatio)
		{
			translateX = (viewWidth - bitmapWidth * scale) * newPosition;
		}
		else
		{
			translateY = (viewHeight - bitmapHeight * scale) * newPosition;
		}

		translateRange = viewWidth - bitmapWidth * scale;
		imageMatrix.postScale(scale, scale);
		imageMatrix.postTranslate(translateX, translateY);
		setImageMatrix(imageMatrix);
		invalidate();
	}

	@Override
	public final void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		// The field is replaced with the matrix the view applies, so position below comes from
		// what is actually drawn.
		imageMatrix = getImageMatrix();
		float[] matrix = new float[9];

		imageMatrix.getValues(matrix);
		Log.e("TransformSetImageView", "TransformSetImageView: image view  ="
						+ Arrays.toString(matrix));
		Log.e("TransformSetImageView", "onDraw: scaleX = " + matrix[0]);
		Log.e("TransformSetImageView", "onDraw: scaleY = " + matrix[4]);
		Log.e("TransformSetImageView", "onDraw: translate Y = " + matrix[5]);
		Log.e("TransformSetImageView", "onDraw: translate X = " + matrix[2]);

		if (bitmap != null)
		{
			// Horizontal position of the image as a fraction of its scroll range
			float translatedX = matrix[2];
			float imageWidth = getWidth();
			float originalScale = getHeight();
			float originalWidth = bitmap.getWidth();
			float originalHeight = bitmap.getHeight();
			// originalScale holds the view height, so this is the overflow when height decides the
			// scale. With a 2000×1000 bitmap in a 1080×1920 view it is 1080 − 3840 = −2760, and a
			// translation of −1380 gives position 0.5.
			float effectiveRange = imageWidth - originalWidth * originalScale / originalHeight;

			this.position = translatedX / effectiveRange;

			// Clamped to 0..1, so translations beyond that range still give a valid slider offset.
			if (this.position < 0.0F)
			{
				this.position = 0.0F;
			}

			if (this.position > 1.0F)
			{
				this.position = 1.0F;
			}

			WallpaperSetListener slideListener = this.wallpaperSetListener;

			if (slideListener != null)
			{
				float prog = this.position;
				// The listener must be a WallpaperSetActivity; its slide button is offset by the
				// same fraction of its slide range, so 0.5 of a 600 px range gives 300.
				WallpaperSetActivity it = (WallpaperSetActivity) slideListener;
				SlideButton slideButton = it.slideButton;

				slideButton.slideOffset = (int) (slideButton.slideRange * prog);
				slideButton.invalidate();
			}
		}

		// Runs once, on the first draw after construction, so initialScale is the scale shown
		// before any gesture.
		if (needsInitialScale)
		{
			needsInitialScale = false;
			initialScale = matrix[0];
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	public TransformSetImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.gestureDetector = new GestureDetector(this.getContext(), new ImageFlingListener(this));

		// This detector receives touch events from onTouchEvent for pinch zoom.
		this.scaleGestureDetector = new ScaleGestureDetector(
				this.getContext(), new ImageScaleListener(this)
		);

		// setImageMatrix only takes effect with the MATRIX scale type.
		setScaleType(ScaleType.MATRIX);
		this.needsInitialScale = true;
	}

	@Override
	public final void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		super.onLayout(changed, left, top, right, bottom);
		// Each layout recomputes the cover matrix for the current size, which also drops any
		// earlier pan or zoom.
		if (bitmap != null)
		{
			setImageMatrix(computeMatrix());
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public final boolean onTouchEvent(MotionEvent event)
	{
		// Both detectors see every event before the move handling below, and returning true keeps
		// the rest of the gesture coming to this view.
		scaleGestureDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		int maskedAction = event.getActionMasked();
		switch (maskedAction)
		{
			default:
				break;
			case MotionEvent.ACTION_UP:
				break;
			case MotionEvent.ACTION_MOVE:
				this.matrixValues = new float[9];
				if (imageMatrix == null)
				{
					imageMatrix = getImageMatrix();
				}
				imageMatrix.getValues(matrixValues);
				// While zoomed in, keep the parent from intercepting until the right edge is reached
				if (matrixValues[0] > initialScale)
				{
					getParent().requestDisallowInterceptTouchEvent(true);
					float scaledWidth = matrixValues[0];
					float originalWidth2 = getDrawable().getIntrinsicWidth();

					int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
					float scaledDrawableWidth = (originalWidth2 * scaledWidth);
					// screenWidth minus the scaled drawable width is the most negative x
					// translation. For a 1080 px screen and a 1000 px drawable at scale 2.0 it is
					// −920, so the parent may intercept again only once x is below −920.
					float remainingWidth = screenWidth - scaledDrawableWidth;
					float translatedX = matrixValues[2];
					if (remainingWidth > translatedX)
					{
						getParent().requestDisallowInterceptTouchEvent(false);
					}
				}
		}

		return true;
	}

	@Override
	public final void setImageBitmap(Bitmap bm)
	{
		super.setImageBitmap(bm);
		// The raw bitmap is kept for the matrix maths, and a fresh cover matrix is applied, so
		// each new image starts centred.
		this.bitmap = bm;
		setImageMatrix(computeMatrix());
	}

	@Override
	public final void setImageDrawable(@Nullable Drawable drawable)
	{
		super.setImageDrawable(drawable);
		// Only bitmap drawables update the bitmap and matrix; any other drawable leaves the
		// previous bitmap field and matrix in place.
		if (drawable instanceof BitmapDrawable)
		{
			this.bitmap = ((BitmapDrawable) drawable).getBitmap();
			setImageMatrix(computeMatrix());
		}
	}
}
