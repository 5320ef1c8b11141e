package com.gn8.launcher.setting;

import android.app.AlertDialog;
import android.view.View;

import launcher.launcher.note.R;

/**
 * The label colour swatch of the icon settings (kind 1): a choice of colours, the one picked saved
 * under the key and shown (TextColorChangeListener).
 */
final class QuickAction$3$1 implements View.OnClickListener {
    final int kind;
    final IconLayoutActivity activity;
    final String key;

    QuickAction$3$1(int kind, IconLayoutActivity activity, String key) {
        this.kind = kind;
        this.activity = activity;
        this.key = key;
    }

    @Override
    public void onClick(View v) {
        int[] colors = activity.getResources().getIntArray(R.array.label_colors);
        TextColorChangeListener listener = new TextColorChangeListener(activity, key);
        new AlertDialog.Builder(activity).setTitle(R.string.label_color_title)
                .setItems(R.array.label_color_names, (dialog, which) -> listener.onPreferenceChange(null, colors[which]))
                .show();
    }
}
