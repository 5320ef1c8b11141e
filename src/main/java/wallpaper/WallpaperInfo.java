/*
 * Builds a picker tile's view from the wallpaper_picker_item layout and puts the thumbnail in its
 * image view when one is given. The class is abstract, so only subclasses make tiles.
 */
package wallpaper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import launcher.launcher.note.R;

/** A picker tile that shows a picture: its thumbnail, where there is one yet. */
public abstract class WallpaperInfo extends WallpaperTileInfo {
    public final Drawable thumb;

    public WallpaperInfo(Drawable thumb) {
        this.thumb = thumb;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup parent) {
        view = inflater.inflate(R.layout.wallpaper_picker_item, parent, false);
        // A null thumbnail leaves the image view as the layout inflates it.
        if (thumb != null) {
            ((ImageView) view.findViewById(R.id.wallpaper_image)).setImageDrawable(thumb);
        }
        return view;
    }
}
