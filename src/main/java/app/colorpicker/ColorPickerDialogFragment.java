/*
 * Shows a color picker dialog with a main palette, a palette of recently picked colors and an
 * optional opacity bar. onCreate reads layout arguments, restores the color array and selection
 * after recreation, and loads up to four recent colors from default shared preferences.
 * onCreateDialog builds the views and fills both palettes only when the colors array is already
 * set. A tap reaches onColorSelected, which notifies the listeners, redraws the selection,
 * prepends a new color to the stored recent list, and dismisses the dialog.
 */
package app.colorpicker;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.extra.preferencelib.preferences.colorpicker.ui.ColorPickerPalette;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import launcher.launcher.note.R;
import analytics.AnalyticsLogger;

/**
 * Dialog fragment that lets the user pick a color.
 */
public final class ColorPickerDialogFragment extends DialogFragment implements
ColorSelectionListener
{

    /**
     * This listener is notified first, then the target fragment if it implements
     * ColorSelectionListener.
     */
    public ColorSelectionListener listener;
    public ProgressBar progressBar;
    public ColorPickerPalette palette;
    public ColorPickerPalette recentPalette;
    public TextView recentLabel;
    public View transparencyLayout;
    public SeekBar transparencySeekBar;
    public TextView transparencyLabel;

    /// Dialog title.
    public int titleId = R.string.color_picker_default_title;

    /**
     * Read from the "columns" argument and passed with swatchSize (argument "size") to both
     * palettes.
     */
    public int columns;
 
    public int swatchSize;

    /// Color to be highlighted.
    public int selectedColor;
    
    /**
     * Stays null unless restored from saved state or assigned from outside. While it is null, the
     * palettes are never filled.
     */
    public int[] colors = null;
    
    /// Colors that have been picked.
    public int[] recentColors = null;

    /// Defines whether to show the opacity bar.
    public boolean showTransparency;

    public ColorPickerDialogFragment() {
    }

    @Override
    public final void onColorSelected(int color) {
        if (listener != null) {
            listener.onColorSelected(color);
        }
        if (getTargetFragment() instanceof ColorSelectionListener) {
            final ColorSelectionListener selectionListener =
            (ColorSelectionListener) getTargetFragment();
            selectionListener.onColorSelected(color);
        }

        // The main palette is redrawn only when the selection actually changes. It must already
        // exist, so this path relies on onCreateDialog having run.
        if (color != selectedColor) {
            selectedColor = color;
            palette.setColors(selectedColor, colors);
        }

        boolean z = true;
        color =
        Color.argb(Color.alpha(color), Color.red(color), Color.green(color),
            Color.blue(color));
        // Skips storing colors already in the recent list. recentColors is never null here because
        // onCreate always assigns it.
        for (int i = 0; i < recentColors.length; i++) {
            if (recentColors[i] == color) {
                z = false;
                break;
            }
        }
        StringBuilder stringBuilder;
        if (z) {

            // Builds a comma list with the new color first, followed by the existing entries. The
            // loop stops after index 4 or at the end of the array. With four recent colors, for
            // example, it writes the new color plus indices 0 to 3, which is five values.
            stringBuilder = new StringBuilder();
            stringBuilder.append(color);
            int i = 0;
            while (true) {
                if (i >= recentColors.length) {
                    break;
                }

                stringBuilder.append(",");
                stringBuilder.append(recentColors[i]);
                if (i > 3) {
                    break;
                }

                i++;
            }
            Activity activity = getActivity();
            // Without an attached activity, the recent list is not saved, but the dialog is still
            // dismissed.
            if (activity != null) {
                PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString("colorpicker.selected.recent_colors", stringBuilder
                .toString()).commit();
            }
        }
        // Reached for every selection, including colors already in the recent list.
        dismiss();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Missing arguments read as 0 through Bundle.getInt.
        if (getArguments() != null) {
            titleId = getArguments().getInt("title_id");
            columns = getArguments().getInt("columns");
            swatchSize = getArguments().getInt("size");
        }
        // Restored state replaces any colors set before recreation, so alpha changes made with the
        // seek bar survive a rotation.
        if (bundle != null) {
            colors = bundle.getIntArray("colors");
            selectedColor =
            ((Integer) bundle.getSerializable("selected_color")).intValue();
        }

        String s = PreferenceManager.getDefaultSharedPreferences(getActivity())
        .getString("colorpicker.selected.recent_colors", null);

        // A missing or empty preference yields an empty array, so the loops in onColorSelected and
        // the recent palette get no entries.
        if (TextUtils.isEmpty(s)) {
            recentColors = new int[0];
            return;
        } else {
            String[] split = s.split(",");
            ArrayList<String> list = new ArrayList<String>(new HashSet<String>(Arrays
            .asList(split)));
            int size = list.size();

            // The count is the number of distinct entries, capped at four. However, entries are
            // read from the start of the split list in stored order. For example, "5,5,7" yields
            // two entries, 5 and 5.
            int min = Math.min(4, size);
            recentColors = new int[min];
            for (int j = 0; j < min; j++) {
                String str = split[j];
                try {
                    recentColors[j] = Integer.parseInt(str);
                } catch (Exception e) {
                    // An entry that does not parse as an int is shown as red.
                    recentColors[j] = Color.RED;
                }
            }

            return;
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Activity activity = getActivity();

        View rootView =
        LayoutInflater.from(getActivity()).inflate(R.layout.lib_color_picker_dialog, null);
        progressBar = rootView.findViewById(R.id.progress);
        palette =
        rootView.findViewById(R.id.color_picker);
        recentPalette =
        rootView.findViewById(R.id.color_picker_recent);
        recentLabel =
        rootView.findViewById(R.id.color_picker_recent_label);

        // Both palettes use the same swatch size and column count. Each receives this fragment as
        // its selection listener.
        palette.init(swatchSize, columns, this);
        recentPalette.init(swatchSize, columns, this);

        palette.primary = true;
        recentPalette.primary = false;

        palette.pickerDialog = this;

        transparencyLayout = rootView.findViewById(R.id.transparency_layout);
        transparencySeekBar = (SeekBar) rootView.findViewById(R.id.transparency);
        transparencyLabel =
        (TextView) rootView.findViewById(R.id.transparency_label);

        transparencyLayout.setVisibility(this.showTransparency ? View.VISIBLE
            : View.GONE);
        // The range 0..255 matches the alpha byte. Starting at 0 means fully opaque, because
        // AlphaSeekListener inverts the progress.
        if (this.showTransparency) {
            transparencyLabel.setText("0%");
            transparencySeekBar.setMax(255);
            transparencySeekBar.setProgress(0);
            transparencySeekBar.setOnSeekBarChangeListener(new AlphaSeekListener(this));
        }

        // Without colors, the progress bar stays visible and both palettes stay in their inflated
        // state.
        if (colors != null) {
            if (progressBar != null && palette != null) {
                progressBar.setVisibility(View.GONE);

                if (palette != null && colors != null) {
                    palette.setColors(selectedColor, colors);
                }
                palette.setVisibility(View.VISIBLE);
            }

            if (recentPalette != null) {
                recentPalette.setVisibility(View.VISIBLE);
                recentLabel.setVisibility(View.VISIBLE);
                // The recent palette highlights the same selected color as the main palette.
                recentPalette.setColors(selectedColor, recentColors);
            }
        }

        MaterialAlertDialogBuilder builder =
        new MaterialAlertDialogBuilder(activity, AnalyticsLogger.getDialogTheme(activity));
        builder.setTitle(titleId)
        .setView(rootView);
        return builder.create();
    }

    /**
     * Stores the two values that onCreate reads back when the fragment is recreated.
     */
    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putIntArray("colors", colors);
        bundle.putSerializable("selected_color", selectedColor);
    }

    /**
     * Packed ARGB color ints.
     */
    public static final int[] DEFAULT_COLORS =
    {
        -1,
        -10453621,
        -4144960,
        -14273992,
        -16119286,
        -769226,
        -1499549,
        -6543440,
        -5236961,
        -10011977,
        -15132304,
        -12627531,
        -14575885,
        -16537100,
        -16728876,
        -16738680,
        -11751600,
        -7617718,
        -5317,
        -9728477,
        -16121,
        -26624,
        -43230
    };
}
