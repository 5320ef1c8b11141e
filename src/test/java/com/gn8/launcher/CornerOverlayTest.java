/*
 * A single Robolectric test of the rounded-corner screen: turning its switch on saves the setting
 * and starts RadiusCornerService, the service shows its overlay once drawing over other apps is
 * allowed, and the enable-corner broadcast, with the stored setting false, turns the switch off
 * and stops the service.
 */
package com.gn8.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import prefs.CustomPrefsHelper;
import rounded.corners.roundcorner.MainActivity;
import rounded.corners.roundcorner.RadiusCornerService;

@RunWith(RobolectricTestRunner.class)
public class CornerOverlayTest {

    /** The corner screen's switch keeps the corners on and starts their service, which shows the corners where the app
     * may draw over other apps; the enable-corner broadcast sets the switch from the setting, and off stops the service. */
    @Test
    public void theCornerSwitchRunsTheCornerServiceAndFollowsTheBroadcast() {
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(screen.cornerSwitch.isChecked());
        screen.cornerSwitch.performClick();
        assertTrue(CustomPrefsHelper.isCornerEnabled(screen));
        // The intent the switch started is reused to build the service, so the service runs with
        // exactly what the screen sent.
        Intent start = shadowOf(screen).getNextStartedService();
        assertEquals(RadiusCornerService.class.getName(), start.getComponent().getClassName());
        // Drawing over other apps is granted before the service starts, as the overlay is only
        // shown where that is allowed.
        ShadowSettings.setCanDrawOverlays(true);
        RadiusCornerService service = Robolectric.buildService(RadiusCornerService.class, start).create().startCommand(0, 1).get();
        assertTrue(service.overlay.isShowing());

        // commit writes synchronously, so the value is stored before the broadcast is handled.
        PreferenceManager.getDefaultSharedPreferences(screen).edit().putBoolean("pref_show_notification", false).commit();
        screen.sendBroadcast(new Intent(screen.getPackageName() + ".action_enable_corner").setPackage(screen.getPackageName()));
        // The broadcast is delivered on the main looper, so it is idled before the switch is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.cornerSwitch.isChecked());
        assertEquals(RadiusCornerService.class.getName(), shadowOf(screen).getNextStoppedService().getComponent().getClassName());
    }
}
