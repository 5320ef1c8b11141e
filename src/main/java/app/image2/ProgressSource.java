package app.image2;

import l7.h_2;
import l7.j_2;

public final class ProgressSource extends j_2 {
    public long bytesRead;
    public final ProgressResponseBody progressBody;
    public long lastNotified;

    public ProgressSource(ProgressResponseBody body, h_2 delegate) {
        super(delegate);
        this.progressBody = body;
    }

    @Override
    public final long m(l7.f_2 sink, long byteCount) {
        // reads from the delegate in fixed 8192-byte chunks
        long read = a.m(sink, 8192L);
        // A read of -1 marks end of stream and adds nothing.
        bytesRead += (read == -1) ? 0 : read;
        // Posts only when the count changed, so end-of-stream reads post nothing.
        if (progressBody.listener != null && lastNotified != bytesRead) {
            lastNotified = bytesRead;
            // Progress callbacks run on the main thread, not the reading thread.
            ProgressResponseBody.mainHandler.post(new androidx.appcompat.widget.b(this, 1));
        }
        return read;
    }
}
