/*
 * Hosts the security-and-privacy preference fragment under a toolbar that serves as the action
 * bar. Each back-stack change sets the toolbar title to the tagged fragment's screen title.
 * Results from picker activities are saved to LauncherPrefs by request code, and pause and resume
 * are reported to the Umeng analytics agent.
 */
package com.gn8.launcher.setting.pref;

import android.app.FragmentManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.gn8.launcher.setting.LauncherPrefs;
import com.gn8.launcher.setting.fragment.CommonSecurityAndPrivacyPreFragment;
import com.umeng.analytics.MobclickAgent;

import launcher.launcher.note.R;

public class CommonSecurityAndPrivacyPrefActivity extends AppCompatActivity {
    public static final int DEFAULT_CODE;

    private CommonSecurityAndPrivacyPreFragment topLevelPreferences = null;
    private Toolbar mToolbar;

    static {
        DEFAULT_CODE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appearence_settings_activity);
        this.mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(this.mToolbar);
        // On re-creation the framework restores the fragment itself, so it is found by its tag
        // instead of being added a second time.
        if (savedInstanceState == null) {
            topLevelPreferences = new CommonSecurityAndPrivacyPreFragment();
            getFragmentManager().beginTransaction().add(R.id.fragment_container, topLevelPreferences, "SETTINGS_FRAGMENT").commit();
        } else {
            topLevelPreferences = (CommonSecurityAndPrivacyPreFragment) getFragmentManager().findFragmentByTag("SETTINGS_FRAGMENT");
        }
        getFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            public void onBackStackChanged() {
                // Reads the fragment by tag each time; an empty screen title falls back to the
                // settings activity title string.
                CharSequence title = ((PreferenceFragment) CommonSecurityAndPrivacyPrefActivity.this.getFragmentManager().findFragmentByTag("SETTINGS_FRAGMENT")).getPreferenceScreen().getTitle();
                if (TextUtils.isEmpty(title)) {
                    title = CommonSecurityAndPrivacyPrefActivity.this.getString(R.string.title_activity_settings);
                }
                CommonSecurityAndPrivacyPrefActivity.this.setActionBarTitle(title.toString());
            }
        });
    }

    @Override
    public final void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        String tmpStr;
        // Request 68 stores the returned string whatever the result code; with no data nothing is
        // stored, and an exception while storing is only printed.
        if (requestCode == 68) {
            tmpStr = null;
            if (data != null) {
                tmpStr = data.getStringExtra("intent_key_apps");
                try {
                    LauncherPrefs.putString(this, "pref_common_select_application", tmpStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 69 && resultCode == RESULT_OK) {
            // The hidden apps are kept by package, "package;" each, as their readers split them.
            StringBuilder hidden = new StringBuilder();
            // A package with several selected components is written once per component, and an
            // empty selection stores an empty string. Example: components from a.b and c.d give
            // "a.b;c.d;".
            for (ComponentName component : data.<ComponentName>getParcelableArrayListExtra("extra_selected")) {
                hidden.append(component.getPackageName()).append(';');
            }
            LauncherPrefs.putString(this, "pref_hide_apps", hidden.toString());
        } else if (requestCode == 71 && resultCode == RESULT_OK) {
            // Stores the extra unchanged; getStringExtra returns null when the extra is missing.
            LauncherPrefs.putString(this, "pref_common_set_hidden_apps_for_guest_mode", data.getStringExtra("intent_key_apps"));
        }
        // Called for every request code, after the handling above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    public final void setActionBarTitle(String title) {
        // The toolbar is checked for null, as findViewById returns null when the layout lacks it.
        if (this.mToolbar != null) {
            this.mToolbar.setTitle(title);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) button closes this activity instead of navigating to a parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
