package com.example.application.usetime;

import android.app.Application;

import app.usetime.UseTimeCallbacks;

/**
 * The usage module's application (the first commit lacks the module): it logs every activity's
 * resume and pause with the time between them (app/usetime/UseTimeCallbacks), keeping the last event.
 */
public class UseTimeApplication extends Application {
    /**
     * 0 until the first event is logged.
     */
    public Long lastEventTime = 0L;
    public String lastActivityName;
    public int lastEventType;

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered in the application's onCreate, before any activity is created, so every
        // resume and pause is seen.
        registerActivityLifecycleCallbacks(new UseTimeCallbacks(this));
    }
}
