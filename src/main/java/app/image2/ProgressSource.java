/*
 * Forwarding source that totals bytes read and, each time the total changes, posts the URL, total
 * and content length to the body's listener.
 */
package app.image2;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;

public final class ProgressSource extends ForwardingSource {
    public long bytesRead;
    public final ProgressResponseBody progressBody;
    public long lastNotified;

    public ProgressSource(ProgressResponseBody body, BufferedSource delegate) {
        super(delegate);
        this.progressBody = body;
    }

    @Override
    public final long read(Buffer sink, long byteCount) throws IOException {
        long read = super.read(sink, byteCount);
        // A read of -1 at end of stream adds nothing, and the unchanged total then skips
        // notification.
        bytesRead += (read == -1) ? 0 : read;
        if (progressBody.listener != null && lastNotified != bytesRead) {
            lastNotified = bytesRead;
            // The lambda reads bytesRead when it runs, not when posted, so it can report a later
            // total; contentLength is -1 when unknown.
            ProgressResponseBody.mainHandler.post(() -> progressBody.listener.onProgress(progressBody.url, bytesRead, progressBody.contentLength()));
        }
        return read;
    }
}
