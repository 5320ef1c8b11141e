/*
 * Exercises the launcher settings, from the overview's settings button down to their effects on
 * the home screen. Shared helpers open the settings, find the page shown in fragment_container,
 * open a child page, and skip the BringToFrontActivity starts that resumes add; PrimeBillingTest
 * uses them too. Many tests change a setting through a preference listener, a dialog or a picker,
 * then restart the launcher through its controller and wait for the model, so the launcher
 * rebuilds with the new value before it is checked. Picker and pattern screens are started for a
 * result and set up from the captured intent, and their result is handed back with receiveResult.
 */
package com.gn8.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gn8.launcher.locker.UnlockPatternActivity;
import com.gn8.launcher.setting.IconLayoutActivity;
import com.gn8.launcher.setting.LauncherPrefs;
import com.gn8.launcher.setting.SettingsActivity;
import com.gn8.launcher.setting.fragment.LauncherSettingFragment;
import com.gn8.launcher.setting.pref.CommonSecurityAndPrivacyPrefActivity;
import com.gn8.launcher.view.RatingBar;
import com.liblauncher.compat.ComponentKey;
import com.welrovan.select.activities.ChoseAppsActivity;
import com.liblauncher.launcherguide.BringToFrontActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import app.device.UserKey;
import app.theme.LauncherUtils;

import launcher.launcher.note.R;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** Opens the settings the way the overview's settings button does. */
    static SettingsActivity openSettings(Launcher launcher) {
        // The overview's button starts the settings, and the helper builds the activity from that
        // started intent.
        launcher.findViewById(R.id.settings_button).performClick();
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
    }

    static PreferenceFragment page(Activity activity) {
        // Each settings screen shows its current page in fragment_container, so this is the page
        // in sight.
        return (PreferenceFragment) activity.getFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Opens the child page of the entry with this key, as a tap on it does. */
    static PreferenceFragment openPage(SettingsActivity settings, String key) {
        PreferenceFragment top = page(settings);
        // onPreferenceTreeClick is how a tapped entry opens its page; the pending fragment
        // transaction must run before page() can return the new page.
        top.onPreferenceTreeClick(top.getPreferenceScreen(), top.findPreference(key));
        settings.getFragmentManager().executePendingTransactions();
        return page(settings);
    }

    /** The next screen that the settings started, past the bring-to-front that each resume starts. */
    static Intent nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Bring-to-front starts are skipped; an intent with no component, such as an action-only
        // one, ends the loop and is returned.
        while (intent.getComponent() != null && intent.getComponent().getClassName().equals(BringToFrontActivity.class.getName())) {
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return intent;
    }

    static void click(PreferenceFragment page, String key) {
        Preference preference = page.findPreference(key);
        // Calls the entry's click listener directly, so the key must exist on this page and have a
        // listener set.
        preference.getOnPreferenceClickListener().onPreferenceClick(preference);
    }

    @Test
    public void theSettingsButtonOpensTheTopPageWhosePrimeEntryShowsUntilPrimeIsBought() {
        Launcher launcher = LauncherTest.startLauncher();
        SettingsActivity settings = openSettings(launcher);
        PreferenceFragment top = page(settings);
        assertTrue(top instanceof LauncherSettingFragment);
        assertEquals(settings.getString(R.string.launcher_setting), settings.getTitle());
        // Prime is not bought yet, so the prime entry is there.
        assertNotNull(top.findPreference("pref_prime"));
        // this app is the home app here, so the default-launcher entry is gone
        assertNull(top.findPreference("pref_set_default_launcher"));

        // Once is_purchased is true, a newly opened settings screen leaves the prime entry out.
        LauncherPrefs.putBoolean(launcher, "is_purchased", true);
        assertNull(page(openSettings(launcher)).findPreference("pref_prime"));
    }

    @Test
    public void whileAnotherAppIsHomeTheDefaultLauncherEntryShowsAndOpensTheChoiceOfHome() throws Exception {
        Launcher launcher = LauncherTest.startLauncher();
        LauncherTest.installApps("Home");
        android.content.pm.ResolveInfo home = new android.content.pm.ResolveInfo();
        // Another app registered for the home intent means this launcher is not the default.
        home.activityInfo = launcher.getPackageManager().getActivityInfo(SelectAppsTest.app("Home"), 0);
        shadowOf(launcher.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), home);
        SettingsActivity settings = openSettings(launcher);
        Preference entry = page(settings).findPreference("pref_set_default_launcher");
        // The summary joins the app name and the not_set_as_default_launcher text.
        assertEquals(settings.getString(R.string.app_name) + settings.getString(R.string.not_set_as_default_launcher),
                entry.getSummary().toString());
        // The change listener refuses the new value, so the entry's state is not stored; instead
        // it starts the home settings.
        assertFalse(entry.getOnPreferenceChangeListener().onPreferenceChange(entry, true));
        assertEquals(android.provider.Settings.ACTION_HOME_SETTINGS, nextStarted(settings).getAction());
    }

    @Test
    public void theDrawerGridDialogSavesTheSizeAndAllAppsTakesItsColumns() {
        LauncherTest.installApps(LauncherTest.APPS);
        // Built with a controller so that the test can later stop and resume the same launcher.
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        LauncherTest.waitForModel();
        Launcher launcher = controller.get();
        SettingsActivity settings = openSettings(launcher);
        PreferenceFragment drawer = openPage(settings, "pref_drawer");
        assertEquals(settings.getString(R.string.pref_drawer_title), settings.getTitle());
        // Opens the grid dialog on the drawer page.
        click(drawer, "pref_drawer_portrait_grid");

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(R.id.grid_rows)).setValue(6);
        ((NumberPicker) dialog.findViewById(R.id.grid_columns)).setValue(5);
        // Positive saves 6 rows and 5 columns, and the idle runs what the save posted.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, LauncherUtils.getIntCustomDefault(launcher, 0, "pref_drawer_grid_row_size"));
        assertEquals(5, LauncherUtils.getDrawerGridColumn(launcher));
        // The entry's summary reads rows x columns.
        assertEquals("6 x 5", drawer.findPreference("pref_drawer_portrait_grid").getSummary());

        // Restarting the launcher makes it read the new size, so the all-apps grid takes five
        // columns.
        controller.pause().stop().restart().start().resume();
        LauncherTest.waitForModel();
        assertEquals(5, ((GridLayoutManager) launcher.getAppsView().getRecyclerView().getLayoutManager()).getSpanCount());
    }

    @Test
    public void theDarkerOverlayDialogSavesTheOpacityAndTheDesktopDarkensWhenItCloses() {
        Launcher launcher = LauncherTest.startLauncher();
        SettingsActivity settings = openSettings(launcher);
        PreferenceFragment desktop = openPage(settings, "pref_desktop");
        Preference enable = desktop.findPreference("pref_desktop_darker_overlay_enable");
        // Enabling the overlay is accepted before the opacity dialog opens.
        assertTrue(enable.getOnPreferenceChangeListener().onPreferenceChange(enable, true));
        click(desktop, "pref_desktop_darker_overlay_opacity");

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.darker_overlay_opacity)).setProgress(60);
        // The value label follows the seek bar as a percent.
        assertEquals("60%", ((TextView) dialog.findViewById(R.id.darker_overlay_value)).getText().toString());
        // Dismissing the dialog saves the opacity and darkens the desktop.
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(60, LauncherPrefs.getIntCustomDefault(launcher, 30, "pref_desktop_darker_overlay_opacity"));
        // Opacity 60 maps to an alpha of 60 * 255 / 100, which is 153 in integer division, on the
        // drag layer's colour background.
        assertEquals(60 * 255 / 100, ((ColorDrawable) launcher.mDragLayer.getBackground()).getAlpha());
    }

    @Test
    public void securityAndPrivacyOpensOnlyAfterTheRightPattern() {
        Launcher launcher = LauncherTest.startLauncher();
        SettingsActivity settings = openSettings(launcher);
        // a tap within half a second of the last one is taken as a double tap and skipped
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        click(page(settings), "pref_common_security_and_privacy");
        // no pattern yet: a notice, whose confirm opens security and privacy to set one
        android.app.Dialog notice = ShadowAlertDialog.getLatestDialog();
        ((androidx.appcompat.app.AlertDialog) notice).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With no pattern set, the notice's confirm leads straight to the security and privacy
        // page.
        assertEquals(CommonSecurityAndPrivacyPrefActivity.class.getName(), nextStarted(settings).getComponent().getClassName());

        // A stored pattern makes the next tap ask for it first.
        LauncherPrefs.putString(launcher, "pref_common_change_unlock_pattern", "1235");
        // Another second passes, so this tap is not skipped as a double tap.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        click(page(settings), "pref_common_security_and_privacy");
        ShadowActivity.IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();
        // Other for-result starts may come first; the loop takes the first one for the unlock
        // screen.
        while (!request.intent.getComponent().getClassName().equals(UnlockPatternActivity.class.getName())) {
            request = shadowOf(settings).getNextStartedActivityForResult();
        }
        // Only the low 16 bits are compared, so any bits set above them do not matter.
        assertEquals(1102, request.requestCode & 0xFFFF);

        UnlockPatternActivity unlock = Robolectric.buildActivity(UnlockPatternActivity.class, request.intent).setup().get();
        // The pattern field is the first child of the content view and is found by its position.
        EditText pattern = (EditText) ((android.view.ViewGroup) unlock.findViewById(android.R.id.content)).getChildAt(0);
        pattern.setText("1111");
        // A wrong pattern keeps the unlock screen open; the right one finishes it with RESULT_OK.
        pattern.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertFalse(unlock.isFinishing());
        pattern.setText("1235");
        pattern.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(unlock.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(unlock).getResultCode());

        // The OK result, on reaching the settings, opens the security and privacy page.
        shadowOf(settings).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertEquals(CommonSecurityAndPrivacyPrefActivity.class.getName(),
                nextStarted(settings).getComponent().getClassName());
    }

    @Test
    public void theDesktopIconLookIsSavedAndTheDesktopShowsIt() {
        LauncherTest.installApps(LauncherTest.APPS);
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        LauncherTest.waitForModel();
        Launcher launcher = controller.get();
        SettingsActivity settings = openSettings(launcher);
        click(openPage(settings, "pref_desktop"), "pref_desktop_icon_layout");
        Intent intent = nextStarted(settings);
        IconLayoutActivity look = Robolectric.buildActivity(IconLayoutActivity.class, intent).setup().get();

        ((SeekBar) look.findViewById(R.id.scale_seekbar)).setProgress(40);
        ((android.widget.CompoundButton) look.findViewById(R.id.label_visible)).setChecked(false);
        look.findViewById(R.id.label_color).performClick();
        // The label colour is picked from swatch 18 of the picker's palette.
        ColorPickerTest.swatch(ColorPickerTest.picker(look).palette, 18).performClick();
        // Seek bar 40 gives a scale of 1.2, and further down 15 gives 0.95: both fit progress /
        // 100 + 0.8.
        assertEquals(1.2f, LauncherUtils.getFloatCustomDefault(launcher, "ui_desktop_icon_scale"), 0.001f);
        assertFalse(LauncherUtils.getBooleanCustomDefault(launcher, "ui_desktop_text_visible", true));
        // The hidden label and the picked colour are stored under the desktop keys; the colour is
        // the value of the picked swatch.
        assertEquals(0xFFFFEB3B, LauncherUtils.getIntCustomDefault(launcher, 0, "ui_desktop_text_color_dark"));

        // The restart makes the desktop rebuild its icons with the stored look.
        controller.pause().stop().restart().start().resume();
        LauncherTest.waitForModel();
        BubbleTextView icon = (BubbleTextView) launcher.mHotseat.getChildAt(0, 0);
        int size = launcher.getDeviceProfile().iconSizePx;
        // The hotseat icon's top drawable is 1.2 times the profile's icon size, cast to int.
        assertEquals((int) (size * 1.2f), icon.getCompoundDrawables()[1].getBounds().width());
        // The top byte of the text colour is its alpha, and zero means the hidden label is fully
        // transparent.
        assertEquals(0, icon.getCurrentTextColor() >>> 24);
        // the drawer keeps its own look
        assertEquals(1f, LauncherUtils.getFloatCustomDefault(launcher, "ui_drawer_icon_scale"), 0.001f);
        // 95 % (a scale of 0.95, a little under it as a float) shows as 95 % again when the page opens again
        ((SeekBar) look.findViewById(R.id.scale_seekbar)).setProgress(15);
        // Reopening with the stored 0.95 must show 15 again; because 0.95f is slightly below 0.95,
        // a plain truncating cast of (0.95f - 0.8) * 100 would give 14.
        IconLayoutActivity again = Robolectric.buildActivity(IconLayoutActivity.class, intent).setup().get();
        assertEquals(15, ((SeekBar) again.findViewById(R.id.scale_seekbar)).getProgress());
    }

    @Test
    public void theRatingDialogShowsTheLowStarTextsBelowFiveStarsAndSendsFiveToTheStore() {
        SettingsActivity settings = openSettings(LauncherTest.startLauncher());
        click(page(settings), "pref_rate");
        View dialog = ((androidx.appcompat.app.AlertDialog) ShadowAlertDialog.getLatestDialog()).findViewById(R.id.rate_bg);
        RatingBar bar = dialog.findViewById(R.id.rate_bar);
        // The third star gives a step of 3, which shows the rate_four_star tip and the
        // rate_four_btn button text.
        bar.getChildAt(2).performClick();
        assertEquals(3f, bar.getStarStep(), 0f);
        assertEquals(settings.getString(R.string.rate_four_star), ((TextView) dialog.findViewById(R.id.rate_tip)).getText().toString());
        assertEquals(settings.getString(R.string.rate_four_btn), ((TextView) dialog.findViewById(R.id.rate_submit)).getText().toString());
        // at five stars its button opens the store (FeedbackTest takes the other way)
        bar.getChildAt(4).performClick();
        // At five stars, submit opens the store page of this package.
        dialog.findViewById(R.id.rate_submit).performClick();
        assertEquals("market://details?id=launcher.launcher.note", nextStarted(settings).getDataString());
    }

    @Test
    public void theLockedAppsPickerReturnsItsSelectionAndSecurityAndPrivacyKeepsIt() {
        LauncherTest.installApps("Maps", "Camera", "Clock");
        CommonSecurityAndPrivacyPrefActivity security = Robolectric.buildActivity(CommonSecurityAndPrivacyPrefActivity.class).setup().get();
        click(page(security), "pref_common_select_application");
        ShadowActivity.IntentForResult request = shadowOf(security).getNextStartedActivityForResult();
        // The picker is started for a result with request code 68.
        assertEquals(68, request.requestCode);

        ChoseAppsActivity picker = Robolectric.buildActivity(ChoseAppsActivity.class, request.intent).setup().get();
        // The list is sorted by title, so Camera comes first.
        assertEquals("Camera", picker.allApps.get(0).title);
        // Camera, Clock, this launcher, Maps
        assertEquals(Integer.valueOf(3), picker.letterIndex.get("M"));
        RecyclerView list = picker.findViewById(R.id.chose_apps_list);
        // Measure and layout let the list create its rows; the rows at 0 and 3 are Camera and
        // Maps.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).performClick();
        list.getChildAt(3).performClick();
        // The idle runs the posted check-box update before the Maps row is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((android.widget.CheckBox) list.getChildAt(3).findViewById(R.id.checkBox)).isChecked());
        picker.findViewById(R.id.chose_apps_ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        shadowOf(security).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The selection is saved as component strings, each ended by a semicolon, in list order.
        assertEquals("com.example.camera/com.example.camera.MainActivity;com.example.maps/com.example.maps.MainActivity;",
                LauncherPrefs.getStringCustomDefault(security, "pref_common_select_application", ""));
    }

    @Test
    public void securityAndPrivacyRecreatedShowsItsPageOnce() {
        ActivityController<CommonSecurityAndPrivacyPrefActivity> security =
                Robolectric.buildActivity(CommonSecurityAndPrivacyPrefActivity.class).setup();
        // A recreate must not add a second copy of the page, so one child remains.
        security.recreate();
        assertEquals(1, ((android.view.ViewGroup) security.get().findViewById(R.id.fragment_container)).getChildCount());
    }

    @Test
    public void theHiddenAppsChosenInSecurityAndPrivacyLeaveAllAppsAndTheirScreenStartsThem() {
        LauncherTest.installApps(LauncherTest.APPS);
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        LauncherTest.waitForModel();
        CommonSecurityAndPrivacyPrefActivity security = Robolectric.buildActivity(CommonSecurityAndPrivacyPrefActivity.class).setup().get();
        click(page(security), "pref_hide_apps");
        ShadowActivity.IntentForResult request = shadowOf(security).getNextStartedActivityForResult();
        ChoseAppsActivity picker = Robolectric.buildActivity(ChoseAppsActivity.class, request.intent).setup().get();
        // The test sets the selection directly rather than tapping rows.
        picker.selectedApps.add(new ComponentKey(SelectAppsTest.app("Maps"), UserKey.current()));
        picker.selectedApps.add(new ComponentKey(SelectAppsTest.app("Notes"), UserKey.current()));
        picker.findViewById(R.id.chose_apps_ok).performClick();
        shadowOf(security).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // Hidden apps are saved by package, each ended by a semicolon.
        assertEquals("com.example.maps;com.example.notes;", LauncherPrefs.getStringCustomDefault(security, "pref_hide_apps", ""));

        // Back on the desktop, all apps leaves them out; the hidden-apps screen lists them and a tap starts one.
        controller.pause().stop().restart().start().resume();
        // The restarted launcher reloads its model with the hidden list applied.
        LauncherTest.waitForModel();
        java.util.ArrayList<String> titles = new java.util.ArrayList<>();
        for (AppInfo app : controller.get().getAppsView().getApps()) {
            titles.add(app.title.toString());
        }
        // Maps and Notes are missing from all apps.
        assertEquals(java.util.Arrays.asList("Camera", "Clock", "Gallery", "Music", "Phone"), titles);
        click(page(security), "pref_hide_apps_show");
        HideAppsShowActivity hidden = Robolectric.buildActivity(HideAppsShowActivity.class, nextStarted(security)).setup().get();
        android.widget.ListView list = (android.widget.ListView) ((android.view.ViewGroup) ((android.view.ViewGroup)
                hidden.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        // The list is the second child of the content's first child and holds the two hidden apps;
        // item 1 is Notes.
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, 1, 1);
        assertEquals("com.example.notes", shadowOf(hidden).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void thePickerRefusesMoreThanItsMostAndCancelReturnsNothing() {
        LauncherTest.installApps("Maps", "Camera");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChoseAppsActivity.class).putExtra("extra_max_count", 1);
        ChoseAppsActivity picker = Robolectric.buildActivity(ChoseAppsActivity.class, intent).setup().get();
        RecyclerView list = picker.findViewById(R.id.chose_apps_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // extra_max_count 1 allows one choice, so after the first tap the second is refused and
        // the count stays 1.
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(1).performClick();
        assertEquals(1, picker.selectedApps.size());
        // Cancel returns RESULT_CANCELED.
        picker.findViewById(R.id.chose_apps_cancel).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
    }

    @Test
    public void theThemePageSetsTheIconShapeAndKeepsColourModeForPrime() {
        SettingsActivity settings = openSettings(LauncherTest.startLauncher());
        PreferenceFragment theme = openPage(settings, "pref_theme");
        android.preference.ListPreference shape = (android.preference.ListPreference) theme.findPreference("pref_override_icon_shape");
        // Choosing Circle is accepted and stores a shape theme package under
        // pref_theme_package_name.
        assertTrue(shape.getOnPreferenceChangeListener().onPreferenceChange(shape, "Circle"));
        assertEquals("com.oro.launcher.o.round", android.preference.PreferenceManager
                .getDefaultSharedPreferences(settings).getString("pref_theme_package_name", null));

        Preference colourMode = theme.findPreference("pref_enable_color_mode");
        // The colour-mode switch refuses to turn on, returning false.
        assertFalse(colourMode.getOnPreferenceChangeListener().onPreferenceChange(colourMode, true));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theIconShapeOfTheThemePageCutsTheIconsBackOnTheLauncher() {
        // Native graphics make bitmap pixels real, so the cut corners can be read back.
        LauncherTest.installApps(LauncherTest.APPS);
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        LauncherTest.waitForModel();
        Launcher launcher = controller.get();
        android.preference.ListPreference shape = (android.preference.ListPreference) openPage(openSettings(launcher),
                "pref_theme").findPreference("pref_override_icon_shape");
        // as the list's dialog does with the tapped entry
        assertTrue(shape.getOnPreferenceChangeListener().onPreferenceChange(shape, "Circle"));
        // The listener does not set the value itself; the test sets it, as the list dialog would
        // after accepting.
        shape.setValue("Circle");
        controller.pause().stop().restart().start().resume(); // Back to the Launcher
        LauncherTest.waitForModel();

        // One icon from the hotseat and one from all apps are both checked.
        Bitmap hotseat = ((ShortcutInfo) launcher.mHotseat.getChildAt(0, 0).getTag()).iconBitmap;
        Bitmap app = launcher.getAppsView().getApps().get(0).iconBitmap;
        for (Bitmap icon : new Bitmap[]{hotseat, app}) {
            // A pixel a tenth of the width in from the top-left corner lies outside the circle:
            // for a 100 px icon, (10, 10) is about 57 px from the centre, more than the 50 px
            // radius, so its alpha must be 0; both coordinates use the width.
            assertEquals(0, Color.alpha(icon.getPixel(icon.getWidth() / 10, icon.getWidth() / 10)));
        }
    }

    @Test
    public void theIconPacksPageListsTheInstalledPacksAndATapMakesOneTheIconTheme() throws Exception {
        LauncherTest.installApps("Pack");
        android.content.Context context = RuntimeEnvironment.getApplication();
        // An activity that filters for this themes action makes Pack show as an icon pack.
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(SelectAppsTest.app("Pack"),
                new android.content.IntentFilter("org.adw.launcher.THEMES"));
        SettingsActivity settings = openSettings(LauncherTest.startLauncher());
        click(openPage(settings, "pref_theme"), "pref_icon_packs");
        settings.getFragmentManager().executePendingTransactions();
        // The packs page lists each pack with its package name as the preference key.
        click(page(settings), "com.example.pack");
        settings.getFragmentManager().executePendingTransactions();
        // Applying the pack makes the launcher reload its icons, so the test waits for the model.
        LauncherTest.waitForModel(); // the Launcher takes the pack and loads its icons again
        assertEquals("com.example.pack", android.preference.PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_theme_package_name", null));
        // the Launcher took the pack and answered that the theme is applied
        assertTrue(shadowOf((android.app.Application) context).getBroadcastIntents().stream()
                .anyMatch(i -> (context.getPackageName() + "_THEME_APPLY_FINISH_ACTION").equals(i.getAction())));
        // The title is still the theme page's after the pack is chosen.
        assertEquals(settings.getString(R.string.pref_theme_title), settings.getTitle());
    }

    @Test
    public void theHomePageButtonMakesThePageInSightTheOneHomeTurnsTo() {
        LauncherTest.installApps(LauncherTest.APPS);
        Launcher launcher = LauncherTest.startLauncher();
        // Adds a screen so there are two pages; the home page button then marks page 1, the one in
        // sight.
        launcher.mWorkspace.insertNewWorkspaceScreen(5);
        launcher.mWorkspace.snapToPage(1);
        launcher.findViewById(R.id.home_page_button).performClick();
        // Leaving page 1 makes the later return to it observable.
        launcher.mWorkspace.snapToPage(0);

        launcher.mWorkspace.moveToDefaultScreen(true);
        // A second lets the animated move finish, after which the workspace rests on page 1.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(1, launcher.mWorkspace.getCurrentPage());
    }
}
