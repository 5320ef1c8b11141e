/*
 * Robolectric tests for icons on the desktop and hotseat: tapping the icon of a removed app, the
 * bounce of a newly added app's icon, and promise icons driven by PackageInstaller sessions. Each
 * test checks the views and also the "favorites" rows in the launcher's database, counted with
 * DragAndDropTest.count, after waiting for the model so database writes have landed.
 */
package com.gn8.launcher;

import static com.gn8.launcher.DragAndDropTest.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DesktopIconsTest {
    @Test
    public void aTapOnTheIconOfAGoneAppOffersItsStorePageOrToRemoveItsIcons() {
        LauncherTest.installApps(LauncherTest.APPS);
        Launcher launcher = LauncherTest.startLauncher();
        SQLiteDatabase db = LauncherAppState.getInstance(launcher).getLauncherProvider().getWritableDatabase();
        // The package goes only after the launcher has started, so the hotseat still shows the
        // Camera icon at (0,0).
        shadowOf(launcher.getPackageManager()).removePackage("com.example.camera");
        shadowOf(launcher.getApplication()).checkActivities(true);

        launcher.mHotseat.getChildAt(0, 0).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(launcher.getApplication()).checkActivities(false);
        // The neutral button is expected to open the app's store page.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=com.example.camera"), store.getData());
        shadowOf(launcher.getApplication()).checkActivities(true);

        launcher.mHotseat.getChildAt(0, 0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LauncherTest.waitForModel();
        assertNull(launcher.mHotseat.getChildAt(0, 0));
        assertEquals(0, count(db, "favorites", "title = 'Camera'"));
    }

    @Test
    public void aNewAppsIconBouncesOnceWhileOnTheScreen() {
        LauncherTest.installApps(LauncherTest.APPS);
        Launcher launcher = LauncherTest.startLauncher();
        // Weather is installed after start and announced by a package-added broadcast; its icon is
        // expected in the next cell of the first screen, (3,0).
        LauncherTest.installApps("Weather");
        launcher.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.weather")));
        LauncherTest.waitForModel();
        BubbleTextView weather = (BubbleTextView) ((CellLayout) launcher.getWorkspace().getChildAt(0)).getChildAt(3, 0);
        assertEquals("Weather", weather.getText().toString());

        // After just over five seconds of main-looper time the bounce must have been shown once,
        // and the icon must be visible again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100));
        assertTrue(BubbleTextView.isBounceShown(weather));
        assertEquals(View.VISIBLE, weather.getVisibility());
    }

    @Test
    public void anAppBeingInstalledShowsAPromiseIconThatBecomesTheAppOrGoesWhenTheInstallFails() throws Exception {
        LauncherTest.installApps(LauncherTest.APPS);
        Launcher launcher = LauncherTest.startLauncher();
        SQLiteDatabase db = LauncherAppState.getInstance(launcher).getLauncherProvider().getWritableDatabase();
        CellLayout page = (CellLayout) launcher.getWorkspace().getChildAt(0);
        android.content.pm.PackageInstaller installer = launcher.getPackageManager().getPackageInstaller();
        android.content.pm.PackageInstaller.SessionParams params = new android.content.pm.PackageInstaller.SessionParams(
                android.content.pm.PackageInstaller.SessionParams.MODE_FULL_INSTALL);
        params.setAppPackageName("com.example.weather");
        params.setAppLabel("Weather");
        // A session that names the package and label is enough for a promise icon labelled Weather
        // at (3,0).
        int session = installer.createSession(params);
        LauncherTest.waitForModel();
        BubbleTextView promise = (BubbleTextView) page.getChildAt(3, 0);
        assertEquals("Weather", promise.getText().toString());

        // Session progress 0.4 shows as drawable level 40, and the promise is still incomplete.
        shadowOf(installer).setSessionProgress(session, 0.4f);
        LauncherTest.waitForModel();
        com.gn8.launcher.graphics.PreloadIconDrawable progress =
                (com.gn8.launcher.graphics.PreloadIconDrawable) promise.getCompoundDrawables()[1];
        assertEquals(40, progress.getLevel());
        assertTrue(progress.hasNotCompleted());

        // Installed, the app takes over its promise icon: no second icon, and a tap starts it.
        installer.openSession(session).commit(android.app.PendingIntent.getBroadcast(launcher, 0,
                new Intent("install"), android.app.PendingIntent.FLAG_IMMUTABLE).getIntentSender());
        LauncherTest.installApps("Weather");
        launcher.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.weather")));
        LauncherTest.waitForModel();
        // Identity, not equality: the installed app keeps the promise icon's view rather than
        // adding a new one.
        assertTrue(page.getChildAt(3, 0) == promise);
        assertTrue(!(promise.getCompoundDrawables()[1] instanceof com.gn8.launcher.graphics.PreloadIconDrawable));
        // Exactly one Weather row, now holding an intent for the app's main activity.
        assertEquals(1, count(db, "favorites", "title = 'Weather' AND intent LIKE '%weather/.MainActivity%'"));
        promise.performClick();
        assertEquals("com.example.weather", shadowOf(launcher).getNextStartedActivity().getComponent().getPackageName());

        // An install given up takes its promise icon away.
        params.setAppPackageName("com.example.radio");
        // The same params are reused with another package; its promise is expected at (0,1).
        session = installer.createSession(params);
        LauncherTest.waitForModel();
        assertTrue(page.getChildAt(0, 1) instanceof BubbleTextView);
        // Abandoning the session must remove the promise icon from the screen and its row from the
        // database.
        installer.abandonSession(session);
        LauncherTest.waitForModel();
        assertNull(page.getChildAt(0, 1));
        assertEquals(0, count(db, "favorites", "intent LIKE '%com.example.radio%'"));
    }
}
