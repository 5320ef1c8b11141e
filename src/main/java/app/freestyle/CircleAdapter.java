/*
 * Places app icons evenly on a circle. getPosition spreads itemCount slots around a circle whose
 * radius comes from the inherited size. getItem builds each slot's view from appInfos and
 * appEntries, returning an app view, null for an app missing from appEntries, or an add-item
 * placeholder. enableShowMode switches the inherited mode from edit to show, which changes item
 * widths and layouts.
 */
package app.freestyle;

import android.content.ComponentName;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.a_2;

import com.liblauncher.freestyle.util.FreeStyleAppInfo;

import java.util.List;

import launcher.launcher.note.R;
import appinfo.AppEntry;

public final class CircleAdapter extends BaseShapeAdapter implements LayoutAdapter {

	public int			itemCount;
	public boolean		showLabels;

	public CircleAdapter(Context context)
	{
		super(context);

		this.itemCount = 8;
		this.showLabels = false;
	}

	@Override
	public void setItems(List items)
	{
		this.appInfos = items;
	}

	@Override
	public int getRowCount()
	{
		return this.rowCount;
	}

	@Override
	public void setItemCount(int count)
	{
		this.itemCount = count;
	}

	@Override
	public int getMaxIcons()
	{
		// Fixed value, independent of itemCount.
		return 127;
	}

	@Override
	public Offset getPosition(int position)
	{
		// get the display density
		float density = this.context.getResources().getDisplayMetrics().density;

		// radius of the circle
		int radius = (int) ((this.size / 2.5f));

		// Floating-point division: itemCount 8 gives 45 degrees and 7 gives about 51.43, so the
		// slots are spaced evenly. An itemCount of 0 gives an infinite step.
		double degrees = 360.0 / this.itemCount;
		// Subtracting 90 degrees puts slot 0 at the top, and since screen y grows downward, slots
		// advance clockwise. For itemCount 8 and radius 160, slot 2 lands at 0 degrees, giving
		// (160, 0).
		double dx = Math.cos(Math.toRadians(position * degrees - 90)) * radius;
		double dy = Math.sin(Math.toRadians(position * degrees - 90)) * radius;

		// Casting truncates toward zero, so the tiny cosine residue at -90 degrees becomes 0 and
		// slot 0 sits at (0, -160).
		return new Offset((int) dx, (int) dy);
	}

	@Override
	public int getLayoutMode() {
		return 0;
	}

	@Override
	public void enableShowMode()
	{
		this.mode = 1;
	}

	@Override
	public View getItem(int position)
	{
		int width = 0;
		
		switch (this.mode)
		{
			case 0: // edit mode
				// Edit-mode width follows the widget, one eighth of size, rather than a fixed
				// dimension.
				width = (this.size / 8);
				break;
			case 1: // show mode
				width = this.context.getResources().getDimensionPixelSize(R.dimen.app_icon_size);
				break;
		}

		// find the app associated with the specified position
		ComponentName componentName = null;
		boolean matched = false;
		for (FreeStyleAppInfo badgeInfo : (List<FreeStyleAppInfo>) this.appInfos)
		{
			if (badgeInfo.position == position)
			{
				componentName = badgeInfo.componentKey.componentName;
				matched = true;
				break;
			}
		}

		// find the entry matching the component name
		AppEntry entry = null;
		if (matched)
		{
			for (AppEntry component : this.appEntries)
			{
				if (component.componentName.equals(componentName))
				{
					entry = component;
					break;
				}
			}
		}

		// get applicable view
		View view = null;
		if (entry != null)
		{
			switch (this.mode)
			{
				case 0:
					view = View.inflate(this.context, R.layout.freestyle_widget_shapetemplate_app_item_editmodle, null);
					break;
				case 1:
					view = View.inflate(this.context, R.layout.freestyle_widget_shapetemplate_app_item_showmodel, null);
					break;
			}

			ImageView iconView = view.findViewById(R.id.icon);
			TextView titleView = view.findViewById(R.id.title);
			// The entry's bitmap is used as is, with no createIconBitmap step.
			iconView.setImageBitmap(entry.icon);
			
			view.setOnTouchListener(this.touchListener);

			if (this.showLabels)
			{
				titleView.setText(entry.title);
			}
			else
			{
				titleView.setVisibility(View.GONE);
			}

			view.setTag(componentName);
		}

		// now set the size of each view
		if (view != null)
		{
			view.setScaleY(this.scale);
			a_2.u(view, this.scale, width, -2, this.clickListener);
			view.setId(position);
		}
		else if (matched)
		{
			// the app placed at this position is not available
			return null;
		}
		else
		{
			// Empty slot: the listener and slot id are set directly here, and no width is applied
			// to the placeholder.
			view = View.inflate(this.context, R.layout.freestyle_widget_additem, null);
			view.setOnClickListener(this.clickListener);
			view.setId(position);
			view.setScaleX(this.scale);
			view.setScaleY(this.scale);
		}

		return view;
	}

	@Override
	public int getItemCount()
	{
		return this.itemCount;
	}

	@Override
	public void setShowLabels(boolean showLabels)
	{
		this.showLabels = showLabels;
	}
}
