/*
 * Builds the theme settings screen from an XML preference resource and wires up its entries.
 * Unless the resource flag hides it, the rotation entry follows the system auto-rotate setting
 * through a content observer that onCreate registers and onDestroy unregisters. The icon-theme
 * entry shows the stored theme name as its summary, puts a preview icon in its widget area
 * whenever its view is produced, and opens a child screen on click. setWaitForResume makes the
 * next onResume reload that summary once, and an icon-shape choice is turned by applyIconShape
 * into an icon theme package name.
 */
package com.gn8.launcher.setting.fragment;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.TwoStatePreference;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.extra.preferencelib.preferences.SummaryListMDPreference;
import com.extra.preferencelib.preferences.colorpicker.ColorPickerPreference;
import com.gn8.launcher.LauncherApplication;
import com.gn8.launcher.Utilities;
import com.gn8.launcher.setting.SettingsActivity;
import com.gn8.launcher.setting.pref.CustomPreference;
import com.gn8.launcher.theme.LauncherThemeUtil;

import res.IconTheme;

import launcher.launcher.note.R;

/**
 *
 * 设置-主题 页面Fragment
 *
 */

public class ThemePreFragment extends SettingPreFragment {

    /**
     * Null when the XML resource has no entry with this key; every use checks for that.
     */
    private CustomPreference pref_icon_theme;

    private SystemDisplayRotationLockObserver mRotationLockObserver;

    private TwoStatePreference pref_enable_color_mode;

    /**
     * Set only through setWaitForResume; onResume clears it and refreshes the icon-theme summary,
     * so each call causes one refresh.
     */
    private boolean isWaitForResume;

    /**
     * What a shape chosen in the icon-shape list below does; the list keeps the shape, which the
     * Launcher's icons take when it is in front again.
     */
    public static void applyIconShape(CharSequence selectItemString) {
        // "Use system default" picks a package by launcher variant flags; when none of the four
        // flags is set, the theme is left as it was, as it is for any label not matched below.
        if (TextUtils.equals("Use system default", selectItemString)) {
            if (Utilities.IS_O_LAUNCHER || Utilities.IS_P_LAUNCHER) {
                IconTheme.setThemePackageName(LauncherApplication.getContext(), "com.oro.launcher.o");
            } else if (Utilities.IS_GN8_LAUNCHER || Utilities.IS_GS8_LAUNCHER) {
                IconTheme.setThemePackageName(LauncherApplication.getContext(), "com.oro.launcher.o.s8");
            }
        } else if (TextUtils.equals("Square", selectItemString)) {
            IconTheme.setThemePackageName(LauncherApplication.getContext(), "com.oro.launcher.o.square");
        } else if (TextUtils.equals("Circle", selectItemString)) {
            IconTheme.setThemePackageName(LauncherApplication.getContext(), "com.oro.launcher.o.round");
        } else if (TextUtils.equals("Squircle", selectItemString)) {
            // Squircle uses the same package as the system default on the GN8 and GS8 variants.
            IconTheme.setThemePackageName(LauncherApplication.getContext(), "com.oro.launcher.o.s8");
        } else if (TextUtils.equals("Teardrop", selectItemString)) {
            IconTheme.setThemePackageName(LauncherApplication.getContext(), "com.oro.launcher.o.teardrop");
        }
    }

    /**
     * Static accessor used by the anonymous visibility listener set up in onCreate.
     */
    public static CustomPreference getPrefIconTheme(ThemePreFragment themePreFragment) {
        return themePreFragment.pref_icon_theme;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preference_theme);

        final ContentResolver resolver = getActivity().getContentResolver();
        final Preference rotationPref = findPreference("pref_allowRotation");
        // When the flag is true the observer is never created, so mRotationLockObserver stays null
        // and onDestroy skips unregistering.
        if (getResources().getBoolean(R.bool.allow_rotation)) {
            // Launcher supports rotation by default. No need to show this setting.
            getPreferenceScreen().removePreference(rotationPref);
        } else {
            mRotationLockObserver = new SystemDisplayRotationLockObserver(rotationPref, resolver);

            // Register a content observer to listen for system setting changes while
            // this UI is active.
            resolver.registerContentObserver(
                    Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION),
                    false, mRotationLockObserver);

            // Initialize the UI once
            mRotationLockObserver.onChange(true);
            // Runs after the observer's first onChange, so this default replaces the one read from
            // the system setting until that setting next changes.
            rotationPref.setDefaultValue(Utilities.getAllowRotationDefaultValue(getActivity()));
        }

        pref_icon_theme = (CustomPreference) findPreference("pref_icon_theme");
        if (pref_icon_theme != null) {
            pref_icon_theme.setOnPreferenceVisibleListener(
                    new CustomPreference.OnPreferenceVisibleListener() {
                        @Override
                        public void onPreferenceVisible() {
                            // A new ImageView is made each time the preference's view is produced;
                            // setWidgetLayout removes the previous one from the widget frame
                            // before adding it.
                            ImageView imageView = new ImageView(mContext);

                            String themePackageName = LauncherThemeUtil.getThemePackageName(mContext, false);
                            try {
                                // The built-in theme names listed here all show the launcher's own
                                // icon; any other name is treated as an installed package and its
                                // app icon is loaded. If that package is not installed, the
                                // exception is printed and the ImageView is still placed, with no
                                // image.
                                if (TextUtils.equals(themePackageName, "com.oro.launcher.o")
                                        || TextUtils.equals(themePackageName, "com.oro.launcher.o.emui")
                                        || TextUtils.equals(themePackageName, "com.oro.launcher.o.round")
                                        || TextUtils.equals(themePackageName, "com.oro.launcher.o.teardrop")
                                        || TextUtils.equals(themePackageName, "com.oro.launcher.o.s8")
                                        || TextUtils.equals(themePackageName, "com.oro.launcher.o.s8_no_unity")
                                        || TextUtils.equals(themePackageName, "com.oro.launcher.o.ios")
                                        || TextUtils.equals(themePackageName, "com.oro.launcher.o.square")
                                        || TextUtils.equals(themePackageName, "com.oro.launcher.Native")
                                        || TextUtils.equals(themePackageName, "com.oro.launcher.color_theme")) {
                                    imageView.setImageResource(R.mipmap.ic_launcher_home);
                                } else {
                                    PackageManager packageManager = mContext.getPackageManager();
                                    Drawable themeIcon = packageManager.getApplicationIcon(themePackageName);
                                    imageView.setImageDrawable(themeIcon);
                                }
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }
                            getPrefIconTheme(ThemePreFragment.this).setWidgetLayout(imageView);
                        }
                    });

            Preference preference = pref_icon_theme;
            // Used as the summary when the key is absent or holds a non-String value.
            String summaryStr = "com.oro.launcher.o";
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
            try {
                // A value of another type throws ClassCastException; it is removed with commit,
                // which writes synchronously, so the next read gets the default.
                summaryStr = sharedPreferences.getString("pref_theme_app_name", "com.oro.launcher.o");
            } catch (ClassCastException e) {
                // Stored value has the wrong type; drop it
                sharedPreferences.edit().remove("pref_theme_app_name").commit();
            }
            preference.setSummary(summaryStr);
            // Returning true marks the click as handled, so the framework does no further handling
            // for it.
            pref_icon_theme.setOnPreferenceClickListener(preference1 -> {
                AboutPreFragment aboutPreFragment = new AboutPreFragment();
                getFragmentTransactionCallback().onNavigateToChildren(aboutPreFragment);
                return true;
            });
        }

        {
            Preference pref_icon_packs = (Preference) findPreference("pref_icon_packs");
            if (pref_icon_packs != null) {
                pref_icon_packs.setOnPreferenceClickListener(preference -> {
                    getFragmentTransactionCallback().onNavigateToChildren(new IconPackFragment());
                    return true;
                });
            }
        }

        final ColorPickerPreference pref_icon_base_color = (ColorPickerPreference)findPreference("pref_icon_base_color");
        // Kept in a field; it is passed to setupPrimePreferenceClick below when the activity
        // reports isCharge as false.
        pref_enable_color_mode = (TwoStatePreference)findPreference("pref_enable_color_mode");
        final ColorPickerPreference pref_desktop_main_color = (ColorPickerPreference)findPreference("pref_desktop_main_color");
        final ColorPickerPreference pref_drawer_main_color = (ColorPickerPreference)findPreference("pref_drawer_main_color");

        SummaryListMDPreference prefOverrideIconShape = (SummaryListMDPreference) findPreference("pref_override_icon_shape");
        if (prefOverrideIconShape != null) {
            // The shape is applied before returning true, and returning true lets the list store
            // the new value as well.
            prefOverrideIconShape.setOnPreferenceChangeListener((preference, o) -> {
                CharSequence selectItemString = (CharSequence) o;

                applyIconShape(selectItemString);
                return true;
            });
        }

        {
            Activity activity = getActivity();
            // Outside SettingsActivity nothing is set up here.
            if (activity instanceof SettingsActivity) {
                boolean isCharge = ((SettingsActivity) activity).isCharge();

                if (!isCharge) {
                    SettingsActivity.setupPrimePreferenceClick(activity, pref_enable_color_mode);
                }
            }
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Same summary reload as in onCreate, done only once per setWaitForResume call.
        if (isWaitForResume) {
            isWaitForResume = false;
            if (pref_icon_theme != null) {
                Preference preference = pref_icon_theme;
                String summaryStr = "com.oro.launcher.o";
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
                try {
                    summaryStr = sharedPreferences.getString("pref_theme_app_name", "com.oro.launcher.o");
                } catch (ClassCastException e) {
                    // Stored value has the wrong type; drop it
                    sharedPreferences.edit().remove("pref_theme_app_name").commit();
                }
                preference.setSummary(summaryStr);
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Null when the rotation entry was removed in onCreate or the observer was already
        // unregistered; clearing it makes a repeated call a no-op.
        if (mRotationLockObserver != null) {
            getActivity().getContentResolver().unregisterContentObserver(mRotationLockObserver);
            mRotationLockObserver = null;
        }
    }

    public static  void setWaitForResume(ThemePreFragment themePreFragment) {
        themePreFragment.isWaitForResume = true;
    }

    /**
     * Copies the system auto-rotate setting into the rotation preference's default value each time
     * that setting changes.
     */
    private static class SystemDisplayRotationLockObserver extends ContentObserver {

        private final Preference mRotationPref;
        private final ContentResolver mResolver;

        public SystemDisplayRotationLockObserver(Preference rotationPref,
                ContentResolver resolver) {
            // Handler() binds to the looper of the constructing thread, here the one running
            // onCreate, so onChange is delivered on that thread.
            super(new Handler());
            mRotationPref = rotationPref;
            mResolver = resolver;
        }

        @Override
        public void onChange(boolean selfChange) {
            try {
                // Any nonzero value means auto-rotate is on; only the default value is changed,
                // not a value the user already saved. If the setting is missing, the default is
                // left as it was and a debug line is logged.
                boolean rotationEnabled = Settings.System.getInt(mResolver,
                        Settings.System.ACCELEROMETER_ROTATION) != 0;
                mRotationPref.setDefaultValue(rotationEnabled);
            } catch (Settings.SettingNotFoundException e) {
                Log.d("ThemePreFragment","Unable to save rotation default value");
            }
        }
    }

}
