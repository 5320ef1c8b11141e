/*
 * Serves a 50,000-byte body from a local HTTP server and registers a ProgressListener in
 * AppGlobals.syncMap under the download's URL. It fetches the body with Glide and waits for it,
 * then drains the main looper so queued progress callbacks run. It checks that several updates
 * came and that the last one reports the full length as both bytes read and content length.
 */
package app.image2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.sun.net.httpserver.HttpServer;
import com.welrovan.auto.wallpaper.util.ProgressListener;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A store image fetched through Glide (the manifest's ProgressGlideModule) reports its bytes on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class ProgressDownloadTest {
    @Test
    public void aGlideDownloadReportsItsBytesToTheListenerOfItsUrl() throws Exception {
        byte[] image = new byte[50_000];
        // Port 0 lets the system pick a free loopback port, which is read back below to build the
        // URL.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/preview.png", exchange -> {
            exchange.sendResponseHeaders(200, image.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(image);
            }
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/preview.png";
            List<long[]> updates = new ArrayList<>();
            // The listener is keyed by the same string that is passed to Glide below.
            AppGlobals.syncMap.put(url, new ProgressListener() {
                @Override
                public void onProgress(String u, long bytesRead, long contentLength) {
                    assertEquals(Looper.getMainLooper(), Looper.myLooper());
                    updates.add(new long[]{bytesRead, contentLength});
                }
            });
            Context context = RuntimeEnvironment.getApplication();
            FutureTarget<File> download = Glide.with(context).download(url).submit();
            // Polls up to 1000 times at 10 ms, about ten seconds, and then lets download.get()
            // block until the future completes.
            for (int i = 0; i < 1000 && !download.isDone(); i++) {
                Thread.sleep(10);
            }
            // The listener asserts it runs on the main looper, which Robolectric holds paused, so
            // idling it runs the queued updates before the list is read.
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(image.length, download.get().length());
            assertTrue(updates.size() > 1);
            long[] last = updates.get(updates.size() - 1);
            assertEquals(image.length, last[0]);
            assertEquals(image.length, last[1]);
        } finally {
            server.stop(0);
        }
    }
}
