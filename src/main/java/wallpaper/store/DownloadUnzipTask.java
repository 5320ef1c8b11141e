/*
 * AsyncTask that downloads a zip archive over HTTP into downloadDir/fileName, checks that the byte
 * count matches the announced length, and extracts the archive into unzipDir. Progress percentages
 * are published, but onProgressUpdate ignores them. On the main thread, onPostExecute dismisses
 * the adapter's progress dialog on success and on failure, and on success it also runs the
 * completion Runnable carried by the listener. WallpaperAdapter.startDownload creates the task,
 * sets listener and executes it, and dismissing the dialog cancels the task.
 */
package wallpaper.store;

import android.os.AsyncTask;
import android.util.Log;

import com.android.billingclient.api.m0_2;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;

public final class DownloadUnzipTask extends AsyncTask<Void, Integer, Boolean> {

    public final String url;
    public final String unzipDir;
    public final String downloadDir;
    /**
     * Set by the adapter before execute; while it is null, onPostExecute does nothing.
     */
    public m0_2 listener = null;
    /**
     * Absolute paths of every non-directory entry reached during extraction, including entries
     * whose file already existed.
     */
    public final ArrayList extractedFiles;
    public final String fileName;

    public DownloadUnzipTask(String url, String unzipDir, String downloadDir, String fileName) {
        this.url = url;
        this.unzipDir = unzipDir;
        this.downloadDir = downloadDir;
        this.extractedFiles = new ArrayList();
        this.fileName = fileName;
        File outFile = new File(this.downloadDir);
        if (!outFile.exists()) {
            outFile.mkdirs();
        }
    }

    @Override
    public Boolean doInBackground(Void... voids) {
        // A task cancelled before its background work starts skips the download entirely; this is
        // the only explicit cancellation check.
        if (isCancelled()) {
            return false;
        }
        File file = new File(downloadDir + File.separator + fileName);
        try {
            java.net.URL url1 = new URL(url);
            HttpURLConnection urlConnection = (HttpURLConnection) url1.openConnection();
            // Connect and read timeouts are 50 seconds each, and a timeout surfaces as an
            // IOException that fails the task.
            urlConnection.setConnectTimeout(50000);
            urlConnection.setReadTimeout(50000);
            urlConnection.connect();
            InputStream inputStream = urlConnection.getInputStream();
            // getContentLength returns -1 when the server sends no length, which the completeness
            // check below treats as unknown.
            int totalSize = urlConnection.getContentLength();

            //create file
            if (file.exists()) {
                // A leftover file from an earlier attempt is removed, and the FileOutputStream
                // below creates it again, so each download starts from an empty file.
                deleteRecursively(file);
            } else {
                file.createNewFile();
            }
            file.setReadable(true);
            file.setWritable(true);
            file.setExecutable(true);

            //outstream to download file
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            byte[] buffer = new byte[256];
            int len1 = 0;
            long len = 0;
            while ((len1 = inputStream.read(buffer)) != -1) {
                // Example: with totalSize 4000 and 1000 bytes read so far, 100 * 1000 / 4000
                // publishes 25. Because len is a long, the product does not overflow for large
                // files.
                len += len1;
                //publish progress
                publishProgress((int) (100 * len / totalSize));
                fileOutputStream.write(buffer, 0, len1);
            }
            //close connection and streams
            inputStream.close();
            fileOutputStream.flush();
            fileOutputStream.close();
            // The archive is extracted only if its length is unknown or equals the bytes on disk.
            // A short file is deleted and the task returns false.
            urlConnection.disconnect();
            //unzip only when the whole file was downloaded
            if (totalSize < 0 || totalSize == file.length()) {
                unzip(file, unzipDir);
            } else {
                file.delete();
                return false;
            }
        }  catch (MalformedURLException e) {
            // A malformed URL fails before any file is written, so there is nothing to delete.
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            // Network, write and unzip errors all remove the archive file, while files already
            // extracted stay in unzipDir.
            file.delete();
            return false;
        }
        return true;
    }

    /**
     * Deletes a file, or a directory with all its contents depth-first, because File.delete fails
     * on a non-empty directory. A missing path is ignored.
     */
    public static void deleteRecursively(File fileOrDirectory) {
        if (!fileOrDirectory.exists()) {
            return;
        }

        if (fileOrDirectory.isDirectory()) {
            File[] files = fileOrDirectory.listFiles();
            if (files == null || files.length == 0) {
                fileOrDirectory.delete();
            }

            for (int i = 0; i < files.length; i++) {
                deleteRecursively(files[i]);
            }
        }
        fileOrDirectory.delete();
    }

    public void unzip(File file, String outDirPath) throws IOException {

        File outDir = new File(outDirPath);
        if (!outDir.exists()) {
            outDir.mkdirs();
        }
        // Canonical paths resolve '..' segments and symlinks. The prefix ends with a separator so
        // that a sibling such as /x/out2 does not match /x/out.
        String outDirCanonicalPath = outDir.getCanonicalPath();
        String outDirPrefix = outDirCanonicalPath.endsWith(File.separator)
                ? outDirCanonicalPath : outDirCanonicalPath + File.separator;

        java.util.zip.ZipFile zipFile = new java.util.zip.ZipFile(file);
        Enumeration<? extends java.util.zip.ZipEntry> entries = zipFile.entries();

        byte[] buffer = new byte[1024];
        int len;

        while (entries.hasMoreElements()) {
            java.util.zip.ZipEntry entry = entries.nextElement();
            // Directory entries are skipped; the directories they name are created on demand from
            // each file entry's parent.
            if (entry.isDirectory()) {
                continue;
            }
            File entryDestination = new File(outDirPath, entry.getName());
            try {
                String canonicalPath = entryDestination.getCanonicalPath();
                // An entry whose resolved path lies outside outDirPrefix throws, and the catch
                // below ends extraction by returning normally, so later entries are not written.
                if (!canonicalPath.startsWith(outDirPrefix)) {
                    throw new SecurityException("Found Zip Path Traversal Vulnerability with " + canonicalPath);
                }
            } catch (SecurityException e) {
                return;
            }
            // The path is recorded before the existence check, so a file kept from an earlier
            // extraction is listed too.
            extractedFiles.add(entryDestination.getAbsolutePath());
            if (!entryDestination.getParentFile().exists()) {
                Log.e("DownLoadAndDecZipTask", "make=" + entryDestination.getParentFile().getAbsolutePath());
                entryDestination.getParentFile().mkdirs();
            }
            // An existing destination file is left as it is rather than overwritten.
            if (!entryDestination.exists()) {
                OutputStream out = new BufferedOutputStream(new FileOutputStream(entryDestination));
                InputStream in = new BufferedInputStream(zipFile.getInputStream(entry));

                while ((len = in.read(buffer, 0, 1024)) != -1) {
                    out.write(buffer, 0, len);
                }
                in.close();
                out.close();
            }
        }
        zipFile.close();
    }

    @Override
    public void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        if (listener != null) {
            // progress is not displayed
            values[0].intValue();
        }
    }

    @Override
    public void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        // Without a listener the result is dropped and the dialog is left as it is.
        if (listener != null) {
            if (result) {
                // The listener's b field is cast back to the adapter whose dialog is closed.
                WallpaperAdapter adapter = (WallpaperAdapter)listener.b;
                if (adapter.progressDialog != null && adapter.progressDialog.isShowing()) {
                    try {
                        // Dismissing here fires DownloadDismissListener, and the dialog is closed
                        // before the completion Runnable applies the wallpaper.
                        adapter.progressDialog.dismiss();
                    } catch (Exception e) {
                        // 忽略关闭对话框时的异常
                    }
                }
                // Runs on the main thread after the dialog is gone; a null Runnable is skipped.
                Runnable r = (Runnable)listener.a;
                if (r != null) {
                    r.run();
                }
            } else {
                // On failure only the dialog is closed and no wallpaper is applied.
                WallpaperAdapter adapter = (WallpaperAdapter)listener.b;
                if (adapter.progressDialog != null && adapter.progressDialog.isShowing()) {
                    try {
                        adapter.progressDialog.dismiss();
                    } catch (Exception e) {
                        // 忽略关闭对话框时的异常
                    }
                }
            }
        }
    }
}
