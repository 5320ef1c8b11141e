package com.gn8.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.AlarmClock;
import android.speech.RecognizerIntent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gn8.launcher.setting.LauncherPrefs;
import com.gn8.launcher.setting.SearchStyleActivity;
import com.gn8.launcher.widget.custom.SamsungClockView;
import com.gn8.launcher.widget.custom.SearchWidgetView;
import com.liblauncher.blur.util.LauncherRootBlurView;

import java.time.Duration;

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
        tapWidget(launcher.mWidgetsView, label);
    }

    /** Taps the widget of the given label in a widgets list. */
    static void tapWidget(com.gn8.launcher.widget.WidgetsContainerView list, String label) {
        ViewGroup content = (ViewGroup) list.getContentView();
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

    /** The apps and the widget provider installed, then the Launcher started; its next widget gets that id. */
    private static Launcher startWithProvider(int widgetId) {
        LauncherTest.installApps(LauncherTest.APPS);
        installProvider();
        Launcher launcher = LauncherTest.startLauncher();
        shadowOf(launcher.appWidgetHost).setAppWidgetIdToAllocate(widgetId);
        return launcher;
    }

    /** The Launcher started with the apps, and the widget of the label picked from the list, with the id. */
    static Launcher startAndPick(int widgetId, int label) {
        LauncherTest.installApps(LauncherTest.APPS);
        Launcher launcher = LauncherTest.startLauncher();
        shadowOf(launcher.appWidgetHost).setAppWidgetIdToAllocate(widgetId);
        pickWidget(launcher, launcher.getString(label));
        return launcher;
    }

    static AppWidgetHostView widgetAt(Launcher launcher, int page, int x, int y) {
        View view = ((CellLayout) launcher.getWorkspace().getChildAt(page)).getChildAt(x, y);
        return view instanceof AppWidgetHostView ? (AppWidgetHostView) view : null;
    }

    @Test
    public void aWidgetPickedFromTheListIsBoundThroughTheDialogKeptAndBoundAgainOnTheNextStart() {
        Launcher launcher = startWithProvider(7);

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
    public void aWidgetWithoutItsProviderWaitsAndIsBoundAgainWhenItsAppComesAndTheProvidersChange() {
        Launcher launcher = startWithProvider(9);
        shadowOf(AppWidgetManager.getInstance(launcher)).setAllowedToBindAppWidgets(true);
        pickWidget(launcher, "World clock");
        LauncherTest.waitForModel();
        // The desktop's database names an id that the system holds no provider for (as after a restore).
        SQLiteDatabase db = LauncherAppState.getInstance(launcher).getLauncherProvider().getWritableDatabase();
        db.execSQL("UPDATE favorites SET appWidgetId = 10 WHERE appWidgetId = 9");

        Launcher second = LauncherTest.startLauncher();
        AppWidgetHostView waiting = widgetAt(second, 0, 0, 1);
        assertTrue(waiting instanceof PendingAppWidgetHostView);
        assertEquals(second.getString(R.string.widget_pending_app, "com.example.clock"),
                ((android.widget.TextView) waiting.getChildAt(0)).getText().toString());

        // Its app is updated while the provider is still not there: the widget shows that it is being set up.
        Intent update = new Intent(Intent.ACTION_PACKAGE_ADDED, android.net.Uri.parse("package:com.example.clock"));
        second.sendBroadcast(update.putExtra(Intent.EXTRA_REPLACING, true));
        LauncherTest.waitForModel();
        assertTrue(waiting == widgetAt(second, 0, 0, 1));
        assertEquals(second.getString(R.string.widget_pending_setup, "com.example.clock"),
                ((android.widget.TextView) waiting.getChildAt(0)).getText().toString());

        // The provider comes: the host's provider change binds the widget again in its place.
        shadowOf(AppWidgetManager.getInstance(second)).bindAppWidgetId(10, PROVIDER);
        second.appWidgetHost.onProvidersChanged();
        AppWidgetHostView bound = widgetAt(second, 0, 0, 1);
        assertTrue(!(bound instanceof PendingAppWidgetHostView));
        assertEquals(PROVIDER, bound.getAppWidgetInfo().provider);
        assertTrue(bound == widgetAt(second, 0, 2, 2));
    }

    @Test
    public void aBindRefusedInTheDialogAddsNothing() {
        Launcher launcher = startWithProvider(8);

        pickWidget(launcher, "World clock");
        ShadowActivity.IntentForResult bind = shadowOf(launcher).getNextStartedActivityForResult();
        shadowOf(launcher).receiveResult(bind.intent, Activity.RESULT_CANCELED, null);
        LauncherTest.waitForModel();

        assertNull(widgetAt(launcher, 0, 0, 1));
        SQLiteDatabase db = LauncherAppState.getInstance(launcher).getLauncherProvider().getWritableDatabase();
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "favorites", "itemType = 4", null));
    }

    /** The row of the clock's widget in the sheet that the Clock icon's popup opens with its Widgets entry. */
    static View sheetRow(Launcher launcher) {
        PopupTest.click(PopupTest.longPress(launcher, launcher.mHotseat.getChildAt(1, 0)), "Widgets");
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = AbstractFloatingView.getOpenView(AbstractFloatingView.TYPE_ACTION_POPUP, launcher);
        return ((ViewGroup) sheet.findViewById(R.id.widgets)).getChildAt(1);
    }

    @Test
    public void aTapOnTheWidgetsSheetAddsTheWidgetThroughTheDialogAndALongPressDropsIt() {
        Launcher launcher = startWithProvider(7);

        sheetRow(launcher).performClick();
        assertNull(AbstractFloatingView.getOpenView(AbstractFloatingView.TYPE_ACTION_POPUP, launcher));
        ShadowActivity.IntentForResult bind = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_BIND, bind.intent.getAction());
        assertEquals(PROVIDER, bind.intent.getParcelableExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER));

        shadowOf(AppWidgetManager.getInstance(launcher)).setAllowedToBindAppWidgets(true);
        shadowOf(launcher.appWidgetHost).setAppWidgetIdToAllocate(9);
        CellLayout page = (CellLayout) launcher.getWorkspace().getChildAt(0);
        DragAndDropTest.dragTo(launcher, sheetRow(launcher), DragAndDropTest.cellCenter(launcher, page, 1, 2), 0);
        assertEquals(9, widgetAt(launcher, 0, 1, 2).getAppWidgetId());
        assertEquals(Workspace.STATE_NORMAL, launcher.getWorkspace().mState);
    }

    /** The child of the widget view at the cell: the launcher's own widget's view. */
    static View customWidgetAt(Launcher launcher, int page, int x, int y) {
        AppWidgetHostView host = widgetAt(launcher, page, x, y);
        return host == null ? null : host.getChildAt(0);
    }

    @Test
    public void theClockWidgetNeedsNoBindKeepsItsIdAndATapOpensTheClockApp() {
        LauncherTest.installApps(LauncherTest.APPS);
        // The clock app shows the alarms.
        IntentFilter alarms = new IntentFilter(AlarmClock.ACTION_SHOW_ALARMS);
        alarms.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(
                new ComponentName("com.example.clock", "com.example.clock.MainActivity"), alarms);
        Launcher launcher = LauncherTest.startLauncher();
        shadowOf(launcher.appWidgetHost).setAppWidgetIdToAllocate(21);

        pickWidget(launcher, launcher.getString(R.string.clock_widget_label));
        assertNull(shadowOf(launcher).getNextStartedActivityForResult());
        View clock = customWidgetAt(launcher, 0, 0, 1);
        assertTrue(clock instanceof SamsungClockView);
        assertEquals(21, ((SamsungClockView) clock).getWidgetId());
        clock.performClick();
        assertEquals(new ComponentName("com.example.clock", "com.example.clock.MainActivity"),
                shadowOf(launcher).getNextStartedActivity().getComponent());

        // A second clock gets its own id, whose style it keeps; both come back on the next start.
        shadowOf(launcher.appWidgetHost).setAppWidgetIdToAllocate(22);
        pickWidget(launcher, launcher.getString(R.string.clock_widget_label));
        Launcher second = LauncherTest.startLauncher();
        assertEquals(21, ((SamsungClockView) customWidgetAt(second, 0, 0, 1)).getWidgetId());
        assertEquals(22, ((SamsungClockView) customWidgetAt(second, 0, 2, 1)).getWidgetId());
    }

    @Test
    public void theSearchBarStartsSearchOrVoiceAndRestylesOnItsBroadcast() {
        LauncherTest.installApps(LauncherTest.APPS);
        Launcher launcher = LauncherTest.startLauncher();
        pickWidget(launcher, launcher.getString(R.string.search_widget_label));
        View bar = customWidgetAt(launcher, 0, 0, 1);
        assertTrue(bar instanceof SearchWidgetView);

        bar.findViewById(R.id.search_content).performClick();
        assertEquals(com.example.search.SearchActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        bar.findViewById(R.id.voice_button).performClick();
        assertEquals(RecognizerIntent.ACTION_WEB_SEARCH, shadowOf(launcher).getNextStartedActivity().getAction());

        // Shape 5, the bar without a background, from the search style screen's broadcast.
        LauncherPrefs.putInt(launcher, 5, "ui_desktop_search_bar_background");
        launcher.sendBroadcast(new Intent("search_style_action").setPackage(launcher.getPackageName()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(View.GONE, bar.findViewById(R.id.search_content).getVisibility());
        assertEquals(View.VISIBLE, bar.findViewById(R.id.search_no_bg_content).getVisibility());
        bar.findViewById(R.id.search_no_bg_box).performClick();
        assertEquals(View.VISIBLE, launcher.getAppsView().getVisibility());
    }

    @Test
    public void theFlipWidgetsConfigSheetAddsAWidgetToItAndDeletesIt() {
        Launcher launcher = startAndPick(41, R.string.flip_widget_label);
        com.gn8.launcher.flip.FlipWidgetView flip = (com.gn8.launcher.flip.FlipWidgetView) customWidgetAt(launcher, 0, 0, 1);
        assertEquals(launcher.getString(R.string.flip_widget_empty),
                ((android.widget.TextView) flip.getChildAt(0)).getText().toString());

        // Configure, in the widget's menu, opens its sheet; Add a widget lists the widgets, and the clock is picked.
        View sheetView = openFlipConfig(launcher);
        sheetView.findViewById(R.id.add_widget).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(launcher.appWidgetHost).setAppWidgetIdToAllocate(42);
        tapWidget(sheetView.findViewById(R.id.flip_widget_container), launcher.getString(R.string.clock_widget_label));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("42:" + new ComponentName(launcher, com.gn8.launcher.widget.custom.SamsungClockWidget.class)
                .flattenToString() + ";", launcher.getSharedPreferences("flip_widget_pref", 0).getString("41", null));
        assertTrue(((ViewGroup) flip.getChildAt(0)).getChildAt(0) instanceof SamsungClockView);

        // The sheet's row of the clock deletes it; Done closes the sheet.
        deleteOnlyRow(sheetView);
        assertEquals("", launcher.getSharedPreferences("flip_widget_pref", 0).getString("41", null));
        assertEquals(launcher.getString(R.string.flip_widget_empty),
                ((android.widget.TextView) flip.getChildAt(0)).getText().toString());
        sheetView.findViewById(R.id.widget_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(launcher.getSupportFragmentManager().findFragmentByTag(com.gn8.launcher.flip.FlipWidgetConfigBottomSheet.TAG));
    }

    /** Configure, in the flip widget's menu, opens its sheet: its view. */
    private static View openFlipConfig(Launcher launcher) {
        longPressMenu(launcher, widgetAt(launcher, 0, 0, 1)).findViewWithTag(105).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ((androidx.fragment.app.DialogFragment) launcher.getSupportFragmentManager()
                .findFragmentByTag(com.gn8.launcher.flip.FlipWidgetConfigBottomSheet.TAG)).requireView();
    }

    /** The sheet lists one widget, whose row's delete button is tapped. */
    private static void deleteOnlyRow(View sheetView) {
        RecyclerView rows = sheetView.findViewById(R.id.widget_rv);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        assertEquals(1, rows.getAdapter().getItemCount());
        rows.getChildAt(0).findViewById(R.id.widget_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Its first widget's app is gone (the host knows no widget of id 7), so the sheet lists the clock alone: the
     * clock's row deletes the clock. */
    @Test
    public void aFlipWidgetsRowDeletesItsOwnWidgetWhenAnEarlierOnesAppIsGone() {
        Launcher launcher = startAndPick(41, R.string.flip_widget_label);
        String clock = new ComponentName(launcher, com.gn8.launcher.widget.custom.SamsungClockWidget.class).flattenToString();
        launcher.getSharedPreferences("flip_widget_pref", 0).edit().putString("41", "7:;42:" + clock + ";").commit();

        deleteOnlyRow(openFlipConfig(launcher));
        assertEquals("", launcher.getSharedPreferences("flip_widget_pref", 0).getString("41", null));
    }

    @Test
    public void theFlipWidgetIsDraggedToAnotherRow() {
        Launcher launcher = startAndPick(41, R.string.flip_widget_label);
        AppWidgetHostView host = widgetAt(launcher, 0, 0, 1);
        CellLayout page = (CellLayout) launcher.getWorkspace().getChildAt(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the new widget is laid out

        DragAndDropTest.dragTo(launcher, host, DragAndDropTest.cellCenter(launcher, page, 2, page.getCountY() - 1), 0);
        assertFalse(launcher.getDragController().isDragging());
        assertTrue(((ItemInfo) host.getTag()).cellY > 1);
    }

    /** A long press on the widget: its menu, the content of the popup that shows; the finger then lifts. */
    static ViewGroup longPressMenu(Launcher launcher, View widget) {
        assertTrue(launcher.onLongClick(widget));
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        launcher.getDragLayer().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        return menu;
    }

    @Test
    public void theWidgetMenuConfiguresTheSearchBarAndRemovesIt() {
        Launcher launcher = startAndPick(31, R.string.search_widget_label);
        AppWidgetHostView bar = widgetAt(launcher, 0, 0, 1);

        longPressMenu(launcher, bar).findViewWithTag(105).performClick();
        assertEquals(new ComponentName(launcher, SearchStyleActivity.class),
                shadowOf(launcher).getNextStartedActivity().getComponent());

        ViewGroup menu = longPressMenu(launcher, bar);
        // The menu lies over a blurred picture of the desktop, which fades and goes when the menu closes.
        View blur = launcher.getDragLayer().getChildAt(launcher.getDragLayer().getChildCount() - 1);
        assertTrue(blur instanceof LauncherRootBlurView);
        assertNull(menu.findViewWithTag(110));
        menu.findViewWithTag(102).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(blur.getParent());
        assertNull(((LauncherRootBlurView) blur).blurBitmap);
        LauncherTest.waitForModel();
        assertNull(widgetAt(launcher, 0, 0, 1));
        SQLiteDatabase db = LauncherAppState.getInstance(launcher).getLauncherProvider().getWritableDatabase();
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "favorites", "itemType = 5", null));
    }

    @Test
    public void aClockStylePickedFromTheMenuIsKeptForItsIdAndShownAgainOnTheNextStart() {
        Launcher launcher = startAndPick(41, R.string.clock_widget_label);

        longPressMenu(launcher, widgetAt(launcher, 0, 0, 1)).findViewWithTag(110).performClick();
        ViewGroup styles = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView grid = styles.findViewById(R.id.type_rv);
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 720, 1280);
        // The third preview is style 3: a white dial.
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("clock_theme_key_3", launcher.getSharedPreferences("widget_cfg_pref_name", 0)
                .getString("pref_widget_type41", null));

        View dial = customWidgetAt(LauncherTest.startLauncher(), 0, 0, 1).findViewById(R.id.analog_clock_background);
        assertEquals(Color.WHITE, ((ColorDrawable) dial.getBackground()).getColor());
    }
}
