/*
 * Shows a Taboola news feed below a toolbar and colours the status bar to match the theme.
 * onCreate builds the page, adds the unit with a NewsTaboolaListener that holds this activity, and
 * starts the fetch while the feed is hidden and the spinner is showing. Pause and resume are
 * reported to Umeng analytics.
 */
package com.gn8.ad;

import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.gn8.launcher.Utilities;
import com.taboola.android.TBLClassicPage;
import com.taboola.android.TBLClassicUnit;
import com.taboola.android.Taboola;
import com.umeng.analytics.MobclickAgent;

import launcher.launcher.note.R;

import news.NewsTaboolaListener;

public class NewsAdActivity extends AppCompatActivity{
    public TBLClassicUnit taboolaUnit;
    public TBLClassicPage classicPage;
    public ProgressBar progressBar;
    public View failView;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_ad_layout);
        Toolbar toolbar = findViewById(R.id.toolbar);
        progressBar = (ProgressBar)findViewById(R.id.loading);
        failView = findViewById(R.id.loading_fail);
        setSupportActionBar(toolbar);
        int sdkInt = Build.VERSION.SDK_INT;
        // Below API 21 the status colour is set through Utilities. From API 21 the window is told
        // to draw the system bar background itself, which setStatusBarColor needs, and the toolbar
        // gets the same dark colour.
        if (sdkInt < 21) {
            Utilities.setStatusColor(this, ContextCompat.getColor(this, R.color.theme_color_primary));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.theme_color_primary_dark));
            toolbar.setBackgroundColor(getResources().getColor(R.color.theme_color_primary_dark));
        }

        try {
            classicPage = Taboola.getClassicPage("public-web-url-which-reflects-the-current-content", "homepage");
            taboolaUnit = findViewById(R.id.taboola_view);
            classicPage.addUnitToPage(taboolaUnit, "Below Homepage Thumbnails App", "alternating-thumbnails-a", 2, new NewsTaboolaListener(this));
            // Before the fetch, the feed and the failure view are hidden and the spinner is shown.
            // The listener holds this activity, whose public progressBar and failView fields it
            // can use to change that state.
            taboolaUnit.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            failView.setVisibility(View.INVISIBLE);
            taboolaUnit.fetchContent();
            taboolaUnit.setHapticFeedbackEnabled(false);
        } catch (Exception e) {
            // Setup failures leave the news page empty.
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up button acts as back, and the item is still passed to super, whose
        // result is returned.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Each lifecycle callback makes the matching Umeng call, so pause and resume are paired
        // for session tracking.
        MobclickAgent.onPause(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
