package appinfo;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.UserHandle;

import java.util.ArrayList;

import state.WidgetState;

/**
 * An app in the app pickers (ChoseAppsActivity and SelectAppsActivity) and the icon-shape preview
 * (IconShapeSettingActivity, whose IconLoaderTask replaces the icon with the shaped one): its label, icon, user,
 * launch intent and activity, and whether it is chosen.
 */
public class AppEntry {
    /** The launchable apps, loaded once by the first picker that needs them. */
    public static final ArrayList<AppEntry> allAppsCache = new ArrayList<>();
    /** Tells the free-style widgets when allAppsCache was loaded. */
    public static final WidgetState widgetState = new WidgetState();

    public final String title;
    /**
     * Not final, so a shaped icon can replace the loaded one in place.
     */
    public Bitmap icon;
    public final UserHandle user;
    public final Intent intent;
    public final ComponentName componentName;
    /**
     * Starts false for every new entry, as pinned does.
     */
    public boolean checked;
    /** Kept ahead of the others by the pickers' order (AppListComparator); nothing pins one yet. */
    public boolean pinned;

    /**
     * title, user, intent and componentName never change after this; only icon and the two flags
     * may.
     */
    public AppEntry(String title, Bitmap icon, UserHandle user, Intent intent, ComponentName componentName) {
        this.title = title;
        this.icon = icon;
        this.user = user;
        this.intent = intent;
        this.componentName = componentName;
    }
}
