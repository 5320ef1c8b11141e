package com.da.config.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.gn8.launcher.util.OsUtil;

import launcher.launcher.note.R;
import remote.RecommendApp;

/**
 * The house ("zmob") ad: shows the recommended app that the ad manager hands over in "extra_data",
 * and its install button opens the app's link, or its store page, and closes the ad.
 */
public class AppRecommendActivity extends Activity {
    public static int requestCode = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final RecommendApp app = (RecommendApp) getIntent().getSerializableExtra("extra_data");
        // Without the extra there is nothing to show, so the screen closes before any layout is
        // set.
        if (app == null) {
            finish();
            return;
        }
        setContentView(R.layout.app_recommend_layout);
        ((TextView) findViewById(R.id.recommend_name)).setText(app.name);
        ((TextView) findViewById(R.id.recommend_description)).setText(app.description);
        findViewById(R.id.recommend_install).setOnClickListener(v -> {
            // A non-empty trackLink is opened in place of the plain store page for the package.
            if (TextUtils.isEmpty(app.trackLink)) {
                OsUtil.gotoGooglePlay(this, app.packageName);
            } else {
                OsUtil.gotoGooglePlayByUrl(this, app.trackLink);
            }
            // The ad closes whichever way the store was opened.
            finish();
        });
    }
}
