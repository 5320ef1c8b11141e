package rounded.corners.roundcorner;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import app.launcher.ui.TypedHolder;
import overlay.CornerOverlayManager;

/**
 * Keeps the rounded-corner overlay on the screen while the corners are switched on
 * (CheckedChangeHandler kind 1 starts and stops it); each start shows it again where it is
 * enabled (TypedHolder.refreshOverlay).
 */
public class RadiusCornerService extends Service {
    public CornerOverlayManager overlay;

    public static void start(Context context, boolean show) {
        // A missing "show" extra counts as true in onStartCommand.
        context.startService(new Intent(context, RadiusCornerService.class).putExtra("show", show));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // One overlay per service instance; onDestroy hides it.
        overlay = new CornerOverlayManager(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent (a sticky restart) or show=false refreshes nothing.
        if (intent != null && intent.getBooleanExtra("show", true)) {
            new TypedHolder((Object) this, 0).refreshOverlay();
        }
        // The system restarts the service after killing it, with a null intent.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        overlay.hide();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
