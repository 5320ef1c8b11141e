/*
 * Handles the Mobile Ads SDK initialization-complete event by reading the per-adapter status map
 * from the status it receives and converting that map to a string.
 */
package app.ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Map;
import java.util.Objects;

public final class AdInitListener implements OnInitializationCompleteListener {
    public final void onInitializationComplete(InitializationStatus status) {
        Map map = status.getAdapterStatusMap();
        Objects.toString(map);
    }
}
