/*
 * Process-wide static state for the image loading code: an optional HTTP client, a synchronized
 * map, and one progress listener that ProgressInterceptor hands to every wrapped response.
 */
package app.image2;

import okhttp3.OkHttpClient;

import com.welrovan.auto.wallpaper.util.ProgressListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class AppGlobals {
    /**
     * Has no initializer here, so it stays null until other code assigns it.
     */
    public static OkHttpClient fallbackCache;
    public static final Map syncMap = Collections.synchronizedMap(new HashMap());
    public static final ProgressListener listenerRegistry = new ProgressListener();
}
