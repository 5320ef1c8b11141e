package com.example.application.usetime;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import app.usetime.UsageCheckTask;

import java.util.Timer;

/**
 * Asks for usage access (the usage module lacks from the first commit): opens the system's usage
 * access settings and checks once a second (app/usetime/UsageCheckTask) until it is granted, at most
 * maxCheckCount times; once granted the task starts this screen again with "action_finis_self",
 * and it closes.
 */
public class PermissionHelperActivity extends Activity {
    public int checkCount;
    public int maxCheckCount = 60;
    private Timer mTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is the relaunch that says access was granted; closing here skips opening settings
        // and starting a second timer.
        if ("action_finis_self".equals(getIntent().getStringExtra("action"))) {
            finish();
            return;
        }
        startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
        mTimer = new Timer();
        // The first check comes after one second, then one each second; maxCheckCount 60 bounds it
        // to about a minute.
        mTimer.schedule(new UsageCheckTask(this), 1000, 1000);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // This is reached when the relaunch reuses this instance instead of making a new one.
        if ("action_finis_self".equals(intent.getStringExtra("action"))) {
            finish();
        }
    }

    /**
     * It is synchronized and checks for null, so the timer task and onDestroy may both call it;
     * the second call does nothing.
     */
    public synchronized void stopChecking() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    protected void onDestroy() {
        stopChecking();
        super.onDestroy();
    }
}
