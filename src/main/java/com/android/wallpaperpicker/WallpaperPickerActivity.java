package com.android.wallpaperpicker;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.android.photos.views.TiledImageView;
import com.weather.widget.FeedbackUtils;

import common.LoadResult;
import imagesource.ImageLoadTask;
import imagesource.UriImageSource;
import picker.DefaultWallpaperInfo;
import picker.ThumbnailCallback;
import wallpaper.ResourceWallpaperInfo;
import wallpaper.ThirdPartyWallpaperInfo;
import wallpaper.UriThumbnailTask;
import wallpaper.UriWallpaperInfo;
import wallpaper.WallpaperTileInfo;

import launcher.launcher.note.R;

/**
 * The wallpaper picker (ACTION_SET_WALLPAPER of this app), opened by the overview's wallpaper
 * button: a crop view over a strip of tiles (the system's wallpaper, the app's pictures, a picked
 * image and the other apps that set wallpapers). A tap previews a tile; the set button crops the
 * picture to the wallpaper's size and sets it on the home screen, the lock screen or both.
 */
public class WallpaperPickerActivity extends Activity {
    public static final int IMAGE_PICK = 5;
    public static final int PICK_WALLPAPER_THIRD_PARTY_ACTIVITY = 6;

    public TiledImageView cropView;
    public float wallpaperParallaxOffset;
    /** Turns the set button back on when the home/lock prompt is left without a choice. */
    public DialogInterface.OnCancelListener taskListener;
    /**
     * The picture file now shown, with its name, date and size (kB) as the picture's info dialog (ActionClickListener
     * kind 5) fills them; this picker shows pictures that have no file of their own, so it stays null and the dialog
     * says so.
     */
    public java.io.File currentFile;
    public String fileName;
    public String fileTime;
    public String fileSize;
    /**
     * What the sidebar's click listeners (StorageClickListener kind 2, BatteryClickListener kind 4) use to leave a
     * second mode of the picker: while secondModeShown, they hide secondModeView1-4, scroll scrollContainer back to its
     * start, drop the first child of secondModeHost and show firstModeView with firstModeView2 (BatteryClickListener)
     * or firstModeView3 (StorageClickListener); this picker has no such mode, so secondModeShown stays false and they
     * leave it. loadingView is the loading view that SiteItemClickListener kind 4 hides before it sets a picture; this
     * picker has none.
     */
    public boolean secondModeShown;
    public View loadingView, secondModeView1, secondModeView2, secondModeView3, secondModeView4, firstModeView, firstModeView2, firstModeView3, scrollContainer;
    public ViewGroup secondModeHost;
    private View setButton;
    private ViewGroup tiles;
    private View selectedTile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper_picker);
        cropView = findViewById(R.id.cropView);
        tiles = findViewById(R.id.wallpaper_list);
        setButton = findViewById(R.id.set_wallpaper_button);
        // The launcher's parallax offset; 0 when the extra is absent.
        wallpaperParallaxOffset = getIntent().getFloatExtra("com.android.launcher3.WALLPAPER_OFFSET", 0f);
        taskListener = dialog -> setWallpaperButtonEnabled(true);
        // Off until a picture has loaded (d0_2 kind 6 turns it on), so nothing can be set before
        // there is a crop to cut.
        setWallpaperButtonEnabled(false);
        setButton.setOnClickListener(v -> {
            // A tap with no tile selected does nothing. The button goes off first, so a second tap
            // cannot start a second crop while this one runs.
            if (selectedTile != null) {
                setWallpaperButtonEnabled(false);
                ((WallpaperTileInfo) selectedTile.getTag()).loadPreview(this);
            }
        });
        findViewById(R.id.pick_image_button).setOnClickListener(v -> startActivityForResult(Intent.createChooser(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), null), IMAGE_PICK));

        // Tile order: the system default first, then the app's pictures, then other apps; a picked
        // image is appended last.
        addTile(new DefaultWallpaperInfo(getDrawable(R.drawable.wallpaper_picker_default)));
        TypedArray wallpapers = getResources().obtainTypedArray(R.array.wallpapers);
        for (int i = 0; i < wallpapers.length(); i++) {
            int resId = wallpapers.getResourceId(i, 0);
            addTile(new ResourceWallpaperInfo(getResources(), resId, getDrawable(resId)));
        }
        // The ids are already read, so the TypedArray is released here.
        wallpapers.recycle();
        // Other apps' icons are half a thumbnail's width.
        int iconSize = getResources().getDimensionPixelSize(R.dimen.wallpaperThumbnailWidth) / 2;
        for (ResolveInfo info : getPackageManager().queryIntentActivities(new Intent(Intent.ACTION_SET_WALLPAPER), 0)) {
            // This app answers ACTION_SET_WALLPAPER too; skipping its own package keeps the picker
            // from listing itself.
            if (!getPackageName().equals(info.activityInfo.packageName)) {
                addTile(new ThirdPartyWallpaperInfo(info, iconSize));
            }
        }
    }

    private View addTile(WallpaperTileInfo info) {
        View view = info.createView(this, getLayoutInflater(), tiles);
        // The tag carries the info back to the set button's handler.
        view.setTag(info);
        view.setOnClickListener(tile -> {
            // A tile that is not selectable still applies, but the previous selection stays
            // marked.
            if (info.isSelectable()) {
                selectTile(tile);
            }
            info.apply(this);
        });
        tiles.addView(view);
        return view;
    }

    public void setWallpaperButtonEnabled(boolean enabled) {
        setButton.setEnabled(enabled);
    }

    public void selectTile(View tile) {
        // Unmarking the old tile first keeps only one tile selected.
        if (selectedTile != null) {
            selectedTile.setSelected(false);
        }
        selectedTile = tile;
        tile.setSelected(true);
    }

    /**
     * Loads {@code source} off the main thread into the crop view, which pans it where {@code touchEnabled}; onSuccess
     * runs if it loaded, onEnd in any case.
     */
    public void setCropViewTileSource(LoadResult source, boolean touchEnabled, boolean moveToLeft,
            Runnable onSuccess, Runnable onEnd) {
        // Loading runs off the main thread; the crop view is touched only back on the UI thread.
        new Thread(() -> {
            source.load();
            runOnUiThread(() -> {
                // A failed load keeps the previous picture and touch setting; onEnd still runs, so
                // a caller can undo its busy state either way.
                if (source.loadState == LoadResult.LOADED) {
                    cropView.touchEnabled = touchEnabled;
                    cropView.setTileSource(source, moveToLeft);
                    if (onSuccess != null) {
                        onSuccess.run();
                    }
                }
                if (onEnd != null) {
                    onEnd.run();
                }
            });
        }).start();
    }

    /** Crops the image at {@code uri} to the wallpaper's size around the part in sight and sets it after the home/lock prompt. */
    public void setWallpaperFromUri(Uri uri, Runnable onSuccess, boolean finishWhenDone) {
        UriImageSource source = new UriImageSource(this, uri);
        // The crop is measured on the picture now shown, which must be set; its region is then cut
        // from the image at uri.
        LoadResult shown = cropView.renderer.source;
        int rotation = source.getRotation(this);
        Point size = FeedbackUtils.getDefaultWallpaperSize(getResources(), getWindowManager());
        // The region is in the shown picture's pixels, shaped as the default wallpaper size and
        // centred on the part in sight.
        RectF region = cropView.getCrop(shown.getImageWidth(), shown.getImageHeight(), size.x, size.y);
        ThumbnailCallback callback = new ThumbnailCallback(this, new Point(0, 0), finishWhenDone) {
            @Override
            public void onEndCrop(boolean succeeded) {
                // onSuccess runs only on a successful crop, and before the base callback's own end
                // handling.
                if (succeeded && onSuccess != null) {
                    onSuccess.run();
                }
                super.onEndCrop(succeeded);
            }
        };
        // taskListener turns the set button back on if the home/lock prompt is cancelled.
        FeedbackUtils.executeTask(this, new ImageLoadTask(source, this, region, rotation, size.x, size.y, callback),
                taskListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result with no uri, adds nothing.
        if (requestCode == IMAGE_PICK && resultCode == RESULT_OK && data != null && data.getData() != null) {
            UriWallpaperInfo info = new UriWallpaperInfo(data.getData());
            // The new tile stays invisible while UriThumbnailTask runs; the picture is applied
            // straight away.
            addTile(info).setVisibility(View.INVISIBLE);
            new UriThumbnailTask(info, this).execute();
            info.apply(this);
        } else if (requestCode == PICK_WALLPAPER_THIRD_PARTY_ACTIVITY && resultCode == RESULT_OK) {
            // Another app has set the wallpaper, so the picker reports success to its caller and
            // closes.
            setResult(RESULT_OK);
            finish();
        }
    }
}
