/*
 * Routes observed value changes to one of two targets, chosen by kind. Kind 0 copies a list of
 * AppEntry into a ShapeView's entries. Any other kind posts a runnable, built from the controller
 * and the Artwork, to the controller's handler.
 */
package app.freestyle;

import androidx.lifecycle.Observer;

import com.welrovan.auto.wallpaper.room.Artwork;
import com.welrovan.auto.wallpaper.shortcuts.ArtworkInfoShortcutController;
import com.liblauncher.freestyle.util.ShapeView;

import java.util.ArrayList;

import w4.AppEntry;

public final class DispatchObserver implements Observer {

	public final int		kind;

	public final Object		target;

	public DispatchObserver(final Object target, final int kind)
	{
		this.kind = kind;
		this.target = target;
	}

	@Override
	public void onChanged(final Object value)
	{
		switch (this.kind)
		{
			case 0:
			{
				final ArrayList<AppEntry> components = (ArrayList<AppEntry>) value;
				final ShapeView shapeView = (ShapeView) this.target;

				// The copy keeps later changes to the observed list from altering
				// shapeView.entries.
				final ArrayList<AppEntry> entries = new ArrayList<>(components);
				shapeView.entries = entries;
				if (entries.size() > 0)
				{
					// reads the first icon's width; the results are unused
					((AppEntry) shapeView.entries.get(0)).icon.getWidth();
					((AppEntry) shapeView.entries.get(0)).icon.getWidth();
				}
			}
				break;
			default:
			{
				final Artwork artwork = (Artwork) value;
				final ArtworkInfoShortcutController shortcutController = (ArtworkInfoShortcutController) this.target;

				// onChanged only schedules the work; it runs later on the handler's thread.
				shortcutController.handler.post(new androidx.lifecycle.b(5, shortcutController, artwork));
			}
				break;
		}
	}
}
