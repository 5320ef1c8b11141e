/*
 * Runs in the background to write each zip entry under savePath and count the files it writes.
 * Then, on the main thread, it either broadcasts the theme's package name or resets the download
 * page's button. Success depends only on that count: zero files written means failure, and cleanup
 * removes both the folder and the zip. That includes an empty zip and any read or write error.
 */
package tools;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.welrovan.theme.store.DownLoadButton;
import com.welrovan.theme.store.ThemeDownloadActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import themefile.ThemeFileUtils;

/**
 * Unpacks a downloaded theme zip into its folder (ThemeFileUtils.themeDir/&lt;name&gt;/) and announces the
 * installed theme ({@code com.welrovan.themeaction_installed_theme}). A zip that does not unpack (a failed
 * download leaves an empty or partial file) is deleted with the folder, so no theme is left behind, and the
 * download page's button offers the download again.
 */
public final class ThemeParseTask extends AsyncTask<Void, Void, Boolean> {
    public final Context context;
    public final String zipPath;
    public final String savePath;

    public ThemeParseTask(Context context, String zipPath, String savePath) {
        this.context = context;
        this.zipPath = zipPath;
        this.savePath = savePath;
    }

    @Override
    public Boolean doInBackground(Void... params) {
        // Without a target folder nothing is unpacked or deleted; this also means savePath is
        // never null when onPostExecute gets true.
        if (savePath == null) {
            return false;
        }
        File dir = new File(savePath);
        int entries = 0;
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(dir, entry.getName());
                // An entry whose resolved path falls outside the folder aborts the whole unpack;
                // the added separator keeps a sibling such as themes/blue2 from passing as inside
                // themes/blue.
                if (!out.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                    throw new IOException("zip entry outside its folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // A file entry can come with no directory entry for its folder, so its parents are
                // made before the file is opened.
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    copy(in, os);
                }
                entries++;
            }
        } catch (IOException e) {
            // Any error discards the count, so files already written are deleted below too.
            entries = 0;
        }
        // A zip holding only directory entries also counts zero, e.g. one with just blue/ and
        // blue/icons/.
        if (entries == 0) {
            ThemeFileUtils.deleteFolder(savePath);
            new File(zipPath).delete();
            return false;
        }
        return true;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }

    @Override
    public void onPostExecute(Boolean unpacked) {
        if (unpacked) {
            Intent intent = new Intent("com.welrovan.themeaction_installed_theme");
            // e.g. a savePath ending in /blue gives com.welrovan.theme.blue.
            intent.putExtra("extra_theme_package_name", "com.welrovan.theme." + new File(savePath).getName());
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        } else if (context instanceof ThemeDownloadActivity) {
            DownLoadButton button = ((ThemeDownloadActivity) context).downloadButton;
            button.state = 0;
            button.postInvalidate();
        }
    }
}
