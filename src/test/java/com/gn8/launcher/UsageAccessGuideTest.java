/*
 * Checks the usage-access dialog's positive button and the guide it shows. The click is made by
 * calling onClick on Workspace$5 directly, then the started activities are read newest first: the
 * guide, then the usage-access settings. The guide activity is then built from its intent, and the
 * main looper is advanced in steps to follow its animation: the button fading in, the switch
 * picture turning on, and the repeats counting down until the animation stops on its last frame.
 */
package com.gn8.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.gn8.launcher.util.OsUtil;
import com.liblauncher.launcherguide.GuideSetDefaultActivity;
import com.liblauncher.launcherguide.GuideSetDefaultView;

import java.time.Duration;

import launcher.launcher.note.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UsageAccessGuideTest {
    @Test
    public void theUsageAccessDialogsButtonOpensItsSettingsWithTheMovingGuideOverThem() {
        Launcher launcher = LauncherTest.startLauncher();
        // Activities started while the Launcher came up are cleared, so the next reads return only
        // those started by the click.
        shadowOf(launcher).clearNextStartedActivities();
        // The positive button is clicked by calling the listener directly, with no dialog shown.
        new Workspace$5(launcher.getWorkspace()).onClick(null, DialogInterface.BUTTON_POSITIVE);
        // The last started first: the guide, over the settings.
        Intent guide = shadowOf(launcher).getNextStartedActivity();
        assertEquals(GuideSetDefaultActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals("android.settings.USAGE_ACCESS_SETTINGS", shadowOf(launcher).getNextStartedActivity().getAction());
        // The click also sets OsUtil.sSmartRefreshDesktop.
        assertTrue(OsUtil.sSmartRefreshDesktop);

        // its moving picture: the finger turns the switch on, and it plays again, three times in all
        GuideSetDefaultActivity activity = Robolectric.buildActivity(GuideSetDefaultActivity.class, guide).setup().get();
        GuideSetDefaultView picture = activity.moveView;
        // After 400 ms the guide's button is fully shown and the first of three plays has begun,
        // leaving 2 repeats.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(1f, activity.button.getAlpha(), 0f);
        assertEquals(2, picture.remainingRepeats);
        // A further 1800 ms brings the finger to the switch, whose background is now the "on"
        // picture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800));
        assertEquals(R.drawable.guide_set_default_desktop_scroll_on, shadowOf(picture.scrollView.getBackground()).getCreatedFromResId());
        // Twenty more seconds run all the repeats out; the animation stops with the third
        // foreground picture showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(0, picture.remainingRepeats);
        assertFalse(picture.moveAnimatorSet.isRunning());
        assertEquals(R.drawable.guide_set_default_desktop_foreground3, shadowOf(picture.foregroundView.getBackground()).getCreatedFromResId());
    }
}
