/*
 * Callback run when a URI image finishes loading into the crop view. On success it selects the
 * tile and re-enables the set-wallpaper button; otherwise it removes the tile from the picker and
 * shows a failure toast. UriWallpaperInfo.apply passes it as the end callback, and it reads the
 * outcome from the LoadResult shared with that load.
 */
package wallpaper;

import android.view.ViewGroup;
import android.widget.Toast;

import com.android.wallpaperpicker.WallpaperPickerActivity;

import common.LoadResult;

import launcher.launcher.note.R;

/*
 * Runnable to finish setting up the tile corresponding to a URI,
 * once its image has finished loading.
 */
public final class TileSelectRunnable implements Runnable {

    public final UriWallpaperInfo mUriWallpaperInfo;
    public final LoadResult mLoadResult;
    public final WallpaperPickerActivity mActivity;

    public TileSelectRunnable(UriWallpaperInfo uriWallpaperInfo, LoadResult loadResult,
            WallpaperPickerActivity activity) {
        mUriWallpaperInfo = uriWallpaperInfo;
        mLoadResult = loadResult;
        mActivity = activity;
    }

    @Override
    public final void run() {
        int uriTilesResult = mLoadResult.loadState;
        WallpaperPickerActivity activity = mActivity;
        // 2 means the image was loaded
        if (uriTilesResult == 2) {
            activity.selectTile(mUriWallpaperInfo.view);
            activity.setWallpaperButtonEnabled(true);
        } else {
            ViewGroup parent = (ViewGroup) mUriWallpaperInfo.view.getParent();
            // A tile that is already detached has nothing to remove, so no toast is shown either.
            if (parent != null) {
                int errMsgId =  R.string.image_load_fail;
                parent.removeView(mUriWallpaperInfo.view);
                Toast.makeText(this.mActivity, errMsgId, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
