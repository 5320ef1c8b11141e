/*
 * Posts a bundle's values as a URL-encoded form to one URL and hands the answer's text to an
 * optional callback. run does all of this on the thread that calls it. It builds the form, writes
 * it, and reads the whole body into memory. It then calls back with the text, or with null after
 * any exception.
 */
package network;

import android.os.Bundle;

import app.callback.Listener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Posts the bundle's strings (none where it is null) as a form to the URL; the callback, where
 * there is one, gets the answer's text, or null when the request failed.
 */
public class HttpRequest implements Runnable {
    private final String mUrl;
    private final Bundle mParams;
    private final Listener mCallback;

    public HttpRequest(String url, Bundle params, Listener callback) {
        mUrl = url;
        mParams = params;
        mCallback = callback;
    }

    @Override
    public void run() {
        String response = null;
        try {
            StringBuilder form = new StringBuilder();
            // With no bundle the loop runs over an empty key set, so mParams.get is never reached
            // and the body is empty. Keys and values are encoded separately, so {a="x y", b=1}
            // becomes a=x+y&b=1, and a null value is sent as the text null.
            for (String key : mParams == null ? new Bundle().keySet() : mParams.keySet()) {
                form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(key, "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(mParams.get(key)), "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(mUrl).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // Turning output on makes the connection send a POST.
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                response = bytes.toString("UTF-8");
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            // no answer: the callback gets null
        }
        if (mCallback != null) {
            mCallback.back(response);
        }
    }
}
