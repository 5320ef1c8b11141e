package com.welrovan.auto.wallpaper.util;

import app.image2.AppGlobals;

/**
 * Hears the bytes read of an image download, on the main thread. The shared one
 * (AppGlobals.listenerRegistry) hands each update on to the listener that AppGlobals.syncMap holds
 * for the url, if any.
 */
public class ProgressListener {
    public void onProgress(String url, long bytesRead, long contentLength) {
        Object listener = AppGlobals.syncMap.get(url);
        // The self check keeps the shared listener from calling itself when syncMap holds it for
        // the url, which would recurse without end.
        if (listener instanceof ProgressListener && listener != this) {
            ((ProgressListener) listener).onProgress(url, bytesRead, contentLength);
        }
    }
}
