/*
 * Reads app usage data through UsageStatsManager. getYesterdayAndTodayKeys turns yesterday's and
 * today's dates into yyyyMMdd integers, and queryUsageEvents collects the foreground and
 * background events between two times.
 */
package app.util;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public abstract class UsageStatsHelper {

    /**
     * SimpleDateFormat keeps internal state, so these shared instances should be used from only
     * one thread at a time.
     */
    public static final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd");
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("M-d-yyyy HH:mm:ss");

    public static int[] getYesterdayAndTodayKeys() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -1);

        Date today = new Date();
        Date yesterday = cal.getTime();

        // Each key is the date as an eight-digit number with the year first, so a later day always
        // compares greater.
        return new int[]{
                Integer.valueOf(dayFormat.format(yesterday)),
                Integer.valueOf(dayFormat.format(today))
        };
    }

    public static ArrayList queryUsageEvents(Context ctx, long startMs, long endMs) {
        ArrayList writes = new ArrayList<>();

        dateTimeFormat.format(Long.valueOf(startMs));
        dateTimeFormat.format(Long.valueOf(endMs));

        UsageStatsManager mgr = (UsageStatsManager) ctx.getSystemService("usagestats");
        UsageEvents events = mgr.queryEvents(startMs, endMs);

        while (events.hasNextEvent()) {
            // A new Event is made on each pass because getNextEvent fills the object it is given,
            // and the list keeps every event it adds.
            UsageEvents.Event evt = new UsageEvents.Event();
            events.getNextEvent(evt);
            int type = evt.getEventType();
            // 1 and 2 are UsageEvents.Event's move-to-foreground and move-to-background codes;
            // events of any other type are dropped.
            if (type == 1 || type == 2) {
                evt.getTimeStamp();
                evt.getClassName();
                evt.getEventType();
                writes.add(evt);
            }
        }
        return writes;
    }
}
