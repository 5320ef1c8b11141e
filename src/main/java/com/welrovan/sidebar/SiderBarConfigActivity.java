package com.welrovan.sidebar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.widget.CompoundButton;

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

/**
 * Settings screen for the sidebar: a master switch plus a list of card toggles.
 */
public class SiderBarConfigActivity extends AppCompatActivity {

    public static final int defaultFlag = 0;
    public final SiderBarConfigActivity activity = this;
    public RecyclerView recyclerView;
    public Toolbar toolbar;
    public SwitchCompat enableSwitch;
    public boolean sidebarEnabled;
    public ConfigAdapter configAdapter;

    public final ArrayList titles = new ArrayList();

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.siderbar_config);
        Context context = this;

        SiderBarConfigActivity activity = this;

        // Falls back to the bundled resource default when the preference has not been set.
        sidebarEnabled = PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("pref_desktop_enable_side_bar",
                getResources().getBoolean(R.bool.pref_desktop_enable_side_bar_default));

        int primaryColor = ContextCompat.getColor(context, R.color.setting_primary_color);
        // A white primary color would leave the status bar without contrast, so the search status
        // color is used instead.
        ScreenUtils.setStatusBarColor(activity, primaryColor == Color.WHITE
                ? ContextCompat.getColor(context, R.color.search_status_color) : primaryColor);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(context, R.color.virtual_navigation_bar_color));
        }

        SiderBarConfigActivity sCA = this;
        RecyclerView recyclerView = sCA.findViewById(R.id.siderbar_recyclerview);
        sCA.recyclerView = recyclerView;

        SiderBarConfigActivity sC = this;
        Toolbar toolbar = sC.findViewById(R.id.siderbar_toolbar);
        sC.toolbar = toolbar;

        // A white toolbar keeps its layout background and is not tinted.
        if (Color.WHITE != primaryColor) {
            SiderBarConfigActivity sBCA = this;
            Toolbar siderbarToolbar = sBCA.toolbar;
            siderbarToolbar.setBackgroundColor(primaryColor);
        }
        SiderBarConfigActivity sbca1 = this;
        sbca1.setSupportActionBar(sbca1.toolbar);
        SiderBarConfigActivity sbcaA = this;
        ActionBar supportActionBar = sbcaA.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        SiderBarConfigActivity siderBarConfigActivity = this;
        RecyclerView recyclerView3 = siderBarConfigActivity.recyclerView;
        recyclerView3.setLayoutManager(layoutManager);
        RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
        RecyclerView recyclerView2 = siderBarConfigActivity.recyclerView;
        recyclerView2.setItemAnimator(animator);

        SiderBarConfigActivity bca = this;
        SwitchCompat enableSwitch = (SwitchCompat) bca.findViewById(R.id.sidebar_switch);
        bca.enableSwitch = enableSwitch;

        SwitchCompat switchCompat = enableSwitch;
        switchCompat.setChecked(sidebarEnabled);

        SwitchCompat sw = enableSwitch;
        CompoundButton.OnCheckedChangeListener checkedChangeListener =
                new ConfigCheckedListener(this);
        sw.setOnCheckedChangeListener(checkedChangeListener);

        // Order of labels: favorites, memory, battery, storage, news. ConfigAdapter positions
        // follow this order.
        ArrayList labels = titles;
        AppCompatActivity cactivity = activity;
        String string = cactivity.getResources().getString(R.string.favorites_app_text);
        labels.add(string);

        AppCompatActivity activity2 = activity;
        String tl2 = activity2.getResources().getString(R.string.memory_card_text);
        labels.add(tl2);

        AppCompatActivity activity3 = activity;
        String tl3 = activity3.getResources().getString(R.string.battery_card_text);
        labels.add(tl3);

        AppCompatActivity activity8 = activity;
        String provideratd = activity8.getResources().getString(R.string.storage_card_text);
        labels.add(provideratd);

        AppCompatActivity activ = activity;
        String loader = activ.getResources().getString(R.string.news_card_text);
        labels.add(loader);

        ConfigAdapter adapter = new ConfigAdapter(titles, recyclerView);
        configAdapter = adapter;
        // Set before the adapter is attached, so the first bind already reflects the master
        // switch.
        configAdapter.enabled = sidebarEnabled;
        adapter.notifyDataSetChanged();

        RecyclerView recyclerView5 = recyclerView;
        ConfigAdapter configAdapter = this.configAdapter;
        recyclerView5.setAdapter(configAdapter);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Package-scoped broadcast so SidebarContainerView's not-exported receiver rebuilds with
        // the new settings.
        Intent intent = new Intent();
        String action = "action_update_sidebar";
        intent.setAction(action);
        String packageName = getPackageName();
        intent.setPackage(packageName);
        Context context = this;
        context.sendBroadcast(intent);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        // The toolbar up arrow follows the same path as Back, so the update broadcast is also
        // sent.
        if (itemId == android.R.id.home) {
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
        Toolbar toolbar = this.toolbar;
        int resId = R.string.siderbar_config_title;
        toolbar.setTitle(resId);
        Toolbar toolbar2 = this.toolbar;
        int colorRes = Color.WHITE;
        toolbar2.setTitleTextColor(colorRes);

        Context c = this;
        MobclickAgent.onResume(c);
    }
}
