/*
 * Builds the launcher's main settings list from one of two preference XML files, picked by build
 * flags. It then removes or wires entries based on whether the user is paid and whether this app
 * is already the default home app. The security-and-privacy entry is gated: with no unlock pattern
 * stored it only shows a notice dialog. Otherwise it opens the pattern screen for a result, and a
 * successful result with the same request code makes onActivityResult open the security settings.
 * onResume refreshes the default-launcher summary once, re-checks whether that entry should be
 * removed, and launches a bring-to-front activity at most once per second.
 */
package com.gn8.launcher.setting.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceGroup;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.gn8.launcher.Utilities;
import com.gn8.launcher.locker.UnlockPatternActivity;
import com.gn8.launcher.setting.LauncherPrefs;
import com.gn8.launcher.setting.SettingsActivity;
import com.gn8.launcher.setting.pref.CheckBoxPreference;
import com.gn8.launcher.setting.pref.CommonSecurityAndPrivacyPrefActivity;
import com.gn8.launcher.util.OsUtil;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.liblauncher.launcherguide.BringToFrontActivity;
import analytics.AnalyticsLogger;
import app.helper.CommonUtils;
import listener.ConfirmClickListener;
import themefile.ThemeFileUtils;

import launcher.launcher.note.R;

public final class LauncherSettingFragment extends SettingPreFragment {
	private CheckBoxPreference pref_set_default_launcher;
	/**
	 * Starts true so the first onResume writes the default-launcher summary. onResume clears it
	 * after one write, and disableSummaryUpdate clears it from outside so the summary is never
	 * written.
	 */
	private boolean isUpdataDefaultLauncherSummarry = true;
    /**
     * Time in ms of the last bring-to-front launch. Starting at -1 makes the first onResume always
     * pass the 1000 ms check.
     */
    long currentTime = -1L;
    
	public static void disableSummaryUpdate(LauncherSettingFragment launcherSettingFragment) {
		launcherSettingFragment.isUpdataDefaultLauncherSummarry = false;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result acts. 1102 is the request code used when the unlock pattern
		// screen is launched, so passing the pattern opens the security and privacy settings.
		// Other codes and cancelled results are ignored.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 1102:
				getActivity().startActivity(new Intent(getActivity(), CommonSecurityAndPrivacyPrefActivity.class));
				return;
			}
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The two flag-selected builds use the alternate headers XML and every other build uses
		// the default one. The findPreference calls below return null for keys missing from the
		// chosen XML, hence the null checks.
		addPreferencesFromResource(!Utilities.IS_O_LAUNCHER && !Utilities.IS_GS8_LAUNCHER ? R.xml.preference_headers
				: R.xml.preference_headers_ios);
		Activity activity = getActivity();
		// Paid status comes from the host when it is a SettingsActivity, else from OsUtil. It
		// picks the pro layout here and decides whether the prime entry is removed further down.
		boolean isCharge = activity instanceof SettingsActivity
				? ((SettingsActivity) activity).isCharge() : OsUtil.isPrimeUser(this.mContext);
		this.pref_set_default_launcher = (CheckBoxPreference) findPreference("pref_set_default_launcher");
		// Runs before the listener is attached: if this app is already the default, the checkbox
		// is removed from the screen, otherwise it is unchecked.
		removeDefaultLauncherSettingIfNeed();
		if (this.pref_set_default_launcher != null) {
			this.pref_set_default_launcher.setOnPreferenceChangeListener(new FolderPreFragment$1(this, 1));
		}
		Preference commonSecurityAndPrivacyPref = findPreference("pref_common_security_and_privacy");
		if (commonSecurityAndPrivacyPref != null) {
			if (!isCharge) {
				// Unpaid users get a pro-marked header layout, in the variant that matches the
				// chosen headers XML.
				commonSecurityAndPrivacyPref.setLayoutResource(!Utilities.IS_O_LAUNCHER && !Utilities.IS_GS8_LAUNCHER
						? R.layout.preference_header_with_divider_pro
						: R.layout.preference_header_with_divider_ios_pro);
			}
			commonSecurityAndPrivacyPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
				@Override
				public final boolean onPreferenceClick(Preference preference) {
					if (LauncherSettingFragment.this.getActivity() == null) {
						return false;
					}
					if (ThemeFileUtils.shouldSkipClick(activity)) {
						return false;
					}
					// The empty default means a missing key is read the same as no pattern.
					String pattern_unlock_string = LauncherPrefs.getStringCustomDefault(LauncherSettingFragment.this.getActivity(),
							"pref_common_change_unlock_pattern",
							"");
					if (pattern_unlock_string == null || pattern_unlock_string.isEmpty()) {
						// No unlock pattern set yet: explain the feature first
						Activity mActivity = LauncherSettingFragment.this.getActivity();
						MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(mActivity, AnalyticsLogger.getDialogTheme(mActivity));
						builder.setTitle(R.string.notice_title).setMessage(R.string.dialog_security_and_privacy_message)
								.setPositiveButton(R.string.confirm, new ConfirmClickListener(mActivity))
								.setNegativeButton(R.string.cancel, null);
						builder.show();
						return false;
					}
					Activity currentActivity = LauncherSettingFragment.this.getActivity();
					Intent intent = new Intent(currentActivity, UnlockPatternActivity.class);
					// The same code 1102 is passed both as an extra and as the request code, and
					// onActivityResult matches it.
					intent.putExtra("extra_requestcode_tag", 1102);
					Bundle bundle = new Bundle();
					bundle.putParcelable("extra_icon_bitmap", null);
					intent.putExtra("extra_bundle", bundle);
					ThemeFileUtils.debugLog(1102);
					// If starting from the fragment throws, the intent gets an extra flag and is
					// started from the activity instead.
					try {
						ThemeFileUtils.debugLog("try");
						LauncherSettingFragment.this.startActivityForResult(intent, 1102);
					} catch (Exception e) {
						ThemeFileUtils.debugLog("catch");
						intent.addFlags(268435456);
						currentActivity.startActivityForResult(intent, 1102);
					}
					return false;
				}
			});
		}
		Preference pref_rate = findPreference("pref_rate");
		if (pref_rate != null) {
			pref_rate.setOnPreferenceClickListener(new AboutPreFragment$2(this, 2));
		}
		Preference counter = findPreference("counter");
		if (counter != null) {
			counter.setOnPreferenceClickListener(new DockPreFragment$1(this, 3));
		}
		Preference side_bar = findPreference("side_bar");
		if (side_bar != null) {
			side_bar.setOnPreferenceClickListener(new AboutPreFragment$4(this, 1));
		}
		Preference pref_prime = findPreference("pref_prime");
		if (pref_prime != null) {
			// Paid users see neither the prime entry nor its border. Unpaid users get a click
			// listener on it instead.
			if (isCharge) {
				PreferenceGroup preferenceScreen = getPreferenceScreen();
				preferenceScreen.removePreference(pref_prime);
				Preference pref_prime_border = findPreference("pref_prime_border");
				if (pref_prime_border != null) {
					preferenceScreen.removePreference(pref_prime_border);
				}
			} else {
				pref_prime.setOnPreferenceClickListener(new AboutPreFragment$5(this, 2));
			}
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		if (this.isUpdataDefaultLauncherSummarry) {
			if (this.pref_set_default_launcher != null) {
				Intent intent = new Intent("android.intent.action.MAIN");
				intent.addCategory("android.intent.category.HOME");
				ResolveInfo mResolveInfo = this.mContext.getPackageManager()
						.resolveActivity(intent, 0);
				Context context = this.mContext;
				String title;
				// Missing activity info gives a null title, which never equals the app name, so
				// the not-default summary is used. A resolved package of "android" is shown with
				// the no-default-selected text.
				if (mResolveInfo.activityInfo == null) {
					title = null;
				} else if (mResolveInfo.activityInfo.packageName.equals("android")) {
					title = getString(R.string.more_no_default_selected);
				} else {
					ResolveInfo resolveInfo = mResolveInfo;
					title = SettingsActivity.getDefaultLauncherTitle(context, resolveInfo.activityInfo.applicationInfo.packageName,
							resolveInfo.activityInfo.applicationInfo.className,
							resolveInfo.activityInfo.packageName,
							resolveInfo.activityInfo.name);
				}
				String appName = getResources().getString(R.string.app_name);
				// Example: if the default app's title equals app_name, the summary is just the app
				// name. Otherwise the app name is followed by the not-set-as-default text.
				String summary = !TextUtils.equals(appName, title)
						? CommonUtils.newBuilderWithText(appName)
								.append(getResources().getString(R.string.not_set_as_default_launcher))
						.toString() : appName;
				this.pref_set_default_launcher.setSummary(summary);
				// Cleared so later resumes skip the package-manager query and the summary write.
				this.isUpdataDefaultLauncherSummarry = false;
			}
			// This sits inside the flag check, so once the flag is cleared later resumes no longer
			// re-check removal.
			removeDefaultLauncherSettingIfNeed();
		}
		// Bring the launcher to the front at most once per second
		if (System.currentTimeMillis() - this.currentTime > 1000) {
			Context context = getContext();
			Intent bringToFrontIntent = new Intent(context, BringToFrontActivity.class);
			bringToFrontIntent.setFlags(268435456);
			// Launch failures are swallowed, and the timestamp is still updated afterwards.
			try {
				context.startActivity(bringToFrontIntent);
			} catch (Exception e) {
			}
			// Example: resumes at t=5000 and t=5600 ms launch only once, and the next launch needs
			// a resume after t=6000.
			this.currentTime = System.currentTimeMillis();
		}
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		View listview = view.findViewById(android.R.id.list);
		if (listview != null) {
			ListView listView = (ListView) listview;
			// Color 0 is fully transparent, so dividers are invisible even though
			// SettingPreFragment sets their height.
			listView.setDivider(new ColorDrawable(0));
			if (Utilities.IS_O_LAUNCHER || Utilities.IS_GS8_LAUNCHER) {
				// This is 16 dp converted with the system density; for example, density 2.0 gives
				// 32 px on each side.
				listView.setPadding((int) (16 * Resources.getSystem()
						.getDisplayMetrics().density), 0, (int) (16 * Resources.getSystem().getDisplayMetrics().density), 0);
				listView.setBackgroundColor(getResources().getColor(R.color.setting_color_background));
				listView.setSelector(new ColorDrawable(0));
			}
		}
	}

	private void removeDefaultLauncherSettingIfNeed() {
		Intent intent = new Intent("android.intent.action.MAIN");
		intent.addCategory("android.intent.category.HOME");
		ResolveInfo mResolveInfo = this.mContext.getPackageManager()
				.resolveActivity(intent, 0);
		Context context = this.mContext;
		// Compares the current default home app's title with this app's name, resolving the same
		// HOME intent that onResume uses.
		if (TextUtils.equals(
				SettingsActivity.getDefaultLauncherTitle(context,
						mResolveInfo.activityInfo.applicationInfo.packageName,
						mResolveInfo.activityInfo.applicationInfo.className,
						mResolveInfo.activityInfo.packageName, mResolveInfo.activityInfo.name),
				getResources().getString(R.string.app_name))) {
			if (this.pref_set_default_launcher != null) {
				PreferenceGroup preferenceScreen = getPreferenceScreen();
				// The matching border entry is removed too, so no stray divider stays behind.
				preferenceScreen.removePreference(this.pref_set_default_launcher);
				Preference pref_set_default_launcher_border = findPreference("pref_set_default_launcher_border");
				if (pref_set_default_launcher_border != null) {
					preferenceScreen.removePreference(pref_set_default_launcher_border);
				}
			}
			return;
		}
		if (this.pref_set_default_launcher != null) {
			// When another app is the default, the checkbox is shown unchecked.
			this.pref_set_default_launcher.setChecked(false);
		}
	}

	@Override
	public final String getTitle() {
		return getResources().getString(R.string.launcher_setting);
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
	}
}
