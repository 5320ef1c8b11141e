/*
 * RecyclerView adapter for a grid of live wallpapers that binds each item's preview image, name
 * and view count, and handles taps on the preview. A tap either applies a wallpaper whose files
 * are already on disk, through FeedbackUtils and the matching service, or shows a progress dialog
 * and starts a DownloadUnzipTask whose completion Runnable applies the wallpaper after extraction.
 * progressDialog and downloadTask are shared with DownloadDismissListener and DownloadUnzipTask,
 * which dismiss the dialog and cancel the task. Video wallpapers take a separate path through the
 * video service or a preview activity.
 */
package wallpaper.store;

import android.app.WallpaperManager;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.a0_2;
import com.android.billingclient.api.m0_2;
import com.android.billingclient.api.r0_2;
import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.livewallpaper.bezierclock.BezierWallpaperService;
import com.welrovan.theme.store.livewallpaper.gradient.GradientWallpaperService;
import com.welrovan.theme.store.livewallpaper.hypnoclock.Clock2WallpaperService;
import com.welrovan.theme.store.livewallpaper.particle.ParticleWallpaperServices;
import com.welrovan.theme.store.livewallpaper.space.SpaceWallpaperServices;
import com.welrovan.theme.store.livewallpaper.gardelia.VideoPreviewActivity;
import com.welrovan.theme.store.livewallpaper.gardelia.GardeLiaService;
import com.welrovan.theme.store.livewallpaper.wavez.XperiaZ01WallpaperServices;
import com.welrovan.theme.store.livewallpaper.wavez.XperiaZ02WallpaperServices;
import com.welrovan.theme.store.livewallpaper.wavez.XperiaZ03WallpaperServices;
import com.weather.widget.FeedbackUtils;
import graphics.PlaceholderDrawable;
import analytics.AnalyticsLogger;
import v4.ProgressDialog2;
import util.ThemeUtils;

import java.io.File;
import java.util.ArrayList;

import launcher.launcher.note.R;

public final class WallpaperAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Created once by showProgressDialog and reused for later downloads.
     */
    public ProgressDialog2 progressDialog;
    public final Context context;
    public final GardeLiaService videoService;
    /**
     * Holds WallpaperItem2 objects; the position stored in a view tag indexes into it.
     */
    public final ArrayList items;
    public WallpaperItem2 selectedItem;
    public final int itemWidth;
    public final int itemHeight;
    /**
     * Only the most recently started task is kept here, and it is the one that the dismiss
     * listener cancels.
     */
    public DownloadUnzipTask downloadTask;
    /**
     * Path of the cached video file; onClick builds it only when the video service is not running.
     */
    public String videoPath;

    public WallpaperAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
        WallpaperManager.getInstance(context);
        this.videoService = new GardeLiaService();
        int columnCount = context.getResources().getInteger(R.integer.theme_grid_columns_online);
        // Cell width is the screen width minus (columnCount + 1) gaps of 3 × density, split over
        // the columns. Example: a width of 1080 with 3 columns and density 3 gives (1080 − 36) / 3
        // = 348.
        int cellWidth = (int) ((FeedbackUtils.screenWidth - (columnCount + 1) * 3 * FeedbackUtils.density) / columnCount);
        // The preview is 12 dp narrower than its cell.
        this.itemWidth = cellWidth - ThemeUtils.dpToPx(context, 12.0f);
        // The height is the width × 1.777, so a 300 px width gives 533 px.
        this.itemHeight = (int) ((float) this.itemWidth * 1.777f);
    }

    public void showProgressDialog() {
        // The dialog and its dismiss listener are built only once, and later calls just show the
        // dialog again.
        if (this.progressDialog == null) {
            this.progressDialog = new ProgressDialog2(this.context, R.style.ThemeCustomDialog, R.layout.theme_download_dialog);
            this.progressDialog.setProgressStyle(0);
            Window window = this.progressDialog.getWindow();
            if (window != null) {
                window.getAttributes().gravity = Gravity.CENTER;
            }
            // The back key dismisses the dialog and so cancels the download through
            // DownloadDismissListener; touches outside the dialog do not.
            this.progressDialog.setCancelable(true);
            this.progressDialog.setCanceledOnTouchOutside(false);
            this.progressDialog.setOnDismissListener(new DownloadDismissListener(this));
        }
        this.progressDialog.show();
    }

    public void startDownload(String downLoadUrl, String outDir, String downDir, String fileName, Runnable onComplete) {
        // Overwrites downloadTask, so the dismiss listener targets this newest task.
        this.downloadTask = new DownloadUnzipTask(downLoadUrl, outDir, downDir, fileName);
        // The listener carries the adapter and onComplete to onPostExecute, and it has to be set
        // before execute.
        this.downloadTask.listener = new m0_2(this, onComplete);
        this.downloadTask.execute();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int index = 1;
        WallpaperViewHolder topicHolder = (WallpaperViewHolder) holder;
        WallpaperItem2 item = (WallpaperItem2) this.items.get(position);
        com.bumptech.glide.RequestBuilder requestBuilder = com.bumptech.glide.Glide.with(this.context).load(item.previewUrl).placeholder(new PlaceholderDrawable(this.context));
        requestBuilder.into(topicHolder.previewView);
        // The adapter position is stored on the preview so that onClick can find the item again.
        topicHolder.previewView.setTag(position);
        // Capitalises only the first letter, so 'OCEAN waves' becomes 'Ocean waves'. The name must
        // be non-empty, because substring(0, 1) throws on an empty string.
        String name = item.name.substring(0, 1).toUpperCase() + item.name.substring(1).toLowerCase();
        topicHolder.nameText.setText(name);
        if (topicHolder.primeIcon != null) {
            topicHolder.primeIcon.setVisibility(8);
        }

        // Maps the type string to an index that is used only to decide whether the view count is
        // shown.
        switch (item.type) {
            case "type_video_wallpaper": {
                index = 0;
                break;
            }
            case "xperiaz01": break;
            case "xperiaz02": {
                index = 2;
                break;
            }
            case "xperiaz03": {
                index = 3;
                break;
            }
            case "hypnotic_clock": {
                index = 4;
                break;
            }
            case "type_water_ripple_wallpaper": {
                index = 5;
                break;
            }
            case "gradient": {
                index = 6;
                break;
            }
            case "space": {
                index = 7;
                break;
            }
            case "bezier_clock": {
                index = 8;
                break;
            }
            case "particle": {
                index = 9;
                break;
            }
            default: {
                // Unknown types get -1, which matches no case below and leaves the views row as it
                // was.
                index = -1;
            }
        }
        switch (index) {
            case 0: {
                // Only video wallpapers show their view count.
                topicHolder.viewsLayout.setVisibility(View.VISIBLE);
                topicHolder.viewsText.setText("" + item.views);
                break;
            }
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9: {
                topicHolder.viewsLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only taps on the preview image are handled, and the holder registers this adapter on
        // that view alone.
        if (v.getId() == R.id.iv_preview) {
            int position = (Integer) v.getTag();
            WallpaperItem2 item = (WallpaperItem2) this.items.get(position);
            this.selectedItem = item;
            String url = item.url;
            // The archive is saved and extracted into the same directory, under the name item.name
            // + '.zip'.
            String downloadPath = KKStoreTabHostActivity.storagePath + File.separator + ".ThemePlay/wallpaper/LiveWallpaper";
            String outPath = KKStoreTabHostActivity.storagePath + File.separator + ".ThemePlay/wallpaper/LiveWallpaper";
            String previewPath = item.name + ".zip";
            Runnable onComplete;
            // Each branch below either applies an installed wallpaper and returns, or shows the
            // dialog and picks the Runnable that the download runs on success.
            if (item.type.equals("type_water_ripple_wallpaper")) {
                // Water ripple needs two files, resourcePath and extraPath, both under
                // storagePath. If either one is missing, the whole archive is fetched again.
                File file = new File(KKStoreTabHostActivity.storagePath + File.separator + item.resourcePath);
                File previewFile = new File(KKStoreTabHostActivity.storagePath + File.separator + item.extraPath);
                if (file.exists() && previewFile.exists()) {
                    // Only the wallpaper setting is written here; no service is started.
                    FeedbackUtils.setWaterRippleWallpaper(this.context, item.resourcePath, item.extraPath);
                    return;
                }
                this.showProgressDialog();
                onComplete = new WallpaperApplyRunnable(this, item, 0);
            } else if (item.type.equals("type_video_wallpaper")) {
                // If the video service is already running or the video file is not cached, the
                // preview activity opens instead of the picker.
                boolean isServiceRunning = FeedbackUtils.isServiceRunning(this.context, GardeLiaService.class.getName());
                if (!isServiceRunning) {
                    // Cached videos are looked up in the app's external files directory as
                    // GardeLia/<name>.mp4.
                    this.videoPath = this.context.getExternalFilesDir(null) + File.separator + "GardeLia/" + item.name + ".mp4";
                    boolean isVideoExists = new File(this.videoPath).exists();
                    if (isVideoExists) {
                        // The path and name are stored before the live wallpaper picker opens.
                        AnalyticsLogger.setGardeLiaPath(this.context, this.videoPath);
                        AnalyticsLogger.setGardeLiaName(this.context, item.name);
                        this.videoService.openLiveWallpaperPicker(this.context);
                        return;
                    }
                }
                VideoPreviewActivity.startPreview(this.context, item.previewUrl, item.videoUrl, position, item.name);
                return;
            } else if (item.type.equals("gradient")) {
                // Gradient wallpapers need no files and start at once.
                FeedbackUtils.startLiveWallpaper(this.context, GradientWallpaperService.class);
                return;
            } else if (item.type.equals("bezier_clock")) {
                // For bezier and hypnotic clocks, resourcePath is used as a full path rather than
                // relative to storagePath.
                String previewname = item.resourcePath;
                File previewFile = new File(previewname);
                if (!previewFile.exists()) {
                    this.showProgressDialog();
                    onComplete = new WallpaperSelectRunnable(this, item, 0);
                } else {
                    // The chosen name is committed synchronously, so it is stored before the
                    // service starts.
                    this.context.getApplicationContext().getSharedPreferences("live_wallpaper_shared_preferences", 4).edit().putString("bezier_clock_live_wallpaper_name", item.name).commit();
                    FeedbackUtils.setBezierClockWallpaper(this.context, previewname);
                    FeedbackUtils.startLiveWallpaper(this.context, BezierWallpaperService.class);
                    return;
                }
            } else if (item.type.equals("hypnotic_clock")) {
                String previewname = item.resourcePath;
                File previewFile = new File(previewname);
                if (!previewFile.exists()) {
                    this.showProgressDialog();
                    onComplete = new ClockWallpaperRunnable(this, item, 0);
                } else {
                    FeedbackUtils.setHypnoticClockWallpaper(this.context, previewname);
                    FeedbackUtils.startLiveWallpaper(this.context, Clock2WallpaperService.class);
                    return;
                }
            } else if (item.type.equals("particle")) {
                // Particle, xperiaz01, xperiaz02 and xperiaz03 all resolve resourcePath under
                // storagePath.
                File file = new File(KKStoreTabHostActivity.storagePath + File.separator + item.resourcePath);
                if (!file.exists()) {
                    this.showProgressDialog();
                    onComplete = new r0_2(this, item);
                } else {
                    this.context.getApplicationContext().getSharedPreferences("live_wallpaper_shared_preferences", 4).edit().putString("particle_wallpaper_name", item.name).commit();
                    FeedbackUtils.setParticleWallpaper(this.context, item.resourcePath);
                    FeedbackUtils.startLiveWallpaper(this.context, ParticleWallpaperServices.class);
                    return;
                }
            } else if (item.type.equals("xperiaz01")) {
                File file = new File(KKStoreTabHostActivity.storagePath + File.separator + item.resourcePath);
                if (!file.exists()) {
                    this.showProgressDialog();
                    onComplete = new a0_2(this, item, 1);
                } else {
                    FeedbackUtils.setXperiaZ01Wallpaper(this.context, item.resourcePath);
                    FeedbackUtils.startLiveWallpaper(this.context, XperiaZ01WallpaperServices.class);
                    return;
                }
            } else if (item.type.equals("xperiaz02")) {
                File file = new File(KKStoreTabHostActivity.storagePath + File.separator + item.resourcePath);
                if (!file.exists()) {
                    this.showProgressDialog();
                    onComplete = new WallpaperApplyRunnable(this, item, 1);
                } else {
                    FeedbackUtils.setXperiaZ02Wallpaper(this.context, item.resourcePath);
                    FeedbackUtils.startLiveWallpaper(this.context, XperiaZ02WallpaperServices.class);
                    return;
                }
            } else if (item.type.equals("xperiaz03")) {
                File file = new File(KKStoreTabHostActivity.storagePath + File.separator + item.resourcePath);
                if (!file.exists()) {
                    this.showProgressDialog();
                    onComplete = new WallpaperSelectRunnable(this, item, 1);
                } else {
                    FeedbackUtils.setXperiaZ03Wallpaper(this.context, item.resourcePath);
                    FeedbackUtils.startLiveWallpaper(this.context, XperiaZ03WallpaperServices.class);
                    return;
                }
            } else {
                // Any type not handled above is ignored.
                if (!item.type.equals("space")) {
                    return;
                }
                // Space wallpapers are detected by spacePath but applied by spaceName.
                String url1 = item.spacePath;
                File file = new File(url1);
                if (!file.exists()) {
                    this.showProgressDialog();
                    onComplete = new ClockWallpaperRunnable(this, item, 1);
                } else {
                    String previewName = item.spaceName;
                    FeedbackUtils.setSpaceWallpaper(this.context, previewName);
                    FeedbackUtils.startLiveWallpaper(this.context, SpaceWallpaperServices.class);
                    return;
                }
            }

            // Reached only by branches that showed the dialog and set onComplete; every other
            // branch has already returned.
            this.startDownload(url, outPath, downloadPath, previewPath, onComplete);
            return;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated against the parent without attaching it, so it has layout params
        // for the holder to resize.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.livewallpaper_list_item, parent, false);
        return new WallpaperViewHolder(this, itemView);
    }
}
