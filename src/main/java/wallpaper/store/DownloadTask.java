/*
 * AsyncTask that downloads one URL into downloadDir/fileName on a background thread and publishes
 * integer percentages as it goes. An existing file counts as done, so nothing is fetched and the
 * result is true. A failed download deletes the partial file and yields false.
 */
package wallpaper.store;

import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public final class DownloadTask extends AsyncTask<Void, Integer, Boolean> {

    public final String url;
    public final String downloadDir;
    public final String fileName;

    public DownloadTask(String url, String downloadDir, String fileName) {
        this.url = url;
        this.downloadDir = downloadDir;
        this.fileName = fileName;
        // The target directory is created when the task is built, on the caller's thread, so
        // doInBackground can create the file directly inside it.
        File outFile = new File(this.downloadDir);
        if (!outFile.exists()) {
            outFile.mkdirs();
        }
    }

    @Override
    public Boolean doInBackground(Void... voids) {
        File file = new File(this.downloadDir + File.separator + this.fileName);
        if (!file.exists()) {
            try {
                URL url1 = new URL(this.url);
                URLConnection conexion = url1.openConnection();
                conexion.connect();
                InputStream input = new BufferedInputStream(url1.openStream(), 8192);
                // The content length comes from the first connection, while the bytes are read
                // from a second stream that openStream opens on the same URL.
                int total = conexion.getContentLength();
                file.createNewFile();
                OutputStream output = new FileOutputStream(file);
                byte data[] = new byte[1024];
                int downloadedSize = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    // Example: after 512 of 2048 bytes the percentage published next is 512 * 100
                    // / 2048 = 25.
                    downloadedSize += count;
                    output.write(data, 0, count);
                    // 计算当前百分比并发布
                    publishProgress(downloadedSize * 100 / total);
                }

                output.flush();
                output.close();
                input.close();
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure removes the partly written file, so a later run's existence check
                // does not mistake it for a finished download.
                file.delete();
                return false;
            }
        }
        return true;
    }

    @Override
    public void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }

    @Override
    public void onPostExecute(Boolean result) {
        super.onPostExecute(result);
    }
}
