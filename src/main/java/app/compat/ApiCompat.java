/*
 * Static one-line wrappers around platform calls for usage events, view elevation and clipping,
 * rounded rectangles, launcher activity lists, network transports and typed array attribute types.
 */
package app.compat;

import android.app.usage.UsageEvents;
import android.content.pm.LauncherApps;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.NetworkCapabilities;
import android.os.UserHandle;
import android.view.View;

import java.util.List;

// Wrapper class for platform API calls
public abstract class ApiCompat
{
    public static void getEventType(UsageEvents.Event event) {
        event.getEventType();
    }
    
    public static void getEventPackage(UsageEvents.Event event) {
        event.getPackageName();
    }
    
    public static void getEventTimestamp(UsageEvents.Event event) {
        event.getTimeStamp();
    }
    
    public static void resetElevation(View view) {
        // Setting translation Z to 0 removes any extra elevation offset. Base elevation is left
        // untouched.
        view.setTranslationZ(0.0f);
    }
    
    public static void enableClipToOutline(View view) {
        view.setClipToOutline(true);
    }
    
    public static void drawRoundRect(Canvas canvas, Paint paint, float left, float top, float right, float bottom) {
        // The corner radius is a fixed 20 px on both axes, regardless of screen density.
        canvas.drawRoundRect(left, top, right, bottom, 20.0f, 20.0f, paint);
    }
    
    public static List getActivityList(LauncherApps apps, UserHandle user) {
        // A null package name asks LauncherApps for the launcher activities of every package for
        // the given user.
        return apps.getActivityList(null, user);
    }
    
    /**
     * Each of these checks reports whether the network uses the named transport type.
     */
    public static boolean hasEthernet(NetworkCapabilities cap) {
        return cap.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);
    }
    
    public static boolean hasBluetooth(NetworkCapabilities cap) {
        return cap.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH);
    }

    public static boolean hasWifiAware(NetworkCapabilities cap) {
        return cap.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE);
    }

    public static boolean hasLowpan(NetworkCapabilities cap) {
        return cap.hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN);
    }

    public static int getArrayType(TypedArray array) {
        // Returns the value type stored at the fixed attribute index 11 of the array.
        return array.getType(11);
    }
}
