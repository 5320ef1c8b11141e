/*
 * Downloads a preview image and a video into a GardeLia folder under the app's external files
 * directory, drives a DownloadProgressButton with the percentage and shows a toast for the
 * outcome. doInBackground returns 1 for a new video, 0 when the video file already exists and -1
 * on failure. It returns null when the activity behind the weak reference is gone or finishing, or
 * when the task was cancelled. onPostExecute turns these codes into toasts and, for 1 only, a
 * "download_video" broadcast limited to this package.
 */
package gardelia;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import com.welrovan.theme.store.livewallpaper.gardelia.DownloadProgressButton;
import com.welrovan.theme.store.livewallpaper.gardelia.VideoPreviewActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import launcher.launcher.note.R;

import themefile.ThemeFileUtils;

public final class DownloadVideoTask extends AsyncTask<String, Integer, Integer> {
    /**
     * Weak reference used only to check that the activity is still alive before and after the
     * download; the other field keeps a direct reference.
     */
    public final WeakReference<Activity> activityRef;
    public final VideoPreviewActivity activity;
    public final String videoUrl;
    public final String imageUrl;
    public final String videoName;
    public final DownloadProgressButton button;

    public DownloadVideoTask(VideoPreviewActivity activity, String url, String imageUrl, String name, DownloadProgressButton button) {
        this.activity = activity;
        this.videoUrl = url;
        this.imageUrl = imageUrl;
        this.videoName = name;
        this.button = button;
        activityRef = new WeakReference<Activity>(activity);
    }

    @Override
    protected Integer doInBackground(String... urls) {
        // The arguments passed to execute are not read; both URLs and the name come from the
        // constructor.
        VideoPreviewActivity thisActivity = (VideoPreviewActivity) activityRef.get();
        if (thisActivity != null && !thisActivity.isFinishing()) {
            if (!isCancelled()) {
                String videoUrl = this.videoUrl;
                String imageUrl = this.imageUrl;
                Context context = this.activity;
                // With a name of "sea", files go to <external files>/GardeLia/sea.jpg and
                // sea.mp4.
                String saveFolderPath = context.getExternalFilesDir(null) + "/";
                String saveFilePath = "GardeLia/" + videoName + ".mp4";
                String saveImagePath = "GardeLia/" + videoName + ".jpg";
                File fileDir = new File(saveFolderPath + "GardeLia/");
                // mkdir creates only the last folder, so the external files directory above it
                // must already exist; otherwise the file creation below throws and is caught.
                if (!fileDir.exists()) {
                    fileDir.mkdir();
                }
                File previewImage = new File(saveFolderPath + saveImagePath);
                // The preview image is fetched only if absent; a failure deletes the partial image
                // but neither stops the video download nor changes the result.
                if (!previewImage.exists()) { // 下载预览图
                    try {
                        URL link = new URL(imageUrl);
                        URLConnection connection = link.openConnection();
                        connection.connect();
                        InputStream inputStream = new BufferedInputStream(link.openStream(), 8192);
                        previewImage.createNewFile();
                        OutputStream outputStream = new FileOutputStream(previewImage);
                        byte[] buffer = new byte[1024];
                        int length;
                        while ((length = inputStream.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, length);
                        }
                        outputStream.flush();
                        outputStream.close();
                        inputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                        previewImage.delete();
                    }
                }
                File file = new File(saveFolderPath + saveFilePath);
                // An existing file counts as downloaded; a failed download removes its partial
                // file so that it is fetched again.
                if (!file.exists()) {
                    try {
                        URL link = new URL(videoUrl);
                        URLConnection connection = link.openConnection();
                        connection.connect();
                        // The length comes from the first connection's header, while the bytes are
                        // read through the separate stream that openStream opens.
                        int totalFileLength = connection.getContentLength();
                        InputStream inputStream = new BufferedInputStream(link.openStream(), 8192);
                        file.createNewFile();
                        OutputStream outputStream = new FileOutputStream(file);
                        byte[] buffer = new byte[1024];
                        int length;
                        long bytesCopied = 0L;
                        while ((length = inputStream.read(buffer)) != -1) {
                            bytesCopied += length;
                            // Percentage of bytes received so far, computed in long so large files
                            // do not overflow: 2,500,000 of 10,000,000 bytes gives 25. One update
                            // is published for each read of up to 1024 bytes, before that chunk is
                            // written.
                            int progress = (int) (bytesCopied * 100 / totalFileLength);
                            publishProgress(progress);
                            outputStream.write(buffer, 0, length);
                        }
                        outputStream.flush();
                        outputStream.close();
                        inputStream.close();
                        // 通知媒体库更新
                        Intent intent0 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent0.setData(Uri.fromFile(file));
                        // The scan request is delivered only to this app's own package.
                        intent0.setPackage(context.getPackageName());
                        context.sendBroadcast(intent0);
                        return 1;
                    } catch (Exception e) {
                        e.printStackTrace();
                        file.delete();
                        return -1;
                    }
                } else {
                    return 0;//downloaded
                }
            }
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
        DownloadProgressButton btn = button;
        // Switches the button into state 1 only once, redrawing it and ending any running dot
        // animators so their values stop changing; progress is reset to zero on every run.
        if (btn.state != 1) {
            btn.state = 1;
            btn.invalidate();
            ArrayList<ValueAnimator> animators = btn.dotAnimators;
            if (animators != null) {
                for (ValueAnimator animator : animators) {
                    if (animator != null && animator.isStarted()) {
                        animator.end();
                    }
                }
            }
        }
        btn.setProgress(0.0f);
        super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(Integer[] progress) {
        if (!isCancelled()) {
            // Updates from doInBackground carry one value, the percentage. Arrays with a second
            // element never reach the button, and a second element of -1 also skips the superclass
            // call.
            if (progress.length > 1) {
                int type = progress[1];
                if (type == -1) {
                    return;
                }
            } else {
                DownloadProgressButton btn = this.button;
                int curPercent = progress[0];
                btn.setProgress(curPercent);
            }
            super.onProgressUpdate(progress);
        }
    }

    @Override
    protected void onPostExecute(Integer result) {
        VideoPreviewActivity thisActivity = (VideoPreviewActivity) activityRef.get();
        // The activity may have closed during the download, so it is checked again before any
        // toast is shown.
        if (thisActivity != null && !thisActivity.isFinishing()) {
            switch (result) {
                case 0: {
                    ThemeFileUtils.makeToast(activity, R.string.download_existed, Toast.LENGTH_LONG).show();
                    break;
                }
                case 1: {
                    ThemeFileUtils.makeToast(activity, R.string.download_success, Toast.LENGTH_LONG).show();
                    // Only a new download sends the "download_video" broadcast, restricted to this
                    // package; an existing file just gets a toast.
                    Intent intent = new Intent("download_video");
                    intent.setPackage(activity.getPackageName());
                    activity.sendBroadcast(intent);
                    break;
                }
                case -1: {
                    ThemeFileUtils.makeToast(activity, R.string.error, Toast.LENGTH_LONG).show();
                    break;
                }
            }
            super.onPostExecute(result);
        }
    }
}
