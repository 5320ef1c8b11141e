/*
 * Handles taps for several sidebar views through one listener type, picking the behavior by the
 * integer action fixed at construction. The owner and item are untyped, and each branch casts them
 * to the types it expects, so a listener built with a mismatched pair throws ClassCastException on
 * its first click. FavoritesAdapter creates action 0 for grid cells. Action 1 pairs an
 * EyeProtectionActivity with a MaterialTimePicker, and every other code treats the owner as a
 * RecentAppsAdapter and the item as an AppInfo2.
 */
package app.sidebar.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.google.android.material.timepicker.MaterialTimePicker;
import com.welrovan.select.activities.ChoseAppsActivity;
import com.welrovan.sidebar.EyeProtectionActivity;
import com.liblauncher.compat.ComponentKey;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

import app.device.UserKey;
import app.recent.RecentAppsAdapter;
import store.IconOverrideStore;
import com.welrovan.sidebar.AppInfo2;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object owner;
    public final Object item;

    public ActionClickListener(int action, Object owner, Object item) {
        this.action = action;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        Object item = this.item;
        Object owner = this.owner;
        switch (action) {
            case 0:
                FavoriteItem info = (FavoriteItem) item;
                boolean addSlot = info.addSlot;
                FavoritesAdapter adapter = (FavoritesAdapter) owner;
                // Placeholder cells open the picker instead of launching anything. Only cells with
                // a component go into the list, each keyed to the current user, so empty and add
                // slots are left out.
                if (addSlot || info.emptySlot) {
                    ArrayList<ComponentKey> list = new ArrayList<>();
                    for (int i = 0; i < adapter.section.favorites.size(); i++) {
                        FavoriteItem it = (FavoriteItem) adapter.section.favorites.get(i);
                        if (it.component != null) {
                            list.add(new ComponentKey(it.component, UserKey.current()));
                        }
                    }
                    // The hidden-apps preference string is handed to the picker along with the
                    // list; it is empty when the preference was never set.
                    String showHideApps = IconOverrideStore.getInstance(adapter.section.context).getString(IconOverrideStore.getPrefsName(adapter.section.context), "pref_hide_apps", "");
                    ChoseAppsActivity.start((Activity) adapter.section.context, list, showHideApps, "Select favorites", 3003, 9);
                } else {
                    Intent intent = info.intent;
                    if (intent != null) {
                        // A cell whose icon was never resolved has no intent and is ignored.
                        // Launch errors are swallowed, so a removed app simply does nothing.
                        try {
                            adapter.section.context.startActivity(intent);
                        } catch (Exception ignored) {
                        }
                    }
                }
                return;
            case 1:
                // Pads each part to two digits, so hour 7 and minute 5 become "07:05".
                NumberFormat numberFormat = new DecimalFormat("00");
                MaterialTimePicker picker = (MaterialTimePicker) item;
                int hour = picker.getHour();
                int minute = picker.getMinute();
                String timeText = numberFormat.format(hour) + ":" + numberFormat.format(minute);
                EyeProtectionActivity act = (EyeProtectionActivity) owner;
                // commit() writes synchronously, so the new start time is stored before
                // applySchedule runs.
                PreferenceManager.getDefaultSharedPreferences(act).edit().putString("pref_protection_start_time", timeText).commit();
                int value = EyeProtectionActivity.protectionMode;
                act.applySchedule();
                act.startTimeText.setText(timeText);
                // Protection is switched on right away only when the new window already covers the
                // current time and scheduling is enabled. It is never switched off here.
                if (act.isInProtectionTime() && act.scheduleSwitch.isChecked()) {
                    act.protectionSwitch.setChecked(true);
                }
                return;
            default:
                RecentAppsAdapter recentAdapter = (RecentAppsAdapter) owner;
                AppInfo2 appInfo = (AppInfo2) item;
                Intent recentIntent = appInfo.intent;
                if (recentIntent != null) {
                    try {
                        // A failed launch shows a toast, but the analytics event below is still
                        // logged.
                        recentAdapter.context.startActivity(recentIntent);
                    } catch (Exception e) {
                        Toast.makeText(recentAdapter.context, "App not found", Toast.LENGTH_LONG).show();
                    }
                    MobclickAgent.onEvent(recentAdapter.context, "search_click_recent");
                    // The adapter's context must be an Activity. The keyboard is hidden only when
                    // some view in it holds focus.
                    Activity act2 = (Activity) recentAdapter.context;
                    View currentFocus = act2.getCurrentFocus();
                    if (currentFocus != null) {
                        ((InputMethodManager) recentAdapter.context.getSystemService(Context.INPUT_METHOD_SERVICE))
                                .hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
        }
    }
}
