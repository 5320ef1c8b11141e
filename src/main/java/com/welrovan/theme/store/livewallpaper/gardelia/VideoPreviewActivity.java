/*
 * Shows one video wallpaper. startPreview packs the URLs and the name into extras. onCreate reads
 * them, shows the thumbnail with a spinner dialog while Glide loads it, and sizes spacers for the
 * translucent system bars. A local mp4 named after the video decides the mode: if it exists, the
 * video plays and the button offers to set it as the wallpaper; otherwise the thumbnail stays and
 * the button offers a download. videoReady links the lifecycle: onPause stops playback, onResume
 * restarts it only when a file is ready, handleVideoError clears the flag, and onDestroy cancels a
 * running download, deletes the file and unregisters the receiver.
 */
package com.welrovan.theme.store.livewallpaper.gardelia;

import app.launcher.ui.EventReceiver;
import app.launcher.ui.ThemeActionClickListener;

import app.helper.CommonUtils;

import analytics.AnalyticsLogger;

import v4.ProgressDialog2;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.weather.widget.DoneClickListener;

import java.io.File;
import java.lang.reflect.Method;

import launcher.launcher.note.R;

import gardelia.DialogDismissCallback;
import gardelia.DownloadVideoTask;
import gardelia.MutePreparedListener;
import gardelia.ReplayOnCompletionListener;
import gardelia.VideoErrorListener;

/**
 * Video wallpaper preview page
 */
public class VideoPreviewActivity extends AppCompatActivity {
    public GardeLiaService wallpaperService;
    public VideoPreviewActivity activity;
    public String thumbnailUrl;
    public String videoUrl;
    public String videoName;
    public String videoFilePath;
    public VideoView videoView;
    public DownloadProgressButton downloadButton;
    public ImageView thumbnailView;
    public ImageView backButton;
    public ProgressDialog2 progressDialog;
    public View bottomBlank;
    public DownloadVideoTask downloadTask;
    /**
     * True only while a saved file exists and has been handed to the player; onResume checks it
     * before replaying.
     */
    public Boolean videoReady = false;

    /**
     * Registered for "download_video" in onCreate and unregistered in onDestroy.
     */
    public final EventReceiver downloadReceiver = new EventReceiver(this, 5);

    public static final int defaultPrimeTag = 0;

    /**
     * videoPosition and the prime tag are sent as extras, but onCreate reads both and discards
     * them.
     */
    public static void startPreview(final Context context, String thumbnailUrl, String videoUrl, int videoPosition, String videoName) {
        context.startActivity(new Intent(context, VideoPreviewActivity.class).
                putExtra("thumbnail_url", thumbnailUrl).
                putExtra("video_url", videoUrl).
                putExtra("video_position", videoPosition).
                putExtra("video_name", videoName).
                putExtra("video_prime_tag", defaultPrimeTag));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_preview);

        wallpaperService = new GardeLiaService();
        activity = this;

        videoView = findViewById(R.id.video_view);
        downloadButton = findViewById(R.id.download);
        thumbnailView = findViewById(R.id.thumbnail);
        backButton = findViewById(R.id.iv_back);
        bottomBlank = findViewById(R.id.bottom_blank);

        Window window = getWindow();
        // Both bars become translucent so content draws behind them, which is why bottomBlank and
        // the back button's margin are adjusted below.
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        boolean hasSoftwareKeys = false;
        Resources resources = getResources();
        // The identifier is 0 when the platform has no such resource, and hasSoftwareKeys then
        // stays false.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasSoftwareKeys = resources.getBoolean(id);
        }

        // Meizu devices get no bottom padding
        if (!TextUtils.equals("Meizu", Build.BRAND)) {
            try {
                // Reads the qemu.hw.mainkeys system property by reflection: "1" means hardware
                // keys, "0" forces a navigation bar, any other value keeps the resource result,
                // and reflection failures are ignored.
                Class<?> c = Class.forName("android.os.SystemProperties");
                Method m = c.getMethod("get", String.class);
                String mhaskey = (String) m.invoke(c, "qemu.hw.mainkeys");
                if ("1".equals(mhaskey)) {
                    hasSoftwareKeys = false;
                } else if ("0".equals(mhaskey)) {
                    hasSoftwareKeys = true;
                }
            } catch (Exception e) {
            }

            if (hasSoftwareKeys) {
                if (TextUtils.equals("Xiaomi", Build.BRAND)) {
                    // On this brand the spacer is sized only when the setting reads 0, its default
                    // here.
                    int option = Settings.Global.getInt(getContentResolver(), "force_fsg_nav_bar", 0);
                    if (option == 0) {
                        // The spacer takes the navigation bar's height so the bottom content stays
                        // above the bar.
                        int navigationBarHeight = AnalyticsLogger.getNavigationBarHeight(this);
                        ViewGroup.LayoutParams lp = bottomBlank.getLayoutParams();
                        lp.height = navigationBarHeight;
                        bottomBlank.setLayoutParams(lp);
                    }
                } else {
                    int navigationBarHeight = AnalyticsLogger.getNavigationBarHeight(this);
                    ViewGroup.LayoutParams lp = bottomBlank.getLayoutParams();
                    lp.height = navigationBarHeight;
                    bottomBlank.setLayoutParams(lp);
                }
            }
        }

        // Get preview video information
        Intent intent = getIntent();
        thumbnailUrl = intent.getStringExtra("thumbnail_url");
        videoUrl = intent.getStringExtra("video_url");
        intent.getIntExtra("video_position", 0);
        videoName = intent.getStringExtra("video_name");
        intent.getIntExtra("video_prime_tag", 0);

        if (null != thumbnailUrl) {
            // The dialog is created once and reused; back can cancel it, and the thumbnail request
            // below carries a listener bound to this activity.
            if (null == progressDialog) {
                progressDialog = new ProgressDialog2(this, R.style.ThemeCustomDialog, R.layout.theme_download_dialog);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                Window window1 = progressDialog.getWindow();
                if (null != window1) {
                    window1.getAttributes().gravity = Gravity.CENTER; //Center the dialog on the screen
                }
                progressDialog.setCancelable(true);
                progressDialog.setCanceledOnTouchOutside(false);//Set whether the dialog box can be closed when clicked outside the dialog box
            }
            progressDialog.show();
            com.bumptech.glide.Glide.with(this).load(thumbnailUrl).listener(new DialogDismissCallback(this)).into(thumbnailView);
        }

        setTopMargin(backButton);

        // deleteVideoFile rebuilds this same path, so the two expressions must change together.
        videoFilePath = CommonUtils.concatTwo(getExternalFilesDir(null) + "/",
                "GardeLia/" + videoName + ".mp4");

        File f = new File(videoFilePath);

        if (f.exists()) {
            thumbnailView.setVisibility(View.INVISIBLE);
            videoView.setVisibility(View.VISIBLE);
            videoReady = true;
            downloadButton.text = getString(R.string.set_to_wallpaper);
            downloadButton.invalidate();
            playVideo(videoFilePath);
        } else {
            thumbnailView.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.INVISIBLE);
            videoReady = false;
            downloadButton.text = getString(R.string.click_to_download);
            downloadButton.invalidate();
        }

        backButton.bringToFront();
        backButton.setOnClickListener(new ThemeActionClickListener(this, 9));

        // With the stroke off, the button's bounds fill the whole view.
        downloadButton.strokeEnabled = false;
        downloadButton.setOnClickListener(new DoneClickListener(this, 6));

        IntentFilter downloadFilter = new IntentFilter("download_video");
        ContextCompat.registerReceiver(this, downloadReceiver, downloadFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        AnalyticsLogger.logEvent(getApplicationContext(), "video_wp_click_one_preview");
    }

    /**
     * Recomputes the path and deletes it only when it is a regular file; the delete result is
     * ignored.
     */
    public final void deleteVideoFile() {
        videoFilePath = CommonUtils.concatTwo(getExternalFilesDir(null) + "/",
                "GardeLia/" + videoName + ".mp4");
        File f = new File(videoFilePath);

        if (f.exists() && f.isFile()) {
            f.delete();
        }
    }

    /** The saved video can't be played: it is deleted, and the screen offers to download it again. */
    public final void handleVideoError() {
        // Playback stops before the file is deleted, and videoReady is cleared so onResume does
        // not replay the missing file.
        videoView.stopPlayback();
        deleteVideoFile();
        videoReady = false;
        thumbnailView.setVisibility(View.VISIBLE);
        videoView.setVisibility(View.INVISIBLE);
        downloadButton.text = getString(R.string.click_to_download);
        downloadButton.invalidate();
    }

    public final void playVideo(String filePath) {
        // The error listener is attached before the path is set, so failures while opening the
        // file reach it.
        videoView.setOnErrorListener(new VideoErrorListener(this));
        videoView.setVideoPath(filePath);
        videoView.start();
        videoView.setOnPreparedListener(new MutePreparedListener());
        videoView.setOnCompletionListener(new ReplayOnCompletionListener(this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Only a running task is cancelled and its file deleted; a file left by a finished
        // download is kept.
        if ((downloadTask != null) && (downloadTask.getStatus() == AsyncTask.Status.RUNNING)) {
            downloadTask.cancel(true);
            deleteVideoFile();
        }
        unregisterReceiver(downloadReceiver);
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (null != videoView) {
            // stopPlayback releases the player, which is why onResume goes through playVideo
            // again.
            videoView.stopPlayback();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Requires both a path and a ready file; a fresh download that has not set videoReady is
        // not played here.
        if (!TextUtils.isEmpty(videoFilePath) && videoReady) {
            playVideo(videoFilePath);
        }
    }

    public void setTopMargin(View v) {
        // The cast requires the view's parent to be a RelativeLayout, and 24 is raw pixels, not
        // dp.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v.getLayoutParams();
        params.topMargin = 24;
        v.setLayoutParams(params);
    }
}
