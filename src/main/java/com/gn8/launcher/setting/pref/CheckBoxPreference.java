/*
 * Checkbox preference whose bound summary follows the checked state, falls back to the general
 * summary, and is hidden when there is nothing to show. For the default-launcher entry on two
 * launcher variants, it hides the summary and sets a fixed title.
 */
package com.gn8.launcher.setting.pref;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.gn8.launcher.Utilities;

import launcher.launcher.note.R;

public class CheckBoxPreference extends android.preference.CheckBoxPreference {
    public CheckBoxPreference(Context context, AttributeSet attributeSet) {
        // The two-argument constructor applies the platform switch preference style.
        this(context, attributeSet, android.R.attr.switchPreferenceStyle);
    }

    public CheckBoxPreference(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    @Override
    public final void onBindView(View view) {
        super.onBindView(view);
        TextView summaryView = (TextView) view.findViewById(android.R.id.summary);
        TextView titleView = (TextView) view.findViewById(android.R.id.title);
        if (null != summaryView) {
            boolean checked = isChecked();
            CharSequence summaryOn = getSummaryOn();
            CharSequence summaryOff = getSummaryOff();
            boolean clear = false;
            // Checked uses summaryOn and unchecked uses summaryOff when non-empty; otherwise clear
            // is set and getSummary is tried. Example: unchecked with an empty summaryOff and a
            // summary of "Off" shows "Off".
            if (checked && !TextUtils.isEmpty(summaryOn)) {
                summaryView.setText(summaryOn);
            } else if (checked || TextUtils.isEmpty(summaryOff)) {
                clear = true;
            } else {
                summaryView.setText(summaryOff);
            }

            if (clear) {
                CharSequence summary = getSummary();
                if (!TextUtils.isEmpty(summary)) {
                    summaryView.setText(summary);
                    clear = false;
                }
            }

            // 8 is View.GONE and 0 is View.VISIBLE; visibility is only set when it differs.
            int newVisibility = clear ? 8 : 0;
            if (newVisibility != summaryView.getVisibility()) {
                summaryView.setVisibility(newVisibility);
            }

            // Runs after the logic above, so it overrides it, and only when the summary view
            // exists.
            if (TextUtils.equals(getKey(), "pref_set_default_launcher") && (Utilities.IS_GS8_LAUNCHER || Utilities.IS_RR_LAUNCHER)) {
                summaryView.setVisibility(View.GONE);
                if (null != titleView)
                    titleView.setText(getContext().getResources().getString(R.string.pref_set_default_launcher_title));
            }
        }
    }
}
