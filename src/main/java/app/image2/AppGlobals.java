package app.image2;

import b7.d0_2;

import com.welrovan.auto.wallpaper.util.ProgressListener;

import j$.util.DesugarCollections;

import java.util.HashMap;
import java.util.Map;

public abstract class AppGlobals {
    /**
     * Mutable and null until something assigns it.
     */
    public static d0_2 fallbackCache;
    /**
     * Single calls are serialized. Iterating still needs a lock on the map.
     */
    public static final Map syncMap = DesugarCollections.synchronizedMap(new HashMap());
    public static final ProgressListener listenerRegistry = new ProgressListener();
}
