/*
 * File stream that, after each block write succeeds, adds the byte count to the owning download
 * task's running total and publishes that total. For example, writes of 4096 and 2000 bytes
 * publish 4096 and then 6096.
 */
package app.store.task;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ProgressFileOutputStream extends FileOutputStream {
    public final ThemeDownloadTask owner;

    public ProgressFileOutputStream(ThemeDownloadTask themeDownloadTask, File file) throws FileNotFoundException {
        super(file);
        this.owner = themeDownloadTask;
    }

    @Override
    public final void write(byte[] buffer, int offset, int count) throws IOException {
        super.write(buffer, offset, count);
        final ThemeDownloadTask owner = this.owner;
        ThemeDownloadTask.publishProgressUpdate(owner, new Integer[]{owner.progress += count});
    }
}
