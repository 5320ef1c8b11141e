/*
 * Response body wrapper that reports progress: length and type come from the wrapped body, and
 * source lazily wraps its stream in a ProgressSource that counts bytes and posts updates to the
 * main thread.
 */
package app.image2;

import android.os.Handler;
import android.os.Looper;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import com.welrovan.auto.wallpaper.util.ProgressListener;

import okio.BufferedSource;
import okio.Okio;

public final class ProgressResponseBody extends ResponseBody {
    public BufferedSource bufferedSource;
    /**
     * Built on the main looper, so listener callbacks posted through it run on the main thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final String url;
    public final ProgressListener listener;
    public final ResponseBody body;

    public ProgressResponseBody(String url, ProgressListener listener, ResponseBody body) {
        this.url = url;
        this.listener = listener;
        this.body = body;
    }

    @Override
    public final long contentLength() {
        return body.contentLength();
    }

    @Override
    public final MediaType contentType() {
        return body.contentType();
    }

    @Override
    public final BufferedSource source() {
        // The wrapper is built once and reused, so repeated source calls share one byte count
        // instead of restarting it.
        if (bufferedSource == null) {
            BufferedSource source = body.source();
            ProgressSource progressSource = new ProgressSource(this, source);
            bufferedSource = Okio.buffer(progressSource);
        }
        return bufferedSource;
    }
}
