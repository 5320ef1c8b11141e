/*
 * Checks that the app's string resources are packaged by reading app_name as Launcher.
 */
package launcher.launcher.note;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void appResourcesArePackaged() {
        assertEquals("Launcher", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }
}
