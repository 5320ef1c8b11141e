/*
 * Contract both shape adapters implement: the item list, slot counts and offsets, per-slot views,
 * label visibility and switching to show mode.
 */
package app.freestyle;

import android.view.View;

import java.util.List;

public interface LayoutAdapter {

	void setItems(List items);
	int	getRowCount();
	void setItemCount(int count);
	int getMaxIcons();
	Offset getPosition(int posititon);
	int getLayoutMode();
	void enableShowMode();
	View getItem(int position);
	int getItemCount();
	void setShowLabels(boolean showLabels);
}
