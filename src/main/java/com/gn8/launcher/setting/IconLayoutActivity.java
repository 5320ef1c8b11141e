/*
 * Shows a row of preview app icons and lets the user tune the icon scale and the label color,
 * size, shadow, single-line wrapping and visibility, for either the desktop or the app drawer. The
 * "AppearanceType" intent extra sets mLayoutType, which picks a separate preference key for every
 * setting. Each control is first loaded from its stored value and applied to all preview icons.
 * Only then does it get its listener, which writes the new value and re-applies it to every icon
 * in mIcons. The static getters expose private fields to helper listeners such as
 * TextColorChangeListener, which shares mIcons and the color swatch.
 */
package com.gn8.launcher.setting;

import prefs.CustomPrefsHelper;

import app.theme.LauncherUtils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.extra.preferencelib.preferences.colorpicker.ui.ColorPickerSwatch;
import com.gn8.launcher.AllAppsList;
import com.gn8.launcher.BubbleTextView;
import com.gn8.launcher.DeviceProfile;
import com.gn8.launcher.InvariantDeviceProfile;
import com.gn8.launcher.LauncherAppState;
import com.material.widget.Switch;
import com.material.widget.SwitchCheckedListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import launcher.launcher.note.R;

/**
 * 桌面和app标签显示页面
 */
public class IconLayoutActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    // 1 for the desktop, 0 for the app drawer
    private int mLayoutType = 1;
    // Context
    private Context mContext;
    // Launcher device profile
    private DeviceProfile mDeviceProfile;
    // The main container
    private ViewGroup mcontainerView;
    // Toolbar
    private Toolbar mToolbar;
    // Parent container for the preview icons
    private LinearLayout mPreviewIconParent;

    // Preview icon size seekbar and its text view
    private AppCompatSeekBar mIconSizeSeekBar;
    /**
     * Shows the current icon scale as a percentage, such as "100 %".
     */
    private TextView mIconSizeTextView;
    // All the app preview icons
    private final ArrayList<BubbleTextView> mIcons = new ArrayList<>();

    // Switch to check the app label visibility
    private Switch mLabelVisibleSwitch;
    // Seekbar to adjust the label size
    private AppCompatSeekBar mLabelSizeSeekBar;
    // Container of shadow and single line
    private View mLabelSingleContainer;
    private View mLabelShadowContainer;
    // Shadow checkbox
    private AppCompatCheckedTextView mLabelShadowCheckBox;
    // Single line checkbox
    private AppCompatCheckedTextView mLabelSingleLineCheckBox;
    // Label color
    private ColorPickerSwatch mLabelColorSwatch;
    // App list
    private AllAppsList mAppsList;

    /**
     * Static accessors give other classes in this package access to the activity's private state;
     * TextColorChangeListener uses getIcons and getLabelColorSwatch.
     */
    public static Context getContext(IconLayoutActivity activity) {
        return activity.mContext;
    }

    public static DeviceProfile getDeviceProfile(IconLayoutActivity activity) {
        return activity.mDeviceProfile;
    }

    public static TextView getIconSizeTextView(IconLayoutActivity activity) {
        return activity.mIconSizeTextView;
    }

    /**
     * Returns the activity's own list rather than a copy, so a caller iterating it reaches the
     * same preview icons.
     */
    public static ArrayList<BubbleTextView> getIcons(IconLayoutActivity activity) {
        return activity.mIcons;
    }

    public static ColorPickerSwatch getLabelColorSwatch(IconLayoutActivity activity) {
        return activity.mLabelColorSwatch;
    }

    public static AppCompatCheckedTextView getLabelShadowCheckBox(IconLayoutActivity activity) {
        return activity.mLabelShadowCheckBox;
    }

    public static AppCompatCheckedTextView getLabelSingleLineCheckBox(IconLayoutActivity activity) {
        return activity.mLabelSingleLineCheckBox;
    }

    public static AppCompatSeekBar getLabelSizeSeekBar(IconLayoutActivity activity) {
        return activity.mLabelSizeSeekBar;
    }

    public static int getLayoutType(IconLayoutActivity activity) {
        return activity.mLayoutType;
    }

    /**
     * Builds the whole screen. The launching intent must carry extras, because getExtras() is
     * dereferenced without a check.
     */
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Zero animation resources suppress the transition when this screen opens; onPause does
        // the same when it leaves.
        overridePendingTransition(0, 0);
        setContentView(R.layout.icon_layout_activity);

        // Preferences, colors and the device profile are all read through the application context
        // held in mContext.
        mContext = getApplicationContext();
        LauncherAppState instance = LauncherAppState.getInstance(mContext);
        InvariantDeviceProfile inv = instance.getInvariantDeviceProfile();
        // mDeviceProfile supplies the base label pixel sizes that the stored label-size multiplier
        // scales.
        mDeviceProfile = inv.getDeviceProfile(mContext);
        final float density = getResources().getDisplayMetrics().density;

        String type = getIntent().getExtras().getString("AppearanceType");
        // Any value other than "desktop", including a missing one, selects the app drawer.
        if (TextUtils.equals("desktop", type)) {
            mLayoutType = 1;
        } else {
            mLayoutType = 0;
        }

        mToolbar = findViewById(R.id.toolbar);
        mcontainerView = (ViewGroup) findViewById(R.id.fragment_container);
        mPreviewIconParent = findViewById(R.id.preview_icons);

        // Each child of preview_icons is cast to BubbleTextView, so the layout must hold only
        // those views.
        for (int i = 0; i < mPreviewIconParent.getChildCount(); i++) {
            mIcons.add((BubbleTextView) mPreviewIconParent.getChildAt(i));
        }

        // In drawer mode the container takes the custom drawer background color, but only when the
        // stored style is one of the four listed names; any other style keeps the layout's
        // background.
        if (mLayoutType == 0) {
            String bgColor = CustomPrefsHelper.getDrawerBgColorStyle(this);
            int customDrawerBgColor = CustomPrefsHelper.getDrawerBgColor(this);
            if (TextUtils.equals(bgColor,"Dark") || TextUtils.equals(bgColor,"Transparent") ||
                    TextUtils.equals(bgColor,"Light") || TextUtils.equals(bgColor,"Custom")) {
                mcontainerView.setBackgroundColor(customDrawerBgColor);
            }
        }
        mIconSizeSeekBar = findViewById(R.id.scale_seekbar);

        Switch iconSizeSwitch = findViewById(R.id.scale_switch);

        mIconSizeTextView = findViewById(R.id.scale_textview);

        mLabelVisibleSwitch = findViewById(R.id.label_visible);
        mLabelSizeSeekBar = findViewById(R.id.label_size_seekbar);

        mLabelSingleContainer = (View) findViewById(R.id.label_single_line_frame);
        mLabelShadowContainer = (View) findViewById(R.id.label_shadow_frame);
        mLabelShadowCheckBox = (AppCompatCheckedTextView) findViewById(R.id.label_shadow);
        mLabelSingleLineCheckBox = (AppCompatCheckedTextView) findViewById(R.id.label_single_line);
        mLabelColorSwatch = (ColorPickerSwatch) findViewById(R.id.label_color);

        mToolbar.setTitle(getTitle());
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IconLayoutActivity.this.finish();
            }
        });
        // Copies the first apps of the model's list into the preview icons. The loop stops at
        // whichever list is shorter, so with fewer apps than icons the extra icons keep their
        // layout content.
        mAppsList = instance.getModel().mBgAllAppsList;
        if (mAppsList.data.size() > 0) {
            int count = mAppsList.data.size();
            for (int i = 0; i < count && i < mIcons.size(); i++) {
                BubbleTextView btv = (BubbleTextView) mIcons.get(i);
                btv.applyFromApplicationInfo(mAppsList.data.get(i));
            }
        }

        // Each setting uses a desktop key when mLayoutType is 1 and a drawer key otherwise; the
        // listener below captures the same key, so reads and writes stay paired.
        String iconScaleKey = mLayoutType == 1 ? "ui_desktop_icon_scale" : "ui_drawer_icon_scale";
        float scale = LauncherUtils.getFloatCustomDefault(mContext, iconScaleKey);
        for (BubbleTextView view : mIcons) {
            view.updateIconScale(scale);
        }
        // The seek bar holds the scale percent minus 80. A stored scale of 1.0 gives progress 20
        // and the text "100 %", and progress 0 means 80 %. The progress is set before the listener
        // is attached, so this initial load does not write the value back.
        int iconProgress = Math.round(scale * 100) - 80;
        mIconSizeSeekBar.setProgress(iconProgress);
        mIconSizeTextView.setText((iconProgress + 80) + " %");
        mIconSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public final void onStartTrackingTouch(SeekBar seekBar) {

            }

            public final void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mIconSizeTextView.setText((80 + progress) + " %");
                // Maps progress back to a scale: progress 15 gives 95 × 0.01 = 0.95. The value is
                // saved and applied on every change, not only when the thumb is released.
                double scale = ((double) (progress + 80)) * 0.01;
                LauncherUtils.putFloat(mContext, iconScaleKey, (float) scale);
                for (BubbleTextView view : mIcons) {
                    view.updateIconScale((float) scale);
                }
            }

        });

        String labelColorIntKey = mLayoutType == 1 ? "ui_desktop_text_color_dark" : "ui_drawer_color";
        // This mode's color resource is the fallback when no label color is stored.
        int workspace_text_color = mLayoutType == 1 ? ContextCompat.getColor(mContext, R.color.workspace_icon_text_color) : ContextCompat.getColor(mContext, R.color.allapps_icon_text_color);
        int labelColor = LauncherUtils.getIntCustomDefault(mContext, workspace_text_color, labelColorIntKey);
        for (BubbleTextView view : mIcons) {
            view.setTextColor(labelColor);
        }
        mLabelColorSwatch.setColor(labelColor);

        mLabelColorSwatch.setOnClickListener(new QuickAction$3$1(1, this, labelColorIntKey));

        String labelSizeKey = mLayoutType == 1 ? "ui_desktop_text_size" : "ui_drawer_text_size";
        float labelSize = LauncherUtils.getFloatCustomDefault(mContext, labelSizeKey);
        // The stored value multiplies the device profile's base label size: 1.0 keeps the base
        // size, and 1.2 turns a 14 px base into 16.8 px. The size is passed in pixels, so the
        // profile value is not scaled again by density.
        float labelSizeRounded = (mLayoutType == 1 ? mDeviceProfile.iconTextSizePx : mDeviceProfile.allAppsIconTextSizePx) * labelSize;
        for (BubbleTextView view : mIcons) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelSizeRounded);
        }
        // This reverses the listener's mapping: a multiplier of 1.0 gives progress 2, and progress
        // 0 stands for 0.8. The int cast truncates toward zero. As with the icon scale, the
        // progress is set before the listener is attached.
        mLabelSizeSeekBar.setProgress((int) (labelSize * 10 - 8));
        mLabelSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public final void onStartTrackingTouch(SeekBar seekBar) {

            }

            public final void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 4 gives (4 + 8) × 0.1 = 1.2. The value is stored and multiplied by the
                // same base size used at load time.
                float scale = (progress + 8) * 0.1f;
                LauncherUtils.putFloat(mContext, labelSizeKey, scale);

                float newSize = (mLayoutType == 1 ? mDeviceProfile.iconTextSizePx : mDeviceProfile.allAppsIconTextSizePx) * scale;
                for (BubbleTextView view : mIcons) {
                    view.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize);
                }
            }
        });

        String labelShadowKey = mLayoutType == 1 ? "ui_desktop_text_shadow" : "ui_drawer_text_shadow";
        // Shadow defaults to off, while single-line and visibility below default to on.
        boolean labelShadow = LauncherUtils.getBooleanCustomDefault(mContext, labelShadowKey, false);
        mLabelShadowCheckBox.setChecked(labelShadow);
        for (BubbleTextView view : mIcons) {
            view.setShadow(labelShadow);
        }
        mLabelShadowCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // A checked text view does not toggle itself on click, so the handler flips the
                // state before saving it and applying it to the icons.
                mLabelShadowCheckBox.setChecked(!mLabelShadowCheckBox.isChecked());
                LauncherPrefs.putBoolean(mContext, labelShadowKey, mLabelShadowCheckBox.isChecked());
                boolean checked = mLabelShadowCheckBox.isChecked();
                for (BubbleTextView view : mIcons) {
                    view.setShadow(checked);
                }
            }
        });

        String labelSingleLinesKey = mLayoutType == 1 ? "ui_desktop_text_single_lines" : "ui_drawer_text_single_lines";
        boolean labelSingleLineEnabled = LauncherUtils.getBooleanCustomDefault(mContext, labelSingleLinesKey, true);
        mLabelSingleLineCheckBox.setChecked(labelSingleLineEnabled);
        for (BubbleTextView view : mIcons) {
            view.setSingleLine(labelSingleLineEnabled);
        }
        mLabelSingleLineCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                mLabelSingleLineCheckBox.setChecked(!mLabelSingleLineCheckBox.isChecked());
                boolean checked = mLabelSingleLineCheckBox.isChecked();
                LauncherPrefs.putBoolean(mContext, labelSingleLinesKey, checked);
                for (BubbleTextView view : mIcons) {
                    view.setSingleLine(checked);
                }
            }
        });

        String labelVisibleKey = mLayoutType == 1 ? "ui_desktop_text_visible" : "ui_drawer_text_visible";
        boolean labelVisible = LauncherUtils.getBooleanCustomDefault(mContext, labelVisibleKey, true);
        mLabelVisibleSwitch.setChecked(labelVisible);
        for (BubbleTextView view : mIcons) {
            view.setTextVisibility(labelVisible);
        }
        // Hiding labels also disables the shadow, single-line, color and size controls, and
        // showing them re-enables those controls.
        mLabelVisibleSwitch.onCheckedChangeListener = new SwitchCheckedListener() {
            @Override
            public final void onCheckedChanged(boolean isChecked) {
                LauncherPrefs.putBoolean(mContext, labelVisibleKey, isChecked);
                for (BubbleTextView view : mIcons) {
                    view.setTextVisibility(isChecked);
                }
                mLabelShadowCheckBox.setEnabled(isChecked);
                mLabelSingleLineCheckBox.setEnabled(isChecked);
                mLabelColorSwatch.setEnabled(isChecked);
                mLabelSizeSeekBar.setEnabled(isChecked);
            }
        };
        // The same enable rule is applied once at load, so these controls start in step with the
        // stored visibility.
        mLabelShadowCheckBox.setEnabled(labelVisible);
        mLabelSingleLineCheckBox.setEnabled(labelVisible);
        mLabelColorSwatch.setEnabled(labelVisible);
        mLabelSizeSeekBar.setEnabled(labelVisible);

    }

    @Override
    public final void onPause() {
        super.onPause();
        // Suppresses the exit transition as well.
        overridePendingTransition(0, 0);
        // Paired with the call in onResume, so the analytics agent records when this page is
        // active.
        MobclickAgent.onPause(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
