/*
 * Runs one page of a quick-setup guide, where the fragment tag read in onCreateView decides which
 * controls show and which preferences they change. On view creation, initView finds views and sets
 * visibility, initData reads stored preferences to preset labels, radios and previews, and
 * initListener routes clicks to onClick. These three steps run in that order, each in its own try,
 * so a failure is reported and the later steps still run. Clicks update the radios and the pending
 * mStyle or mSizeF, then saveSetting writes preferences for the current tag. The isChange flag
 * records which side of a choice is active and is read through isChange().
 */
package com.gn8.launcher.welcomeguide;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gn8.launcher.Utilities;
import com.gn8.launcher.setting.LauncherPrefs;
import com.gn8.launcher.theme.LauncherThemeUtil;
import com.umeng.analytics.MobclickAgent;

import app.theme.LauncherUtils;
import prefs.CustomPrefsHelper;
import shapes.DockShape;
import res.IconTheme;

import java.util.ArrayList;

import launcher.launcher.note.R;

/**
 * Implements OnClickListener itself, so a single onClick serves every clickable control and
 * dispatches on view id.
 */
public class QuickSettingFragment extends Fragment implements View.OnClickListener {
    public final static ArrayList<DockShape> sShape1 = new ArrayList<>();
    public final static ArrayList<DockShape> sShape2 = new ArrayList<>();

    /**
     * Set to the host activity at the start of initData; saveSetting and the help toasts use it,
     * so neither may run before initData.
     */
    private FragmentActivity mContext;
    /**
     * Every switch here keys on this tag, and a tag that matches no case leaves the page's
     * controls unpreset and saves nothing.
     */
    private String mFragmentName;
    /**
     * Pending drawer style, set by initData from preferences or by a click to "vertical",
     * "horizontal" or "vertical_section"; saveSetting persists it.
     */
    private String mStyle;
    /**
     * Pending icon scale. Only the literals 0.9f, 1.0f and 1.1f are ever assigned, which is what
     * lets saveSetting compare it with ==.
     */
    private float mSizeF;
    private RelativeLayout leftSelect;
    private RelativeLayout rightSelect;

    private RadioButton leftRadio;
    private RadioButton rightRadio;
    private RadioButton belowRadio;
    private RadioButton aboveRadio;

    private RadioButton rbSmall;
    private RadioButton rbNormal;
    private RadioButton rbLarge;

    private RadioButton dockShapeRb1, dockShapeRb2, dockShapeRb3;

    /**
     * Preview images beside the left and right options on the two-choice pages.
     */
    private ImageView leftStyleShow;
    private ImageView rightStyleShow;

    private RelativeLayout llStyle;
    private LinearLayout llChoose;

    private ImageView centerStyleShow;
    private ImageView styleToast;

    private TextView chooseStyle;
    private Resources res;
    /**
     * Single preview on the three-option pages, showing the drawer style or icon size currently
     * picked.
     */
    private ImageView ivIconSize;
    /**
     * Exposed through isChange(). It is false after a left, small, vertical or above choice and
     * true after a right, normal, horizontal or below one. A large or vertical-section choice
     * leaves it as it was.
     */
    private boolean isChange = false;
    /**
     * View groups that initView shows or hides as a unit, depending on the page.
     */
    private Group llChooseDefaultLauncherGroup, quickSettingIconGroup, dockShapeGroup;
    private RecyclerView dockShapeRv;
    private ImageView dockShapeIv;
    /**
     * Created only for the dock_icon_shape page in initData; the dock shape click cases depend on
     * it.
     */
    private DockShapeAdapter adapter;
    /**
     * Drawable ids for the three dock shape options, filled in initView. The adapter points at one
     * of these list instances at a time.
     */
    private final ArrayList<Integer> shapeDrawables1 = new ArrayList<>();
    private final ArrayList<Integer> shapeDrawables2 = new ArrayList<>();
    private final ArrayList<Integer> shapeDrawables3 =  new ArrayList<>();

    static {
        sShape1.add(DockShape.SHAPE_O);
        sShape1.add(DockShape.SHAPE_O);
        sShape1.add(DockShape.SHAPE_O);
        sShape1.add(DockShape.SHAPE_O);

        sShape2.add(DockShape.SHAPE_G);
        sShape2.add(DockShape.SHAPE_O);
        sShape2.add(DockShape.SHAPE_H);
        sShape2.add(DockShape.SHAPE_L);
        sShape2.add(DockShape.SHAPE_T);
        sShape2.add(DockShape.SHAPE_J);
        sShape2.add(DockShape.SHAPE_K);
        sShape2.add(DockShape.SHAPE_P);
        sShape2.add(DockShape.SHAPE_S);
        sShape2.add(DockShape.SHAPE_U);
        sShape2.add(DockShape.SHAPE_W);
        sShape2.add(DockShape.SHAPE_B);
        sShape2.add(DockShape.SHAPE_C);
        sShape2.add(DockShape.SHAPE_E);
        sShape2.add(DockShape.SHAPE_P_UPPER);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The tag is read here, before onViewCreated, because initView and initData both switch on
        // it.
        mFragmentName = getTag();
        return inflater.inflate(R.layout.quick_setting_fragment, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Each step has its own try, so an exception is passed to MobclickAgent.reportError and
        // the next step still runs. initView must come first because initData fills in the views
        // it finds.
        try {
            initView(view);
        } catch (Exception e) {
            MobclickAgent.reportError(getContext(), e);
        }

        try {
            initData();
        } catch (Exception e) {
            MobclickAgent.reportError(getContext(), e);
        }

        try {
            initListener();
        } catch (Exception e) {
            MobclickAgent.reportError(getContext(), e);
        }
    }

    private void initData() {
        // mContext and res are first set here, so saveSetting and the toasts in onClick need
        // initData to have run.
        mContext = getActivity();
        res = mContext.getResources();

        // Presets the page from stored values. It only reads preferences, except on the desktop
        // page, which writes its choice back at once.
        switch (mFragmentName) {
            case "theme_fragment":
                leftStyleShow.setImageResource(R.drawable.quick_set_theme_left);
                rightStyleShow.setImageResource(R.drawable.quick_set_theme_right);

                leftRadio.setText(res.getString(R.string.quick_set_theme_left));
                rightRadio.setText(res.getString(R.string.quick_set_theme_right));
                chooseStyle.setText(res.getString(R.string.quick_set_style_theme));

                // The radio matching the stored theme package is checked, and any other value,
                // null included, falls back to the left option.
                String packageName = LauncherThemeUtil.getThemePackageName(mContext, true);
                if (Utilities.IS_GS8_LAUNCHER || Utilities.IS_GN8_LAUNCHER) {
                    if (TextUtils.equals("com.oro.launcher.o.s8", packageName)) {
                        leftRadio.setChecked(true);
                        rightRadio.setChecked(false);
                    } else if (TextUtils.equals("com.oro.launcher.o.s8_no_unity", packageName)) {
                        leftRadio.setChecked(false);
                        rightRadio.setChecked(true);
                    } else {
                        leftRadio.setChecked(true);
                        rightRadio.setChecked(false);
                    }

                    // For these launcher flavors, the labels set a few lines above are replaced
                    // with flavor-specific strings.
                    leftRadio.setText(res.getString(R.string.android_o_s8_unity_theme));
                    rightRadio.setText(res.getString(R.string.android_o_s8_theme));
                } else {
                    // Other flavors check a different pair of packages, with the same fallback to
                    // the left option.
                    if (TextUtils.equals("com.oro.launcher.o.emui", packageName)) {
                        leftRadio.setChecked(true);
                        rightRadio.setChecked(false);
                    } else if (TextUtils.equals("com.oro.launcher.o.round", packageName)) {
                        leftRadio.setChecked(false);
                        rightRadio.setChecked(true);
                    } else {
                        leftRadio.setChecked(true);
                        rightRadio.setChecked(false);
                    }
                }
                break;
            case "drawer_fragment":
                leftStyleShow.setImageResource(R.drawable.quick_set_drawer_dark);
                rightStyleShow.setImageResource(R.drawable.quick_set_drawer_light);

                leftRadio.setText(res.getString(R.string.quick_set_drawer_dark));
                rightRadio.setText(res.getString(R.string.quick_set_drawer_light));
                chooseStyle.setText(res.getString(R.string.quick_set_style_drawer_color));

                String color = CustomPrefsHelper.getDrawerBgColorStyle(mContext);
                // Because of the trailing || clauses, the left (Dark) option is picked for every
                // stored value except exactly "Light", null included.
                if (color != null && color.equals("Dark") || color == null || !color.equals("Light")) {
                    leftRadio.setChecked(true);
                    rightRadio.setChecked(false);
                } else {
                    leftRadio.setChecked(false);
                    rightRadio.setChecked(true);
                }
                break;
            case "drawer_style_fragment":
                chooseStyle.setText(res.getString(R.string.quick_set_style_drawer_style));
                rbSmall.setText("Vertical");
                rbNormal.setText("Horizontal");
                rbLarge.setText("Vertical+Sections");

                // Reads "ui_drawer_style" with a default from resources. A value matching none of
                // the three branches leaves every radio unchecked and the preview unchanged.
                mStyle = LauncherUtils.getString(mContext, R.string.default_drawer_style_orientation, "ui_drawer_style");

                if (TextUtils.equals("vertical", mStyle)) {
                    // isChange follows the choice: false for vertical, true for horizontal, and
                    // untouched for vertical_section.
                    isChange = false;
                    rbSmall.setChecked(true);
                    rbNormal.setChecked(false);
                    rbLarge.setChecked(false);
                    ivIconSize.setImageDrawable(getResources().getDrawable(R.drawable.quick_set_drawer_dark_vertical));
                } else if (TextUtils.equals("horizontal", mStyle)) {
                    isChange = true;
                    rbSmall.setChecked(false);
                    rbNormal.setChecked(true);
                    rbLarge.setChecked(false);
                    ivIconSize.setImageDrawable(getResources().getDrawable(R.drawable.quick_set_drawer_dark_horizontal));
                } else if (TextUtils.equals("vertical_section", mStyle)) {
                    rbSmall.setChecked(false);
                    rbNormal.setChecked(false);
                    rbLarge.setChecked(true);
                    ivIconSize.setImageDrawable(getResources().getDrawable(R.drawable.quick_set_drawer_dark_classfy));
                }
                break;
            case "desktop_fragment":
                leftStyleShow.setImageResource(R.drawable.quick_set_desktop_classic);
                rightStyleShow.setImageResource(R.drawable.quick_set_desktop_pixel);

                leftRadio.setText(res.getString(R.string.quick_set_desktop_classic));
                rightRadio.setText(res.getString(R.string.quick_set_desktop_pixel));
                // The left option means no hotseat search bar, and the right option means showing
                // it.
                boolean isShowSearchBar = LauncherUtils.getBooleanCustomDefault(getContext(), "pref_hotseat_search", getContext().getResources().getBoolean(R.bool.show_hotseat_search));
                if (!isShowSearchBar) {
                    leftRadio.setChecked(true);
                    rightRadio.setChecked(false);
                    isChange = false;
                    // Writes the matching preferences right away, so the dock background and
                    // search bar keys agree with the radio shown before any tap.
                    saveSetting(true);
                } else {
                    leftRadio.setChecked(false);
                    rightRadio.setChecked(true);
                    isChange = true;
                    saveSetting(false);
                }
                chooseStyle.setText(res.getString(R.string.quick_set_style_desktop));
                break;
            case "apply_fragment":
                // This page always opens with the below option checked and isChange true, whatever
                // was chosen before. Its clicks change only the radios and isChange, never
                // preferences.
                centerStyleShow.setImageResource(R.drawable.quick_set_default_launcher);
                aboveRadio.setText(res.getString(R.string.quick_set_default_launcher));
                belowRadio.setText(res.getString(R.string.quick_set_default_launcher_later));
                chooseStyle.setText(res.getString(R.string.quick_set_style_default_launcher));
                isChange = true;
                aboveRadio.setChecked(false);
                belowRadio.setChecked(true);
                break;
            case "icon_size_fragment":
                chooseStyle.setText(res.getString(R.string.quick_set_style_icon_size));
                rbSmall.setText(R.string.small_icon);
                rbNormal.setText(R.string.normal_icon);
                rbLarge.setText(R.string.large_icon);

                // Sorts the stored scale into three steps: 0.85 checks Small with mSizeF 0.9f, 1.0
                // checks Normal, and 1.2 checks Large with 1.1f. Nothing is saved until a click. A
                // NaN matches no branch, leaving mSizeF at 1.0f with no radio checked.
                float sizeF = LauncherUtils.getFloatCustomDefault(mContext, "ui_desktop_icon_scale");
                mSizeF = 1.0f;
                if (sizeF < 1.0f) {
                    isChange = false;
                    rbSmall.setChecked(true);
                    rbNormal.setChecked(false);
                    rbLarge.setChecked(false);
                    ivIconSize.setImageDrawable(getResources().getDrawable(R.drawable.quick_set_desktop_size_small));
                    mSizeF = 0.9f;
                } else if (sizeF == 1.0f) {
                    isChange = true;
                    rbSmall.setChecked(false);
                    rbNormal.setChecked(true);
                    rbLarge.setChecked(false);
                    ivIconSize.setImageDrawable(getResources().getDrawable(R.drawable.quick_set_desktop_size_meduim));
                } else if (sizeF > 1.0f) {
                    rbSmall.setChecked(false);
                    rbNormal.setChecked(false);
                    rbLarge.setChecked(true);
                    ivIconSize.setImageDrawable(getResources().getDrawable(R.drawable.quick_set_desktop_size_big));
                    mSizeF = 1.1f;
                }
                break;
            case "dock_icon_shape":
                chooseStyle.setText(res.getString(R.string.quick_set_dock_shape));
                // The page always opens on Shape1, whatever dock shape is stored, and the adapter
                // starts on the matching list.
                dockShapeRb1.setChecked(true);
                dockShapeRb2.setChecked(false);
                dockShapeRb3.setChecked(false);
                dockShapeRb1.setText("Shape1");
                dockShapeRb2.setText("Shape2");
                dockShapeRb3.setText("Default Shape");
                // The adapter keeps this fragment so it can read dockShapeIv's width while
                // binding.
                adapter = new DockShapeAdapter(this);
                // Four columns, which is why DockShapeAdapter makes each cell a quarter of
                // dockShapeIv's width.
                GridLayoutManager manager = new GridLayoutManager(mContext, 4, RecyclerView.VERTICAL, false);
                dockShapeRv.setLayoutManager(manager);
                DockShapeAdapter.setDrawableIds(adapter, shapeDrawables1);
                dockShapeRv.setAdapter(adapter);
                break;
        }
    }

    private void initListener() {
        // Listeners go on every control, shown or hidden, so onClick checks the tag wherever a
        // control means different things on different pages.
        styleToast.setOnClickListener(this);

        leftSelect.setOnClickListener(this);
        rightSelect.setOnClickListener(this);

        rbSmall.setOnClickListener(this);
        rbNormal.setOnClickListener(this);
        rbLarge.setOnClickListener(this);

        aboveRadio.setOnClickListener(this);
        belowRadio.setOnClickListener(this);

        dockShapeRb1.setOnClickListener(this);
        dockShapeRb2.setOnClickListener(this);
        dockShapeRb3.setOnClickListener(this);
    }

    private void initView(View view) {
        llStyle = view.findViewById(R.id.setting_drawer_style);
        // On the parallax launcher, push the style area down by 36dp.
        if (llStyle != null && Utilities.IS_PARALLAX_LAUNCHER) {
            // Only MarginLayoutParams carry a top margin. The 36dp is turned into pixels with the
            // system density, so density 3 gives 108px.
            ViewGroup.LayoutParams layoutParams = llStyle.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = (int)(36 * Resources.getSystem().getDisplayMetrics().density);
            }
        }
        llChoose = view.findViewById(R.id.setting_drawer_style_choose);

        chooseStyle = view.findViewById(R.id.choose_style);
        styleToast = view.findViewById(R.id.style_toast);

        leftSelect = view.findViewById(R.id.left_select);
        rightSelect = view.findViewById(R.id.right_select);

        leftRadio = view.findViewById(R.id.left_radio);
        rightRadio = view.findViewById(R.id.right_radio);

        // Gives each radio the selector drawable as its left compound drawable.
        setRadioDrawable(leftRadio);
        setRadioDrawable(rightRadio);

        leftStyleShow = view.findViewById(R.id.left_style_show);
        rightStyleShow = view.findViewById(R.id.right_style_show);

        dockShapeGroup = view.findViewById(R.id.dock_shape_group);
        dockShapeIv = view.findViewById(R.id.dock_shape_show);
        dockShapeRv = view.findViewById(R.id.dock_shape_rv);

        dockShapeRb1 = view.findViewById(R.id.dock_shape_rb_1);
        // Each list is cleared before it is filled because these fields outlive the view. Without
        // the clear, a re-created view would append a second set of four ids.
        shapeDrawables1.clear();
        shapeDrawables1.add(R.drawable.ic_adaptive_shape_teardrop);
        shapeDrawables1.add(R.drawable.ic_adaptive_shape_heart);
        shapeDrawables1.add(R.drawable.ic_adaptive_shape_12);
        shapeDrawables1.add(R.drawable.ic_adaptive_shape_8);

        dockShapeRb2 = view.findViewById(R.id.dock_shape_rb_2);
        shapeDrawables2.clear();
        shapeDrawables2.add(R.drawable.ic_adaptive_shape_15);
        shapeDrawables2.add(R.drawable.ic_adaptive_shape_heart);
        shapeDrawables2.add(R.drawable.ic_adaptive_shape_circle);
        shapeDrawables2.add(R.drawable.ic_adaptive_shape_flower_6);

        dockShapeRb3 = view.findViewById(R.id.dock_shape_rb_3);
        shapeDrawables3.clear();
        // The default option repeats the same rounded-square drawable in all four cells.
        shapeDrawables3.add(R.drawable.ic_adaptive_shape_square_round);
        shapeDrawables3.add(R.drawable.ic_adaptive_shape_square_round);
        shapeDrawables3.add(R.drawable.ic_adaptive_shape_square_round);
        shapeDrawables3.add(R.drawable.ic_adaptive_shape_square_round);

        setRadioDrawable(dockShapeRb1);
        setRadioDrawable(dockShapeRb2);
        setRadioDrawable(dockShapeRb3);

        quickSettingIconGroup = view.findViewById(R.id.quick_setting_icon_size_group);
        rbSmall = view.findViewById(R.id.rb_small);
        rbNormal = view.findViewById(R.id.rb_normal);
        rbLarge = view.findViewById(R.id.rb_large);

        ivIconSize = view.findViewById(R.id.iv_icon_size);
        setRadioDrawable(rbSmall);
        setRadioDrawable(rbNormal);
        setRadioDrawable(rbLarge);

        llChooseDefaultLauncherGroup = view.findViewById(R.id.quick_setting_set_default_launcher_group);
        RelativeLayout centerSelect = view.findViewById(R.id.center_select);
        aboveRadio = view.findViewById(R.id.above_radio);
        belowRadio = view.findViewById(R.id.below_radio);
        centerStyleShow = view.findViewById(R.id.center_style_show);

        setRadioDrawable(aboveRadio);
        setRadioDrawable(belowRadio);

        // Sets visibility for each page, and views a case does not touch keep their layout
        // visibility. A null tag makes this switch throw NullPointerException, which onViewCreated
        // catches.
        switch (mFragmentName) {
            case "theme_fragment":
            case "desktop_fragment":
            case "drawer_fragment":
                llStyle.setVisibility(View.VISIBLE);
                llChoose.setVisibility(View.VISIBLE);
                quickSettingIconGroup.setVisibility(View.GONE);
                llChooseDefaultLauncherGroup.setVisibility(View.GONE);
                break;
            case "drawer_style_fragment":
            case "icon_size_fragment":
                llStyle.setVisibility(View.VISIBLE);
                llChoose.setVisibility(View.GONE);
                quickSettingIconGroup.setVisibility(View.VISIBLE);
                llChooseDefaultLauncherGroup.setVisibility(View.GONE);
                dockShapeGroup.setVisibility(View.GONE);
                break;
            case "apply_fragment":
                llStyle.setVisibility(View.VISIBLE);
                llChoose.setVisibility(View.GONE);
                quickSettingIconGroup.setVisibility(View.GONE);
                llChooseDefaultLauncherGroup.setVisibility(View.VISIBLE);
                break;
            // llStyle is not set here, so on this page it keeps its layout visibility.
            case "dock_icon_shape":
                llChoose.setVisibility(View.GONE);
                quickSettingIconGroup.setVisibility(View.GONE);
                llChooseDefaultLauncherGroup.setVisibility(View.GONE);
                dockShapeGroup.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Persists the current choice for the page named by mFragmentName. On the theme, drawer and
     * desktop pages, isToEnter picks left (true) or right (false). The drawer style and icon size
     * pages ignore it and save mStyle or mSizeF instead.
     */
    private void saveSetting(boolean isToEnter) {
        switch (mFragmentName) {
            case "theme_fragment":
                String packageName;
                if (isToEnter) {
                    // isToEnter true maps to the left option's package, and only this branch has a
                    // separate package for the IS_RR_LAUNCHER flavor.
                    if (Utilities.IS_GS8_LAUNCHER || Utilities.IS_GN8_LAUNCHER) {
                        packageName = "com.oro.launcher.o.s8";
                    } else if (Utilities.IS_RR_LAUNCHER) {
                        packageName = "com.oro.launcher.wallpaper_adapter_samsung";
                    } else {
                        packageName = "com.oro.launcher.o.emui";
                    }
                } else {
                    if (Utilities.IS_GS8_LAUNCHER || Utilities.IS_GN8_LAUNCHER) {
                        packageName = "com.oro.launcher.o.s8_no_unity";
                    } else {
                        packageName = "com.oro.launcher.o.round";
                    }
                }
                // The package is stored first and then announced by a broadcast, which setPackage
                // limits to this app's own receivers.
                IconTheme.setThemePackageName(mContext, packageName);
                // the Launcher applies it as it applies a theme (Launcher$48), with the icon shape it stands for
                mContext.sendBroadcast(new Intent(mContext.getPackageName() + ".ACTION_APPLY_THEME")
                        .putExtra("EXTRA_THEME_PKG", packageName).setPackage(mContext.getPackageName()));
                break;
            case "drawer_fragment":
                // Dark stores the name "Dark" and a fixed ARGB color under "ui_drawer_color";
                // Light stores "Light" and a color resource.
                if (isToEnter) {
                    CustomPrefsHelper.setDrawerBgColorStyle(mContext, "Dark");
                    LauncherPrefs.putInt(getActivity(), Color.parseColor("#DFffffff"), "ui_drawer_color");
                } else {
                    CustomPrefsHelper.setDrawerBgColorStyle(mContext, "Light");
                    LauncherPrefs.putInt(getActivity(), getResources().getColor(R.color.allapps_icon_text_dark_color), "ui_drawer_color");
                }
                break;
            case "drawer_style_fragment":
                // Writes whichever of the three style strings mStyle holds, and any other value
                // writes nothing.
                if (TextUtils.equals("vertical", mStyle)) {
                    LauncherPrefs.putString(mContext, "ui_drawer_style", "vertical");
                    isChange = false;
                } else if (TextUtils.equals("horizontal", mStyle)) {
                    LauncherPrefs.putString(mContext, "ui_drawer_style", "horizontal");
                    isChange = true;
                } else if (TextUtils.equals("vertical_section", mStyle)) {
                    LauncherPrefs.putString(mContext, "ui_drawer_style", "vertical_section");
                }
                break;
            case "desktop_fragment":
                // Both options turn off the dock background. Only the right option, and only on a
                // device with a navigation bar, turns on the navigation bar background; the left
                // option leaves that key as it was.
                if (isToEnter) {
                    LauncherPrefs.putBoolean(mContext, "ui_dock_background_enable", false);
                    LauncherPrefs.putBoolean(mContext, "pref_hotseat_search", false);
                } else {
                    LauncherPrefs.putBoolean(mContext, "ui_dock_background_enable", false);
                    if (Utilities.hasNavBar(getResources())) {
                        LauncherPrefs.putBoolean(mContext, "ui_dock_navigation_bar_bg_enable", true);
                    }
                    LauncherPrefs.putBoolean(mContext, "pref_hotseat_search", true);
                }
                break;
            case "icon_size_fragment":
                // Exact float comparison matches because mSizeF only ever holds one of these three
                // literals. The same scale is written for both desktop and drawer icons.
                if (mSizeF == 0.9f) {
                    LauncherUtils.putFloat(mContext, "ui_desktop_icon_scale", mSizeF);
                    LauncherUtils.putFloat(mContext, "ui_drawer_icon_scale", mSizeF);
                    isChange = false;
                } else if (mSizeF == 1.0f) {
                    LauncherUtils.putFloat(mContext, "ui_desktop_icon_scale", mSizeF);
                    LauncherUtils.putFloat(mContext, "ui_drawer_icon_scale", mSizeF);
                    isChange = true;
                } else if (mSizeF == 1.1f) {
                    LauncherUtils.putFloat(mContext, "ui_desktop_icon_scale", mSizeF);
                    LauncherUtils.putFloat(mContext, "ui_drawer_icon_scale", mSizeF);
                }
                break;
            // Pages with nothing to save, such as apply_fragment and dock_icon_shape, end up here.
            default :
        }
    }

    @Override
    public final void onClick(View view) {
        // Radios in each set are unchecked by hand, so only one in each set stays checked.
        switch (view.getId()) {
            case R.id.left_select:
                if (rightRadio.isChecked()) {
                    rightRadio.setChecked(false);
                }
                leftRadio.setChecked(true);
                // The left option maps to saveSetting(true) with isChange false; the right option
                // maps to saveSetting(false) with isChange true.
                saveSetting(true);
                isChange = false;
                break;
            case R.id.right_select:
                if (leftRadio.isChecked()) {
                    leftRadio.setChecked(false);
                }
                rightRadio.setChecked(true);
                saveSetting(false);
                isChange = true;
                break;
            // These two radios only change what isChange reports; nothing is written to
            // preferences.
            case R.id.above_radio:
                if (belowRadio.isChecked()) {
                    belowRadio.setChecked(false);
                }
                aboveRadio.setChecked(true);
                isChange = false;
                break;
            case R.id.below_radio:
                if (aboveRadio.isChecked()) {
                    aboveRadio.setChecked(false);
                }
                belowRadio.setChecked(true);
                isChange = true;
                break;
            case R.id.rb_small:
                if (rbNormal.isChecked()) {
                    rbNormal.setChecked(false);
                }
                if (rbLarge.isChecked()) {
                    rbLarge.setChecked(false);
                }
                // Small maps to the vertical drawer style or the 0.9f scale, depending on the
                // page.
                rbSmall.setChecked(true);
                switch (mFragmentName) {
                    case "drawer_style_fragment":
                        ivIconSize.setImageDrawable(getResources().getDrawable(R.drawable.quick_set_drawer_dark_vertical));
                        mStyle = "vertical";
                        break;
                    case "icon_size_fragment":
                        ivIconSize.setImageDrawable(getResources().getDrawable(R.drawable.quick_set_desktop_size_small));
                        mSizeF = 0.9f;
                        break;
                }
                // saveSetting gets false, but these pages read mStyle or mSizeF instead, so that
                // value has to be assigned above first.
                saveSetting(false);
                break;
            case R.id.rb_normal:
                if (rbSmall.isChecked()) {
                    rbSmall.setChecked(false);
                }
                if (rbLarge.isChecked()) {
                    rbLarge.setChecked(false);
                }
                rbNormal.setChecked(true);
                switch (mFragmentName) {
                    case "drawer_style_fragment":
                        ivIconSize.setImageDrawable(getResources().getDrawable(R.drawable.quick_set_drawer_dark_horizontal));
                        mStyle = "horizontal";
                        break;
                    case "icon_size_fragment":
                        ivIconSize.setImageDrawable(getResources().getDrawable(R.drawable.quick_set_desktop_size_meduim));
                        mSizeF = 1.0f;
                        break;
                }
                saveSetting(false);
                break;
            case R.id.rb_large:
                if (rbSmall.isChecked()) {
                    rbSmall.setChecked(false);
                }
                if (rbNormal.isChecked()) {
                    rbNormal.setChecked(false);
                }
                rbLarge.setChecked(true);
                // On this choice saveSetting leaves isChange alone, since neither its
                // vertical_section branch nor its 1.1f branch sets it.
                switch (mFragmentName) {
                    case "drawer_style_fragment":
                        ivIconSize.setImageDrawable(getResources().getDrawable(R.drawable.quick_set_drawer_dark_classfy));
                        mStyle = "vertical_section";
                        break;
                    case "icon_size_fragment":
                        ivIconSize.setImageDrawable(getResources().getDrawable(R.drawable.quick_set_desktop_size_big));
                        mSizeF = 1.1f;
                        break;
                }
                saveSetting(false);
                break;
            case R.id.style_toast:
                // dock_icon_shape has no case here, so its help icon shows no toast.
                switch (mFragmentName) {
                    case "theme_fragment":
                        Toast.makeText(mContext, res.getString(R.string.quick_set_theme_toast), Toast.LENGTH_SHORT).show();
                        break;
                    case "drawer_fragment":
                        Toast.makeText(mContext, res.getString(R.string.quick_set_drawer_toast), Toast.LENGTH_SHORT).show();
                        break;
                    case "drawer_style_fragment":
                        Toast.makeText(mContext, res.getString(R.string.quick_set_drawer_style_toast), Toast.LENGTH_SHORT).show();
                        break;
                    case "apply_fragment":
                        Toast.makeText(mContext, res.getString(R.string.quick_set_default_launcher_toast), Toast.LENGTH_SHORT).show();
                        break;
                    case "desktop_fragment":
                        Toast.makeText(mContext, res.getString(R.string.quick_set_desktop_toast), Toast.LENGTH_SHORT).show();
                        break;
                    case "icon_size_fragment":
                        Toast.makeText(mContext, res.getString(R.string.quick_set_icon_size_toast), Toast.LENGTH_SHORT).show();
                        break;
                }
                break;
            // The tapped dock button is not checked here; RadioButton's own click handling checks
            // it.
            case R.id.dock_shape_rb_1:
                if (dockShapeRb2.isChecked()) {
                    dockShapeRb2.setChecked(false);
                }
                if (dockShapeRb3.isChecked()) {
                    dockShapeRb3.setChecked(false);
                }
                // The adapter is pointed at a different list instance, so notifyDataSetChanged is
                // needed for the grid to rebind. The stored dock shape is 0 for Shape1, 1 for
                // Shape2 and -1 for the default.
                DockShapeAdapter.setDrawableIds(adapter, shapeDrawables1);
                adapter.notifyDataSetChanged();
                LauncherUtils.setDockShape(getContext(), 0);
                break;
            case R.id.dock_shape_rb_2:
                if (dockShapeRb1.isChecked()) {
                    dockShapeRb1.setChecked(false);
                }
                if (dockShapeRb3.isChecked()) {
                    dockShapeRb3.setChecked(false);
                }
                DockShapeAdapter.setDrawableIds(adapter, shapeDrawables2);
                adapter.notifyDataSetChanged();
                LauncherUtils.setDockShape(getContext(), 1);
                break;
            case R.id.dock_shape_rb_3:
                if (dockShapeRb1.isChecked()) {
                    dockShapeRb1.setChecked(false);
                }
                if (dockShapeRb2.isChecked()) {
                    dockShapeRb2.setChecked(false);
                }
                DockShapeAdapter.setDrawableIds(adapter, shapeDrawables3);
                adapter.notifyDataSetChanged();
                LauncherUtils.setDockShape(getContext(), -1);
                break;
        }
    }

    private void setRadioDrawable(RadioButton rb) {//设置图片 大小
        Drawable drawable=getResources().getDrawable(R.drawable.quick_set_selector);
        // setCompoundDrawables draws with the drawable's current bounds, so a 20dp square is set
        // first.
        drawable.setBounds(0,0, Utilities.pxFromDp(20,getResources().getDisplayMetrics()), Utilities.pxFromDp(20,getResources().getDisplayMetrics()));
        rb.setCompoundDrawables(drawable,null,null,null);//左图片 上图片 右图片 下图片
    }

    /**
     * Returns the flag as last set by initData, onClick or saveSetting; the field comment lists
     * which choices set it.
     */
    public final boolean isChange() {
        return isChange;
    }

    /**
     * Static accessor the adapter uses to size its cells from this image.
     */
    public static ImageView getDockShapeIv(QuickSettingFragment fragment) {
        return fragment.dockShapeIv;
    }
}
