/*
 * Writes a switch's new checked state to the adapter's preferences under the key fixed at bind
 * time. It uses commit, so the write finishes synchronously before the callback returns.
 */
package app.overlay;

import android.widget.CompoundButton;

public final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ConfigAdapter adapter;
    public final String key;

    public SwitchCheckListener(ConfigAdapter adapter, String key) {
        this.adapter = adapter;
        this.key = key;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        this.adapter.prefs.edit().putBoolean(this.key, checked).commit();
    }
}
