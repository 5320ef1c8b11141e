package com.extra.iconshape.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;

import com.weather.widget.FeedbackUtils;

import java.util.ArrayList;
import java.util.List;

import app.iconshape.CheckedChangeHandler;
import app.iconshape.IconLoaderTask;
import app.launcher.ui.ThemeActionClickListener;
import appinfo.AppEntry;
import iconshape.binding.AdaptiveIconBindingBase;
import shapes.IconShaper;
import store.IconOverrideStore;
import utils.ViewUtils;

import launcher.launcher.note.R;

/**
 * Missing from the first commit, written here: the icon-shape screen, which the theme pages open for
 * request 414 (action com.welrovan.theme.Iconshape.ACTION). It offers the shapes of the settings'
 * icon-shape list (icon_shape_entries), starting from the shape in force (pref_override_icon_shape): a tap
 * keeps the shape as the screen's choice (internal_icon_shape), which the preview shows; the icons take it
 * only when the theme page applies the theme with it (Launcher$48 keeps it as pref_override_icon_shape).
 * Its switch (CheckedChangeHandler kind 0) keeps use_icon_shape, whether all icons take the shape;
 * once something changed, the result hands both back (EXTRA_THEME_ICONSHAPE, EXTRA_THEME_ICONSHAPE_FILL_ALL).
 * The back arrow is ThemeActionClickListener kind 6. Its views come through the first commit's
 * binding of the layout (iconshape.binding.ActivityAdaptiveiconBinding, which the app's data-binding mapper makes). The preview shows a few apps' icons cut to the kept shape
 * (IconLoaderTask, through shapes.IconShaper).
 */
public class IconShapeSettingActivity extends AppCompatActivity {
    /** The layout's views, through the first commit's binding (ActivityAdaptiveiconBinding). */
    private AdaptiveIconBindingBase binding;
    /** The radio buttons of the layout that stand for icon_shape_entries, in its order. */
    private RadioButton[] shapeButtons;
    /**
     * The preview shows at most four icons, or fewer when fewer launchable apps exist.
     */
    private static final int PREVIEW_ICONS = 4;

    /** Set once a shape or the switch changed; the result is handed back only then. */
    public boolean shapeChanged;
    private String[] shapeNames;
    /** The preview's apps; IconLoaderTask fills loadedIcons in their order and cuts them with iconShaper. */
    public static List<AppEntry> appEntries = new ArrayList<>();
    public final ArrayList<Bitmap> loadedIcons = new ArrayList<>();
    public final ArrayList<Bitmap> defaultIcons = new ArrayList<>();
    public final IconShaper iconShaper = new IconShaper();
    public final ArrayList<TextView> iconViews = new ArrayList<>();
    public int iconSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_iconshape_layout);
        // This order must match icon_shape_entries: shapeNames[i] is read for each button, so that
        // array needs at least five entries.
        shapeButtons = new RadioButton[] {binding.shapeNone, binding.shapeSquare, binding.shapeCircle,
                binding.shapeSquircle, binding.shapeTeardrop};
        shapeNames = getResources().getStringArray(R.array.icon_shape_entries);
        ViewGroup group = binding.shapeGroup;
        // All children of the group are hidden first; only the five buttons below are shown again.
        for (int i = 0; i < group.getChildCount(); i++) {
            group.getChildAt(i).setVisibility(View.GONE);
        }
        for (int i = 0; i < shapeButtons.length; i++) {
            RadioButton button = shapeButtons[i];
            String shape = shapeNames[i];
            button.setVisibility(View.VISIBLE);
            button.setText(shape);
            // Each button carries its shape's name, not its index.
            button.setOnClickListener(v -> chooseShape(shape));
        }
        ((TextView) findViewById(android.R.id.title)).setText(R.string.icon_shape_all_icons);
        SwitchCompat allIcons = binding.iconThemeMaskingSwitch;
        allIcons.setChecked(FeedbackUtils.useCustomIconShape(this));
        // Clearing the screen's choice makes updateIcons start from the shape in force until the
        // user taps a shape.
        IconOverrideStore.getInstance(this).remove(IconOverrideStore.getPrefsName(this), "internal_icon_shape");
        // The listener is set after setChecked, so restoring the switch does not mark the screen
        // changed.
        allIcons.setOnCheckedChangeListener(new CheckedChangeHandler(this, 0));
        binding.backButton.setOnClickListener(new ThemeActionClickListener(this, 6));
        LinearLayout preview = binding.previewIconsLayout;
        PackageManager packageManager = getPackageManager();
        List<ResolveInfo> apps = packageManager.queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
        iconSize = getResources().getDimensionPixelSize(R.dimen.app_icon_size);
        appEntries = new ArrayList<>();
        // These are the first apps of the launcher query, in the order it returns them.
        for (int i = 0; i < Math.min(PREVIEW_ICONS, apps.size()); i++) {
            ActivityInfo app = apps.get(i).activityInfo;
            Bitmap icon = ViewUtils.createIconBitmap(this, apps.get(i).loadIcon(packageManager));
            appEntries.add(new AppEntry(apps.get(i).loadLabel(packageManager).toString(), icon, Process.myUserHandle(),
                    new Intent(Intent.ACTION_MAIN).setClassName(app.packageName, app.name), new ComponentName(app.packageName, app.name)));
            // defaultIcons keeps the unshaped icons in the same order as appEntries and iconViews.
            defaultIcons.add(icon);
            TextView view = new TextView(this);
            view.setText(apps.get(i).loadLabel(packageManager));
            iconViews.add(view);
            preview.addView(view);
        }
        // loads the icons, then calls updateIcons
        new IconLoaderTask(this, 0).run();
    }

    private void chooseShape(String shape) {
        // Only the screen's choice is written here; pref_override_icon_shape stays unchanged.
        IconOverrideStore.getInstance(this).putString(IconOverrideStore.getPrefsName(this), "internal_icon_shape", shape);
        shapeChanged = true;
        updateIcons();
    }

    /** Shows the kept shape and a few apps' icons, and, once something changed, the result. */
    public void updateIcons() {
        IconOverrideStore store = IconOverrideStore.getInstance(this);
        String prefs = IconOverrideStore.getPrefsName(this);
        // The screen's choice comes first, then the shape in force, then the first entry of the
        // list.
        String shape = store.getString(prefs, "internal_icon_shape",
                store.getString(prefs, "pref_override_icon_shape", shapeNames[0]));
        boolean allIcons = FeedbackUtils.useCustomIconShape(this);
        for (int i = 0; i < shapeButtons.length; i++) {
            // A shape that matches no entry leaves every button unchecked.
            shapeButtons[i].setChecked(shapeNames[i].equals(shape));
        }
        ((TextView) findViewById(R.id.legacy_icon)).setText(getString(R.string.icon_shape_current, shape));
        // the reshaping pass cuts the preview's icons to the kept shape; it marks the screen changed,
        // which only the user's change is to do
        boolean changed = shapeChanged;
        new IconLoaderTask(this, 1).run();
        shapeChanged = changed;
        if (shapeChanged) {
            // Every update after a change sets the result again, so the last one is what the
            // caller gets.
            setResult(RESULT_OK, new Intent().putExtra("EXTRA_THEME_ICONSHAPE", shape)
                    .putExtra("EXTRA_THEME_ICONSHAPE_FILL_ALL", allIcons));
        }
    }
}
