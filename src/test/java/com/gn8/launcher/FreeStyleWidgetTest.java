/*
 * Robolectric tests of the free-style widget. They place it, give it a style and an app, check
 * that every stored style id reads back as its style, and change the rings grid from the widget's
 * menu. placeWidget is the shared setup. A style is kept in the "free_style_share_pre" preferences
 * under keys prefixed by the widget id, and loadPresenter rebuilds the presenter from them. The
 * presenter's getMaxIcons then returns the style id. Activities opened for results are built by
 * hand from the recorded intents, and their answers are fed back with receiveResult.
 */
package com.gn8.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.freestyle.FreeStyleHelper;
import app.freestyle.LayoutAdapter;
import app.launcher.ui.FreeStyleWidgetView;

import com.gn8.launcher.widget.custom.freestyle.FreeStyleWrapView;
import com.liblauncher.freestyle.FreeStyleSelectStyleActivity;
import com.liblauncher.freestyle.FreeStyleSettingActivity;
import com.welrovan.select.activities.ChoseAppsActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import launcher.launcher.note.R;

@RunWith(RobolectricTestRunner.class)
public class FreeStyleWidgetTest {

    /**
     * Returns the widget's inner view, so the tests reach its presenter, slots and edit button
     * directly.
     */
    static FreeStyleWidgetView placeWidget(Launcher launcher) {
        shadowOf(launcher.appWidgetHost).setAppWidgetIdToAllocate(17); // the system gives no widget id 0
        appinfo.AppEntry.allAppsCache.clear(); // the process's list of apps, kept from another test's apps
        WidgetsTest.pickWidget(launcher, launcher.getString(R.string.freestyle_widget_label));
        LauncherTest.waitForModel();
        // the widget's host is a root namespace: findViewById doesn't look inside it
        CellLayout page = (CellLayout) launcher.getWorkspace().getChildAt(0);
        // Each row of the first page is tried in turn, and the first free-style wrapper found is
        // returned. Finding none fails the test.
        for (int y = 0; y < page.getCountY(); y++) {
            View widget = WidgetsTest.customWidgetAt(launcher, 0, 0, y);
            if (widget instanceof FreeStyleWrapView) {
                return (FreeStyleWidgetView) ((FreeStyleWrapView) widget).getFreeStyleWidgetView();
            }
        }
        throw new AssertionError("no free-style widget on the first page");
    }

    /** Placed from the widgets list, the empty widget asks for a style; the style's settings save it, an empty slot picks
     * an app (request 4001), and a tap on the app's slot starts it. */
    @Test
    public void aFreeStyleWidgetTakesAStyleAndAnAppThatATapStarts() {
        LauncherTest.installApps(LauncherTest.APPS);
        Launcher launcher = LauncherTest.startLauncher();
        FreeStyleWidgetView widget = placeWidget(launcher);
        assertEquals(View.VISIBLE, widget.clickEditView.getVisibility());

        widget.clickEditView.performClick();
        Intent pick = shadowOf(launcher).getNextStartedActivity();
        assertEquals(FreeStyleSelectStyleActivity.class.getName(), pick.getComponent().getClassName());
        FreeStyleSelectStyleActivity picker = Robolectric.buildActivity(FreeStyleSelectStyleActivity.class, pick).setup().get();
        // The style list is the first child of the picker's content root.
        RecyclerView styles = (RecyclerView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        // Measuring and laying out by hand creates the view holders. Without it,
        // findViewHolderForAdapterPosition would return null.
        styles.measure(1080, 1920);
        styles.layout(0, 0, 1080, 1920);
        styles.findViewHolderForAdapterPosition(0).itemView.performClick(); // the circle, style 127
        // The picker opens the settings for a result, carrying the widget's id as "appWidgetId".
        Intent settings = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(widget.widgetId, settings.getIntExtra("appWidgetId", -1));

        FreeStyleSettingActivity setting = Robolectric.buildActivity(FreeStyleSettingActivity.class, settings).setup().get();
        setting.findViewById(R.id.ok).performClick();
        // Idling lets the saved style reach the widget, whose presenter then reports style 127 and
        // hides the edit button.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(127, widget.presenter.getMaxIcons());
        assertEquals(View.GONE, widget.clickEditView.getVisibility());

        // A slot's view id is its index, so id 0 is the first slot.
        widget.shapeView.findViewById(0).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(ChoseAppsActivity.class.getName(), chooser.intent.getComponent().getClassName());
        assertEquals(4001, chooser.requestCode);
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.MainActivity");
        ArrayList<ComponentName> chosen = new ArrayList<>();
        chosen.add(camera);
        // The chooser's answer carries the picked components under "extra_selected". Here it holds
        // one camera activity.
        shadowOf(launcher).receiveResult(chooser.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("extra_selected", chosen));
        // The pending instance is cleared as soon as the result is handed over.
        assertNull(FreeStyleWidgetView.pendingInstance);
        shadowOf(Looper.getMainLooper()).idle();

        View slot = widget.shapeView.findViewById(0);
        // The filled slot is tagged with the chosen component, which a tap then starts.
        assertEquals(camera, slot.getTag());
        slot.performClick();
        assertEquals(camera, shadowOf(launcher).getNextStartedActivity().getComponent());
    }

    /** Each of the 61 styles is kept as its style id (switch_pattern) and the widget reads it back as the same style. */
    @Test
    public void eachStyleIdIsReadBackAsItsStyle() {
        Launcher launcher = LauncherTest.startLauncher();
        FreeStyleWidgetView widget = placeWidget(launcher);
        // Shapes 0 to 60 inclusive, the 61 styles.
        for (int shape = 0; shape <= 60; shape++) {
            int styleId = ((LayoutAdapter) FreeStyleHelper.createShapeLayout(launcher, shape)).getMaxIcons();
            // Keys are the widget id joined to the name, so with id 17 the style goes under
            // "17free_style_switch_pattern". commit writes at once, so loadPresenter sees the new
            // values.
            launcher.getSharedPreferences("free_style_share_pre", Context.MODE_PRIVATE).edit()
                    .putInt(widget.widgetId + "free_style_switch_pattern", styleId)
                    .putInt(widget.widgetId + "free_style_apps_count", FreeStyleHelper.createShapeLayout(launcher, shape).getItemCount()).commit();
            widget.loadPresenter(widget.widgetId);
            assertEquals("shape " + shape, styleId, widget.presenter.getMaxIcons());
            // Besides the id, the presenter must be the same layout class as the shape, so a wrong
            // mapping cannot pass on a shared id.
            assertEquals(FreeStyleHelper.createShapeLayout(launcher, shape).getClass(), widget.presenter.getClass());
        }
    }

    /** The widget's menu opens its settings (request 4002) on its style; the rings' columns and rows set there are
     * the widget's slots once OK saves them. */
    @Test
    public void theSettingsFromTheMenuSetTheRingsGrid() {
        LauncherTest.installApps(LauncherTest.APPS);
        Launcher launcher = LauncherTest.startLauncher();
        FreeStyleWidgetView widget = placeWidget(launcher);
        // Shape 3 gives the rings style, whose id is saved before the presenter is reloaded.
        int rings = ((LayoutAdapter) FreeStyleHelper.createShapeLayout(launcher, 3)).getMaxIcons();
        FreeStyleHelper.saveSwitchPattern(launcher, widget.widgetId, rings);
        widget.loadPresenter(widget.widgetId);

        // The widget's cell view is two parents up. Its long-press menu entry tagged 105 opens the
        // settings.
        WidgetsTest.longPressMenu(launcher, (View) widget.getParent().getParent()).findViewWithTag(105).performClick();
        ShadowActivity.IntentForResult configure = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(4002, configure.requestCode);
        FreeStyleSettingActivity setting = Robolectric.buildActivity(FreeStyleSettingActivity.class, configure.intent).setup().get();
        // The settings screen takes the widget's current style from the request intent.
        assertEquals(rings, FreeStyleSettingActivity.selectedStyle);
        setting.columnBar.setProgress(3); // 5 columns
        setting.rowBar.setProgress(1); // 3 rows
        setting.findViewById(R.id.ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // 5 columns times 3 rows make 15 slots.
        assertEquals(15, widget.presenter.getItemCount());
        assertEquals(rings, widget.presenter.getMaxIcons());
    }
}
