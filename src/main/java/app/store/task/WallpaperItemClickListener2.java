/*
 * Turns taps on the owner's wallpaper grid into actions. The top cell launches the system image
 * picker through the hosting MineTabActivity, and any other cell maps to an entry of
 * wallpaperView.wallpaperItems one index lower, because the picker cell takes the first slot. The
 * item's packageName picks a branch. A static image opens a screen to crop or set it. A video
 * either opens the live wallpaper picker or a preview. Most live wallpaper kinds build a path
 * under the LiveWallpaper folder, check that the file exists, store the path through FeedbackUtils
 * and then start their wallpaper service. State is read from or written to the owning
 * MineWallpaperView, since the listener holds nothing else.
 */
package app.store.task;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import app.helper.CommonUtils;

import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.MineTabActivity;
import com.welrovan.theme.store.MineWallpaperView;
import com.welrovan.theme.store.WallpaperCropperActivity;
import com.welrovan.theme.store.WallpaperSetActivity;
import com.welrovan.theme.store.WallpaperTabActivity;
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

import analytics.AnalyticsLogger;

import java.io.File;

/**
 * Click handler bound to one MineWallpaperView for its whole life; the reference is final and is
 * the listener's only field.
 */
public final class WallpaperItemClickListener2 implements AdapterView.OnItemClickListener {

    /**
     * Owner grid. It supplies the Context for the picker check, the activity used to start screens
     * and services, the item list indexed by the shifted position, the shared wallpaperPath field
     * and the video service.
     */
    public final MineWallpaperView wallpaperView;

    /**
     * Creates a new listener with the given parent view as its owner.
     *
     * @param wallpaperView Parent grid
     */
    public WallpaperItemClickListener2(MineWallpaperView wallpaperView) {
        this.wallpaperView = wallpaperView;
    }

    // ========================= OnItemClickListener =========================

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The picker cell is recognised by its row id, not its position, so the adapter has to
        // report id 0 for that cell and a non-zero id for every wallpaper cell; a wallpaper cell
        // with id 0 would open the picker instead.
        if (id == 0) {
            // The first entry opens the system photo picker
            if (wallpaperView.getContext() instanceof MineTabActivity) {
                ((MineTabActivity) wallpaperView.getContext()).pickMediaLauncher.launch(new PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build()
                );
            }
        } else {
            // Skip the picker entry at the top of the grid
            position -= 1;
            // After the shift, grid position 1 reads list index 0, position 2 reads index 1, and
            // so on. The cast expects the list to hold WallpaperItem2 objects.
            WallpaperItem2 item = (WallpaperItem2) wallpaperView.wallpaperItems.get(position);

            // packageName acts as a type tag and the branches below test it in turn; a tag that
            // matches none of them leaves the tap without effect.
            if (item.packageName.equals("normal")) {

                Intent intent = new Intent();

                // A static flag on WallpaperTabActivity picks the target screen: the cropper when
                // true, the plain set screen otherwise. Both receive the same file Uri.
                if (WallpaperTabActivity.isWinnerLauncher) {
                    intent.setClass(wallpaperView.getContext(), WallpaperCropperActivity.class);
                } else {
                    intent.setClass(wallpaperView.getContext(), WallpaperSetActivity.class);
                }

                // The title holds the thumbnail path, and the full image is looked for one folder
                // up with a .jpg extension; for example /w/thumb/sky.png becomes /w/sky.jpg.
                String path = item.title.replace("thumb/", "").replace(".png", ".jpg");

                // Fallback order is .jpg, then .jpeg, then .png: if /w/sky.jpg is missing,
                // /w/sky.jpeg is tried, and if that is missing too, /w/sky.png is used without a
                // further existence check.
                if (!(new File(path)).exists()) {
                    path = path.replace(".jpg", ".jpeg");
                    if (!(new File(path)).exists()) {
                        path = path.replace(".jpeg", ".png");
                    }
                }

                intent.setData(Uri.fromFile(new File(path)));

                // Started from the owner's activity with request code 1, so that activity's
                // onActivityResult sees the outcome under that code.
                wallpaperView.activity.startActivityForResult(intent, 1);

            } else if (item.packageName.equals("type_water_ripple_wallpaper")) {

                // Here filePath names the wallpaper's own folder inside the LiveWallpaper
                // directory, not a full path.
                final String fileName = item.filePath;

                String wallpaperPath = null;
                String maskPath = null;

                // Because this branch is entered only for type_water_ripple_wallpaper, the switch
                // takes its first case. That gives two paths relative to storagePath, e.g. for
                // filePath drop, .ThemePlay/wallpaper/LiveWallpaper/drop/background.png and the
                // matching mask.png.
                switch (item.packageName) {
                    case "type_water_ripple_wallpaper":
                        wallpaperPath = CommonUtils.appendFiveStrings(".ThemePlay/wallpaper/LiveWallpaper", File.separator, fileName, File.separator, "background.png");
                        maskPath = CommonUtils.appendFiveStrings(".ThemePlay/wallpaper/LiveWallpaper", File.separator, fileName, File.separator, "mask.png");
                        break;
                    case "bezier_clock":
                    case "hypnotic_clock":
                        wallpaperPath = (new StringBuilder()).append(KKStoreTabHostActivity.storagePath).append(File.separator).append(".ThemePlay/wallpaper/LiveWallpaper").append(File.separator).append(fileName).append(File.separator).append("background.jpg").toString();
                        break;
                    case "xperiaz01":
                    case "xperiaz02":
                    case "xperiaz03":
                    case "particle":
                        wallpaperPath = CommonUtils.appendFiveStrings(".ThemePlay/wallpaper/LiveWallpaper", File.separator, fileName, File.separator, "background.jpg");
                        break;
                    default:
                        break;
                }

                // Existence is checked on storagePath plus a separator plus each relative path.
                // setWaterRippleWallpaper still receives the relative forms, and only when both
                // the background and the mask exist; otherwise nothing is set.
                File wallpaper = (new File(CommonUtils.appendThreeToBuilder(new StringBuilder(), KKStoreTabHostActivity.storagePath, File.separator, wallpaperPath)));
                File mask = (new File(CommonUtils.appendThreeToBuilder(new StringBuilder(), KKStoreTabHostActivity.storagePath, File.separator, maskPath)));
                if (wallpaper.exists() && mask.exists()) {
                    FeedbackUtils.setWaterRippleWallpaper(wallpaperView.activity, wallpaperPath, maskPath);
                }

            } else if (item.packageName.equals("type_video_wallpaper")) {
                String fileName = item.filePath;
                // Video files live in the app's external files dir as
                // GardeLia/<filePath>.mp4. The path is stored on the view as well, so other
                // code reading wallpaperView.wallpaperPath sees the most recently tapped video. If
                // the file is absent, nothing happens.
                wallpaperView.wallpaperPath = CommonUtils.concatTwo(wallpaperView.activity.getExternalFilesDir(null) + "/", CommonUtils.appendThreeStrings("GardeLia/", fileName, ".mp4"));
                if (new File(wallpaperView.wallpaperPath).exists()) {
                    // If the GardeLia service is not yet running, the path and name are saved
                    // through AnalyticsLogger before the live wallpaper picker opens. If it
                    // already runs, VideoPreviewActivity is started instead with the shifted
                    // position and the file name.
                    if (!FeedbackUtils.isServiceRunning(wallpaperView.activity, GardeLiaService.class.getName())) {
                        AnalyticsLogger.setGardeLiaPath(wallpaperView.activity, wallpaperView.wallpaperPath);
                        AnalyticsLogger.setGardeLiaName(wallpaperView.activity, fileName);
                        wallpaperView.videoService.openLiveWallpaperPicker(wallpaperView.activity);
                    } else {
                        VideoPreviewActivity.startPreview(wallpaperView.activity, null, null, position, fileName);
                    }
                }
            } else if (item.packageName.equals("gradient")) {
                // The gradient wallpaper needs no file, so its service starts with no path check
                // and no stored setting.
                FeedbackUtils.startLiveWallpaper(wallpaperView.activity, GradientWallpaperService.class);
            } else if (item.packageName.equals("bezier_clock")) {
                String fileName = item.filePath;

                String wallpaperPath = null;
                // Only the bezier_clock case applies here, and it already prefixes storagePath, so
                // the result is absolute:
                // storagePath/.ThemePlay/wallpaper/LiveWallpaper/<filePath>/background.jpg.
                switch (item.packageName) {
                    case "bezier_clock":
                    case "hypnotic_clock":
                        wallpaperPath = (new StringBuilder()).append(KKStoreTabHostActivity.storagePath).append(File.separator).append(".ThemePlay/wallpaper/LiveWallpaper").append(File.separator).append(fileName).append(File.separator).append("background.jpg").toString();
                        break;
                    case "xperiaz01":
                    case "xperiaz02":
                    case "xperiaz03":
                    case "particle":
                        wallpaperPath = CommonUtils.appendFiveStrings(".ThemePlay/wallpaper/LiveWallpaper", File.separator, fileName, File.separator, "background.jpg");
                        break;
                    case "type_water_ripple_wallpaper":
                        wallpaperPath = CommonUtils.appendFiveStrings(".ThemePlay/wallpaper/LiveWallpaper", File.separator, fileName, File.separator, "background.png");
                        break;
                    default:
                        break;
                }


                // The absolute path can be checked as is. A missing background ends the click with
                // no setting stored and no service started.
                if (!(new File(wallpaperPath)).exists()) {
                    return;
                }

                // The path is stored first and the service started after, for every live wallpaper
                // branch from here down except space, which stores a folder path.
                FeedbackUtils.setBezierClockWallpaper(wallpaperView.activity, wallpaperPath);

                FeedbackUtils.startLiveWallpaper(wallpaperView.activity, BezierWallpaperService.class);
            } else if (item.packageName.equals("hypnotic_clock")) {
                String fileName = item.filePath;

                String wallpaperPath = null;
                // The hypnotic_clock case shares the bezier case, so this gives the same absolute
                // background.jpg path under the item's folder.
                switch (item.packageName) {
                    case "bezier_clock":
                    case "hypnotic_clock":
                        wallpaperPath = (new StringBuilder()).append(KKStoreTabHostActivity.storagePath).append(File.separator).append(".ThemePlay/wallpaper/LiveWallpaper").append(File.separator).append(fileName).append(File.separator).append("background.jpg").toString();
                        break;
                    case "xperiaz01":
                    case "xperiaz02":
                    case "xperiaz03":
                    case "particle":
                        wallpaperPath = CommonUtils.appendFiveStrings(".ThemePlay/wallpaper/LiveWallpaper", File.separator, fileName, File.separator, "background.jpg");
                        break;
                    case "type_water_ripple_wallpaper":
                        wallpaperPath = CommonUtils.appendFiveStrings(".ThemePlay/wallpaper/LiveWallpaper", File.separator, fileName, File.separator, "background.png");
                        break;
                    default:
                        break;
                }


                // A missing background returns early, before anything is stored or started.
                if (!(new File(wallpaperPath)).exists()) {
                    return;
                }

                // Stores the path for the hypnotic clock, then starts Clock2WallpaperService.
                FeedbackUtils.setHypnoticClockWallpaper(wallpaperView.activity, wallpaperPath);

                FeedbackUtils.startLiveWallpaper(wallpaperView.activity, Clock2WallpaperService.class);
            } else if (item.packageName.equals("particle")) {
                String fileName = item.filePath;

                String wallpaperPath = null;
                // The particle case applies, giving a path relative to storagePath:
                // .ThemePlay/wallpaper/LiveWallpaper/<filePath>/background.jpg.
                switch (item.packageName) {
                    case "bezier_clock":
                    case "hypnotic_clock":
                        wallpaperPath = (new StringBuilder()).append(KKStoreTabHostActivity.storagePath).append(File.separator).append(".ThemePlay/wallpaper/LiveWallpaper").append(File.separator).append(fileName).append(File.separator).append("background.jpg").toString();
                        break;
                    case "xperiaz01":
                    case "xperiaz02":
                    case "xperiaz03":
                    case "particle":
                        wallpaperPath = CommonUtils.appendFiveStrings(".ThemePlay/wallpaper/LiveWallpaper", File.separator, fileName, File.separator, "background.jpg");
                        break;
                    case "type_water_ripple_wallpaper":
                        wallpaperPath = CommonUtils.appendFiveStrings(".ThemePlay/wallpaper/LiveWallpaper", File.separator, fileName, File.separator, "background.png");
                        break;
                    default:
                        break;
                }


                // As the path is relative, storagePath and a separator are prepended for the
                // existence check only. setParticleWallpaper is given the relative form.
                if (!(new File(CommonUtils.appendThreeToBuilder(new StringBuilder(), KKStoreTabHostActivity.storagePath, File.separator, wallpaperPath))).exists()) {
                    return;
                }

                FeedbackUtils.setParticleWallpaper(wallpaperView.activity, wallpaperPath);

                FeedbackUtils.startLiveWallpaper(wallpaperView.activity, ParticleWallpaperServices.class);
            } else if (item.packageName.equals("xperiaz01")) {
                String fileName = item.filePath;

                String wallpaperPath = null;
                // The xperiaz01 case yields the same relative background.jpg path as the particle
                // branch.
                switch (item.packageName) {
                    case "bezier_clock":
                    case "hypnotic_clock":
                        wallpaperPath = (new StringBuilder()).append(KKStoreTabHostActivity.storagePath).append(File.separator).append(".ThemePlay/wallpaper/LiveWallpaper").append(File.separator).append(fileName).append(File.separator).append("background.jpg").toString();
                        break;
                    case "xperiaz01":
                    case "xperiaz02":
                    case "xperiaz03":
                    case "particle":
                        wallpaperPath = CommonUtils.appendFiveStrings(".ThemePlay/wallpaper/LiveWallpaper", File.separator, fileName, File.separator, "background.jpg");
                        break;
                    case "type_water_ripple_wallpaper":
                        wallpaperPath = CommonUtils.appendFiveStrings(".ThemePlay/wallpaper/LiveWallpaper", File.separator, fileName, File.separator, "background.png");
                        break;
                    default:
                        break;
                }

                // The existence check again adds the storagePath prefix, and the setter gets the
                // unprefixed path.
                if (!(new File(CommonUtils.appendThreeToBuilder(new StringBuilder(), KKStoreTabHostActivity.storagePath, File.separator, wallpaperPath))).exists()) {
                    return;
                }

                // Stores the relative path, then starts XperiaZ01WallpaperServices. The z02 and
                // z03 branches below repeat these steps with their own setter and service class.
                FeedbackUtils.setXperiaZ01Wallpaper(wallpaperView.activity, wallpaperPath);

                FeedbackUtils.startLiveWallpaper(wallpaperView.activity, XperiaZ01WallpaperServices.class);
            } else if (item.packageName.equals("xperiaz02")) {
                String fileName = item.filePath;

                String wallpaperPath = null;
                // The xperiaz02 case yields the relative background.jpg path inside the item's
                // folder.
                switch (item.packageName) {
                    case "bezier_clock":
                    case "hypnotic_clock":
                        wallpaperPath = (new StringBuilder()).append(KKStoreTabHostActivity.storagePath).append(File.separator).append(".ThemePlay/wallpaper/LiveWallpaper").append(File.separator).append(fileName).append(File.separator).append("background.jpg").toString();
                        break;
                    case "xperiaz01":
                    case "xperiaz02":
                    case "xperiaz03":
                    case "particle":
                        wallpaperPath = CommonUtils.appendFiveStrings(".ThemePlay/wallpaper/LiveWallpaper", File.separator, fileName, File.separator, "background.jpg");
                        break;
                    case "type_water_ripple_wallpaper":
                        wallpaperPath = CommonUtils.appendFiveStrings(".ThemePlay/wallpaper/LiveWallpaper", File.separator, fileName, File.separator, "background.png");
                        break;
                    default:
                        break;
                }

                // The prefixed path decides whether to continue; a missing file returns without
                // storing anything.
                if (!(new File(CommonUtils.appendThreeToBuilder(new StringBuilder(), KKStoreTabHostActivity.storagePath, File.separator, wallpaperPath))).exists()) {
                    return;
                }

                FeedbackUtils.setXperiaZ02Wallpaper(wallpaperView.activity, wallpaperPath);

                FeedbackUtils.startLiveWallpaper(wallpaperView.activity, XperiaZ02WallpaperServices.class);
            } else if (item.packageName.equals("xperiaz03")) {
                String fileName = item.filePath;

                String wallpaperPath = null;
                // The xperiaz03 case yields the relative background.jpg path inside the item's
                // folder.
                switch (item.packageName) {
                    case "bezier_clock":
                    case "hypnotic_clock":
                        wallpaperPath = (new StringBuilder()).append(KKStoreTabHostActivity.storagePath).append(File.separator).append(".ThemePlay/wallpaper/LiveWallpaper").append(File.separator).append(fileName).append(File.separator).append("background.jpg").toString();
                        break;
                    case "xperiaz01":
                    case "xperiaz02":
                    case "xperiaz03":
                    case "particle":
                        wallpaperPath = CommonUtils.appendFiveStrings(".ThemePlay/wallpaper/LiveWallpaper", File.separator, fileName, File.separator, "background.jpg");
                        break;
                    case "type_water_ripple_wallpaper":
                        wallpaperPath = CommonUtils.appendFiveStrings(".ThemePlay/wallpaper/LiveWallpaper", File.separator, fileName, File.separator, "background.png");
                        break;
                    default:
                        break;
                }

                // The prefixed path decides whether to continue; a missing file returns without
                // storing anything.
                if (!(new File(CommonUtils.appendThreeToBuilder(new StringBuilder(), KKStoreTabHostActivity.storagePath, File.separator, wallpaperPath))).exists()) {
                    return;
                }

                FeedbackUtils.setXperiaZ03Wallpaper(wallpaperView.activity, wallpaperPath);

                FeedbackUtils.startLiveWallpaper(wallpaperView.activity, XperiaZ03WallpaperServices.class);
            } else if (item.packageName.equals("space")) {

                String fileName = item.filePath;

                // Both paths share one absolute stem. For filePath orbit they are the folder
                // storagePath/.ThemePlay/wallpaper/LiveWallpaper/orbit and the archive
                // .../orbit.zip.
                String wallpaperPathName = (new StringBuilder()).append(KKStoreTabHostActivity.storagePath).append(File.separator).append(".ThemePlay/wallpaper/LiveWallpaper").append(File.separator).append(fileName).toString();
                String wallpaperPath = (new StringBuilder()).append(KKStoreTabHostActivity.storagePath).append(File.separator).append(".ThemePlay/wallpaper/LiveWallpaper").append(File.separator).append(fileName).append(".zip").toString();

                // Presence is judged by the .zip archive, yet setSpaceWallpaper receives the
                // folder path without the extension, and SpaceWallpaperServices starts after it.
                if (!(new File(wallpaperPath)).exists()) {
                    return;
                }

                FeedbackUtils.setSpaceWallpaper(wallpaperView.activity, wallpaperPathName);

                FeedbackUtils.startLiveWallpaper(wallpaperView.activity, SpaceWallpaperServices.class);
            }
        }
    }
}
