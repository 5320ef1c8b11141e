/*
 * Registers one launchable activity for the current user and one for another user on Robolectric's
 * LauncherApps shadow. It then checks that the provider returns only the current user's activity,
 * and nothing for a user with none registered. The helper builds LauncherActivityInfo objects by
 * reflection, because the platform class offers no public constructor.
 */
package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.os.Process;
import android.os.UserHandle;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The launchable activities of a user, through ApiCompat.getActivityList. */
@RunWith(RobolectricTestRunner.class)
public class LauncherAppsProviderTest {
    @Test
    public void listsTheLaunchableActivitiesOfTheUserOnly() {
        Context context = RuntimeEnvironment.getApplication();
        LauncherApps launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
        // A uid of 10 * 100000 falls in Android user 10's range, so this handle is a different
        // user from the test process's own.
        UserHandle me = Process.myUserHandle(), other = UserHandle.getUserHandleForUid(10 * 100000);
        shadowOf(launcherApps).addActivity(me, activity(context, me, "com.example.mail"));
        shadowOf(launcherApps).addActivity(other, activity(context, other, "com.example.work"));

        // The result is a raw List, so the check below casts its single item to LaunchableInfo to
        // read the component.
        List mine = new UserLauncherAppsProvider(context).queryActivities(UserKey.current());
        assertEquals(1, mine.size());
        assertEquals(new ComponentName("com.example.mail", "com.example.mail.Main"), ((LaunchableInfo) mine.get(0)).getComponent());
        // User 20 has no registered activities, so the base provider must return an empty list
        // rather than another user's entries.
        assertTrue(new LauncherAppsProvider(context).queryActivities(new UserKey(UserHandle.getUserHandleForUid(20 * 100000))).isEmpty());
    }

    private static LauncherActivityInfo activity(Context context, UserHandle user, String packageName) {
        android.content.pm.ActivityInfo info = new android.content.pm.ActivityInfo();
        info.packageName = packageName;
        info.name = packageName + ".Main";
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        return launcherActivity(context, user, info);
    }

    /** The activity as LauncherApps lists it (the app pickers' tests add the installed apps so). */
    public static LauncherActivityInfo launcherActivity(Context context, UserHandle user, android.content.pm.ActivityInfo info) {
        // SDK 35 builds it from its hidden LauncherActivityInfoInternal
        Class<?> internal = ReflectionHelpers.loadClass(LauncherActivityInfo.class.getClassLoader(), "android.content.pm.LauncherActivityInfoInternal");
        // Loaded by name because the class is hidden; only its type is needed, since null is
        // passed for this constructor argument.
        Class<?> states = ReflectionHelpers.loadClass(LauncherActivityInfo.class.getClassLoader(), "android.content.pm.IncrementalStatesInfo");
        Object details = ReflectionHelpers.callConstructor(internal, ClassParameter.from(android.content.pm.ActivityInfo.class, info),
                ClassParameter.from(states, null), ClassParameter.from(UserHandle.class, user));
        // The constructor takes the context and the internal record that carries the activity
        // info, the states and the user.
        return ReflectionHelpers.callConstructor(LauncherActivityInfo.class,
                ClassParameter.from(Context.class, context), ClassParameter.from(internal, details));
    }
}
