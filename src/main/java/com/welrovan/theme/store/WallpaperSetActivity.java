/*
 * Shows one wallpaper full screen and applies it. The image comes either from the intent's data
 * Uri, decoded here in two passes and downsampled, or from a WallpaperItem2 extra loaded through
 * Glide. For the extra, a progress listener sits in AppGlobals.syncMap under the image URL until
 * onDestroy removes it. The set button either opens a choice dialog handled by ApplyChoiceListener
 * or runs WallpaperSetTask, and edit sends the current source to WallpaperCropperActivity. The
 * static saveThumbnail and cacheWallpaper write image copies and small PNG previews under
 * ThemeFileUtils.wallpaperPath.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.n_2;
import com.bumptech.glide.util.Preconditions;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.welrovan.theme.store.progress.MyProgressBar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.internal.e;
import com.weather.widget.FeedbackUtils;

import analytics.AnalyticsLogger;
import app.helper.CommonUtils;
import display.ScreenUtils;
import app.image2.AppGlobals;
import feedback.FeedbackLoadTask;
import model.WallpaperItem2;
import themefile.ThemeFileUtils;
import app.store.task.ApplyChoiceListener;
import app.store.task.PreviewLoadListener;
import task.SlideListener;
import app.store.task.WallpaperSetActivityHolder;
import task.WallpaperSetListener;
import app.store.task.WallpaperSetTask;
import util.ThemeUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import launcher.launcher.note.R;

/**
 * The activity is its own click, slide, set-wallpaper and global layout listener; onCreate hands
 * this instance to the image view and the slide button.
 */
public class WallpaperSetActivity extends Activity implements SlideListener, ViewTreeObserver.OnGlobalLayoutListener,
        View.OnClickListener, WallpaperSetListener {

    public TransformSetImageView largeImageView;
    public FrameLayout rootLayout;
    /**
     * Only the Uri path fills this bitmap; it stays null when Glide loads the image, and onDestroy
     * recycles it and drops the reference.
     */
    public Bitmap bitmap = null;
    public FeedbackLoadTask wallpaperHelper;
    /**
     * The Uri and item sources can both arrive, but once edit is tapped at most one of this and
     * wallpaperData stays non-null.
     */
    public Uri wallpaperUri;
    public MyProgressBar progressBar;
    public SlideButton slideButton;
    public WallpaperItem2 wallpaperData;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Translucent status and navigation bars and full screen, so the image can draw behind
        // both system bars.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        FeedbackUtils.setStatusBar(this);
        // When ThemeUtils.needsWindowFix is set, ScreenUtils edits the window attributes for the
        // display cutout; the change takes effect only once the attributes are passed back through
        // setAttributes.
        if (ThemeUtils.needsWindowFix) {
            Window window = getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            ScreenUtils.setLayoutInCutout(lp);
            window.setAttributes(lp);
        }
        // The content is laid out under the bars without hiding them.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // On API 21 and later the helper clears the translucent flags added above and draws the
        // bar backgrounds instead, so the order of these calls decides the final window flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activitySelfBaseViewPaddingForPrevLolipop();
        }
        // This check comes after the API branch, so on this one device model the translucent flags
        // come back even after the helper cleared them.
        if (TextUtils.equals("HUAWEI TAG-AL00", Build.MODEL)) {
            immersiveForHuaweiTag();
        }
        setContentView(R.layout.set_wallpaper_activity);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
        this.largeImageView = (TransformSetImageView) findViewById(R.id.set_wallpaper_largeImageview);
        ImageView wallpaperBack = (ImageView) findViewById(R.id.back);
        ImageView wallpaperEdit = (ImageView) findViewById(R.id.edit);
        this.progressBar = (MyProgressBar) findViewById(R.id.progressBar1);
        this.slideButton = (SlideButton) findViewById(R.id.slide_button);
        View topBar = findViewById(R.id.action_bar);
        ((ViewGroup.MarginLayoutParams) topBar.getLayoutParams()).topMargin = ThemeUtils.getStatusBarHeight(this);
        this.wallpaperHelper = new FeedbackLoadTask(this, 2);
        this.wallpaperUri = getIntent().getData();
        this.wallpaperData = (WallpaperItem2) getIntent().getSerializableExtra("wallpaper_data");
        if (this.wallpaperUri != null) {
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            // The Uri image is decoded right here on the main thread, so the progress bar is
            // hidden for it.
            if (this.progressBar.getVisibility() == View.VISIBLE) {
                this.progressBar.setVisibility(View.GONE);
            }
            // The first decode reads only the size, and the second decodes pixels with the sample
            // size chosen from it; try-with-resources closes the descriptor either way.
            try (ParcelFileDescriptor fd = getContentResolver().openFileDescriptor(this.wallpaperUri, "r")) {
                BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                bitmapOptions.inJustDecodeBounds = true;
                BitmapFactory.decodeFileDescriptor(fd.getFileDescriptor(), null, bitmapOptions);
                int imageWidth = bitmapOptions.outWidth;
                int imageHeight = bitmapOptions.outHeight;
                // The target is twice the screen width by one screen height. With a 1080x2340
                // screen the target is 2160x2340. A 4320x3000 image gives max(4320/2160,
                // 3000/2340) = max(2, 1) = 2 and decodes to 2160x1500, while a 2500x2000 image
                // gives max(1, 0) = 1 and decodes at full size.
                int targetWidth = displayMetrics.widthPixels * 2;
                int targetHeight = displayMetrics.heightPixels;
                int sampleSize = 1;
                if (imageWidth > targetWidth || imageHeight > targetHeight) {
                    sampleSize = Math.max(imageWidth / targetWidth, imageHeight / targetHeight);
                }
                // The decoder rounds a sample size down to a power of two, so a computed 3 acts as
                // 2.
                bitmapOptions.inSampleSize = sampleSize;
                bitmapOptions.inJustDecodeBounds = false;
                this.bitmap = BitmapFactory.decodeFileDescriptor(fd.getFileDescriptor(), null, bitmapOptions);
                this.largeImageView.setImageBitmap(this.bitmap);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                System.gc();
                finish();
            } catch (Exception e2) {
                e2.printStackTrace();
                finish();
            }
        }
        // This block also runs when the intent carries both sources, and it shows the progress bar
        // again for the download.
        if (this.wallpaperData != null) {
            if (this.progressBar.getVisibility() == View.GONE) {
                this.progressBar.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(this.wallpaperData.thumbnailUrl)) {
                Glide.with(this).load(this.wallpaperData.thumbnailUrl).into(this.largeImageView);
            }
            String imageUrl = this.wallpaperData.imageUrl;
            // The listener is stored in the shared map under the full image URL, and onDestroy
            // removes that same key, so both places must use imageUrl.
            WallpaperSetActivityHolder progressListener = new WallpaperSetActivityHolder(this);
            // Register for download progress of the full-size image
            if (!TextUtils.isEmpty(imageUrl)) {
                AppGlobals.syncMap.put(imageUrl, progressListener);
                runOnUiThread(new androidx.core.content.res.a_2(0, 1, progressListener));
            }
            // Integer.MIN_VALUE for both sizes is Glide's original-size value, so the full image
            // is loaded without scaling to the view; PreviewLoadListener gets the result of this
            // load.
            RequestBuilder<Drawable> previewRequest = Glide.with(this).load(this.wallpaperData.imageUrl)
                    .override(Integer.MIN_VALUE, Integer.MIN_VALUE).listener(new PreviewLoadListener(this));
            Preconditions.checkNotNull(this.largeImageView, "Argument must not be null");
            previewRequest.into(this.largeImageView);
        }
        Button setWallpaper = (Button) findViewById(R.id.wallpaperset);
        setWallpaper.setOnClickListener(this);
        wallpaperBack.setOnClickListener(this);
        wallpaperEdit.setOnClickListener(this);
        this.largeImageView.wallpaperSetListener = this;
        this.slideButton.listener = this;
        this.rootLayout = (FrameLayout) findViewById(android.R.id.content);
        this.rootLayout.post(new n_2(this, 4));
        this.rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Only the Uri path owns a decoded bitmap here; recycling it frees its pixel memory at
        // once.
        if (this.bitmap != null && !this.bitmap.isRecycled()) {
            this.bitmap.recycle();
            this.bitmap = null;
        }
        if (this.wallpaperData != null) {
            String imageUrl = this.wallpaperData.imageUrl;
            if (!TextUtils.isEmpty(imageUrl)) {
                // The map entry holds a listener built with this activity, so leaving it in place
                // would keep the activity reachable after destruction.
                AppGlobals.syncMap.remove(imageUrl);
            }
        }
        AnalyticsLogger.logActivityDestroy(this);
        System.gc();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With RESULT_OK, the result is forwarded only when it carries data. Other result codes
        // are always forwarded.
        if (resultCode != RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
        } else if (data != null) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        // Depending on ThemeUtils.useDialogPicker, the set button either lets the user pick the
        // target through ApplyChoiceListener or at once starts WallpaperSetTask for the home
        // screen wallpaper only, on the shared thread pool.
        if (v.getId() == R.id.wallpaperset) {
            if (ThemeUtils.useDialogPicker()) {
                MaterialAlertDialogBuilder alertDialog = new MaterialAlertDialogBuilder(this, R.style.Theme_MaterialComponents_Light_Dialog_Alert);
                alertDialog.setTitle(R.string.wallpaper_instructions).setItems(R.array.which_wallpaper_options, new ApplyChoiceListener(this)).show();
                // The background is read after show(), and the rounded corner size is applied only
                // when it is a MaterialShapeDrawable.
                Drawable drawable = alertDialog.getBackground();
                if (drawable instanceof MaterialShapeDrawable) {
                    ((MaterialShapeDrawable) drawable).setCornerSize(getResources().getDimension(R.dimen.round_corner_28));
                }
            } else {
                new WallpaperSetTask(this, this, WallpaperManager.FLAG_SYSTEM).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            }
        } else if (v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.edit) {
            // The item wins over the Uri. When wallpaperData is set, the Uri is cleared first so
            // the second check fails and the cropper gets only the item; with just a Uri, the item
            // is already null. Request code 1 brings the result back through onActivityResult.
            Intent intent = new Intent(this, WallpaperCropperActivity.class);
            if (this.wallpaperData != null) {
                intent.putExtra("wallpaper_data", this.wallpaperData);
                this.wallpaperUri = null;
            }
            if (this.wallpaperUri != null) {
                intent.setData(this.wallpaperUri);
                this.wallpaperData = null;
            }
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public final void onGlobalLayout() {
    }

    /**
     * Writes the bitmap as a quality-100 JPEG named after url in the wallpaper folder, then
     * decodes that file again at reduced size and saves it as url plus ".png". mkdir makes only
     * the last folder level. Failures while writing are printed and swallowed, but an IOException
     * from flush or close reaches the caller.
     */
    public static void saveThumbnail(Bitmap bitmap, String url) throws IOException {
        File file = new File(ThemeFileUtils.wallpaperPath);
        if (!file.exists()) {
            file.mkdir();
        }
        File jpgFile = new File(file, CommonUtils.concatTwo(url, ".jpg"));
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(jpgFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            if (out != null) {
                out.flush();
                out.close();
            }
        }
        String path = jpgFile.getPath();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // The sample fits a box 180 dp wide and 150 dp high. At density 3 the box is 540x450 px,
        // so a 2160x1800 file gives max(1800/450, 2160/540) = 4 and decodes to 540x450. The float
        // result is cut to an int, so 2.2 becomes 2, and values below 1 act as 1.
        options.inSampleSize = (int) Math.max(((float) options.outHeight) / (150.0f * FeedbackUtils.density), ((float) options.outWidth) / (180.0f * FeedbackUtils.density));
        options.inJustDecodeBounds = false;
        ThemeFileUtils.saveBitmap(BitmapFactory.decodeFile(path, options), url + ".png", true);
    }

    /**
     * Copies the image behind uri into the wallpaper folder under its display name and saves a
     * small PNG preview, doing nothing when a file of that name already exists. The path is built
     * by plain string joining, with no separator inserted. The preview and the copy fail
     * independently, so a failed preview still lets the copy run.
     */
    public static void cacheWallpaper(Activity activity, Uri uri) {
        Pair pair;
        String filename = "";
        if (uri != null) {
            // The display name column gives the file name, and only its last path part is kept; it
            // stays empty when the query returns no row.
            Cursor cr = activity.getContentResolver().query(uri, new String[]{"_display_name"}, null, null, null);
            if (cr != null && cr.moveToFirst()) {
                filename = cr.getString(0);
                if (filename != null) {
                    filename = new File(filename).getName();
                }
            }
            File cachedFile = new File(ThemeFileUtils.wallpaperPath + filename);
            if (!cachedFile.exists()) {
                try (ParcelFileDescriptor fd = activity.getContentResolver().openFileDescriptor(uri, "r")) {
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    bitmapOptions.inJustDecodeBounds = true;
                    BitmapFactory.decodeFileDescriptor(fd.getFileDescriptor(), null, bitmapOptions);
                    // The sample uses integer division against a box 180 dp wide and 150 dp high.
                    // At density 2 these are 360 and 300 px, so a 3000x4000 image gives
                    // max(4000/300, 3000/360) = max(13, 8) = 13, which the decoder rounds down to
                    // 8.
                    int sample = Math.max(bitmapOptions.outHeight / ((int) (150.0f * Resources.getSystem().getDisplayMetrics().density)), bitmapOptions.outWidth / ((int) (180.0f * Resources.getSystem().getDisplayMetrics().density)));
                    bitmapOptions.inJustDecodeBounds = false;
                    bitmapOptions.inSampleSize = sample;
                    // A name with no dot makes substring throw, and the catch below then skips
                    // only the preview.
                    ThemeFileUtils.saveBitmap(BitmapFactory.decodeFileDescriptor(fd.getFileDescriptor(), null, bitmapOptions), filename.substring(0, filename.lastIndexOf(".")) + ".png", false);
                } catch (Exception e) {
                }
                // The scheme picks the stream. Content goes through the resolver, and file reads
                // either an asset or a plain file. Http opens a connection that is kept in the
                // pair so it can be disconnected after the copy, and any other scheme yields no
                // stream.
                String scheme = uri.getScheme();
                if ("content".equals(scheme)) {
                    try {
                        pair = new Pair<>(activity.getContentResolver().openInputStream(uri), null);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        pair = new Pair<>(null, null);
                    }
                } else if ("file".equals(scheme)) {
                    InputStream in = null;
                    List<String> segments = uri.getPathSegments();
                    if (segments != null && segments.size() > 1 && "android_asset".equals(segments.get(0))) {
                        AssetManager assetManager = activity.getAssets();
                        StringBuilder assetPath = new StringBuilder();
                        for (int i = 1; i < segments.size(); i++) {
                            if (i > 1) {
                                assetPath.append("/");
                            }
                            assetPath.append(segments.get(i));
                        }
                        try {
                            in = assetManager.open(assetPath.toString());
                        } catch (IOException e3) {
                            e3.printStackTrace();
                        }
                    } else {
                        try {
                            in = new FileInputStream(new File(uri.getPath()));
                        } catch (FileNotFoundException e4) {
                            e4.printStackTrace();
                        }
                    }
                    pair = new Pair<>(in, null);
                } else if ("http".equals(scheme)) {
                    HttpURLConnection connection = null;
                    try {
                        connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
                        connection.setDoInput(true);
                        connection.connect();
                        connection.setConnectTimeout(6000);
                        pair = new Pair<>(connection.getInputStream(), connection);
                    } catch (Exception e5) {
                        e5.printStackTrace();
                        pair = new Pair<>(null, connection);
                    }
                } else {
                    pair = new Pair<>(null, null);
                }
                // is may be null here, in which case no cache file is created.
                InputStream is = (InputStream) pair.first;
                OutputStream out = null;
                try {
                    File f = new File(ThemeFileUtils.wallpaperPath + filename);
                    // The exists check is repeated just before writing, so a file already present
                    // is never overwritten.
                    if (is != null && !f.exists()) {
                        out = new FileOutputStream(f);
                        byte[] buffer = new byte[2048];
                        while (true) {
                            int read = is.read(buffer);
                            // read returns -1 at the end of the stream; a 0 also ends the loop.
                            if (read <= 0) {
                                break;
                            }
                            out.write(buffer, 0, read);
                        }
                        out.flush();
                    }
                } catch (Exception e6) {
                    e6.printStackTrace();
                } catch (Throwable th2) {
                    ThemeFileUtils.closeOutputStream(out);
                    ThemeFileUtils.closeInputStream(is);
                    throw th2;
                }
                ThemeFileUtils.closeOutputStream(out);
                ThemeFileUtils.closeInputStream(is);
                // Only the http branch puts a connection in the pair, so only that case is
                // disconnected.
                HttpURLConnection connection = (HttpURLConnection) pair.second;
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Runs from onCreate on API 21 and later, before the layout is set.
     */
    private void activitySelfBaseViewPaddingForPrevLolipop() {
        Window win = getWindow();
        // The translucent status and navigation flags are cleared so that the system bar colors
        // set below apply.
        win.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        win.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // This lets the window paint its own bar colors.
        win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        androidx.vectordrawable.graphics.drawable.a_2.D(win);
        e.r(win);
    }

    /**
     * Adds both translucent flags back for the one device model matched in onCreate.
     */
    private void immersiveForHuaweiTag() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }
}
