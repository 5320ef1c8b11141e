/*
 * One tab of the theme tab strip: a frame that inflates its layout into itself and shows a title.
 * It reports its tab index as its view id and switches text colour and size when selected.
 */
package com.welrovan.theme.store;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import launcher.launcher.note.R;

public class ThemeTabItem extends FrameLayout
{
	public final Context context;
	public String title;
	public TextView textView;
	public int tabId;

	/**
	 * Every constructor calls this after setting context; in the two XML constructors title is
	 * still null, so the text view starts empty.
	 */
	public final void init()
	{
		LayoutInflater.from(context).inflate(R.layout.theme_tab_item, this, true);
		textView = findViewById(R.id.textview);
		textView.setText(title);
	}

	public ThemeTabItem(Context context, int tabIndex, String tabTitle)
	{
		super(context);
		this.context = context;
		this.tabId = tabIndex;
		this.title = tabTitle;
		init();
	}

	public ThemeTabItem(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		init();
	}

	public ThemeTabItem(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		this.context = context;
		init();
	}

	/**
	 * The tab index replaces any id set through setId or XML, so getId returns 0, 1 and so on.
	 */
	@Override
	public final int getId()
	{
		return tabId;
	}

	/**
	 * Selected text is 16 dip in a colour resource; unselected text is 15 dip in a fixed colour
	 * constant. The selected state is not passed on to super.
	 */
	@Override
	public final void setSelected(boolean selected)
	{
		if (selected)
		{
			int selectedColor = getResources().getColor(R.color.theme_store_text_selected_color);
			textView.setTextColor(selectedColor);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		}
		else
		{
			textView.setTextColor(0xff6c6c6c);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		}
	}
}
