package com.material.widget;

/** Told when a Switch is turned on or off. */
public interface SwitchCheckedListener {
    void onCheckedChanged(boolean isChecked);
}
