/*
 * Points ThemeFileUtils.basePath at the app's files directory and drives UseTimeCallbacks through
 * a pause, a resume and a pause on one activity. It then reads use_time.log and compares each
 * line's event code, time and class name.
 */
package app.usetime;

import static org.junit.Assert.assertArrayEquals;

import android.app.Activity;

import com.example.application.usetime.UseTimeApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import themefile.ThemeFileUtils;

@RunWith(RobolectricTestRunner.class)
public class UseTimeLogTest {

    /** The time log keeps each resume and pause; a pause after the same activity's resume carries the time between. */
    @Test
    public void logsResumeAndPauseWithTimeInFront() throws Exception {
        ThemeFileUtils.basePath = RuntimeEnvironment.getApplication().getFilesDir().getPath();
        UseTimeCallbacks callbacks = new UseTimeCallbacks(new UseTimeApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // A pause with no earlier resume is still logged, with a time of 0.
        callbacks.onActivityPaused(activity);
        callbacks.onActivityResumed(activity);
        Thread.sleep(30);
        callbacks.onActivityPaused(activity);

        List<String> lines = Files.readAllLines(new File(ThemeFileUtils.basePath, "use_time.log").toPath());
        String[][] events = new String[3][];
        for (int i = 0; i < 3; i++) {
            String[] f = lines.get(i).split(" ");
            // Fields 1 to 3 are event code, elapsed time and activity name; any time of 30 ms or
            // more becomes "timed", since the sleep only sets a lower bound.
            events[i] = new String[]{f[1], Long.parseLong(f[2]) >= 30 ? "timed" : f[2], f[3]};
        }
        String name = Activity.class.getName();
        assertArrayEquals(new String[][]{{"2", "0", name}, {"1", "0", name}, {"2", "timed", name}}, events);
    }
}
