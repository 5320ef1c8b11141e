/*
 * Draws a horizontal row of text tabs with a rounded bar under the selected one, and slides that
 * bar as a ViewPager scrolls. addTab inflates each tab item and records the text's side padding,
 * which insets every indicator position; onMeasure fixes the bar's vertical extent,
 * updateIndicator and onPageScrolled set its horizontal extent, and onDraw paints it only once
 * indicatorVisible is set. The pager's selection is kept in selectedIndex, and the bar snaps back
 * to that tab when scrolling goes idle. Page events never change text colours; the owner calls
 * updateTextColors for that.
 */
package com.welrovan.theme.store;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.store.task.CompletionCallback;

import launcher.launcher.note.R;

public class ThemeTab extends LinearLayout implements ViewPager.OnPageChangeListener
{
	public final Context context;
	public final Paint indicatorPaint;
	/**
	 * Bounds of the bar: top and bottom come from onMeasure, left and right from updateIndicator
	 * or onPageScrolled.
	 */
	public final RectF indicatorRect;

	public int measuredWidth;
	public boolean indicatorVisible = false;
	public int selectedColor = Color.BLACK;
	public int selectedTextColor = Color.BLACK;
	public int unselectedTextColor = Color.GRAY;
	/**
	 * Overwritten by each addTab call, so one padding value, from the last tab added, serves every
	 * tab.
	 */
	public int textPaddingLeft;
	public int textPaddingRight;
	/**
	 * Bar thickness in pixels, measured upward from the bottom padding edge.
	 */
	public final int indicatorHeight = 6;
	public final int indicatorCornerRadius = 3;
	/**
	 * Starts at 0 so the first tab gets the bar before any page event arrives.
	 */
	public int selectedIndex = 0;

	public ThemeTab(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		this.context = context;

		this.setOrientation(LinearLayout.HORIZONTAL);
		this.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
		// A LinearLayout skips onDraw by default when it has no background, so this flag must be
		// cleared for the bar to be painted.
		this.setWillNotDraw(false);

		int selectedColor = this.getResources().getColor(R.color.theme_text_color);

		// Under one particular application package, an accent colour resource replaces the default
		// colour for both the bar and the selected text.
		if ("com.winner.launcher".equals(getContext().getPackageName()))
		{
			selectedColor = this.getResources().getColor(R.color.winner_theme_primary_color);
		}

		int unselectedColor = this.getResources().getColor(R.color.theme_text_unselected_color);
		this.selectedColor = selectedColor;
		this.selectedTextColor = selectedColor;
		this.unselectedTextColor = unselectedColor;

		indicatorRect = new RectF();
		indicatorPaint = new Paint();
		indicatorPaint.setColor(this.selectedColor);
	}

	/**
	 * Each call appends one tab and re-places the bar on selectedIndex. The callback becomes the
	 * click handler of the item's ripple view, and tabIndex becomes the item's id.
	 */
	public final void addTab(int tabIndex, String title, CompletionCallback Parser)
	{
		View tabItemView = (View) new ThemeTabItem(context, tabIndex, title);
		RippleView materialRippleLayout = tabItemView.findViewById(R.id.theme_tab_rv);
		TextView textView = tabItemView.findViewById(R.id.textview);

		textPaddingLeft = textView.getPaddingLeft();
		textPaddingRight = textView.getPaddingRight();

		materialRippleLayout.clickListener = Parser;
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		addView(tabItemView, layoutParams);
		// getChildAt returns null while selectedIndex is beyond the tabs added so far, and
		// updateIndicator ignores null.
		updateIndicator(getChildAt(selectedIndex));
	}

	/**
	 * Follows the pager's scrolling and shows the indicator under the selected tab (the steps that
	 * ThemeTabActivity takes itself; MineTabActivity calls this).
	 */
	public final void setUpWithViewPager(ViewPager viewPager)
	{
		viewPager.addOnPageChangeListener(this);
		indicatorVisible = true;
		updateIndicator(getChildAt(selectedIndex));
	}

	/**
	 * Narrows the bar to the tab's text by insetting both tab edges by the text padding; a tab
	 * spanning 100 to 300 px with 20 px padding gives a bar from 120 to 280.
	 */
	public final void updateIndicator(View selectedTab)
	{
		if (selectedTab == null)
		{
			return;
		}

		indicatorRect.left = selectedTab.getLeft() + textPaddingLeft;
		indicatorRect.right = selectedTab.getRight() - textPaddingRight;
		invalidate();
	}

	/**
	 * An index outside the tab range leaves every tab in the unselected colour; children without
	 * the text view are skipped.
	 */
	public final void updateTextColors(int selectedIndex)
	{
		for (int i = 0; i < getChildCount(); i++)
		{
			View tabView = getChildAt(i);
			TextView textView = tabView.findViewById(R.id.textview);

			if (textView != null)
			{
				textView.setTextColor(
						i == selectedIndex ? selectedTextColor : unselectedTextColor
				);
			}
		}
	}

	@Override
	public final void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		if (indicatorVisible)
		{
			canvas.drawRoundRect(indicatorRect, indicatorCornerRadius, indicatorCornerRadius, indicatorPaint);
		}
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		measuredWidth = getMeasuredWidth();
		int measuredHeight = getMeasuredHeight();

		// The bar sits indicatorHeight pixels above the bottom padding: with height 120 and bottom
		// padding 10 it spans 104 to 110. Zero sizes keep the previous values.
		if (measuredWidth > 0 && measuredHeight > 0)
		{
			indicatorRect.bottom = measuredHeight - getPaddingBottom();
			indicatorRect.top = indicatorRect.bottom - indicatorHeight;
		}
	}

	@Override
	public final void onPageScrollStateChanged(int state)
	{
		// When scrolling stops, the bar lands exactly on the tab recorded by onPageSelected,
		// whatever fractional offset the last scroll frame left.
		if (state == ViewPager.SCROLL_STATE_IDLE)
		{
			updateIndicator(getChildAt(selectedIndex));
		}
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
		View selectedTab = getChildAt(position);
		View nextTab = getChildAt(position + 1);

		// On the last page there is no next tab, so the bar does not move here.
		if (nextTab != null)
		{
			// Move the indicator between the current tab and the next one
			float indicatorWidth = nextTab.getLeft() - selectedTab.getLeft();
			float indicatorWidthRight = nextTab.getRight() - selectedTab.getRight();

			float leftOffset = selectedTab.getLeft() + textPaddingLeft;
			float rightOffset = selectedTab.getRight() - textPaddingRight;

			// Each edge is interpolated separately, so the bar's width changes between the two tab
			// widths: current tab 0 to 200, next 200 to 350, offset 0.5 gives shifts of 100 and 75
			// and, before padding, a bar from 100 to 275.
			leftOffset = leftOffset + indicatorWidth * positionOffset;
			rightOffset = rightOffset + indicatorWidthRight * positionOffset;

			indicatorRect.left = leftOffset;
			indicatorRect.right = rightOffset;
			invalidate();
		}
	}

	@Override
	public final void onPageSelected(int position)
	{
		// Only records the index; the bar follows through onPageScrolled and snaps here when
		// scrolling goes idle.
		selectedIndex = position;
	}
}
