/*
 * Walks from the settings page to the badge-app chooser with LauncherTest's apps installed, ticks
 * and unticks rows, and reads pref_show_badge_app. The last row asks for notification access
 * through a dialog when the listener is not enabled, and opens the list of other apps when it is.
 * The helpers lay the list out at 720 by 1280 so that view holders exist to click.
 */
package com.gn8.launcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.gn8.launcher.appbadge.DefaultBadgeAppsActivity;
import com.gn8.launcher.appbadge.SetMoreAppsShowBadgeActivity;
import com.gn8.launcher.notification.NotificationListener;
import com.gn8.launcher.setting.LauncherPrefs;
import com.gn8.launcher.setting.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BadgeAppChooserTest {
    private static RecyclerView list(Activity activity) {
        // The activity's content is the RecyclerView itself, taken as the first child of
        // android.R.id.content.
        RecyclerView list = (RecyclerView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // Without measure and layout, the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list;
    }

    private static void click(Activity activity, int position) {
        // Each click lays the list out again first, so positions hold after the adapter changes.
        list(activity).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void theChooserSavesItsTicksAndItsLastRowAsksForAccessThenOpensTheOtherApps() {
        LauncherTest.installApps(LauncherTest.APPS);
        Launcher launcher = LauncherTest.startLauncher();
        // The top settings page's unread-counters entry opens the chooser.
        SettingsActivity settings = SettingsTest.openSettings(launcher);
        SettingsTest.click(SettingsTest.page(settings), "counter");
        Intent open = SettingsTest.nextStarted(settings);
        assertEquals(DefaultBadgeAppsActivity.class.getName(), open.getComponent().getClassName());
        DefaultBadgeAppsActivity chooser = Robolectric.buildActivity(DefaultBadgeAppsActivity.class, open).setup().get();

        // The dock's four apps, then the row for more; unticking the last app is saved too.
        assertEquals(5, list(chooser).getAdapter().getItemCount());
        click(chooser, 0);
        click(chooser, 2);
        // Package names are saved in row order, each followed by a semicolon: rows 0 and 2 are
        // camera and gallery.
        assertEquals("com.example.camera;com.example.gallery;", LauncherPrefs.getStringCustomDefault(launcher, "pref_show_badge_app", ""));
        click(chooser, 0);
        click(chooser, 2);
        // A default of "-" shows that the key is stored as an empty string, not removed.
        assertEquals("", LauncherPrefs.getStringCustomDefault(launcher, "pref_show_badge_app", "-"));

        // Without notification access the last row asks for it; the answer opens its settings.
        click(chooser, 4);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Drains the main looper so that the started settings activity is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(chooser).getNextStartedActivity().getAction());

        // With it, the other apps.
        Settings.Secure.putString(chooser.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(chooser, NotificationListener.class).flattenToString());
        // The secure setting now lists the app's NotificationListener, so the same row opens the
        // other apps instead of the dialog.
        click(chooser, 4);
        Intent more = shadowOf(chooser).getNextStartedActivity();
        SetMoreAppsShowBadgeActivity others = Robolectric.buildActivity(SetMoreAppsShowBadgeActivity.class, more).setup().get();
        // The other-apps list has three rows. Ticking row 1 saves notes alone, because the earlier
        // ticks were cleared.
        assertEquals(3, list(others).getAdapter().getItemCount());
        click(others, 1);
        assertEquals("com.example.notes;", LauncherPrefs.getStringCustomDefault(launcher, "pref_show_badge_app", ""));
    }
}
