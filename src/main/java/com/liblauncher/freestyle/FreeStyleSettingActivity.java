/*
 * Loads a free-style widget's saved apps, label switch, icon size and shape size for its id. It
 * sets up the seek bars, switch and buttons, then shows the style from the intent, or else the
 * saved style. setStyle builds the shape layout and pushes it with the two scales into
 * previewView. The update methods change one value and redraw the preview. Results from the style
 * picker (4003) and the app picker (4001) replace the style or the apps. Every finish broadcasts
 * ACTION_CREATE for the widget id.
 */
package com.liblauncher.freestyle;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.liblauncher.compat.ComponentKey;
import com.liblauncher.freestyle.util.FreeStyleAppInfo;
import com.liblauncher.freestyle.util.ShapeView;

import java.util.ArrayList;

import app.device.UserKey;
import app.freestyle.BaseShapeAdapter;
import app.freestyle.FreeStyleCircleLayout;
import app.freestyle.FreeStyleHelper;
import app.launcher.ui.ActionClickListener;
import app.launcher.ui.FreeStyleCheckListener;
import app.launcher.ui.FreeStyleSeekBarListener;
import app.launcher.ui.ThemeActionClickListener;
import launcher.launcher.note.R;

/**
 * The free-style widget's settings (the widget's configure item, request 4002, or a style picked
 * for a new widget): a preview of the style with the widget's apps, icon size, shape size, the
 * rings' columns and rows, labels, and change style (FreeStyleSelectStyleActivity, 4003). OK saves
 * them for the widget's id (ThemeActionClickListener kind 0) and the widget reloads
 * (ACTION_FREE_STYLE_WIDGET_CREATE).
 */
public class FreeStyleSettingActivity extends Activity {
    public static final String ACTION_CREATE = "com.xmodel.kkwidget.ACTION_FREE_STYLE_WIDGET_CREATE";
    /** The style id on show. */
    public static int selectedStyle = 127;

    public int appWidgetId;
    public int desktopIconSize;
    /** The style's layout (a BaseShapeAdapter). */
    public Object adapter;
    public ShapeView previewView;
    public boolean showLabels;
    public float iconScale;
    public float viewScale;
    public TextView iconSizeText;
    public TextView viewSizeText;
    public SeekBar iconSizeBar;
    public SeekBar viewSizeBar;
    public SeekBar columnBar;
    public SeekBar rowBar;
    public ArrayList selectedApps;
    private int columns;
    private int rows;

    /** The shape index (FreeStyleHelper.createShapeLayout) of a style id (LayoutAdapter.getMaxIcons). */
    public static int shapeIndex(int styleId) {
        // Three ranges map to shape indexes: 127 gives 0 and 140 gives 13, 100 gives 2, and 40
        // stays 40.
        return styleId >= 127 ? styleId - 127 : styleId > 60 ? styleId - 98 : styleId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.freestyle_setting_activity);
        Intent intent = getIntent();
        // Without the extra the id is -1, and every per-id key below is built from -1.
        appWidgetId = intent.getIntExtra("appWidgetId", -1);
        desktopIconSize = intent.getIntExtra("extra_desktop_icon_size", 0);
        selectedApps = FreeStyleHelper.loadSelectedApps(this, appWidgetId);
        // Keys are the id followed by the name: id 12 reads "12free_style_enable_app_title".
        showLabels = getSharedPreferences("free_style_share_pre", MODE_PRIVATE)
                .getBoolean(appWidgetId + "free_style_enable_app_title", false);
        int iconSize = FreeStyleHelper.loadIconSize(this, appWidgetId);
        int shapeSize = FreeStyleHelper.loadShapeSize(this, appWidgetId);
        // Percent to factor: a saved 110 becomes 1.1.
        iconScale = iconSize / 100f;
        viewScale = shapeSize / 100f;
        previewView = findViewById(R.id.freestyle_preview);
        iconSizeText = findViewById(R.id.icon_size_text);
        viewSizeText = findViewById(R.id.view_size_text);
        iconSizeBar = findViewById(R.id.icon_size);
        viewSizeBar = findViewById(R.id.view_size);
        columnBar = findViewById(R.id.column_size);
        rowBar = findViewById(R.id.row_size);
        // The bars count from 80%: 110% sits at progress 30.
        iconSizeBar.setProgress(iconSize - 80);
        viewSizeBar.setProgress(shapeSize - 80);
        iconSizeText.setText(iconSize + "%");
        viewSizeText.setText(shapeSize + "%");
        FreeStyleSeekBarListener seekBarListener = new FreeStyleSeekBarListener(this);
        // One listener instance serves all four bars.
        for (SeekBar bar : new SeekBar[]{iconSizeBar, viewSizeBar, columnBar, rowBar}) {
            bar.setOnSeekBarChangeListener(seekBarListener);
        }
        CompoundButton labels = findViewById(R.id.show_labels);
        labels.setChecked(showLabels);
        labels.setOnCheckedChangeListener(new FreeStyleCheckListener(this));
        findViewById(R.id.change_style).setOnClickListener(new ActionClickListener(this, 0));
        // One listener instance serves both OK and Cancel.
        ThemeActionClickListener okCancel = new ThemeActionClickListener(this, 0);
        findViewById(R.id.ok).setOnClickListener(okCancel);
        findViewById(R.id.cancel).setOnClickListener(okCancel);
        // 127 when nothing is saved; an intent's "widget_style" overrides the saved value.
        int saved = getSharedPreferences("free_style_share_pre", MODE_PRIVATE)
                .getInt(appWidgetId + "free_style_switch_pattern", 127);
        // Called last, because setStyle needs the bars, previewView, selectedApps, showLabels and
        // both scales already set.
        setStyle(intent.getIntExtra("widget_style", saved));
    }

    /** Shows the style (a style id) with the widget's apps. */
    public void setStyle(int styleId) {
        // With a null layout nothing changes: selectedStyle, adapter and the preview keep the
        // previous style.
        BaseShapeAdapter layout = (BaseShapeAdapter) FreeStyleHelper.createShapeLayout(this, shapeIndex(styleId));
        if (layout == null) {
            return;
        }
        selectedStyle = styleId;
        adapter = layout;
        layout.setItems(selectedApps);
        layout.setShowLabels(showLabels);
        layout.scale = iconScale;
        // The column and row section shows only for ring layouts.
        boolean rings = layout instanceof FreeStyleCircleLayout;
        findViewById(R.id.freestyle_grid).setVisibility(rings ? View.VISIBLE : View.GONE);
        if (rings) {
            rows = layout.rowCount;
            // Columns are derived from the layout: 12 items over 3 rows gives 4 columns, and the
            // bars read 2 and 1, counting from 2.
            columns = layout.getItemCount() / rows;
            columnBar.setProgress(columns - 2);
            rowBar.setProgress(rows - 2);
        }
        previewView.layoutAdapter = layout;
        previewView.shapeScale = viewScale;
        previewView.updateShape();
    }

    public void updateIconSize() {
        ((BaseShapeAdapter) adapter).scale = iconScale;
        previewView.updateShape();
    }

    public void updateViewSize() {
        // Reads viewScale, which callers set first.
        previewView.shapeScale = viewScale;
        previewView.updateShape();
    }

    public void setColumns(int columns) {
        this.columns = columns;
        updateGrid();
    }

    public void setRows(int rows) {
        this.rows = rows;
        updateGrid();
    }

    private void updateGrid() {
        BaseShapeAdapter layout = (BaseShapeAdapter) adapter;
        // Only ring layouts with both counts positive change: 4 columns and 3 rows give 12 items.
        if (layout instanceof FreeStyleCircleLayout && columns > 0 && rows > 0) {
            layout.rowCount = rows;
            layout.setItemCount(columns * rows);
            previewView.updateShape();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, or one without data, leaves the style and apps as they were.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == 4003) {
            // Without the extra, the current style is shown again.
            setStyle(data.getIntExtra("extra_select_position", selectedStyle));
        } else if (requestCode == 4001) {
            // the apps picked for the preview's slots (ChoseAppsActivity), in slot order
            ArrayList<ComponentName> picked = data.getParcelableArrayListExtra("extra_selected");
            // A new list replaces the old one; slot numbers follow the picked order, and every app
            // gets the current user.
            selectedApps = new ArrayList<FreeStyleAppInfo>();
            for (int i = 0; picked != null && i < picked.size(); i++) {
                selectedApps.add(new FreeStyleAppInfo(i, new ComponentKey(picked.get(i), UserKey.current())));
            }
            ((BaseShapeAdapter) adapter).setItems(selectedApps);
            previewView.updateShape();
        }
    }

    /** The widget reloads what is saved for its id, whether OK saved or Cancel left it. */
    @Override
    public void finish() {
        // Sent on every finish, limited to this package and carrying the widget id, before the
        // activity closes.
        sendBroadcast(new Intent(ACTION_CREATE).setPackage(getPackageName()).putExtra("appWidgetId", appWidgetId));
        super.finish();
    }
}
