/*
 * Robolectric tests of the sidebar's settings screen, reached from the launcher settings' top
 * page. Each card switch writes a boolean under its key in the "sidebar_pref" file. Back sends the
 * package-scoped action_update_sidebar broadcast and finishes the screen. The master switch writes
 * pref_desktop_enable_side_bar to the default preferences and disables the card switches without
 * changing their stored values.
 */
package com.gn8.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gn8.launcher.setting.SettingsActivity;
import com.welrovan.sidebar.SiderBarConfigActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import launcher.launcher.note.R;

/**
 * Every test starts from openSidebarSettings, which lays out the card list so its switches can be
 * found by position.
 */
@RunWith(RobolectricTestRunner.class)
public class SidebarSettingsTest {

    /** The side-bar entry of the settings' top page opens the sidebar's settings screen. */
    static SiderBarConfigActivity openSidebarSettings() {
        Launcher launcher = LauncherTest.startLauncher();
        SettingsActivity settings = SettingsTest.openSettings(launcher);
        // Clicks the preference keyed "side_bar" on the settings' top page.
        SettingsTest.click(SettingsTest.page(settings), "side_bar");
        // The click only records an intent; its target is checked before the screen is built from
        // it.
        Intent intent = SettingsTest.nextStarted(settings);
        assertEquals(SiderBarConfigActivity.class.getName(), intent.getComponent().getClassName());
        SiderBarConfigActivity config = Robolectric.buildActivity(SiderBarConfigActivity.class, intent).setup().get();
        config.recyclerView.measure(1000, 2000);
        config.recyclerView.layout(0, 0, 1000, 2000);
        return config;
    }

    /**
     * Looks up the switch of the card at the given adapter position; it needs the list laid out,
     * or the holder is null.
     */
    static SwitchCompat cardSwitch(SiderBarConfigActivity config, int position) {
        RecyclerView.ViewHolder holder = config.recyclerView.findViewHolderForAdapterPosition(position);
        return (SwitchCompat) holder.itemView.findViewById(R.id.item_sign);
    }

    @Test
    public void eachCardSwitchSavesItsKeyAndBackAsksTheSidebarToUpdate() {
        SiderBarConfigActivity config = openSidebarSettings();
        SharedPreferences cards = config.getSharedPreferences("sidebar_pref", 0);
        // Keys in adapter order, positions 0 to 4; the item count must match this list.
        String[] keys = {"showFavorites", "showMemoryClean", "showBatteryManage", "showStorageManage", "load_news"};
        assertEquals(keys.length, config.recyclerView.getAdapter().getItemCount());
        // Position 3 must show the storage label, which checks that the keys line up with the
        // cards.
        assertEquals(config.getString(R.string.storage_card_text), ((TextView) cardSwitch(config, 3)).getText().toString());
        for (int i = 0; i < keys.length; i++) {
            SwitchCompat card = cardSwitch(config, i);
            assertTrue(card.isChecked());
            card.performClick();
            // The read defaults to true, so a switch that saves nothing fails, and the message
            // names its key.
            assertFalse(keys[i], cards.getBoolean(keys[i], true));
        }

        config.onBackPressed();
        List<Intent> sent = shadowOf(config.getApplication()).getBroadcastIntents();
        // The update is the last broadcast sent, so it is sent when Back is pressed.
        Intent update = sent.get(sent.size() - 1);
        assertEquals("action_update_sidebar", update.getAction());
        assertEquals(config.getPackageName(), update.getPackage());
        assertTrue(config.isFinishing());
    }

    @Test
    public void theMasterSwitchSavesTheSidebarOffAndLocksTheCardSwitches() {
        SiderBarConfigActivity config = openSidebarSettings();
        SwitchCompat master = config.findViewById(R.id.sidebar_switch);
        assertTrue(master.isChecked());
        assertTrue(cardSwitch(config, 0).isEnabled());

        // Idling lets the list refresh; the new layout rebinds the holders before the switches are
        // read again.
        master.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        config.recyclerView.measure(1000, 2000);
        config.recyclerView.layout(0, 0, 1000, 2000);
        // The read defaults to true, so the test fails unless false was actually saved.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(config).getBoolean("pref_desktop_enable_side_bar", true));
        assertFalse(cardSwitch(config, 0).isEnabled());
        // a card's own choice is kept while the sidebar is off
        assertTrue(config.getSharedPreferences("sidebar_pref", 0).getBoolean("showFavorites", true));
    }
}
