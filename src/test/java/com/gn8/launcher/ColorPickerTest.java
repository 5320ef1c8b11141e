/*
 * Robolectric tests for the icon base colour picker opened from settings: picked swatches are
 * saved under "pref_icon_base_color", recent picks fill a second row, an opacity bar sets the
 * swatches' alpha, and an advanced dialog takes a colour or a hex text. The static helpers are
 * shared: one finds the picker fragment by its "color_picker" tag, two address palette swatches by
 * a flat index in rows of five, and one opens the picker by calling Preference's non-public
 * onClick, as a tap in the list does. Each check reads the saved value back from the default
 * shared preferences.
 */
package com.gn8.launcher;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import app.colorpicker.ColorPickerDialogFragment;
import app.colorpicker.ColorSwatchDrawable;

import com.extra.preferencelib.preferences.colorpicker.ColorPickerView;
import com.extra.preferencelib.preferences.colorpicker.ui.ColorPickerPalette;
import com.gn8.launcher.setting.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class ColorPickerTest {

    static ColorPickerDialogFragment picker(Activity activity) {
        // The picker is added through a fragment transaction; running pending transactions first
        // makes sure the tag lookup finds it.
        activity.getFragmentManager().executePendingTransactions();
        return (ColorPickerDialogFragment) activity.getFragmentManager().findFragmentByTag("color_picker");
    }

    static View swatch(ColorPickerPalette palette, int index) {
        // A flat index maps to row index / 5 and column index % 5: index 7 is row 1, column 2.
        return ((ViewGroup) palette.getChildAt(index / 5)).getChildAt(index % 5);
    }

    static int colorOf(ColorPickerPalette palette, int index) {
        return ((ColorSwatchDrawable) ((android.widget.ImageView) swatch(palette, index)).getDrawable()).color;
    }

    /** The theme page's icon base colour, tapped as the settings list taps it. */
    static ColorPickerDialogFragment openBaseColour(SettingsActivity settings) throws Exception {
        PreferenceFragment theme = SettingsTest.page(settings);
        // If the page now shown lacks the base colour preference, the theme page is opened first.
        if (theme.findPreference("pref_icon_base_color") == null) {
            theme = SettingsTest.openPage(settings, "pref_theme");
        }
        // onClick is not public on Preference, so it is reached by reflection; calling it runs the
        // same path as a tap.
        Method onClick = Preference.class.getDeclaredMethod("onClick");
        onClick.setAccessible(true);
        onClick.invoke(theme.findPreference("pref_icon_base_color"));
        return picker(settings);
    }

    @Test
    public void aPickedColourIsSavedAndTheLastFourLeadTheRecentRow() throws Exception {
        SettingsActivity settings = SettingsTest.openSettings(LauncherTest.startLauncher());
        // Five picks, each in a newly opened picker; only the last, 18, stays saved.
        int[] picks = {3, 7, 11, 15, 18};
        for (int pick : picks) {
            swatch(openBaseColour(settings).palette, pick).performClick();
        }
        assertEquals(ColorPickerDialogFragment.DEFAULT_COLORS[18], PreferenceManager
                .getDefaultSharedPreferences(settings).getInt("pref_icon_base_color", 0));

        ColorPickerDialogFragment picker = openBaseColour(settings);
        assertEquals(View.VISIBLE, picker.recentPalette.getVisibility());
        // The recent row keeps four colours, newest first: 18, 15, 11, 7, so index 2 is 11 and the
        // oldest pick, 3, has dropped out.
        assertEquals(4, ((ViewGroup) picker.recentPalette.getChildAt(0)).getChildCount());
        assertEquals(ColorPickerDialogFragment.DEFAULT_COLORS[18], colorOf(picker.recentPalette, 0));
        assertEquals(ColorPickerDialogFragment.DEFAULT_COLORS[11], colorOf(picker.recentPalette, 2));
        // The progress bar is expected hidden once the picker has opened.
        assertEquals(View.GONE, picker.progressBar.getVisibility());
    }

    @Test
    public void theOpacityBarSetsEverySwatchsAlphaAndShowsThePercent() throws Exception {
        SettingsActivity settings = SettingsTest.openSettings(LauncherTest.startLauncher());
        ColorPickerDialogFragment picker = openBaseColour(settings);
        assertEquals(View.VISIBLE, picker.transparencyLayout.getVisibility());
        ((SeekBar) picker.transparencyLayout.findViewById(launcher.launcher.note.R.id.transparency)).setProgress(128);
        assertEquals("50%", ((TextView) picker.transparencyLabel).getText().toString());
        assertEquals(127, Color.alpha(colorOf(picker.palette, 0)));
        // Forcing the alpha back to 0xFF shows that only the alpha changed: the first swatch keeps
        // its white RGB.
        assertEquals(Color.rgb(0xFF, 0xFF, 0xFF), colorOf(picker.palette, 0) | 0xFF000000);
        swatch(picker.palette, 0).performClick();
        // Clicking a swatch saves its colour with the alpha set by the bar.
        assertEquals(127, Color.alpha(PreferenceManager.getDefaultSharedPreferences(settings).getInt("pref_icon_base_color", 0)));
    }

    /** The palette's last cell, which opens the advanced picker: its dialog. */
    static android.app.Dialog openAdvanced(ColorPickerDialogFragment picker) {
        // The advanced cell comes right after the last colour swatch, at index colors.length.
        swatch(picker.palette, picker.colors.length).performClick();
        return org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    /** The palette's last cell opens the advanced picker (ThemeActionClickListener kind 8) on the chosen colour;
     * Done picks the colour set in it, which is saved. */
    @Test
    public void theAdvancedPickersColourIsSaved() throws Exception {
        SettingsActivity settings = SettingsTest.openSettings(LauncherTest.startLauncher());
        ColorPickerDialogFragment picker = openBaseColour(settings);
        android.app.Dialog dialog = openAdvanced(picker);
        ColorPickerView view = dialog.findViewById(launcher.launcher.note.R.id.color_picker_view);
        // The advanced picker opens on the colour currently selected in the palette.
        assertEquals(picker.selectedColor, view.getColor());
        view.setColor(0xFF123456, false);
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by Done before the saved preference is read.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0xFF123456, PreferenceManager.getDefaultSharedPreferences(settings).getInt("pref_icon_base_color", 0));
    }

    /** In the advanced picker's hex field, an emptied field is no colour yet, and #AARRGGBB can be typed out. */
    @Test
    public void theAdvancedPickersHexFieldTakesAnEmptyTextAndAnEightDigitColour() throws Exception {
        android.app.Dialog dialog = openAdvanced(openBaseColour(SettingsTest.openSettings(LauncherTest.startLauncher())));
        TextView hex = dialog.findViewById(launcher.launcher.note.R.id.color_picker_hex);
        // An empty field comes first and must be taken without setting a colour.
        hex.setText("");
        hex.setText("#80FF00");
        // "#80FF00" plus "00" makes "#80FF0000", read as AARRGGBB: alpha 0x80, red 0xFF, green and
        // blue 0.
        hex.append("00");
        assertEquals(0x80FF0000, ((ColorPickerView) dialog.findViewById(launcher.launcher.note.R.id.color_picker_view)).getColor());
    }
}
