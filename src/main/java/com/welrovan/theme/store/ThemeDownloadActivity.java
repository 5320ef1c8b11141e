/*
 * Shows one store theme's detail screen: the ThemeItem in the intent's "theme_data" extra fills
 * the title, the like count and a pager of up to three preview images, and the download button
 * reports back through the DownloadListener this activity implements. applyTheme sends the
 * download-and-apply and apply broadcasts and blocks the screen with a progress dialog. When the
 * wallpaper checkbox is ticked, it also hands the theme's wallpaper file to WallpaperApplyTask. An
 * icon shape picked through launchIconShape comes back in onActivityResult as selectedIconShape
 * and is sent with the apply broadcast. Back and the finish icon share one rule: a changed shape
 * first prompts once through showApplyIconShapeDialog. onCreate registers a receiver for the
 * apply-finished broadcast, and onDestroy unregisters it.
 */
package com.welrovan.theme.store;

import app.helper.CommonUtils;
import app.launcher.ui.ThemeActionClickListener;
import model.ThemeItem;
import app.store.task.DialogClickListener;
import app.store.task.DownloadListener;
import app.store.task.PreviewBitmapTarget;
import app.store.task.ThemeBitmapTarget;
import app.store.task.WallpaperApplyTask;
import adapter.ThemePagerAdapter;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Priority;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.welrovan.sidebar.BatteryClickListener;
import com.umeng.analytics.MobclickAgent;
import com.weather.widget.FeedbackUtils;
import com.weather.widget.ThemeBroadcastReceiver;

import store.IconOverrideStore;
import analytics.AnalyticsLogger;
import res.IconTheme;
import themefile.ThemeFileUtils;
import v4.ProgressDialog2;
import util.ThemeUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import launcher.launcher.note.R;

public class ThemeDownloadActivity extends AppCompatActivity
        implements View.OnClickListener, DownloadListener {
    public TextView themeName;
    public TextView likeCountText;
    public ImageView loveIcon;
    public static final int DEFAULT_INT = 0;
    /**
     * Like state shown on screen; onCreate keeps likeNum, the locally stored count, at the
     * server's likeCount or one above it.
     */
    public boolean liked;
    public int likeNum;
    public TextView titleText;
    public final Handler handler = new Handler();
    public ThemeItem themeData;
    public LinearLayout likeButton;
    public LinearLayout downloadRoot;
    public String[] previewUrls;
    public LinearLayout finishButton;
    /**
     * onCreate gives the button the theme's zipSize as its file size and sets this activity as its
     * listener.
     */
    public DownLoadButton downloadButton;
    public ThemeBroadcastReceiver finishReceiver;
    public boolean isD3dLauncher;

    public TextView changeIconShapeView;
    public MaterialCheckBox applyWallpaperBox;
    /**
     * Null until the first applyTheme call and never cleared here, so onBackPressed ignores back
     * presses from then on.
     */
    public ProgressDialog2 applyingDialog;
    /**
     * Holds one slot per preview and is the same list the ThemePagerAdapter built in onCreate
     * pages through.
     */
    public final ArrayList pageViews = new ArrayList();
    public ThemeDownloadActivity hostActivity;
    /**
     * onResume resets this to "", and selectedIconShape also starts as "", so the back and finish
     * checks see a difference only after a non-empty shape comes back from the picker.
     */
    public String lastIconShape;
    /**
     * Set by showApplyIconShapeDialog, so the apply-shape prompt appears at most once per activity
     * instance.
     */
    public boolean iconShapeDialogShown = false;
    public boolean iconShapeChanged = false;
    public String selectedIconShape = "";

    /**
     * Opens this app's icon-shape screen, passing the label and icon package as "temp_theme_file"
     * and "temp_theme_pkg"; setPackage keeps the action resolving only inside this app. The 414
     * request code is the one onActivityResult matches, and a failed start is only printed.
     */
    public static void launchIconShape(
            AppCompatActivity activity,
            String label,
            String iconPackage) {

        Intent intent = new Intent("com.welrovan.theme.Iconshape.ACTION");
        intent.setPackage(activity.getPackageName());
        intent.putExtra("temp_theme_file", label);
        intent.putExtra("temp_theme_pkg", iconPackage);

        try {
            activity.startActivityForResult(intent, 414);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ThemeFileUtils.init();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.theme_download_activity);
        // Starts with a translucent status bar; on Lollipop and later that flag is replaced by a
        // full-screen stable layout that draws the system bar background itself.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            androidx.vectordrawable.graphics.drawable.a_2.D(window);
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Without network the screen is still built; pending handler work is dropped and a short
        // toast is shown.
        if (!ThemeUtils.isNetworkConnected(getApplicationContext())) {
            handler.removeCallbacksAndMessages(null);
            ThemeFileUtils.makeToast(this, R.string.network_error, Toast.LENGTH_SHORT).show();
        }
        hostActivity = this;
        LinearLayout titleContainer = findViewById(R.id.wallpaper_each_category_title);
        ImageView titleIcon = findViewById(R.id.wallpaper_each_category_title_icon);

        titleText = findViewById(R.id.wallpaper_each_category_title_text);
        LinearLayout pictureContainer = findViewById(R.id.theme_pic_container);
        themeName = findViewById(R.id.theme_name);
        loveIcon = findViewById(R.id.ic_love);
        likeCountText = findViewById(R.id.theme_like_num);
        downloadButton = findViewById(R.id.theme_download_button);
        finishButton = findViewById(R.id.finish_icon);
        likeButton = findViewById(R.id.theme_like);
        downloadRoot = findViewById(R.id.download_root);
        changeIconShapeView = findViewById(R.id.theme_change_iconshape);
        applyWallpaperBox = findViewById(R.id.apply_wallpaper);
        if (changeIconShapeView != null) {
            changeIconShapeView.setVisibility(View.INVISIBLE);
            downloadButton.setTextSize(15f);
            changeIconShapeView.setOnClickListener(
                    new BatteryClickListener(
                            this,
                            3));
        }
        // The launching intent must carry a ThemeItem under "theme_data"; without it the next line
        // throws a NullPointerException.
        themeData = (ThemeItem) getIntent().getSerializableExtra("theme_data");
        titleText.setText(themeData.name);
        themeName.setText(themeData.name);
        downloadButton.fileSize = themeData.zipSize;
        // An empty zip URL is only reported as an error; the screen carries on.
        if (TextUtils.isEmpty(themeData.zipUrl)) {
            MobclickAgent.reportError(this, "空的主题下载链接 " + themeData.name);
        }
        ArrayList previews = themeData.previews;
        // Works on a copy so themeData.previews keeps every entry; with three or more, the second
        // is dropped, e.g. [a, b, c, d] becomes [a, c, d], while [a, b] stays as it is.
        ArrayList previewsCopy = new ArrayList(previews);
        if (previewsCopy.size() >= 3) {
            previewsCopy.remove(1);
        }
        // The pager shows the first three of them.
        previewUrls = new String[Math.min(3, previewsCopy.size())];
        for (int i = 0; i < 3 && i < previewsCopy.size(); i++) {
            previewUrls[i] = (String) previewsCopy.get(i);
        }
        likeNum = IconTheme.getThemeLikeNum(this, themeData.likeCount, themeData.name);
        liked = IconTheme.getThemeIsLike(this, themeData.name);
        // The stored count may sit at most one above the server count; anything else is reset to
        // the server value and saved. For example, with server 10, a stored 12 or 9 becomes 10,
        // and a stored 11 stays.
        if (likeNum - themeData.likeCount > 1 || likeNum - themeData.likeCount < 0) {
            likeNum = themeData.likeCount;
            IconTheme.setThemeLikeNum(this, likeNum, themeData.name);
        }
        likeCountText.setText("" + likeNum);
        themeData.isLiked = liked;
        loveIcon.setImageResource(
                liked ? R.drawable.ic_love_selected : R.drawable.ic_love);
        likeButton.setOnClickListener(new ThemeActionClickListener(this, 4));
        FeedbackUtils.initScreenSize(this);
        ThemeUtils.getStatusBarHeight(this);
        ThemeUtils.dpToPx(this, 74);
        ThemeUtils.dpToPx(this, 43);
        ViewPager viewPager = findViewById(R.id.vp);
        // The first preview is loaded separately at 100×100 into a ThemeBitmapTarget, apart from
        // the pager images.
        if (AnalyticsLogger.isNotEmpty(themeData.previews)) {
            Object url = themeData.previews.get(0);
            if (!TextUtils.isEmpty((String) url)) {
                com.bumptech.glide.Glide.with(this)
                        .load((String) url)
                        .override(100, 100)
                        .into(new ThemeBitmapTarget(this));
            }
        }
        // System display metrics give the full screen size, not the size of this window.
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        float ratio = (float) heightPixels / widthPixels;
        // Height left for a preview page: the screen height less the status bar and two fixed dp
        // amounts, passed with the screen width to each PreviewBitmapTarget.
        int totalHeight = heightPixels
                - ThemeUtils.getStatusBarHeight(this)
                - ThemeUtils.dpToPx(this, 43)
                - ThemeUtils.dpToPx(this, 74);
        ArrayList pages = pageViews;
        ThemePagerAdapter pagerAdapter = new ThemePagerAdapter(this, pages);
        // A null slot is added before each load starts, so pageViews has one entry for every index
        // i handed to a PreviewBitmapTarget, whichever load finishes first.
        for (int i = 0; i < previewUrls.length; i++) {
            pages.add(null);
            com.bumptech.glide.Glide.with(this)
                    .load(previewUrls[i])
                    .priority(Priority.HIGH)
                    .into(new PreviewBitmapTarget(
                            this,
                            i,
                            pagerAdapter,
                            totalHeight,
                            widthPixels,
                            viewPager));
        }
        // Taller screens get a smaller page gap: 1080×2340 has a ratio of about 2.17 and gets 10
        // dp (30 px at density 3), while 1080×1920 at 1.78 gets 13 dp (39 px).
        int margin = ratio > 1.8f
                ? (int) (getResources().getDisplayMetrics().density * 10)
                : (int) (getResources().getDisplayMetrics().density * 13);
        viewPager.setPageMargin(margin);
        viewPager.setAdapter(pagerAdapter);
        finishButton.setOnClickListener(this);
        // The download button calls back into this activity's DownloadListener methods.
        downloadButton.listener = this;
        isD3dLauncher = "launcher.d3d.launcher".equals(getPackageName());
        // Listens for this package's apply-finished broadcast. The receiver is not exported, so
        // only this app can send it.
        finishReceiver = new ThemeBroadcastReceiver(this, 3);
        String action = getPackageName() + "_THEME_APPLY_FINISH_ACTION";
        ContextCompat.registerReceiver(this, finishReceiver, new IntentFilter(action), ContextCompat.RECEIVER_NOT_EXPORTED);
        String packageName = getPackageName();
        // The rating-prompt bookkeeping below runs only for one fixed host package name.
        if (packageName.equals("com.winner.launcher")) {
            // A click time recorded more than 10 s ago is logged as whole elapsed seconds (25 400
            // ms gives "25"), the show flag is cleared and the marker under storagePath/.ThemePlay
            // is created. The first-click time is checked before the no-ad time.
            if (FeedbackUtils.firstClickTime != -1L
                    && System.currentTimeMillis() - FeedbackUtils.firstClickTime > 10000L) {
                long seconds = (System.currentTimeMillis() - FeedbackUtils.firstClickTime)
                        / 1000L;
                AnalyticsLogger.logEvent(
                        this,
                        "new_rating_free_prime_click_rate_sec_p",
                        "" + seconds);
                IconOverrideStore.getInstance(this).putBoolean(
                        "launcher_extra_pre_name",
                        "show_prime_rate_flag",
                        false);
                String createFlagPath = KKStoreTabHostActivity.storagePath
                        + File.separator
                        + ".ThemePlay/";
                // Marker file that keeps the prime rating prompt hidden
                File folder = new File(createFlagPath + "/.rate_prime/");
                if (!folder.exists()) {
                    try {
                        folder.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else if (FeedbackUtils.noAdClickTime != -1L
                    && System.currentTimeMillis() - FeedbackUtils.noAdClickTime > 10000L) {
                long seconds = (System.currentTimeMillis() - FeedbackUtils.noAdClickTime)
                        / 1000L;
                AnalyticsLogger.logEvent(
                        this,
                        "new_rating_noad_user_click_rate_sec_p",
                        "" + seconds);
                IconOverrideStore.getInstance(this).putBoolean(
                        "launcher_extra_pre_name",
                        "show_prime_rate_flag",
                        false);
                String createFlagPath = KKStoreTabHostActivity.storagePath
                        + File.separator
                        + ".ThemePlay/";
                File folder = new File(createFlagPath + "/.rate_prime/");
                if (!folder.exists()) {
                    try {
                        folder.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Both static click times are cleared after the check, so the same old time is not
            // measured again on a later open.
            FeedbackUtils.firstClickTime = -1L;
            FeedbackUtils.noAdClickTime = -1L;
            // While the show flag is still true, an existing marker clears the flag and returns
            // from onCreate here; all screen setup above has already run, and errors while
            // checking the marker are ignored.
            if (IconOverrideStore.getInstance(this).getBoolean(
                    "launcher_extra_pre_name",
                    "show_prime_rate_flag",
                    true)) {
                try {
                    String createFlagPath = KKStoreTabHostActivity.storagePath
                            + File.separator
                            + ".ThemePlay/";
                    File folder = new File(createFlagPath + "/.rate_prime/");
                    if (folder.exists()) {
                        IconOverrideStore.getInstance(this).putBoolean(
                                "launcher_extra_pre_name",
                                "show_prime_rate_flag",
                                false);
                        return;
                    }
                } catch (Exception e) {
                }
                // A zero in-memory count is refilled from the saved "show_prime_rate_click" value.
                if (FeedbackUtils.clickCount == 0) {
                    FeedbackUtils.clickCount = IconOverrideStore.getInstance(this).getInt(
                            0,
                            "launcher_extra_pre_name",
                            "show_prime_rate_click");
                }
                // The "launcher_extra_pre_name" preferences are taken from the store's prefsCache
                // and put into it on first use.
                IconOverrideStore store = IconOverrideStore.getInstance(this);
                HashMap preferencesMap = store.prefsCache;
                SharedPreferences preferences =
                        (SharedPreferences) preferencesMap.get("launcher_extra_pre_name");
                if (preferences == null) {
                    preferences = store.appContext.getSharedPreferences("launcher_extra_pre_name", 0);
                    preferencesMap.put("launcher_extra_pre_name", preferences);
                }
                preferences.getLong("show_prime_rate_last", -1L);
                long currentTime = System.currentTimeMillis();
                // Every count divisible by five stamps "show_prime_rate_last" with the current
                // time before incrementing: counts 0 and 5 stamp, counts 1 to 4 only increment.
                // The new count is then saved.
                if (FeedbackUtils.clickCount % 5 == 0) {
                    FeedbackUtils.clickCount++;
                    IconOverrideStore.getInstance(this).putLong(
                            currentTime,
                            "launcher_extra_pre_name",
                            "show_prime_rate_last");
                } else {
                    FeedbackUtils.clickCount++;
                }
                IconOverrideStore.getInstance(this).putInt(
                        FeedbackUtils.clickCount,
                        "launcher_extra_pre_name",
                        "show_prime_rate_click");
            }
        }
    }

    /**
     * Asks whether to apply the chosen icon shape; OK goes to DialogClickListener and Cancel only
     * closes the dialog. Setting the flag after show keeps the back and finish paths from
     * prompting twice.
     */
    public final void showApplyIconShapeDialog() {
        com.google.android.material.dialog.MaterialAlertDialogBuilder builder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(
                this,
                AnalyticsLogger.getDialogTheme(this));
        builder
                .setTitle(R.string.notice)
                .setMessage(R.string.apply_icon_shape_msg)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(
                        android.R.string.ok,
                        new DialogClickListener(this, 0));
        builder.show();
        iconShapeDialogShown = true;
    }

    /**
     * Runs only when the checkbox exists and is ticked; the path goes to WallpaperApplyTask on
     * AsyncTask's shared thread-pool executor instead of the serial one.
     */
    public final void setWallpaperFromPath(String str) {
        if (applyWallpaperBox != null && applyWallpaperBox.isChecked()) {
            new WallpaperApplyTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{str});
        }
    }

    @Override
    public final void onActivityResult(int same, int resultCode, Intent intent) {
        super.onActivityResult(same, resultCode, intent);
        // Only a successful picker result with extras updates the chosen shape.
        if (resultCode == RESULT_OK && same == 414 && intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // A missing key gives "", the same as the initial value.
                selectedIconShape = extras.getString("EXTRA_THEME_ICONSHAPE", "");
                intent.getBooleanExtra("EXTRA_THEME_ICONSHAPE_FILL_ALL", false);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Once applyTheme has created the progress dialog, back presses are ignored.
        if (applyingDialog != null) {
            return;
        }
        // Leaving is held back once: if the shape differs from lastIconShape, no prompt has been
        // shown yet and iconShapeChanged is set, the flag is cleared and the prompt is shown
        // instead. The next back press leaves.
        if (!TextUtils.equals(lastIconShape, selectedIconShape)
                && !iconShapeDialogShown
                && iconShapeChanged) {
            iconShapeChanged = false;
            showApplyIconShapeDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.finish_icon) {
            // Same rule as onBackPressed, but the finish icon ends the activity with finish() and
            // is not blocked while a theme is applying.
            if (!TextUtils.equals(lastIconShape, selectedIconShape)
                    && !iconShapeDialogShown
                    && iconShapeChanged) {
                iconShapeChanged = false;
                showApplyIconShapeDialog();
            } else {
                finish();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops pending handler callbacks; an exception from unregistering finishReceiver is
        // ignored.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        try {
            unregisterReceiver(finishReceiver);
        } catch (Exception e) {
        }
        AnalyticsLogger.logActivityDestroy(this);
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
        lastIconShape = "";
    }

    public final void applyTheme() {
        // themeData.applying blocks a second apply for the same ThemeItem; nothing here clears it.
        if (themeData.applying) {
            return;
        }
        themeData.applying = true;
        // The first broadcast asks for download-and-apply by package name. The second, sent after
        // the dialog shows, carries the theme name, package and selectedIconShape.
        Intent downloadIntent = new Intent("action_download_and_apply_theme");
        downloadIntent.putExtra("extra_theme_package_name", themeData.packageName);
        downloadIntent.setPackage(getPackageName());
        sendBroadcast(downloadIntent);
        applyingDialog = new ProgressDialog2(
                hostActivity,
                R.style.ThemeApplyDialog,
                R.layout.theme_applying_dialog);
        applyingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        applyingDialog.setCancelable(true);
        Window dialogWindow = applyingDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.getAttributes().gravity = Gravity.CENTER;
        }
        // The dialog ends up non-cancelable and ignores outside touches, so it stays until code
        // dismisses it.
        applyingDialog.setCancelable(false);
        applyingDialog.setCanceledOnTouchOutside(false);
        applyingDialog.show();
        Intent applyIntent = new Intent(getPackageName() + ".ACTION_APPLY_THEME");
        applyIntent.putExtra("EXTRA_THEME_FILE_NAME", themeData.name);
        applyIntent.putExtra("EXTRA_THEME_PKG", themeData.packageName);
        applyIntent.putExtra("EXTRA_THEME_NAME", themeData.name);
        applyIntent.putExtra("EXTRA_THEME_ICONSHAPE", selectedIconShape);
        applyIntent.setPackage(getPackageName());
        sendBroadcast(applyIntent);
        // Wallpaper lookup order: wallpaper.jpg built from ThemeFileUtils.themeDir and the trimmed
        // name, then wallpaper.png, then wallpaper.jpg under external storage's .ThemePlay. The
        // first file found is used, and none means no wallpaper task.
        String themeDirName = themeData.name.trim();
        StringBuilder jpgBuilder = new StringBuilder();
        String wallpaperJpgPath = CommonUtils.appendThreeToBuilder(
                jpgBuilder,
                ThemeFileUtils.themeDir,
                themeDirName,
                "/wallpaper.jpg");
        StringBuilder pngBuilder = new StringBuilder();
        String wallpaperPngPath = CommonUtils.appendThreeToBuilder(
                pngBuilder,
                ThemeFileUtils.themeDir,
                themeDirName,
                "/wallpaper.png");
        if (ThemeFileUtils.fileExists(wallpaperJpgPath)) {
            setWallpaperFromPath(wallpaperJpgPath);
        } else if (ThemeFileUtils.fileExists(wallpaperPngPath)) {
            setWallpaperFromPath(wallpaperPngPath);
        } else {
            // Any exception from the external-storage lookup is swallowed.
            try {
                String externalWallpaperPath = Environment.getExternalStorageDirectory().getPath()
                        + "/.ThemePlay/"
                        + themeDirName
                        + "/wallpaper.jpg";
                if (ThemeFileUtils.fileExists(externalWallpaperPath)) {
                    setWallpaperFromPath(externalWallpaperPath);
                }
            } catch (Exception e) {
            }
        }
    }
}
