/*
 * Tests the folder copy and delete helpers in OsUtil against a temporary folder, and the default
 * version that the Launcher start stores only once.
 */
package com.gn8.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.gn8.launcher.setting.LauncherPrefs;
import com.gn8.launcher.util.OsUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class OsUtilTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private static File write(File file, String text) throws Exception {
        // Parent folders are created first so nested paths such as icons/a.png can be written.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void aFolderIsCopiedWithoutOverwritingAndDeletedWithAllItHolds() throws Exception {
        File src = temp.newFolder("theme");
        write(new File(src, "icons/a.png"), "icon a");
        write(new File(src, "theme.xml"), "new");
        File dst = new File(temp.getRoot(), "copy");
        write(new File(dst, "theme.xml"), "kept");

        // The copy brings over the new subfolder but skips theme.xml, which already exists in the
        // target.
        OsUtil.copyFileOrDirectory(src, dst);
        assertEquals("icon a", read(new File(dst, "icons/a.png")));
        assertEquals("kept", read(new File(dst, "theme.xml")));

        // dst holds both a subfolder and a file, so the check covers removal of nested contents.
        OsUtil.deleteFolder(dst.getPath());
        assertFalse(dst.exists());
    }

    @Test
    public void theStartStoresTheDefaultVersionOnce() {
        Launcher launcher = LauncherTest.startLauncher();
        assertEquals(107, LauncherPrefs.getIntCustomDefault(launcher, -1, "key_default_primary_version"));
        long installTime = android.preference.PreferenceManager.getDefaultSharedPreferences(launcher)
                .getLong("key_current_version_install_time", -1);
        // The value is overwritten with 108 before getDefaultVersion is called again. If both 108
        // and the install time survive, a second call writes nothing once a version is stored.
        LauncherPrefs.putInt(launcher, 108, "key_default_primary_version");
        OsUtil.getDefaultVersion(launcher);
        assertEquals(108, LauncherPrefs.getIntCustomDefault(launcher, -1, "key_default_primary_version"));
        assertEquals(installTime, android.preference.PreferenceManager.getDefaultSharedPreferences(launcher)
                .getLong("key_current_version_install_time", -1));
    }
}
