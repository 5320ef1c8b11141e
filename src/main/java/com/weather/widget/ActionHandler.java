package com.weather.widget;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import com.welrovan.sidebar.AppInfo2;

import app.recent.RecentAppsAdapter;
import launcher.launcher.note.R;
import quickaction.QuickActionListener;

/**
 * The quick actions on a recent app of the search screen: 100 sends it to the desktop and 103
 * shows where it is (broadcasts to this package, as QuickActionBitmapHandler sends them for the
 * app tips), 101 opens its system info and 102 asks to uninstall it.
 */
public final class ActionHandler implements QuickActionListener {
    public final RecentAppsAdapter adapter;
    public final AppInfo2 appInfo;
    public final Context context;

    public ActionHandler(RecentAppsAdapter adapter, AppInfo2 appInfo, Context context) {
        this.adapter = adapter;
        this.appInfo = appInfo;
        this.context = context;
    }

    @Override
    public void onActionClick(int actionId) {
        ComponentName component = appInfo.intent.getComponent();
        switch (actionId) {
            case 100:
                context.sendBroadcast(new Intent(context.getPackageName() + ".ACTION_SEND_TO_DESKTOP")
                        .putExtra("componentName", component.toString()).setPackage(context.getPackageName()));
                Toast.makeText(context, R.string.send_to_desktop_success, Toast.LENGTH_SHORT).show();
                break;
            case 103:
                context.sendBroadcast(new Intent(context.getPackageName() + ".ACTION_PISITIONING")
                        .putExtra("componentName", component).setPackage(context.getPackageName()));
                break;
            case 101:
                context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", component.getPackageName(), null)));
                break;
            case 102:
                context.startActivity(new Intent(Intent.ACTION_DELETE, Uri.fromParts("package", component.getPackageName(), null)));
                break;
            default:
                break;
        }
    }
}
