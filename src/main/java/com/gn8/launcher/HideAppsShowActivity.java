package com.gn8.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import prefs.CustomPrefsHelper;

/**
 * The hidden apps: the apps that the user took off the desktop and all apps, listed by name; a tap
 * opens one.
 */
public class HideAppsShowActivity extends Activity {
    private final ArrayList<String> mPackages = new ArrayList<>();

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, HideAppsShowActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PackageManager pm = getPackageManager();
        ArrayList<CharSequence> labels = new ArrayList<>();
        for (String pkg : CustomPrefsHelper.getHideAppsPkg(this).split(";")) {
            if (!TextUtils.isEmpty(pkg) && pm.getLaunchIntentForPackage(pkg) != null) {
                mPackages.add(pkg);
                try {
                    labels.add(pm.getApplicationLabel(pm.getApplicationInfo(pkg, 0)));
                } catch (PackageManager.NameNotFoundException e) {
                    labels.add(pkg);
                }
            }
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
        list.setOnItemClickListener((parent, view, position, id) ->
                startActivity(pm.getLaunchIntentForPackage(mPackages.get(position))));
        setContentView(list);
    }
}
