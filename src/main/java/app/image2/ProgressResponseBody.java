package app.image2;

import android.os.Handler;
import android.os.Looper;

import b7.b0_2;
import b7.p0;

import com.welrovan.auto.wallpaper.util.ProgressListener;

import java.util.logging.Logger;

import l7.h_2;
import l7.q_2;
import l7.t_2;

public final class ProgressResponseBody extends p0 {
    public t_2 bufferedSource;
    /**
     * Bound to the main looper, so posted progress updates run on the UI thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final String url;
    public final ProgressListener listener;
    public final p0 body;

    public ProgressResponseBody(String url, ProgressListener listener, p0 body) {
        this.url = url;
        this.listener = listener;
        this.body = body;
    }

    /**
     * Length and type come unchanged from the wrapped body.
     */
    @Override
    public final long contentLength() {
        return body.contentLength();
    }

    @Override
    public final b0_2 contentType() {
        return body.contentType();
    }

    @Override
    public final h_2 source() {
        // Wraps once. Later calls return the same buffered source, so the byte count keeps growing
        // across calls.
        if (bufferedSource == null) {
            h_2 source = body.source();
            ProgressSource progressSource = new ProgressSource(this, source);
            Logger logger = q_2.a;
            bufferedSource = new t_2(progressSource);
        }
        return bufferedSource;
    }
}
