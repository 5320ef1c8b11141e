package com.gn8.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import com.gn8.launcher.util.OsUtil;
import com.liblauncher.launcherguide.GuideSetDefaultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UsageAccessGuideTest {
    @Test
    public void theUsageAccessDialogsButtonOpensItsSettingsWithTheGuideOverThem() {
        Launcher launcher = LauncherTest.startLauncher();
        shadowOf(launcher).clearNextStartedActivities();
        new Workspace$5(launcher.getWorkspace()).onClick(null, DialogInterface.BUTTON_POSITIVE);
        // The last started first: the guide, over the settings.
        assertEquals(GuideSetDefaultActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertEquals("android.settings.USAGE_ACCESS_SETTINGS", shadowOf(launcher).getNextStartedActivity().getAction());
        assertTrue(OsUtil.sSmartRefreshDesktop);
    }
}
