/*
 * Keeps a static list of listeners and one receiver for minute ticks and for time, time-zone and
 * date changes. The first register registers the receiver on the application context, and it is
 * unregistered when the last listener leaves; sContext being non-null marks it as registered. Each
 * broadcast goes to a snapshot of the list.
 */
package clock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * Tells the registered listeners of the system's minute ticks and of changes of the time, the time
 * zone and the date, through one receiver registered while any listener is.
 */
public final class TimeTickRegistry {
    private static final ArrayList<TimeChangeListener> sListeners = new ArrayList<>();
    private static Context sContext;

    private static final BroadcastReceiver sReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The copy lets a listener register or unregister from inside its callback without
            // breaking the loop.
            for (TimeChangeListener listener : new ArrayList<>(sListeners)) {
                if (Intent.ACTION_TIME_TICK.equals(action)) {
                    listener.onTimeTick();
                } else if (Intent.ACTION_DATE_CHANGED.equals(action)) {
                    listener.onDateChange();
                } else {
                    // The remaining filter actions, time set and time-zone change, both go to
                    // onTimeChange.
                    listener.onTimeChange();
                }
            }
        }
    };

    private TimeTickRegistry() {
    }

    public static void register(Context context, TimeChangeListener listener) {
        // Duplicates are ignored, so a listener receives each broadcast once.
        if (sListeners.contains(listener)) {
            return;
        }
        sListeners.add(listener);
        if (sContext == null) {
            // The application context is used so that the registration is not tied to the calling
            // view or activity.
            sContext = context.getApplicationContext();
            IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
            filter.addAction(Intent.ACTION_TIME_CHANGED);
            filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            filter.addAction(Intent.ACTION_DATE_CHANGED);
            ContextCompat.registerReceiver(sContext, sReceiver, filter, ContextCompat.RECEIVER_EXPORTED);
        }
    }

    public static void unregister(TimeChangeListener listener) {
        // removeSecondUpdate is called even for a listener that was never registered.
        listener.removeSecondUpdate();
        // The receiver is removed only when this removal empties the list; removing an unknown
        // listener leaves it in place.
        if (sListeners.remove(listener) && sListeners.isEmpty() && sContext != null) {
            sContext.unregisterReceiver(sReceiver);
            sContext = null;
        }
    }
}
