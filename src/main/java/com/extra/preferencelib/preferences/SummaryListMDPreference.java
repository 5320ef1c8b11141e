/*
 * A list setting that shows the label of its chosen entry as its summary and redraws after each
 * value change.
 */
package com.extra.preferencelib.preferences;

import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;

/**
 * A list setting whose summary is the entry chosen.
 */
public class SummaryListMDPreference extends ListPreference {
    public SummaryListMDPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public CharSequence getSummary() {
        return getEntry();
    }

    @Override
    public void setValue(String value) {
        super.setValue(value);
        // Redraws the row, so the summary shows the newly chosen entry.
        notifyChanged();
    }
}
