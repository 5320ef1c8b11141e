package com.gn8.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import launcher.launcher.note.R;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    static final ComponentName PROVIDER = new ComponentName("com.example.clock", "com.example.clock.ClockWidget");

    /** Installs the clock app's 3 x 2 widget through Robolectric's AppWidgetManager. */
    static AppWidgetProviderInfo installProvider() {
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = PROVIDER;
        info.minWidth = 180;
        info.minHeight = 110;
        info.providerInfo = new ActivityInfo();
        info.providerInfo.packageName = PROVIDER.getPackageName();
        info.providerInfo.name = PROVIDER.getClassName();
        info.providerInfo.nonLocalizedLabel = "World clock";
        info.providerInfo.applicationInfo = new ApplicationInfo();
        info.providerInfo.applicationInfo.packageName = PROVIDER.getPackageName();
        shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())).addInstalledProvider(info);
        return info;
    }

    /** Opens the widgets list from the overview's widgets button and taps the widget of the given label. */
    static void pickWidget(Launcher launcher, String label) {
        launcher.findViewById(R.id.widget_button).performClick();
        LauncherTest.waitForModel();
        assertEquals(View.VISIBLE, launcher.mWidgetsView.getVisibility());
        ViewGroup content = (ViewGroup) launcher.mWidgetsView.getContentView();
        for (int i = 0; i < content.getChildCount(); i++) {
            View row = content.getChildAt(i);
            if (row instanceof ViewGroup && ((android.widget.TextView) ((ViewGroup) row).getChildAt(1))
                    .getText().toString().startsWith(label)) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no widget " + label + " in the widgets list");
    }

    static AppWidgetHostView widgetAt(Launcher launcher, int page, int x, int y) {
        View view = ((CellLayout) launcher.getWorkspace().getChildAt(page)).getChildAt(x, y);
        return view instanceof AppWidgetHostView ? (AppWidgetHostView) view : null;
    }

    @Test
    public void aWidgetPickedFromTheListIsBoundThroughTheDialogKeptAndBoundAgainOnTheNextStart() {
        LauncherTest.installApps(LauncherTest.APPS);
        installProvider();
        Launcher launcher = LauncherTest.startLauncher();
        shadowOf(launcher.appWidgetHost).setAppWidgetIdToAllocate(7);

        pickWidget(launcher, "World clock");
        // The user has not allowed this launcher to bind widgets yet: the system asks.
        ShadowActivity.IntentForResult bind = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_BIND, bind.intent.getAction());
        assertEquals(7, bind.intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        assertEquals(PROVIDER, bind.intent.getParcelableExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER));
        shadowOf(AppWidgetManager.getInstance(launcher.getApplicationContext())).bindAppWidgetId(7, PROVIDER);
        shadowOf(launcher).receiveResult(bind.intent, Activity.RESULT_OK,
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7));
        LauncherTest.waitForModel();

        // Three apps take the first row of the first page; the 3 x 2 widget goes in the first free cells below.
        assertEquals(View.VISIBLE, launcher.getWorkspace().getVisibility());
        AppWidgetHostView widget = widgetAt(launcher, 0, 0, 1);
        assertNotNull(widget);
        assertEquals(7, widget.getAppWidgetId());
        assertTrue(widget == widgetAt(launcher, 0, 2, 2));
        SQLiteDatabase db = LauncherAppState.getInstance(launcher).getLauncherProvider().getWritableDatabase();
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "favorites", "itemType = 4 AND appWidgetId = 7 AND "
                + "appWidgetProvider = ? AND cellX = 0 AND cellY = 1 AND spanX = 3 AND spanY = 2",
                new String[]{PROVIDER.flattenToString()}));

        Launcher second = LauncherTest.startLauncher();
        AppWidgetHostView again = widgetAt(second, 0, 0, 1);
        assertNotNull(again);
        assertEquals(7, again.getAppWidgetId());
        assertEquals(PROVIDER, again.getAppWidgetInfo().provider);
    }

    @Test
    public void aBindRefusedInTheDialogAddsNothing() {
        LauncherTest.installApps(LauncherTest.APPS);
        installProvider();
        Launcher launcher = LauncherTest.startLauncher();
        shadowOf(launcher.appWidgetHost).setAppWidgetIdToAllocate(8);

        pickWidget(launcher, "World clock");
        ShadowActivity.IntentForResult bind = shadowOf(launcher).getNextStartedActivityForResult();
        shadowOf(launcher).receiveResult(bind.intent, Activity.RESULT_CANCELED, null);
        LauncherTest.waitForModel();

        assertNull(widgetAt(launcher, 0, 0, 1));
        SQLiteDatabase db = LauncherAppState.getInstance(launcher).getLauncherProvider().getWritableDatabase();
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "favorites", "itemType = 4", null));
    }
}
