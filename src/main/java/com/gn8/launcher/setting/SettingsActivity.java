package com.gn8.launcher.setting;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.TwoStatePreference;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.gn8.launcher.setting.fragment.BasePreferenceFragment;
import com.gn8.launcher.setting.fragment.GesturePreFragment;
import com.gn8.launcher.setting.fragment.LauncherSettingFragment;

import launcher.launcher.note.R;

/**
 * The launcher's settings: the top page (LauncherSettingFragment), or the gestures page where the
 * intent's "fragment_title" is "gueture", and the pages that it and its children open, one in place
 * of the other, Back returning to the one before.
 */
public class SettingsActivity extends AppCompatActivity implements BasePreferenceFragment.FragmentTransactionCallback,
        PreferenceFragment.OnPreferenceStartFragmentCallback {
    public static final int DEFAULT_INDEX = 0;

    private Toolbar mToolbar;

    /** The label of the home activity named, as the user sees it; null where it is not installed. */
    public static String getDefaultLauncherTitle(Context context, String applicationPackage, String applicationClassName,
            String packageName, String activityName) {
        try {
            PackageManager pm = context.getPackageManager();
            ActivityInfo info = pm.getActivityInfo(new android.content.ComponentName(packageName, activityName), 0);
            return info.loadLabel(pm).toString();
        } catch (Exception e) {
            return null;
        }
    }

    /** A setting kept for prime users: for others it stays as it is and the prime screen opens. */
    public static void setupPrimePreferenceClick(Activity activity, TwoStatePreference preference) {
        if (preference == null) {
            return;
        }
        // Returning false rejects the change, so the switch keeps its state. The prime screen is
        // opened instead, and nothing happens if it cannot be started.
        preference.setOnPreferenceChangeListener((pref, value) -> {
            Toast.makeText(activity, R.string.pref_prime_only, Toast.LENGTH_SHORT).show();
            try {
                activity.startActivity(new android.content.Intent().setClassName(activity, "com.gn8.ad.billing.PrimeActivity"));
            } catch (Exception ignored) {
            }
            return false;
        });
    }

    /** Whether the user paid for prime, by a one-time purchase or a subscription (billing/BillingHelper). */
    public boolean isCharge() {
        // Either flag counts as paid. Both read as false when they have not been set.
        return LauncherPrefs.getBooleanCustomDefault(this, "is_purchased", false)
                || LauncherPrefs.getBooleanCustomDefault(this, "is_sub_user", false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appearence_settings_activity);
        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title follows the page after every push and pop, not only at creation.
        getFragmentManager().addOnBackStackChangedListener(this::showTitle);
        // After a recreation, the fragment manager restores the pages itself. Adding the first
        // page again would stack a second copy.
        if (savedInstanceState == null) {
            // The "fragment_title" extra must read exactly "gueture" to open the gestures page.
            // Any other value opens the top page. commitNow makes the page present for showTitle
            // below.
            getFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, "gueture".equals(getIntent().getStringExtra("fragment_title"))
                            ? new GesturePreFragment() : new LauncherSettingFragment(), "SETTINGS_FRAGMENT").commitNow();
        }
        showTitle();
    }

    private void showTitle() {
        Fragment page = getFragmentManager().findFragmentById(R.id.fragment_container);
        // Pages that are not a BasePreferenceFragment get the general settings title.
        setTitle(page instanceof BasePreferenceFragment ? ((BasePreferenceFragment) page).getTitle()
                : getString(R.string.settings_title));
    }

    @Override
    public void onNavigateToChildren(Fragment fragment) {
        // Each child is added to the back stack so that Back returns to its parent. The first page
        // is not on the stack, so Back there leaves the activity.
        getFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment)
                .addToBackStack(null).commit();
    }

    @Override
    public boolean onPreferenceStartFragment(PreferenceFragment caller, Preference pref) {
        // The class named by the preference is created with the preference's extras as its
        // arguments.
        onNavigateToChildren(Fragment.instantiate(this, pref.getFragment(), pref.getExtras()));
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back pops the framework fragment back stack, the same one that onNavigateToChildren
        // pushes to.
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts exactly like Back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
