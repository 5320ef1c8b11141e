package com.gn8.launcher.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.UserHandle;
import android.view.View;

import com.gn8.launcher.ItemInfo;
import com.gn8.launcher.Workspace$ItemOperator;
import com.umeng.analytics.MobclickAgent;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Theme helpers: a colour of the theme by attribute, and onEvent, which sends an analytics event with one value.
 * An instance from ofPackages picks the desktop items of some packages.
 */
public final class Themes implements Workspace$ItemOperator {
    private final Set<String> mPackages;
    private final UserHandle mUser;

    private Themes(Set<String> packages, UserHandle user) {
        mPackages = packages;
        mUser = user;
    }

    /** The colour for desktop text (kind 1) while the system is in dark mode; -1 (none) outside it. */
    public static int getDarkModeColor(Context context, int kind) {
        boolean night = (context.getResources().getConfiguration().uiMode
                & android.content.res.Configuration.UI_MODE_NIGHT_MASK) == android.content.res.Configuration.UI_MODE_NIGHT_YES;
        // 0xFFE0E0E0 is an opaque light grey. -1 is also the int for opaque white, so callers must
        // treat -1 as "none" and not draw with it.
        return night && kind == 1 ? 0xFFE0E0E0 : -1;
    }

    public static void onEvent(Context context, String event, String value) {
        MobclickAgent.onEvent(context, event, value);
    }

    public static int getAttrColor(Context context, int attr) {
        TypedArray ta = context.obtainStyledAttributes(new int[]{attr});
        // An attribute the theme does not define gives 0, which is fully transparent.
        int colorAccent = ta.getColor(0, 0);
        // The array must be recycled, and only after the colour has been read from it.
        ta.recycle();
        return colorAccent;
    }

    /** Picks the items of apps in the packages, for the user (this app sees its own user's items only). */
    public static Themes ofPackages(Set<String> packages, UserHandle user) {
        return new Themes(packages, user);
    }

    @Override
    public boolean evaluate(View view, ItemInfo info) {
        ComponentName cn = info.getTargetComponent();
        // Items without a target component never match, and neither do items of a user other than
        // this process's own.
        return cn != null && mPackages.contains(cn.getPackageName())
                && mUser.equals(android.os.Process.myUserHandle());
    }

    /** The items of the map that this picks. */
    public HashSet<ItemInfo> filterItemInfos(Map<Long, ItemInfo> items) {
        HashSet<ItemInfo> picked = new HashSet<>();
        for (ItemInfo info : items.values()) {
            // evaluate never reads the view, so null is passed in its place.
            if (evaluate(null, info)) {
                picked.add(info);
            }
        }
        return picked;
    }
}
