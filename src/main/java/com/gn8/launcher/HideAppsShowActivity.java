package com.gn8.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

import launcher.launcher.note.R;
import prefs.CustomPrefsHelper;

/**
 * The hidden apps: the apps that the user took off the desktop and all apps, listed by name; a tap
 * opens one. Above them, the gesture button (HideAppsShowActivity$3) and the lock button
 * (ChoseAppsActivity$4).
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
        LinearLayout buttons = new LinearLayout(this);
        buttons.addView(button(R.string.hide_apps_gesture, new HideAppsShowActivity$3(this)));
        buttons.addView(button(R.string.hide_apps_lock, new ChoseAppsActivity$4(this)));
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(buttons);
        content.addView(list);
        setContentView(content);
    }

    private Button button(int text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }
}
