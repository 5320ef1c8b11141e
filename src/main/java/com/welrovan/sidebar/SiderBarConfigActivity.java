/*
 * Lets the user switch the sidebar on or off and review its cards. It reads the enabled flag from
 * default shared preferences, falling back to a bool resource, and shows it on a switch. It also
 * gives a ConfigAdapter five card titles and that flag. The status bar and toolbar take the
 * primary color unless it is white. Leaving through back or the up arrow broadcasts
 * action_update_sidebar to this package, which SidebarContainerView's receiver listens for.
 * Analytics sessions are paired in onResume and onPause.
 */
package com.welrovan.sidebar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.overlay.ConfigAdapter;
import display.ScreenUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import launcher.launcher.note.R;

public class SiderBarConfigActivity extends AppCompatActivity {

    public static final int defaultFlag = 0;
    public final SiderBarConfigActivity activity = this;
    public RecyclerView recyclerView;
    public Toolbar toolbar;
    public SwitchCompat enableSwitch;
    public boolean sidebarEnabled;
    public ConfigAdapter configAdapter;

    /**
     * The titles go in this order: favorites, memory, battery, storage, news. The adapter receives
     * them in that order.
     */
    public final ArrayList titles = new ArrayList();

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.siderbar_config);
        Context context = this;

        sidebarEnabled = PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("pref_desktop_enable_side_bar",
                getResources().getBoolean(R.bool.pref_desktop_enable_side_bar_default));

        int primaryColor = ContextCompat.getColor(context, R.color.setting_primary_color);
        // A white primary color gives the status bar search_status_color instead. The toolbar
        // keeps its layout background in that case.
        ScreenUtils.setStatusBarColor(this, primaryColor == Color.WHITE
                ? ContextCompat.getColor(context, R.color.search_status_color) : primaryColor);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(context, R.color.virtual_navigation_bar_color));
        }

        recyclerView = findViewById(R.id.siderbar_recyclerview);

        toolbar = findViewById(R.id.siderbar_toolbar);

        if (Color.WHITE != primaryColor) {
            toolbar.setBackgroundColor(primaryColor);
        }
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        enableSwitch = (SwitchCompat) findViewById(R.id.sidebar_switch);
        enableSwitch.setChecked(sidebarEnabled);
        // The switch starts from the stored value. ConfigCheckedListener handles later changes.
        enableSwitch.setOnCheckedChangeListener(new ConfigCheckedListener(this));

        titles.add(getResources().getString(R.string.favorites_app_text));
        titles.add(getResources().getString(R.string.memory_card_text));
        titles.add(getResources().getString(R.string.battery_card_text));
        titles.add(getResources().getString(R.string.storage_card_text));
        titles.add(getResources().getString(R.string.news_card_text));

        configAdapter = new ConfigAdapter(titles, recyclerView);
        // The flag is set on the adapter before it is attached, so the first rows drawn already
        // reflect whether the sidebar is on.
        configAdapter.enabled = sidebarEnabled;
        configAdapter.notifyDataSetChanged();

        recyclerView.setAdapter(configAdapter);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent();
        intent.setAction("action_update_sidebar");
        // Setting the package restricts delivery to this app, which matches the sidebar receiver
        // registered as not exported.
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow goes through onBackPressed so it sends the same update broadcast as the
            // back key.
            onBackPressed();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The title and its white color are applied again on every resume.
        toolbar.setTitle(R.string.siderbar_config_title);
        toolbar.setTitleTextColor(Color.WHITE);

        MobclickAgent.onResume(this);
    }
}
