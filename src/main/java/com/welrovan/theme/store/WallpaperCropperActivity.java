/*
 * Lets the user frame a wallpaper in a crop view and apply it. onCreate first makes sure the
 * shared FeedbackUtils screen size is known. It then takes the picture from the intent's Uri,
 * decoded here with downsampling when memory is low, or from a serialized WallpaperItem2 whose
 * imageUrl Glide loads asynchronously into a WallpaperLoadTarget. The crop window's aspect ratio
 * comes from the screen size and the image shape. The radio group, set button and preview view get
 * listeners built once in the constructor, and originalBitmap lives from decode until onDestroy
 * recycles it.
 */
package com.welrovan.theme.store;

import app.launcher.ui.ThemeActionClickListener;

import android.app.WallpaperManager;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.welrovan.cropper.CropImageView;
import com.welrovan.cropper.cropwindow.CropOverlayView;
import com.umeng.analytics.MobclickAgent;
import com.weather.widget.FeedbackUtils;

import app.store.task.CropperClickListener;
import app.store.task.RadioCheckListener;
import app.store.task.WallpaperLoadTarget;
import app.store.task.WallpaperResultHandler;

import model.WallpaperItem2;


import launcher.launcher.note.R;

import themefile.ThemeFileUtils;

public class WallpaperCropperActivity extends AppCompatActivity {

    public WallpaperItem2 wallpaperData;
    public CropImageView cropImageView;
    public RadioGroup radioGroup;
    public Bitmap previewBitmap;
    /**
     * Stays null when there is no Uri or decoding fails; onDestroy recycles and clears it.
     */
    public Bitmap originalBitmap = null;
    public Uri uri;
    public RadioButton scrollRadio;
    public RadioButton staticScrollRadio;
    public WallpaperManager wallpaperManager;
    /**
     * Set in onCreate by comparing the package name with one fixed id. When true, scaleBitmap may
     * force the screen width and the Glide path preloads the image.
     */
    public boolean isWinnerLauncher;
    public WallpaperResultHandler dialogHelper;
    public View infoView;

    /**
     * Each listener is built once with a reference to this activity, so onCreate attaches these
     * same instances.
     */
    public final RadioCheckListener checkChangeListener;
    public final ThemeActionClickListener setClickListener;
    public final CropperClickListener previewClickListener;

    public WallpaperCropperActivity() {
        checkChangeListener = new RadioCheckListener(this, 1);
        setClickListener = new ThemeActionClickListener(this, 5);
        previewClickListener = new CropperClickListener(this, 1);
    }

    /**
     * Resizes source so its height equals FeedbackUtils.screenHeight while keeping its shape, and
     * returns null for null. For a 3000x2000 source on a 1600-pixel-high screen, scale is 1.25 and
     * the result is 2400x1600. With isWinnerLauncher set on a device whose brand matches either
     * listed name in any case, the width is the screen width instead, so the shape may change.
     * screenHeight must already be nonzero.
     */
    public final Bitmap scaleBitmap(Bitmap source) {
        if (null == source) {
            return null;
        } else {
            // Source pixels per screen pixel of height; dividing each side by it maps the height
            // onto the screen.
            float scale = (float) source.getHeight() * 1.0f / (float) FeedbackUtils.screenHeight;
            String brand = Build.BRAND;
            if (isWinnerLauncher && (brand.equalsIgnoreCase("huawei") || brand.equalsIgnoreCase("honor"))) {
                return Bitmap.createScaledBitmap(source, FeedbackUtils.screenWidth, (int) ((float) source.getHeight() / scale), false);
            }

            // Width is rounded while height is truncated, so the two sides can differ by one pixel
            // from an exact scale.
            return Bitmap.createScaledBitmap(source, Math.round((float) source.getWidth() / scale), (int) ((float) source.getHeight() / scale), false);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        int screenWidth;
        int screenHeight;

        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_wallpaper_cropper_activity);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        FeedbackUtils.initScreenSize(this);

        // initScreenSize can leave either size at 0. The default display's metrics are then read,
        // and each static value is overwritten only with a positive reading, so a known size is
        // never replaced by 0.
        if (FeedbackUtils.screenWidth == 0 || FeedbackUtils.screenHeight == 0) {
            Resources resources = getResources();
            resources.getDisplayMetrics();
            WindowManager windowManager = getWindowManager();
            if (windowManager != null) {
                Display display = windowManager.getDefaultDisplay();
                DisplayMetrics dm = new DisplayMetrics();
                display.getMetrics(dm);
                screenWidth = dm.widthPixels;
                if (screenWidth > 0) {
                    FeedbackUtils.screenWidth = screenWidth;
                }

                screenHeight = dm.heightPixels;
                if (screenHeight > 0) {
                    FeedbackUtils.screenHeight = screenHeight;
                }
            }
        }

        // Status bar colouring needs API 21; older devices keep the theme default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorAccent));
        }

        wallpaperManager = WallpaperManager.getInstance(this);
        cropImageView = (CropImageView) findViewById(R.id.CropImageView);

        ImageView freshView = (ImageView) findViewById(R.id.fresh);

        setSupportActionBar((Toolbar) findViewById(R.id.set_wallpager_toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        supportActionBar.setDisplayShowHomeEnabled(true);
        supportActionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorAccent)));

        (infoView = findViewById(R.id.wallpaper_info)).setOnClickListener(new CropperClickListener(this, 0));

        dialogHelper = new WallpaperResultHandler(this);
        // The picture source is the intent data Uri or a WallpaperItem2 under wallpaper_data. Each
        // is handled below when non-null, so both can apply at once.
        uri = getIntent().getData();
        wallpaperData = (WallpaperItem2) getIntent().getSerializableExtra("wallpaper_data");

        if (uri != null) {
            // 使用ContentResolver和文件描述符来打开Uri
            try (ParcelFileDescriptor fileDescriptor = this.getContentResolver().openFileDescriptor(uri, "r")) {

                // try-with-resources closes the descriptor after decoding. When memoryLimit is
                // 1000000 or more the options stay at defaults and the full-size image is decoded.
                BitmapFactory.Options options = new BitmapFactory.Options();

                // 如果内存限制小于该值，按比例缩放图片以节省内存
                if (FeedbackUtils.memoryLimit < 1000000) {
                    // 设置inJustDecodeBounds为true以获取图片的原始大小，但不请求Bitmap
                    options.inJustDecodeBounds = true;
                    // Bounds-only pass: fills outWidth and outHeight without allocating pixels.
                    BitmapFactory.decodeFileDescriptor(fileDescriptor.getFileDescriptor(), null, options);

                    int imageWidth = options.outWidth;
                    int imageHeight = options.outHeight;

                    // 计算最合适的缩放比例
                    int inSampleSize = 1;
                    // inSampleSize is the larger integer ratio of image to screen. A 4000x3000
                    // image on a 1080x1920 screen gives ratios 3 and 1, so 3 is used; a 1200x1000
                    // image gives 1 and 0, so there is no reduction.
                    if (imageWidth > FeedbackUtils.screenWidth || imageHeight > FeedbackUtils.screenHeight) {
                        int widthRatio = imageWidth / FeedbackUtils.screenWidth;
                        int heightRatio = imageHeight / FeedbackUtils.screenHeight;
                        inSampleSize = Math.max(widthRatio, heightRatio);
                    }

                    // 设置最终的缩放比例
                    options.inSampleSize = inSampleSize;
                    // Must be cleared, or the next decode would again return only bounds and
                    // originalBitmap would be null.
                    options.inJustDecodeBounds = false;
                }

                // 再次使用文件描述符获取缩放后的Bitmap
                originalBitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor.getFileDescriptor(), null, options);
                cropImageView.setImageBitmap(originalBitmap);
            } catch (Throwable error) {
                error.printStackTrace();
                finish();
            }

            // A null result shows a toast; unless the catch above called finish, the activity
            // stays open.
            if (originalBitmap == null) {
                Toast.makeText(getApplicationContext(), R.string.error_can_t_load_photo, Toast.LENGTH_SHORT).show();
            }
        }

        isWinnerLauncher = "com.winner.launcher".equals(getPackageName());

        // The overlay fields are written directly, so an overlay that is already initialized must
        // rebuild its crop window and redraw to apply them.
        CropOverlayView crop = cropImageView.cropOverlayView;
        crop.fixAspectRatio = true;
        if (crop.initialized) {
            crop.initCropWindow(crop.imageBounds);
            crop.invalidate();
        }
        // A zero size here means both measurements failed; it is reported to analytics and the
        // activity finishes.
        if (FeedbackUtils.screenWidth == 0 || FeedbackUtils.screenHeight == 0) {
            MobclickAgent.reportError(this, "WallpaperCropper_width_height == 0 " + FeedbackUtils.screenWidth + " " + FeedbackUtils.screenHeight);
            finish();
            ThemeFileUtils.makeToast(getApplicationContext(), R.string.error_can_t_load_photo, Toast.LENGTH_SHORT).show();
        }
        // The default frame is two screen widths by one screen height, for example 2160:1920 on a
        // 1080x1920 screen; the image-shape check below may replace it.
        cropImageView.setAspectRatio(FeedbackUtils.screenWidth * 2, FeedbackUtils.screenHeight);
        CropOverlayView crop1 = cropImageView.cropOverlayView;
        crop1.guidelines = 0;
        if (crop1.initialized) {
            crop1.initCropWindow(crop1.imageBounds);
            crop1.invalidate();
        }
        radioGroup = (RadioGroup) findViewById(R.id.croppertype);
        RadioButton staticTypeRB = (RadioButton) findViewById(R.id.static_type);
        scrollRadio = (RadioButton) findViewById(R.id.scroll_type);
        staticScrollRadio = (RadioButton) findViewById(R.id.static_scroll_type);

        // Images narrower than 2:3 get static-scroll with a frame of 1.1 screen widths, and others
        // get scroll with two widths. A 1000x2000 image gives 0.5, so a 1080x1920 screen gets
        // 1188:1920. These buttons are checked before the group listener is attached, so they
        // don't trigger it.
        if (originalBitmap != null) {
            if (originalBitmap.getWidth() / (float) originalBitmap.getHeight() < 0.667f) {
                staticScrollRadio.setChecked(true);
                cropImageView.setAspectRatio((int) ((float) FeedbackUtils.screenWidth * 1.1f), FeedbackUtils.screenHeight);
            } else {
                scrollRadio.setChecked(true);
                cropImageView.setAspectRatio((FeedbackUtils.screenWidth * 2), FeedbackUtils.screenHeight);
            }
        }

        radioGroup.setOnCheckedChangeListener(checkChangeListener);

        ((Button) findViewById(R.id.wallpaperset)).setOnClickListener(setClickListener);
        freshView.setOnClickListener(previewClickListener);

        // 检查 wallpaperData 是否不为空
        if (wallpaperData != null) {
            // This is the online item path: with isWinnerLauncher the image is preloaded first,
            // then the progress bar shows while Glide loads it. Integer.MIN_VALUE for both sizes
            // is Glide's SIZE_ORIGINAL, so the image is not downsampled to the view.
            if (isWinnerLauncher) {
                Glide.with(this).load(wallpaperData.imageUrl).preload();
            }
            ((ProgressBar) this.findViewById(R.id.progressBar1)).setVisibility(View.VISIBLE);

            //Glide异步加载壁纸图片到WallpaperLoadTarget
            Glide.with(this).load(wallpaperData.imageUrl)
                    .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .into(new WallpaperLoadTarget(this));
        }
    }

    @Override
    public final boolean onContextItemSelected(MenuItem item) {
        // Home from a context menu closes the screen; the item is still passed to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The isRecycled check avoids recycling twice. Clearing the field keeps later code from
        // touching a recycled bitmap.
        if (originalBitmap != null && !originalBitmap.isRecycled()) {
            originalBitmap.recycle();
            originalBitmap = null;
        }
        // 建议垃圾回收
        System.gc();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public final void onPause() {
        super.onPause();
        // Analytics session tracking; this and the onResume call must stay paired.
        MobclickAgent.onPause(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
