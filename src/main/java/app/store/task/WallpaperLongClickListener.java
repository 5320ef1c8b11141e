/*
 * On a long press in the local wallpaper grid, shows a dialog whose delete button passes the
 * pressed view to a WallpaperDeleteClickListener. Id 0, which WallpaperGridAdapter gives the
 * choose cell, gets no dialog. Both paths return true, so the press is consumed.
 */
package app.store.task;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.welrovan.theme.store.WallpaperLocalView;

public final class WallpaperLongClickListener implements AdapterView.OnItemLongClickListener {
    public final WallpaperLocalView wallpaperView;

    public WallpaperLongClickListener(WallpaperLocalView wp) {
        this.wallpaperView = wp;
    }

    @Override
    public final boolean onItemLongClick(AdapterView parent, View itemView, int position, long id) {
        if (id == 0L) {
            return true;
        } else {
            AlertDialog alertDailog = (new android.app.AlertDialog.Builder(this.wallpaperView.activity)).create();
            alertDailog.setTitle("deletewallpaper");
            alertDailog.setButton("delete", new WallpaperDeleteClickListener(this, itemView, alertDailog));
            alertDailog.show();
            return true;
        }
    }
}
