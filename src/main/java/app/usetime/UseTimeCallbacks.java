/*
 * Lifecycle callbacks that log the resume and pause of every activity in the app, passing each
 * event's timestamp, class name, duration and event type to two recorders. The application object
 * holds the last event time, activity name and type. Each handler overwrites all three after
 * recording, so a later pause can measure how long the same activity was in the foreground.
 */
package app.usetime;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.theme.LauncherUtils;

import com.example.application.usetime.UseTimeApplication;

import themefile.ThemeFileUtils;

public final class UseTimeCallbacks implements Application.ActivityLifecycleCallbacks {

    public final UseTimeApplication app;

    public UseTimeCallbacks(UseTimeApplication useTimeApplication) {
        this.app = useTimeApplication;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {}

    @Override
    public final void onActivityDestroyed(Activity activity) {}

    @Override
    public final void onActivityPaused(Activity activity) {
        long j = System.currentTimeMillis();
        String name = ((Activity) activity).getComponentName().getClassName();
        // Event types: 1 = resumed, 2 = paused
        int state = 2;
        long time = 0L;
        UseTimeApplication app = this.app;
        // A duration is computed only when the event just before was a resume of this same
        // activity. For example, a resume at 10000 ms and a pause at 13500 ms give 3500, while a
        // pause that follows another activity's event records 0.
        if (app.lastEventTime > 0 && app.lastActivityName != null && app.lastEventType > 0 &&
                app.lastEventType == 1 && app.lastActivityName.equals(name)) {
            time = (j - app.lastEventTime);
        }
        LauncherUtils.formatLogEntry(j, name, time, state);
        ThemeFileUtils.recordActivityEvent(j, name, time, state);
        app.lastEventTime = Long.valueOf(j);
        app.lastActivityName = name;
        app.lastEventType = state;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        long j = System.currentTimeMillis();
        String name = ((Activity) activity).getComponentName().getClassName();
        int state = 1;
        LauncherUtils.formatLogEntry(j, name, 0, state);
        ThemeFileUtils.recordActivityEvent(j, name, 0, state);
        app.lastEventTime = Long.valueOf(j);
        app.lastActivityName = name;
        app.lastEventType = state;
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    @Override
    public final void onActivityStarted(Activity activity) {}

    @Override
    public final void onActivityStopped(Activity activity) {}
}
