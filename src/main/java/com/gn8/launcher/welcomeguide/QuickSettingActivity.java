package com.gn8.launcher.welcomeguide;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.gn8.launcher.setting.LauncherPrefs;

import launcher.launcher.note.R;

/**
 * The welcome guide of the first start (missing from the first commit, written for it): it shows
 * QuickSettingFragment's pages one after the other, each saving its choice as it is made, and Next
 * turns to the next one. On the last page, "set it now" opens the system's choice of home app. When
 * the guide ends, the first-run welcome is over and the Launcher is told (quick_setting_destroy) to
 * show its desktop again.
 */
public class QuickSettingActivity extends AppCompatActivity implements View.OnClickListener {
    /** The fragment tags that pick QuickSettingFragment's pages, in the order they are shown. */
    static final String[] PAGES = {"theme_fragment", "drawer_fragment", "drawer_style_fragment",
            "desktop_fragment", "icon_size_fragment", "dock_icon_shape", "apply_fragment"};
    private int mPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quick_setting_activity);
        findViewById(R.id.quick_setting_next).setOnClickListener(this);
        // After recreation the fragment manager restores the page's fragment, so only the index
        // and the button label are restored here.
        if (savedInstanceState == null) {
            showPage(0);
        } else {
            mPage = savedInstanceState.getInt("page");
            showNextLabel();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("page", mPage);
    }

    private void showPage(int page) {
        mPage = page;
        // commitNow puts the fragment in place at once, so that onClick's findFragmentByTag finds
        // the page under its tag.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.quick_setting_container, new QuickSettingFragment(), PAGES[page]).commitNow();
        showNextLabel();
    }

    /**
     * Only the last page, index PAGES.length - 1 = 6, shows Done instead of Next.
     */
    private void showNextLabel() {
        ((android.widget.Button) findViewById(R.id.quick_setting_next))
                .setText(mPage == PAGES.length - 1 ? R.string.quick_set_done : R.string.quick_set_next);
    }

    /** Next: the next page, or the end of the guide. */
    @Override
    public void onClick(View view) {
        if (mPage < PAGES.length - 1) {
            showPage(mPage + 1);
            return;
        }
        // On the last page this tag is "apply_fragment", the page that holds the "set it now"
        // choice.
        Fragment apply = getSupportFragmentManager().findFragmentByTag(PAGES[mPage]);
        // isChange() is false once "set it now" is checked.
        if (apply instanceof QuickSettingFragment && !((QuickSettingFragment) apply).isChange()) {
            // If no activity handles the home settings, the exception is swallowed and the guide
            // still finishes.
            try {
                startActivity(new Intent(Settings.ACTION_HOME_SETTINGS));
            } catch (Exception ignored) {
            }
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A recreation for a configuration change also destroys the activity, so the flag and the
        // broadcast wait for a real finish.
        if (isFinishing()) {
            LauncherPrefs.putBoolean(this, "pref_is_first_run_welcome", false);
            // The package limits the broadcast to this app's own receivers.
            sendBroadcast(new Intent("quick_setting_destroy").setPackage(getPackageName()));
        }
    }
}
