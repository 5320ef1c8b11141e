/*
 * Hosts the theme store tabs. onCreate sets the layout, resolves storage paths into static fields
 * shared with ThemeFileUtils, locks portrait, styles the status bar, records the show-dialog extra
 * in a static flag and starts a WallpaperListTask. Dark status bar icons come from the first
 * approach that succeeds: a MIUI extra flag, then a Meizu layout flag, both by reflection, then
 * the standard light-status-bar flag on API 23+. onDestroy cancels that task, detaches the
 * LocalActivityManager records from their activities and windows by reflection, and checks the
 * process name before finishing.
 */
package com.welrovan.theme.store;

import android.app.ActivityManager;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.store.task.BackgroundTask;
import app.store.task.WallpaperListTask;

import com.umeng.analytics.MobclickAgent;
import com.weather.widget.FeedbackUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import launcher.launcher.note.R;

import analytics.AnalyticsLogger;

import themefile.ThemeFileUtils;

import util.ThemeUtils;

@SuppressWarnings("deprecation")
public class KKStoreTabHostActivity extends TabActivity {

    public RadioGroup radioGroup;
    public Toolbar toolbar;
    public TabHost tabHost;
    public String currentTab;
    public float iconScale;

    /**
     * Static, so the value from the most recent onCreate stays visible to any code in the process
     * after the activity is gone.
     */
    public static boolean showDialog = false;
    public boolean winnerStyle;

    public WallpaperListTask initTask;

    /**
     * Shared by all instances. It stays null, or keeps an earlier value, when neither storage
     * location is available.
     */
    public static String storagePath;

    public static void initStoragePaths(Context context) {
        // The app-specific external directory comes first. It can be null when external storage is
        // unavailable, which switches to the shared external root.
        File externalFilesDir = context.getExternalFilesDir(null);
        if (externalFilesDir != null) {
            storagePath = externalFilesDir.getPath();
            // themeDir and wallpaperPath are set together from the same root; for example, root
            // /data gives /data/.ThemePlay/ as themeDir.
            ThemeFileUtils.themeDir = storagePath + "/.ThemePlay/";
            ThemeFileUtils.wallpaperPath = ThemeFileUtils.themeDir + "/wallpaper/";
        } else {
            File file = Environment.getExternalStorageDirectory();
            if (file == null) {
                return;
            }
            storagePath = file.getPath();
            ThemeFileUtils.themeDir = storagePath + "/.ThemePlay/";
            ThemeFileUtils.wallpaperPath = ThemeFileUtils.themeDir + "/wallpaper/";
        }
    }

    /**
     * tabName is put in the intent only when non-null. showDialog is always sent and is read back
     * in onCreate.
     */
    public static void start(Context context, String tabName, boolean showDialog) {
        Intent intent = new Intent(context, KKStoreTabHostActivity.class);
        intent.putExtra("show_dialog_key", showDialog);
        if (tabName != null) {
            intent.putExtra("EXTRA_TAB_STRING", tabName);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // Starting from a non-activity context without a new-task flag throws on Android, so
            // the launch is retried once with FLAG_ACTIVITY_NEW_TASK. A second failure propagates
            // to the caller.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Tints the first two state drawables with the primary color and the third with the unselected
     * color. SRC_IN keeps each icon's alpha shape and replaces its colors.
     */
    public final void applyTabTint(StateListDrawable stateListDrawable) {
        int primary_color = getResources().getColor(R.color.theme_color_primary);
        if (ThemeUtils.hasStateDrawableApi) {
            Drawable drawable = stateListDrawable.getStateDrawable(0);
            if (drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(primary_color, PorterDuff.Mode.SRC_IN));
            }
            Drawable drawable2 = stateListDrawable.getStateDrawable(1);
            if (drawable2 != null) {
                drawable2.setColorFilter(new PorterDuffColorFilter(primary_color, PorterDuff.Mode.SRC_IN));
            }
            // Any exception from the third lookup is swallowed here, after the first two tints are
            // already applied.
            try {
                Drawable drawable3 = stateListDrawable.getStateDrawable(2);
                if (drawable3 != null) {
                    int unselectColor = getResources().getColor(R.color.theme_text_unselected_color);
                    drawable3.setColorFilter(new PorterDuffColorFilter(unselectColor, PorterDuff.Mode.SRC_IN));
                }
            } catch (Exception e) {
            }
            return;
        }
        // Without the direct API, the method is looked up by reflection and only indexes 0 and 1
        // are tinted. Any reflection failure leaves the remaining drawables untouched.
        try {
            Method method = StateListDrawable.class.getMethod("getStateDrawable", int.class);
            method.setAccessible(true);
            Object object = method.invoke(stateListDrawable, 0);
            if (object instanceof Drawable) {
                Drawable drawable = (Drawable) object;
                drawable.setColorFilter(new PorterDuffColorFilter(primary_color, PorterDuff.Mode.SRC_IN));
            }
            Object object2 = method.invoke(stateListDrawable, 1);
            if (object2 instanceof Drawable) {
                Drawable drawable4 = (Drawable) object2;
                drawable4.setColorFilter(new PorterDuffColorFilter(primary_color, PorterDuff.Mode.SRC_IN));
            }
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        FeedbackUtils.initScreenSize(this);
        super.onCreate(bundle);
        setContentView(R.layout.play_main_activity);
        initStoragePaths(this);
        // Empty covers both a null path, when no storage root was found, and an empty one. The
        // activity still continues after the toast.
        if (TextUtils.isEmpty(storagePath)) {
            ThemeFileUtils.makeToast(this, Toast.LENGTH_LONG, "SD card no ready, please check").show();
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // On API 21+ the app draws the status bar in the store background color instead of leaving
        // it translucent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.theme_store_bg));
        }
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(null);
        }
        Window window2 = getWindow();
        // flagSet becomes true only after a vendor-specific approach fully succeeds, and it
        // decides whether the next fallbacks run.
        boolean flagSet = false;
        if (window2 != null) {
            Class<?> cls = window2.getClass();
            try {
                Class<?> cls2 = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                // Any missing class, field or method throws and is swallowed, leaving flagSet
                // false so the Meizu attempt runs next.
                int flag = cls2.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(cls2);
                Method declaredMethod = cls.getMethod("setExtraFlags", Integer.TYPE, Integer.TYPE);
                declaredMethod.invoke(window2, flag, flag);
                window2.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window2.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window2.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                flagSet = true;
            } catch (Exception e) {
            }
        }

        if (!flagSet) {
            Window window3 = getWindow();
            if (window3 != null) {
                try {
                    WindowManager.LayoutParams attributes = window3.getAttributes();
                    Field declaredField = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                    Field declaredField2 = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                    declaredField.setAccessible(true);
                    declaredField2.setAccessible(true);
                    // ORs the dark-icon bit into the existing meizuFlags so bits already set are
                    // kept, then writes the attributes back to the window.
                    declaredField2.setInt(attributes, declaredField.getInt(null) | declaredField2.getInt(attributes));
                    window3.setAttributes(attributes);
                    flagSet = true;
                } catch (Exception e2) {
                }
            }
        }
        // Generic light status bar only when no vendor-specific flag was applied
        if (!flagSet && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        if (getIntent() != null) {
            // A missing extra reads as false, so every launch without it resets the static flag.
            showDialog = getIntent().getBooleanExtra("show_dialog_key", false);
        }
        winnerStyle = "com.winner.launcher".equals(getPackageName());

        initTask = new WallpaperListTask(this);
        initTask.execute(new Integer[0]);
    }

    @Override
    public final void onDestroy() {
        // cancel(true) also interrupts the background thread if the task is running. The field is
        // then nulled.
        if (initTask != null) {
            initTask.cancel(true);
            initTask = null;
        }

        LocalActivityManager localActivityManager = getLocalActivityManager();
        List<?> list = null;

        if (localActivityManager != null) {
            Class<?> cls = localActivityManager.getClass();
            try {
                Field declaredField = cls.getDeclaredField("mActivityArray");
                if (declaredField != null) {
                    declaredField.setAccessible(true);
                    List<?> arrayList = (List<?>) declaredField.get(localActivityManager);
                    // The internal list is copied before super.onDestroy, so the loop below still
                    // sees every record even if the manager changes its own list during teardown.
                    list = new ArrayList<>(arrayList);
                }
            } catch (Exception ignored) {
            }
        }

        super.onDestroy();

        AnalyticsLogger.logActivityDestroy(this);
        LocalActivityManager localActivityManager2 = getLocalActivityManager();
        if (localActivityManager2 != null) {
            Class<?> cls2 = localActivityManager2.getClass();
            try {
                // After teardown, the resumed record and every copied record have their activity
                // and window fields set to null, and mResumed itself is cleared, so the manager no
                // longer references the child activities.
                Field resumedField = cls2.getDeclaredField("mResumed");
                if (resumedField != null) {
                    resumedField.setAccessible(true);
                    Class<?> cls3 = Class.forName("android.app.LocalActivityManager$LocalActivityRecord");
                    Object obj = resumedField.get(localActivityManager2);
                    Field activityField = cls3.getDeclaredField("activity");
                    if (activityField != null) {
                        activityField.setAccessible(true);
                        activityField.set(obj, null);
                    }
                    Field windowField = cls3.getDeclaredField("window");
                    if (windowField != null) {
                        windowField.setAccessible(true);
                        windowField.set(obj, null);
                    }
                    resumedField.set(localActivityManager2, null);
                }

                if (list != null && list.size() > 0) {
                    for (Object obj2 : list) {
                        Class<?> cls4 = Class.forName("android.app.LocalActivityManager$LocalActivityRecord");
                        Field recordActivityField = cls4.getDeclaredField("activity");
                        if (recordActivityField != null) {
                            recordActivityField.setAccessible(true);
                            recordActivityField.set(obj2, null);
                        }
                        Field recordWindowField = cls4.getDeclaredField("window");
                        if (recordWindowField != null) {
                            recordWindowField.setAccessible(true);
                            recordWindowField.set(obj2, null);
                        }
                    }
                }
            } catch (Exception e) {
                // A failure here, such as a private field that does not exist on the running
                // platform, stops the clearing of the remaining records but not the rest of
                // onDestroy.
                e.printStackTrace();
            }
        }
        int myPid = Process.myPid();
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        String str = null;
        // The list may be null. In that case, or when no entry matches this pid, str stays null
        // and the name check below counts it as a mismatch.
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
        if (runningAppProcesses != null) {
            Iterator<ActivityManager.RunningAppProcessInfo> it = runningAppProcesses.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                ActivityManager.RunningAppProcessInfo next = it.next();
                if (next.pid == myPid) {
                    str = next.processName;
                    break;
                }
            }
        }
        // Only a process whose name differs from the package name is handled. With a decor view, a
        // BackgroundTask is posted to run 1500 ms later; otherwise the process is killed at once.
        // A process named exactly as the package is left alone.
        if (!TextUtils.equals(str, getPackageName())) {
            View decorView = getWindow() != null ? getWindow().getDecorView() : null;
            if (decorView != null) {
                decorView.postDelayed(new BackgroundTask(0), 1500L);
            } else {
                Process.killProcess(Process.myPid());
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Umeng session tracking expects onPause and onResume to be paired for each activity.
        MobclickAgent.onPause(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public final void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        // The action name is the package name plus a suffix; for example, package a.b gives
        // a.b_ACTION_FOCUS_STATE. setPackage limits delivery to receivers inside this app.
        Intent intent = new Intent(getPackageName() + "_ACTION_FOCUS_STATE");
        intent.putExtra("has_focus", z);
        intent.setPackage(getApplication().getPackageName());
        sendBroadcast(intent);
    }
}
