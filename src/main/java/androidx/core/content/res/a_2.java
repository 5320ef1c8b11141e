package androidx.core.content.res;

import com.welrovan.auto.wallpaper.util.ProgressListener;

/**
 * The app's (not AndroidX's; the shrinker filed it here): run on the set screen's thread as it starts to download its
 * picture, it tells the picture's progress listener that {@code read} of {@code total} is in, so that its bar
 * starts from empty.
 */
public final class a_2 implements Runnable {
    public final int read;
    public final int total;
    public final ProgressListener listener;

    public a_2(int read, int total, ProgressListener listener) {
        this.read = read;
        this.total = total;
        this.listener = listener;
    }

    @Override
    public void run() {
        // The first argument is null; the listener gets only the counts, read of total.
        listener.onProgress(null, read, total);
    }
}
