/*
 * A deprecated dialog-style screen that offers an upgrade, with upgrade, later and optional close
 * actions plus a do-not-show checkbox. Each click listener receives this activity and a fixed
 * code, so what each button does is defined in those listener classes. Pause and resume are
 * reported to Umeng.
 */
package com.gn8.ad.billing;

import app.launcher.ui.ActionClickListener;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gn8.launcher.allapps.ViewClickListener;
import com.umeng.analytics.MobclickAgent;
import com.weather.widget.DoneClickListener;

import launcher.launcher.note.R;

@Deprecated
public class UpgradePrimeDialogActivity extends AppCompatActivity {

    public static final int DEFAULT_STATE = 0;

    public TextView latterView, upgradeView;
    public CheckBox noShowCheckBox;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upgrade_prime_layout);
        noShowCheckBox = (CheckBox) findViewById(R.id.no_show_popup_prime);
        upgradeView = (TextView) findViewById(R.id.upgrade);
        latterView = (TextView) findViewById(R.id.latter);
        // The underline flag is OR-ed into the existing paint flags, so the later link keeps its
        // other flags.
        latterView.getPaint().setFlags(latterView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        upgradeView.setOnClickListener(new DoneClickListener(this, 9));
        latterView.setOnClickListener(new ActionClickListener(this, 10));
        View closeView = findViewById(R.id.close);
        // The close view may be missing from the layout, so its listener is set only when the view
        // is found.
        if (closeView != null) {
            closeView.setOnClickListener(new ViewClickListener(this, 5));
        }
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
}
