/*
 * Lays out app icons in one of three fixed shapes, chosen by the constructor's mode. The
 * constructor fills gridOffsets with one (x, y) pair per slot, in eighths of the widget size.
 * getPosition scales a slot's pair by the inherited size into an Offset. getItem matches the slot
 * against appInfos from setItems, then against the inherited appEntries, and returns an app view,
 * an add-item placeholder or null. The inherited mode, which enableShowMode sets to 1, chooses the
 * edit or show sizes and layouts.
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

public final class AppShapeAdapter extends BaseShapeAdapter implements LayoutAdapter {

	/**
	 * Shape selector, fixed at construction. It hides the inherited mode field, so the edit/show
	 * state must be reached as super.mode.
	 */
	public final int		mode;
	/**
	 * Starts at the length of the chosen offset table; setItemCount can change it without changing
	 * the table.
	 */
	public int				itemCount;
	public boolean			showLabels;

	// icon offsets in eighths of the widget size
	public final int[][]	gridOffsets;

	/**
	 * Modes 1 and 2 pick the 10- and 9-slot tables. Mode 0 and any other value share the 8-slot
	 * table, so the final gridOffsets is assigned on every path.
	 */
	public AppShapeAdapter(Context context, int mode)
	{
		super(context);
		this.mode = mode;
		switch (mode)
		{
			case 0:
			default:
				this.itemCount = 8;
				this.showLabels = false;
				this.gridOffsets = new int[][] {
					{ -2, -4 }, { 0, -4 }, { 2, -4 }, { 0, -2 }, { 0, 0 }, { 0, 2 }, { -1, 4 }, { -3, 4 }
				};
				break;
			case 1:
				this.itemCount = 10;
				this.showLabels = false;
				this.gridOffsets = new int[][] {
					{ -1, -4 }, { 1, -4 }, { 3, -2 }, { 3, 0 }, { 3, 2 }, { 1, 4 }, { -1, 4 }, { -3, 2 }, { -3, 0 }, { -3, -2 }
				};
				break;
			case 2:
				this.itemCount = 9;
				this.showLabels = false;
				this.gridOffsets = new int[][] {
					{ -3, -4 }, { -3, -2 }, { -3, 0 }, { -2, 2 }, { 0, 4 }, { 2, 2 }, { 3, 0 }, { 3, -2 }, { 3, -4 }
				};
				break;
		}
	}

	/**
	 * Every mode stores the raw list. getItem later casts it to List<FreeStyleAppInfo>, so
	 * elements of another type fail with ClassCastException while iterating.
	 */
	@Override
	public void setItems(List items)
	{
		switch (mode)
		{
			case 0:
			default:
				this.appInfos = items;
				break;
			case 1:
				this.appInfos = items;
				break;
			case 2:
				this.appInfos = items;
				break;
		}
	}

	/**
	 * Returns the inherited rowCount in every mode; this class never sets it.
	 */
	@Override
	public int getRowCount()
	{
		switch (mode)
		{
			case 0:
			default:
				return this.rowCount;
			case 1:
				return this.rowCount;
			case 2:
				return this.rowCount;
		}
	}

	/**
	 * Only the count changes, not gridOffsets, so a count above the table length leaves the later
	 * slots without offsets.
	 */
	@Override
	public void setItemCount(int count)
	{
		switch (mode)
		{
			case 0:
			default:
				this.itemCount = count;
				break;
			case 1:
				this.itemCount = count;
				break;
			case 2:
				this.itemCount = count;
				break;
		}
	}

	/**
	 * Unlike the other switches, mode 2 falls into default here. The limit is read from
	 * FreeStyleHelper.shapeIds at index 9, 14 or 21.
	 */
	@Override
	public int getMaxIcons()
	{
		switch (mode)
		{
			case 0:
				return FreeStyleHelper.shapeIds[9];
			case 1:
				return FreeStyleHelper.shapeIds[14];
			default:
				return FreeStyleHelper.shapeIds[21];
		}
	}

	/**
	 * position must be below gridOffsets.length (8, 10 or 9), or indexing throws
	 * ArrayIndexOutOfBoundsException.
	 */
	@Override
	public Offset getPosition(int position)
	{
		switch (mode)
		{
			case 0:
			default:
				// x uses integer size / 8, while y is computed in float and shifted up by half an
				// eighth. With size 100 and offset {-2, -4}, x = 12 * -2 = -24 and y = (-4.5 *
				// 100) / 8 = -56.25, truncated to -56.
				return new Offset((size / 8) * this.gridOffsets[position][0], (int) (((this.gridOffsets[position][1] - 0.5f) * size) / 8f));
			case 1:
				return new Offset((size / 8) * this.gridOffsets[position][0], (int) (((this.gridOffsets[position][1] - 0.5f) * size) / 8f));
			case 2:
				return new Offset((size / 8) * this.gridOffsets[position][0], (int) (((this.gridOffsets[position][1] - 0.5f) * size) / 8f));
		}
	}

	/**
	 * Returns 0 for every shape.
	 */
	@Override
	public int getLayoutMode() {
		switch (mode)
		{
			case 0:
			default:
				return 0;
			case 1:
				return 0;
			case 2:
				return 0;
		}
	}

	/**
	 * Writes the inherited edit/show flag, not the shape mode; nothing here sets it back to 0.
	 */
	@Override
	public void enableShowMode()
	{
		switch (mode)
		{
			case 0:
			default:
				super.mode = 1;
				break;
			case 1:
				super.mode = 1;
				break;
			case 2:
				super.mode = 1;
				break;
		}
	}

	/**
	 * Returns an app view when the slot holds an app that is still found in appEntries. Returns
	 * null when the slot holds an app that is missing there, and an add-item placeholder when the
	 * slot is empty. All three shape branches run the same steps.
	 */
	@Override
	public View getItem(int position)
	{
		switch (mode)
		{
			case 0:
			{
				int width = 0;
				
				// A super.mode other than 0 or 1 leaves width at 0.
				switch (super.mode)
				{
					case 0: // edit mode
						width = this.context.getResources().getDimensionPixelSize(R.dimen.kk_freewidget_add_itrm_size);
						break;
					case 1: // show mode
						width = this.context.getResources().getDimensionPixelSize(R.dimen.app_icon_size);
						break;
				}

				// find the app associated with the specified position
				ComponentName componentName = null;
				boolean matched = false;
				// The first FreeStyleAppInfo whose position equals the slot wins; later entries
				// for the same slot are ignored.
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
					// Only modes 0 and 1 inflate a layout, so the findViewById calls below rely on
					// super.mode being one of them.
					switch (super.mode)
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
					// The bitmap passes through createIconBitmap rather than using the entry's
					// icon directly.
					iconView.setImageBitmap(createIconBitmap(entry.icon));
					
					view.setOnTouchListener(this.touchListener);
					
					// With labels off, the title is set to GONE so it takes no layout space.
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
					// The id is the slot index, the same value matched against appInfos above.
					view.setId(position);
				}
				else if (matched)
				{
					// the app placed at this position is not available
					return null;
				}
				else
				{
					// For an empty slot, the placeholder gets the same width on both sides and is
					// scaled on both axes directly.
					view = View.inflate(this.context, R.layout.freestyle_widget_additem, null);
					a_2.s(width, width, view, this.clickListener, position);
					view.setScaleX(this.scale);
					view.setScaleY(this.scale);
				}

				return view;
			}
			// Mode 1 repeats the mode 0 steps unchanged.
			case 1:
			{
				int width = 0;
				
				switch (super.mode)
				{
					case 0: // edit mode
						width = this.context.getResources().getDimensionPixelSize(R.dimen.kk_freewidget_add_itrm_size);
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
					switch (super.mode)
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
					iconView.setImageBitmap(createIconBitmap(entry.icon));
					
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
					view = View.inflate(this.context, R.layout.freestyle_widget_additem, null);
					a_2.s(width, width, view, this.clickListener, position);
					view.setScaleX(this.scale);
					view.setScaleY(this.scale);
				}

				return view;
			}
			// Mode 2 and any other shape repeat the mode 0 steps unchanged.
			default:
			{
				int width = 0;
				
				switch (super.mode)
				{
					case 0: // edit mode
						width = this.context.getResources().getDimensionPixelSize(R.dimen.kk_freewidget_add_itrm_size);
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
					switch (super.mode)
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
					iconView.setImageBitmap(createIconBitmap(entry.icon));
					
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
					view = View.inflate(this.context, R.layout.freestyle_widget_additem, null);
					a_2.s(width, width, view, this.clickListener, position);
					view.setScaleX(this.scale);
					view.setScaleY(this.scale);
				}

				return view;
			}
		}
	}

	/**
	 * Returns itemCount in every mode: the constructor's value or the last setItemCount.
	 */
	@Override
	public int getItemCount()
	{
		switch (mode)
		{
			case 0:
			default:
				return this.itemCount;
			case 1:
				return this.itemCount;
			case 2:
				return this.itemCount;
		}
	}

	/**
	 * The flag affects only views built by later getItem calls, not views already returned.
	 */
	@Override
	public void setShowLabels(boolean showLabels)
	{
		switch (mode)
		{
			case 0:
			default:
				this.showLabels = showLabels;
				break;
			case 1:
				this.showLabels = showLabels;
				break;
			case 2:
				this.showLabels = showLabels;
				break;
		}
	}

}
