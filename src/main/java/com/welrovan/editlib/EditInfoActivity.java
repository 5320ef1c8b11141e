package com.welrovan.editlib;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gn8.launcher.LauncherApplication;

import launcher.launcher.note.R;

/**
 * Edits a desktop or drawer icon's title, or resets its icon to the app's own; the Launcher ($48) applies the
 * result, sent as the _editinfo_action broadcast.
 */
public class EditInfoActivity extends Activity {
    /** Read by the dialog handler that closes this screen (SettingsClickListener kind 2) before it finishes it. */
    public static String sValue;

    /** Where edited icons are kept, under .changeicon. */
    public static String getStoragePath() {
        return LauncherApplication.ROOT_PATH;
    }

    private EditText mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.edit_icon_title);
        Intent in = getIntent();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = getResources().getDimensionPixelSize(R.dimen.deep_shortcuts_start_drag_threshold);
        root.setPadding(padding, padding, padding, padding);
        ImageView icon = new ImageView(this);
        icon.setImageBitmap(in.getParcelableExtra("icon_bitmap"));
        root.addView(icon);
        mTitle = new EditText(this);
        mTitle.setId(android.R.id.edit);
        mTitle.setText(in.getStringExtra("icon_title"));
        root.addView(mTitle);
        Button save = new Button(this);
        save.setId(android.R.id.button1);
        save.setText(R.string.edit_icon_save);
        // Save sends the icon it was given, unchanged, with the typed title.
        save.setOnClickListener(v -> finishWith(in.getParcelableExtra("icon_bitmap"), false));
        root.addView(save);
        Button reset = new Button(this);
        reset.setId(android.R.id.button2);
        reset.setText(R.string.edit_icon_reset);
        // Reset sends origin_bitmap, and finishWith puts the app's own label in place of the typed
        // title.
        reset.setOnClickListener(v -> finishWith(in.getParcelableExtra("origin_bitmap"), true));
        root.addView(reset);
        setContentView(root);
    }

    /** Sends the title and icon to the Launcher and closes; a reset sends the app's own title. */
    void finishWith(Bitmap bitmap, boolean reset) {
        Intent in = getIntent();
        ComponentName component = in.getParcelableExtra("component_name");
        String title = mTitle.getText().toString();
        if (reset) {
            try {
                // NameNotFoundException is thrown when the component is no longer installed.
                title = getPackageManager().getActivityInfo(component, 0).loadLabel(getPackageManager()).toString();
            } catch (PackageManager.NameNotFoundException e) {
                // the app is gone: the field's title stays
            }
        }
        // setPackage keeps the broadcast within this app. icon_id is -1 when the caller gave none.
        Intent result = new Intent("_editinfo_action").setPackage(getPackageName())
                .putExtra("icon_id", in.getLongExtra("icon_id", -1L))
                .putExtra("icon_title", title)
                .putExtra("icon_bitmap", bitmap)
                .putExtra("component_name", component)
                .putExtra("isReset", reset);
        sendBroadcast(result);
        // The edit travels by broadcast only. No setResult is made, so a caller waiting for a
        // result gets RESULT_CANCELED.
        finish();
    }
}
