/*
 * Shows internal storage details. It styles the toolbar and status bar, puts a
 * StorageCircleDrawable behind the circle view, and wires the rows and circle to this activity's
 * click handler. StorageStatsTask runs in the background and later fills in the available space,
 * the installed-app count and the circle's sweep. Clicks open system storage screens with request
 * code 1. onActivityResult reruns the task for that code so the numbers reflect changes made
 * there. Analytics sessions are paired in onResume and onPause, and click events are logged.
 */
package com.welrovan.sidebar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import display.ScreenUtils;
import com.welrovan.sidebar.view.StorageCircleDrawable;
import com.umeng.analytics.MobclickAgent;
import themefile.ThemeFileUtils;
import utils.ViewUtils;

import launcher.launcher.note.R;

public class StorageManageActivity extends AppCompatActivity implements View.OnClickListener {

    public static final int defaultFlag = 0;
    public TextView availableSpaceView;
    public TextView installedAppView;
    public ImageView circleView;
    /**
     * StorageStatsTask writes sweepAngle on this drawable and invalidates it.
     */
    public StorageCircleDrawable circleDrawable;
    public Toolbar toolbar;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.storage_manager_layout);
        StorageManageActivity activity = this;

        activity.toolbar = activity.findViewById(R.id.toolbar);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_actionbar_back);
        activity.toolbar.setNavigationIcon(drawable);

        activity.setSupportActionBar(activity.toolbar);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);

        activity.toolbar.setNavigationOnClickListener(new NavigationClickListener(activity));

        Context context = this;

        ScreenUtils.setStatusBarColor(activity, Color.parseColor("#00a8ff"));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            // From Lollipop on, the translucent flags are cleared and the layout extends under the
            // system bars. The toolbar's parent then gets a top margin equal to the status bar
            // height so the toolbar stays below the bar.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            androidx.vectordrawable.graphics.drawable.a_2.D(window);

            ViewGroup parent = (ViewGroup) activity.toolbar.getParent();
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) parent.getLayoutParams();
            params.topMargin = ScreenUtils.getStatusBarHeight(activity);
            parent = (ViewGroup) activity.toolbar.getParent();
            // The edited params are set back so the parent is laid out again with the new margin.
            parent.setLayoutParams(params);
        }
        activity.circleView = this.findViewById(R.id.sidebar_circle_view);
        activity.circleView.setOnClickListener(activity);

        // The drawable exists before the task starts below, so onPostExecute finds it non-null.
        activity.circleDrawable = new StorageCircleDrawable(context);
        activity.circleView.setBackgroundDrawable(activity.circleDrawable);

        activity.availableSpaceView = activity.findViewById(R.id.sidebar_available_space);
        activity.installedAppView = activity.findViewById(R.id.sidebar_installed_app);

        View storageView = activity.findViewById(R.id.sidebar_uninstalled_app);
        LinearLayout view = (LinearLayout) storageView;
        view.setOnClickListener(activity);

        View garbageView = activity.findViewById(R.id.sidebar_clean_garbage);
        LinearLayout layout = (LinearLayout) garbageView;
        layout.setOnClickListener(activity);

        // The task runs on the shared thread pool. It fills its fields in the background and reads
        // them on the main thread in onPostExecute.
        new StorageStatsTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Integer[0]);
    }

    @Override
    public final void onActivityResult(int n, int n2, Intent intent) {
        // Only request code 1 triggers a reload, and it is the code every launch in onClick uses.
        // The result code is ignored.
        if (n == 1) {
            new StorageStatsTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Integer[0]);
        }
        super.onActivityResult(n, n2, intent);
    }

    /**
     * The uninstalled-app row opens package storage management. The clean-garbage row and the
     * circle both open internal storage settings, for result 1. Other ids return without logging.
     */
    @Override
    public void onClick(final View view) {
        // This event name is logged for the clean-garbage row and the circle. The uninstalled-app
        // branch switches it to storage_home_app.
        String s = "storage_home_cleaner";

        if (view.getId() == R.id.sidebar_uninstalled_app) {
            Intent intent = new Intent("android.intent.action.MANAGE_PACKAGE_STORAGE");

            // The intent is checked before launching. When nothing can handle it, a short
            // "unsupport" toast appears instead, and the event is still logged.
            if (!ViewUtils.canHandleIntent(this, intent)) {
                ThemeFileUtils.makeToast(this, R.string.unsupport, Toast.LENGTH_SHORT).show();
            } else {
                startActivityForResult(intent, 1);
            }
            s = "storage_home_app";
        } else {
            if (view.getId() != R.id.sidebar_clean_garbage) {
                if (view.getId() != R.id.sidebar_circle_view) {
                    return;
                }
            }
            Intent intent2 = new Intent("android.settings.INTERNAL_STORAGE_SETTINGS");

            if (!ViewUtils.canHandleIntent(this, intent2)) {
                ThemeFileUtils.makeToast(this, R.string.unsupport, Toast.LENGTH_SHORT).show();
            } else {
                startActivityForResult(intent2, 1);
            }
        }
        MobclickAgent.onEvent(this, s);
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
