package com.gn8.launcher.setting.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceScreen;

import java.util.HashSet;

import res.IconTheme;

import launcher.launcher.note.R;

/**
 * The icon packs page: the installed apps that offer an icon pack; a tap makes that pack the
 * icon theme.
 */
public class IconPackFragment extends SettingPreFragment {
    /** The actions by which icon packs make themselves known. */
    static final String[] ICON_PACK_ACTIONS = {"org.adw.launcher.THEMES", "com.novalauncher.THEME",
            "com.gau.go.launcherex.theme"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is built in code rather than from XML, one entry for each installed pack.
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(mContext);
        PackageManager pm = mContext.getPackageManager();
        HashSet<String> packages = new HashSet<>();
        for (String action : ICON_PACK_ACTIONS) {
            for (ResolveInfo info : pm.queryIntentActivities(new Intent(action), 0)) {
                String pkg = info.activityInfo.packageName;
                // add returns false for a package already listed under another action, so each
                // pack shows once, in the order it was found.
                if (packages.add(pkg)) {
                    Preference pack = new Preference(mContext);
                    pack.setKey(pkg);
                    pack.setTitle(info.loadLabel(pm));
                    pack.setOnPreferenceClickListener(preference -> {
                        // The package is stored first, so the Launcher reads the new theme when
                        // the broadcast reaches it.
                        IconTheme.setThemePackageName(mContext, pkg);
                        // the Launcher applies it and draws its icons again (Launcher$48), as for a pack of the store's Mine tab
                        mContext.sendBroadcast(new Intent(mContext.getPackageName() + ".ACTION_APPLY_THEME")
                                .putExtra("EXTRA_THEME_PKG", pkg).putExtra("EXTRA_THEME_NAME", String.valueOf(pack.getTitle()))
                                .setPackage(mContext.getPackageName()));
                        // The page closes once the pack is applied.
                        getActivity().onBackPressed();
                        return true;
                    });
                    screen.addPreference(pack);
                }
            }
        }
        // With no packs the page shows a single note that cannot be tapped, instead of an empty
        // list.
        if (packages.isEmpty()) {
            Preference none = new Preference(mContext);
            none.setTitle(R.string.pref_icon_packs_none);
            none.setSelectable(false);
            screen.addPreference(none);
        }
        setPreferenceScreen(screen);
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.pref_icon_packs_title);
    }
}
