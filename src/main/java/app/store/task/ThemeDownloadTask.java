/*
 * Downloads a theme archive from a URL into a directory off the UI thread, moves the activity's
 * DownLoadButton through its states, and then starts a ThemeParseTask on the saved file. The
 * constructor derives the target file from the last segment of the URL path. doInBackground
 * returns early when a file of the server-reported length already exists; otherwise it streams the
 * body through a ProgressFileOutputStream. That stream reaches publishProgress through
 * publishProgressUpdate.
 */
package app.store.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.welrovan.theme.store.DownLoadButton;
import com.welrovan.theme.store.ThemeDownloadActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import themefile.ThemeFileUtils;
import tools.ThemeParseTask;

public final class ThemeDownloadTask extends AsyncTask<Void, Integer, Long> {
    public final ThemeDownloadActivity activity;
    public final Context context;
    /**
     * Stays null when the URL cannot be parsed, and doInBackground then returns 0 without
     * downloading.
     */
    public File file;
    public int contentLength;
    public URL url;
    public int progress = 0;
    public ProgressFileOutputStream fos;

    public ThemeDownloadTask(ThemeDownloadActivity activity, String url, String dir, ThemeDownloadActivity context) {
        this.activity = activity;
        this.context = context;

        if (!new File(ThemeFileUtils.themeDir).exists()) {
            new File(dir).mkdir();
        }

        try {
            this.url = new URL(url);
            String filename = new File(this.url.getFile()).getName();
            this.file = new File(dir, filename);
            this.url.getFile();
        } catch (Exception e) {
            e.printStackTrace();
            MobclickAgent.reportError(context, e);
        }
    }

    @Override
    public final Long doInBackground(Void... params) {
        URLConnection connection = null;
        long dataDownloaded = 0L;

        try {
            connection = this.url.openConnection();
            if (connection == null) {
                return 0L;
            }

            File file = this.file;
            if (file == null) {
                return 0L;
            }

            // getContentLength gives -1 when the server sends no length; the existing-file match
            // below then never succeeds, and the byte-count warning is skipped.
            this.contentLength = connection.getContentLength();
            long fileSize = 0L;
            if (file.exists()) {
                if (file.exists()) {
                    FileInputStream fis = new FileInputStream(file);
                    fileSize = fis.available();
                    fis.close();
                }

                // Already downloaded completely
                if (fileSize == (long) this.contentLength) {
                    file.getPath();
                    return 0L;
                }
            }

            this.fos = new ProgressFileOutputStream(this, file);
            // This first update carries two values, 0 and the length in kilobytes, while
            // onProgressUpdate only acts on single-value calls, so the button is left as it is.
            this.publishProgress(new Integer[]{0, this.contentLength / 1024});
            InputStream in = connection.getInputStream();
            dataDownloaded = (long) copyStream(in, this.fos);
            if (dataDownloaded != (long) this.contentLength && this.contentLength != -1) {
                Log.e("DownLoaderTaskUtil", "Download incomplete bytesCopied=" + dataDownloaded + ", length" + this.contentLength);
            }

            this.fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dataDownloaded;
    }

    @Override
    public final void onPreExecute() {
        DownLoadButton downloadButton = this.activity.downloadButton;
        if (downloadButton != null) {
            downloadButton.state = 1;
            downloadButton.postInvalidate();
        }
    }

    @Override
    public final void onProgressUpdate(Integer... values) {
        DownLoadButton downloadButton = this.activity.downloadButton;
        if (downloadButton != null && values.length == 1 && this.contentLength != 0) {
            // Percentage of bytes written, e.g. 256000 of 1024000 bytes gives 25.
            downloadButton.progress = values[0] * 100 / this.contentLength;
            downloadButton.postInvalidate();
        }
    }

    @Override
    public final void onPostExecute(Long result) {
        DownLoadButton downloadButton = this.activity.downloadButton;
        // State 2 is set whatever the result, including a 0 return from a skipped or failed
        // download.
        downloadButton.state = 2;
        downloadButton.postInvalidate();

        if (!this.isCancelled()) {
            String previewUrl = this.file.getPath();
            // The save directory is themeDir plus the file name up to its first dot, e.g.
            // blue.theme.zip gives themeDir + "blue/".
            String[] names = this.file.getName().split("\\.");
            String name = names[0];
            String savePath = name != null ? ThemeFileUtils.themeDir + name + "/" : null;
            ThemeParseTask parseTask = new ThemeParseTask(this.context, previewUrl, savePath);
            parseTask.execute(new Void[0]);
        }

    }

    // Lets the output stream report progress from outside this class.
    public static void publishProgressUpdate(ThemeDownloadTask task, Object[] values) {
        // values must really be an Integer[]; an Object[] that holds Integers fails this cast.
        task.publishProgress((Integer[]) values);
    }

    // Returns the number of bytes copied.
    public static int copyStream(InputStream in, ProgressFileOutputStream fos) {
        // Reads in 8 KB blocks until end of stream. An exception mid-copy is printed and the count
        // so far is returned, so a short copy shows up only in doInBackground's length check.
        // Closing bos also closes fos, so doInBackground's later fos.close is a second close.
        byte[] buffer = new byte[8192];
        BufferedInputStream bis = new BufferedInputStream(in, 8192);
        BufferedOutputStream bos = new BufferedOutputStream(fos, 8192);
        int total = 0;

        try {
            int n;
            while ((n = bis.read(buffer, 0, buffer.length)) != -1) {
                bos.write(buffer, 0, n);
                total += n;
            }

            bos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                bos.close();
                bis.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return total;
    }
}
